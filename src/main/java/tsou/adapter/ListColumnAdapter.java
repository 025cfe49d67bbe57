/*
 * Binds ChannelBean channels to list rows in two modes, chosen by mTypeID. TypeConstant.ID_2 packs
 * three image tiles into each row; any other value shows one item per row with a logo and title.
 * getCount, getView and onClick all branch on the same mTypeID. Tile clicks reach onClick with the
 * item index stored as the view's tag. Separately, calc2 sizes cells from the screen width and
 * replaces the ListView divider with a blank drawable as tall as the vertical spacing.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

public class ListColumnAdapter extends TsouAdapter<ChannelBean> {

	private ListView father;
	/**
	 * Read once from TsouConfig; it decides whether tile titles are shown in the three-column
	 * mode.
	 */
	private boolean isNeedTitle = TsouConfig.LIST_HAS_COLUMN_TITLE;
	private int width;
	private int heigth;

	/**
	 * Icons for the "84285" layout, indexed by row position, so only positions 0 to 5 have an
	 * entry.
	 */
	private int[] images = new int[] { R.drawable.xiaotieshi1, R.drawable.xiaotieshi2, R.drawable.xiaotieshi3, R.drawable.xiaotieshi4,
			R.drawable.xiaotieshi5, R.drawable.xiaotieshi6 };

	public ListColumnAdapter(Context context) {
		super(context);
	}

	/**
	 * Computes the cell width and heigth for the ListView by APP_CID, then sets a blank
	 * BitmapDrawable divider whose height is the vertical spacing. In the default branch, three
	 * columns share the width left after padding and two gaps: sWidth 720 with no padding and 10
	 * px spacing gives (720-20)/3 = 233.
	 */
	public void calc2(ListView father) {
		if (TsouConfig.APP_CID.equals("1032")) {
			int horizontal_spacing = (int) mContext.getResources().getDimension(R.dimen.bianmin_horizontal_spacing);
			int vertical_spacing = (int) mContext.getResources().getDimension(R.dimen.bianmin_vertical_spacing);
			width = (StaticConstant.sWidth - father.getPaddingLeft() - father.getPaddingRight() - horizontal_spacing * 3) / 4;
			// This heigth adds the old divider height, which is read before the divider is
			// replaced below.
			heigth = (int) (width * TsouConfig.BIAN_MIN_SCALE) + vertical_spacing + father.getDividerHeight();
			father.setDivider(new BitmapDrawable());
			father.setDividerHeight(vertical_spacing);
		} else if (TsouConfig.APP_CID.equals("1561")) {
			int horizontal_spacing = (int) mContext.getResources().getDimension(R.dimen.bianmin_horizontal_spacing);
			int vertical_spacing = (int) mContext.getResources().getDimension(R.dimen.bianmin_vertical_spacing);
			// This branch ignores padding and spacing. sWidth 720 gives 719/3 = 239 wide and
			// 239*221/213 = 247 high after integer division.
			width = (StaticConstant.sWidth - 1) / 3;
			heigth = (StaticConstant.sWidth - 1) / 3 * 221 / 213;
			father.setDivider(new BitmapDrawable());
			father.setDividerHeight(vertical_spacing);
		} else {
			int horizontal_spacing = (int) mContext.getResources().getDimension(R.dimen.bianmin_horizontal_spacing);
			int vertical_spacing = (int) mContext.getResources().getDimension(R.dimen.bianmin_vertical_spacing);
			width = (StaticConstant.sWidth - father.getPaddingLeft() - father.getPaddingRight() - horizontal_spacing * 2) / 3;
			heigth = (int) (width * TsouConfig.BIAN_MIN_SCALE) + vertical_spacing + father.getDividerHeight();
			father.setDivider(new BitmapDrawable());
			father.setDividerHeight(vertical_spacing);
		}

	}

	@Override
	public int getCount() {
		int count = mData.size();
		// Three tiles per row, rounded up: 7 channels give 7/3+1 = 3 rows, and 6 give 2.
		if (TypeConstant.ID_2.equals(mTypeID)) {
			if (mData.size() % 3 == 0) {
				count = mData.size() / 3;
			} else {
				count = mData.size() / 3 + 1;
			}
		} else if (TypeConstant.ID_1.equals(mTypeID)) {
			count = mData.size();
		}
		return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return TypeConstant.ID_2.equals(mTypeID) ? getView2(position, convertView, parent) : getView1(position, convertView, parent);
	}

	private View getView1(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			// The layout is chosen when the view is first inflated, from the chid1 of the item at
			// that position. Only the other layout gets an icon view.
			if (HelpClass.isEqual(mData.get(position).getChid1(), "84285")) {
				convertView = View.inflate(mContext, R.layout.column_classification_item_other, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.list_item_icon);
			} else {
				convertView = View.inflate(mContext, R.layout.column_classification_item, null);
			}
			holder.logo = (XImageView) convertView.findViewById(R.id.logo);
			holder.title = (TextView) convertView.findViewById(R.id.list_item_title);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		String str = mData.get(position).getLogo();
		if (HelpClass.isEqual(mData.get(position).getChid1(), "84285")) {
			holder.icon.setImageResource(images[position]);
		}
		// A logo of "0.gif" hides the logo view; any other value is loaded as a URL.
		if (!HelpClass.isEqual(str, "0.gif")) {
			holder.logo.setVisibility(View.VISIBLE);
			holder.logo.setImageURL(str, true);
		} else {
			holder.logo.setVisibility(View.GONE);
		}
		holder.title.setText(mData.get(position).getTitle());
		return convertView;
	}

	private View getView2(int position, View convertView, ViewGroup parent) {
		HolderView2 holder;
		if (convertView == null) {
			holder = new HolderView2();
			// Every row inflates the layout chosen by the first item's chid1.
			if (HelpClass.isEqual(mData.get(0).getChid1(), "81444")) {
				convertView = View.inflate(mContext, R.layout.image_company_list_item_other, null);
			} else {
				convertView = View.inflate(mContext, R.layout.image_company_list_item, null);
			}
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);

			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);

			holder.imageViewList2 = (XImageView) convertView.findViewById(R.id.imageViewList2);
			holder.textViewList2 = (TextView) convertView.findViewById(R.id.textViewList2);

			convertView.setTag(holder);
		} else {
			holder = (HolderView2) convertView.getTag();
		}

		// Row p covers items 3p, 3p+1 and 3p+2, so row 1 shows items 3 to 5.
		int count = 3 * position;

		String image_url = mData.get(count).getLogo();
		holder.imageViewList.setVisibility(View.VISIBLE);
		holder.imageViewList.setImageURL(image_url, true);
		holder.imageViewList.setTag(count);
		holder.imageViewList.setOnClickListener(this);

		ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
		// Tile height is 221/640 of the screen width, so a width of 720 gives 720*221/640 = 248.
		lp.height = StaticConstant.sWidth * 221 / 640;
		holder.imageViewList.setLayoutParams(lp);

		if (isNeedTitle) {
			holder.textViewList.setVisibility(View.VISIBLE);
			holder.textViewList.setText(mData.get(count).getTitle());
		} else {
			holder.textViewList.setVisibility(View.GONE);
		}

		// On a short last row, get(count + 1) or get(count + 2) throws and the catch makes that
		// tile invisible. Its space is kept, so the remaining tiles stay in their columns.
		try {
			String image_url1 = mData.get(count + 1).getLogo();
			holder.imageViewList1.setVisibility(View.VISIBLE);
			holder.imageViewList1.setImageURL(image_url1, true);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);

			if (isNeedTitle) {
				holder.textViewList1.setVisibility(View.VISIBLE);
				holder.textViewList1.setText(mData.get(count + 1).getTitle());
			} else {
				holder.textViewList1.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			holder.imageViewList1.setVisibility(View.INVISIBLE);
			holder.textViewList1.setVisibility(View.INVISIBLE);
		}

		try {
			String image_url2 = mData.get(count + 2).getLogo();
			holder.imageViewList2.setVisibility(View.VISIBLE);
			holder.imageViewList2.setImageURL(image_url2, true);
			holder.imageViewList2.setTag(count + 2);
			holder.imageViewList2.setOnClickListener(this);

			if (isNeedTitle) {
				holder.textViewList2.setVisibility(View.VISIBLE);
				holder.textViewList2.setText(mData.get(count + 2).getTitle());
			} else {
				holder.textViewList2.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			holder.imageViewList2.setVisibility(View.INVISIBLE);
			holder.textViewList2.setVisibility(View.INVISIBLE);
		}
		return convertView;

	}

	@Override
	public void onClick(View view) {
		// Handles tile clicks; the tag holds the item index that getView2 set on each tile.
		int position = (Integer) view.getTag();
		ChannelBean bean = mData.get(position);
		Skip skip = new Skip(mContext);
		if (TypeConstant.ID_2.equals(mTypeID)) {
			skip.skipToListActivity(bean);
		} else if (TypeConstant.ID_1.equals(mTypeID)) {
			skip.skipToContentActivity(mType, mTypeID, bean);
		}
	}

	class HolderView {
		XImageView logo;
		ImageView icon;
		TextView title;
	}

	/**
	 * Views of a three-tile row, listed left to right.
	 */
	class HolderView2 {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public XImageView imageViewList2;
		public XImageView imageViewList3;
		public TextView textViewList;
		public TextView textViewList1;
		public TextView textViewList2;
		public TextView textViewList3;

	}

}
