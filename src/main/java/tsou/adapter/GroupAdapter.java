/*
 * Binds ImageListBean items to group-buy list rows in one of two layouts, chosen by mTypeID. When
 * mTypeID equals TypeConstant.ID_1, each row is one item with a TimeView countdown and a buy
 * button. Otherwise each row pairs two items side by side. getCount and getView branch on the same
 * check, so mTypeID must not change between them for one data set. Row clicks go through myOnClick
 * to Skip's group content screen. The buy button, once startQiang enables it, passes its tagged
 * bean to addToShoppingCart, which asks for login, rejects unpriced items, or submits the item
 * through a lazily created Async.
 */
package tsou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.ToastShow;
import tsou.widget.TimeView;
import tsou.widget.XImageView;

public class GroupAdapter extends TsouAdapter<ImageListBean> {

	/**
	 * Created on the first add-to-cart request and reused after that.
	 */
	private Async mCommonAsyncTask;
	private ToastShow mToastShow;

	public GroupAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// In the two-column layout each row holds two items, so the count rounds up: 5 items give
		// 5/2+1 = 3 rows, and 4 items give 2.
		return TypeConstant.ID_1.equals(mTypeID) ? mData.size() : (mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return TypeConstant.ID_1.equals(mTypeID) ? getView1(position, convertView, parent) : getView0(position, convertView, parent);
	}

	private View getView0(int position, View convertView, ViewGroup parent) {
		HolderView0 holder;
		if (convertView == null) {
			holder = new HolderView0();
			convertView = View.inflate(mContext, R.layout.group_0_item, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.group_0_item_layout);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			// Each image gets half of the screen width less 40 px, minus 10 more, and a height of
			// 3/8 of (width - 40). For sWidth 720 this gives 680/2-10 = 330 wide and (680/8)*3 =
			// 255 high.
			lp.width = (StaticConstant.sWidth - 40) / 2 - 10;
			lp.height = ((StaticConstant.sWidth - 40) / 8) * 3;
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			lp = holder.imageViewList1.getLayoutParams();
			lp.width = (StaticConstant.sWidth - 40) / 2 - 10;
			lp.height = ((StaticConstant.sWidth - 40) / 8) * 3;
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			holder.layout1 = (LinearLayout) convertView.findViewById(R.id.group_0_item_layout1);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			holder.priceOld = (TextView) convertView.findViewById(R.id.price_old);
			holder.priceOld1 = (TextView) convertView.findViewById(R.id.price_old1);
			holder.des = (TextView) convertView.findViewById(R.id.numsale);
			holder.des1 = (TextView) convertView.findViewById(R.id.numsale1);
			convertView.setTag(holder);
		} else {
			holder = (HolderView0) convertView.getTag();
		}
		// Row p shows items 2p and 2p+1, so row 2 shows items 4 and 5.
		final int count = position * 2;
		// A previous bind may have hidden one half of a recycled row, so both halves are made
		// visible again before they are filled.
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
		} catch (Exception e) {

		}
		try {
			holder.textViewList.setText(mData.get(count).getTitle());
			String image_url = mData.get(count).getLogo();
			String Price = mData.get(count).getPrice2();
			if (Price != null && !Price.equals(null)) {
				holder.price.setVisibility(View.VISIBLE);

				// A current price of "0.0" is shown as the no_quotation string instead of a
				// number.
				if ("0.0".equals(Price)) {
					holder.price.setText(R.string.no_quotation);
				} else {
					holder.price.setText(Price);
				}
			} else {
				holder.price.setVisibility(View.GONE);
			}
			holder.des.setText("已售" + mData.get(count).getBuyuser() + "个");
			// The old price loses a trailing ".0" before the 元 suffix, so "128.0" reads "128元"
			// while "128.5" stays as it is.
			holder.priceOld.setText(mData.get(count).getPrice1().replaceAll("\\.0$", "") + "元");
			holder.priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// This call replaces the flags set on the line above, which leaves anti-aliasing plus
			// strike-through.
			holder.priceOld.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.imageViewList.setImageURL(image_url, false);
			// The item index is stored as the plain tag, and myOnClick reads it back in this
			// layout.
			holder.layout.setTag(count);
			holder.layout.setOnClickListener(new myOnClick());
		} catch (Exception e) {
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception ex) {

			}
		}
		// When the last row has only one item, get(count + 1) throws and the catch hides the right
		// half. INVISIBLE keeps its space, so the left item stays at half width.
		try {
			holder.textViewList1.setText(mData.get(count + 1).getTitle());
			String Price1 = mData.get(count + 1).getPrice2();
			if (Price1 != null && !Price1.equals(null)) {
				holder.price1.setVisibility(View.VISIBLE);

				if ("0.0".equals(Price1)) {
					holder.price1.setText(R.string.no_quotation);
				} else {
					holder.price1.setText(Price1);
				}
			} else {
				holder.price1.setVisibility(View.GONE);
			}
			String image_url1 = mData.get(count + 1).getLogo();
			holder.des1.setText("已售" + mData.get(count + 1).getBuyuser() + "个");
			holder.priceOld1.setText(mData.get(count + 1).getPrice1().replaceAll("\\.0$", "") + "元");
			holder.priceOld1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.priceOld1.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.imageViewList1.setImageURL(image_url1, false);
			holder.layout1.setTag(count + 1);
			holder.layout1.setOnClickListener(new myOnClick());
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception ex) {

			}
		}

		if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {
			holder.textViewList1.setVisibility(View.GONE);
			holder.textViewList.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 单列团购列表项，含抢购倒计时
	 */
	public View getView1(int position, View convertView, ViewGroup parent) {
		HolderView1 holder = null;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.group_1_item, null);
			holder.groupLogo = (XImageView) convertView.findViewById(R.id.groupLogo);
			holder.groupTitle = (TextView) convertView.findViewById(R.id.groupTitle);
			holder.groupPriceNow = (TextView) convertView.findViewById(R.id.groupPriceNow);
			holder.groupPriceOld = (TextView) convertView.findViewById(R.id.groupPriceOld);
			holder.groupPriceOldTag = (TextView) convertView.findViewById(R.id.groupPriceOldTag);
			holder.tvTime = (TimeView) convertView.findViewById(R.id.tvTime);
			holder.btnQiang = (Button) convertView.findViewById(R.id.btnQiang);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}

		convertView.setOnClickListener(new myOnClick());
		// The plain tag already holds the HolderView1, so the position is stored under the
		// R.id.groupLogo key, which myOnClick reads when mTypeID is ID_1.
		convertView.setTag(R.id.groupLogo, position);
		final ImageListBean bean = mData.get(position);
		holder.groupLogo.setImageURL(bean.getLogo(), true);
		holder.groupTitle.setText(bean.getTitle());
		holder.groupPriceNow.setText(bean.getPrice2());
		holder.groupPriceOld.setText(bean.getPrice1());
		TextPaint p = holder.groupPriceOld.getPaint();
		p.setAntiAlias(true);
		p.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		p = holder.groupPriceOldTag.getPaint();
		p.setAntiAlias(true);
		p.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		// The bean rides on the button so that the listener installed by startQiang can pass it to
		// addToShoppingCart.
		holder.btnQiang.setTag(mData.get(position));

		// There are three states by time. Before regtime, the countdown targets regtime. Between
		// regtime and endtime, it targets endtime and the button is active. After endtime, the
		// button is disabled. For example, a regtime in the past and an endtime one hour ahead
		// take the middle branch.
		if (isOver(bean.getRegtime())) {
			if (isOver(bean.getEndtime())) {
				holder.tvTime.setSeed(bean.getEndtime(), 2);
				endQiang(holder.btnQiang);
			} else {
				holder.tvTime.setSeed(bean.getEndtime(), 2);
				startQiang(holder.btnQiang);
				final HolderView1 view = holder;
				TimeView.OnTimeOverListener overListener = new TimeView.OnTimeOverListener() {

					@Override
					public void over() {
						endQiang(view.btnQiang);
					}
				};
				holder.tvTime.setOverListener(overListener);
				holder.tvTime.setTextColor(Color.RED);
			}
		} else {
			holder.tvTime.setTextColor(Color.GRAY);
			holder.tvTime.setSeed(bean.getRegtime(), 1);
			holder.btnQiang.setBackgroundResource(R.drawable.qiang_not);
			holder.btnQiang.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ToastShow.getInstance(mContext).show("抢购还未开始，敬请期待！");
				}
			});

			// When the start countdown finishes, this listener reseeds the same TimeView with the
			// end time and enables the button. It then chains a second listener that disables the
			// button when the end time passes.
			final HolderView1 view = holder;
			final TimeView.OnTimeOverListener overListener = new TimeView.OnTimeOverListener() {

				@Override
				public void over() {
					view.tvTime.setSeed(bean.getEndtime(), 2);
					startQiang(view.btnQiang);
					final TimeView.OnTimeOverListener overListener = new TimeView.OnTimeOverListener() {

						@Override
						public void over() {
							endQiang(view.btnQiang);
						}
					};
					view.tvTime.setOverListener(overListener);
					view.tvTime.setTextColor(Color.RED);
				}
			};
			holder.tvTime.setOverListener(overListener);
		}
		return convertView;
	}

	/**
	 * 添加到购物车
	 */
	private void addToShoppingCart(ImageListBean bean) {
		// Without a stored user id, this opens LoadOrRegister instead of adding the item.
		if (!isUserLogin()) {
			mContext.startActivity(new Intent(mContext, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_FINISH).putExtra(
					"ExtraHasBack", true));
		} else {
			// A current price of exactly "0" blocks the purchase with a toast.
			if (bean.getPrice2().equals("0")) {
				if (mToastShow == null) {
					mToastShow = new ToastShow(mContext);
				}
				mToastShow.show("暂无报价，不能购买，敬请期待！");
			} else {
				// isGroup is sent as "1" when mType is TypeConstant.GROUP and as "0" otherwise.
				int isGroup = 0;
				if (TypeConstant.GROUP.equals(mType)) {
					isGroup = 1;
				}
				if (mCommonAsyncTask == null) {
					mCommonAsyncTask = new Async(mContext);
				}
				mCommonAsyncTask.taskAddToShoppingCart(isGroup + "", bean.getGid() + "", null);
			}
		}
	}

	/**
	 * Login is judged only by whether AppShareData.userId is non-empty, according to
	 * HelpClass.isEmpty.
	 */
	protected boolean isUserLogin() {
		return !HelpClass.isEmpty(AppShareData.userId);
	}

	/**
	 * Returns true when the parsed time is at or before the current time, so a time equal to the
	 * current millisecond already counts as passed.
	 */
	private boolean isOver(String time) {
		Date date = HelpClass.getDateByString(time);
		Calendar c = Calendar.getInstance();
		long currentM = c.getTimeInMillis();
		c.setTime(date);
		long m = c.getTimeInMillis();
		return m <= currentM;
	}

	private void endQiang(Button btnQiang) {
		// Removing the listener makes the button do nothing on tap, and its background switches to
		// qiang_not.
		btnQiang.setOnClickListener(null);
		btnQiang.setBackgroundResource(R.drawable.qiang_not);
	}

	private void startQiang(Button btnQiang) {
		btnQiang.setBackgroundResource(R.drawable.qiang);
		// The listener reads the bean from the button's tag at click time, so on a recycled row it
		// uses whichever bean getView1 tagged last.
		btnQiang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageListBean bean = (ImageListBean) v.getTag();
				addToShoppingCart(bean);
			}
		});

	}

	/**
	 * Holds the views of a two-item row; fields ending in 1 belong to the right-hand item.
	 */
	class HolderView0 {
		public LinearLayout layout;

		public XImageView imageViewList;

		public XImageView imageViewList1;

		public TextView textViewList;

		public TextView textViewList1;

		public LinearLayout layout1;

		public TextView des;
		public TextView price;
		public TextView priceOld;

		public TextView des1;
		public TextView price1;
		public TextView priceOld1;
	}

	class HolderView1 {
		public XImageView groupLogo;
		public TextView groupTitle;
		public TextView groupPriceNow;
		public TextView groupPriceOld;
		public TextView groupPriceOldTag;
		public TimeView tvTime;
		public Button btnQiang;
	}

	/**
	 * Opens the group content screen for the clicked item. The position comes from the keyed tag
	 * in the single-column layout, and from each half's plain tag in the two-column layout.
	 */
	class myOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int position;
			if (TypeConstant.ID_1.equals(mTypeID)) {
				position = (Integer) v.getTag(R.id.groupLogo);
			} else {
				position = (Integer) v.getTag();
			}
			final ImageListBean bean = mData.get(position);
			new Skip(mContext).skipToGroupContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
		}
	}
}
