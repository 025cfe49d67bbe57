/*
 * Tab strip of radio buttons in a horizontal scroll view, kept in step with a ViewPager below it.
 * setDataSource builds one button per item, sized from the screen width read in init, and installs
 * the pages. Checking a button moves the pager, and selecting a page checks its button, scrolls
 * the strip by column width times the index change and notifies the listener. setMaxVisibableItem
 * and setIsRecomment count only if called before setDataSource, and init casts the context to
 * Activity to read the display width.
 */
package tsou.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import tsou.lib.R;
import tsou.lib.activity.AppStart;
import tsou.lib.adapter.ViewPagerAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.util.HelpClass;

/**
 * 整合HorizontalScrollView与ViewPager的自定义控件
 * 
 * 第一步给数据源
 * 
 * 第二步遍历数据源---添加View
 * 
 * 第三步设置VP的数据适配器
 * 
 * 第四步设置指定VP的指定条目
 * 
 * @see MenuViewPager#getViewPager()
 * @see MenuViewPager#setMaxVisibableItem(int i)//可见的Item个数默认为 4
 */
public class MenuViewPager extends LinearLayout {

	private RadioGroup mRadioGroup;
	private HorizontalScrollView mHorizontalScrollView;
	private ViewPager mViewPager;
	private List<? extends TsouBean> mData;
	/**
	 * Width in pixels of one tab; estimated in setDataSource, then replaced by the first button's
	 * measured width after layout.
	 */
	private int mSingleCloumnWidth;
	private int mWindowWidth;
	/**
	 * Index of the last selected tab, used to work out how far the strip scrolls.
	 */
	private int mPosition;
	private List<View> mViews;
	private OnPageChangedListener mOnPageChangedListener;
	private int mMaxItem = 4;
	private boolean isrecomment;

	public MenuViewPager(Context context) {
		super(context);
		init();
	}

	public MenuViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	@SuppressWarnings("deprecation")
	private void init() {
		inflate(getContext(), R.layout.menu_viewpager_item, this);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		if (TsouRescourse.drawable.MENU_BG != -1) {
			mRadioGroup.setBackgroundResource(TsouRescourse.drawable.MENU_BG);
		}
		mViewPager = (ViewPager) findViewById(R.id.viewPager);

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Wraps the page index into the tab range, e.g. page 5 with 4 views maps to tab 1.
				position = position % mViews.size();
				((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
				// With 270 px columns, moving from tab 1 to tab 3 scrolls 540 px right, and back
				// to tab 0 scrolls 810 px left.
				mHorizontalScrollView.smoothScrollBy(mSingleCloumnWidth * (position - mPosition), 0);
				mPosition = position;
				if (isMarquee) {
					mRadioGroup.getChildAt(position).onWindowFocusChanged(true);
				}
				onPageChanged(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metric);
		mWindowWidth = metric.widthPixels; // 屏幕宽度（像素）
	}

	/**
	 * 给数据源
	 * 
	 * @param data
	 *            控件标题的数据源
	 */
	public void setDataSource(List<? extends TsouBean> data, List<View> views, boolean isclear) {
		// Both lists must be non-null, non-empty and the same size, or IllegalArgumentException is
		// thrown before any state changes.
		if (data == null || views == null || data.isEmpty() || views.isEmpty()) {
			throw new IllegalArgumentException("MenuViewPager的数据源不能为空！");
		}

		if (data.size() != views.size()) {
			throw new IllegalArgumentException("MenuViewPager的数据集合和视图集合长度必须相同！");
		}

		this.mData = data;
		this.mViews = views;
		this.mPosition = 0;
		if (isclear) {
			mRadioGroup.removeAllViews();
		}

		// On a 1080 px screen with mMaxItem 4, six items give 270 px tabs; three items give 360
		// px, or 270 px in recommend mode, which splits by four.
		if (mData.size() >= mMaxItem) {
			mSingleCloumnWidth = mWindowWidth / mMaxItem;
		} else {
			if (isrecomment) {
				mSingleCloumnWidth = mWindowWidth / 4;
			} else {
				mSingleCloumnWidth = mWindowWidth / mData.size();
			}
		}
		// Exactly two items, when the HelpClass check on APP_CID passes, get a fixed width scaled
		// by AppStart.scaleRate_W and a centred group.
		if (mData.size() == 2) {
			if(HelpClass.isEqual(TsouConfig.APP_CID, "")){
				mSingleCloumnWidth = (int) (165.0 * AppStart.scaleRate_W);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRadioGroup.getLayoutParams();
				params.gravity = Gravity.CENTER;
			}
		}
		
		// Recommend mode sets the group height from the same scale factor and pins it left,
		// centred vertically.
		if (isrecomment) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRadioGroup.getLayoutParams();
			if (isrecomment) {
				params.height = (int) (60.0 * AppStart.scaleRate_W);
			}
			params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		}

		for (int i = 0; i < mData.size(); i++) {
			RadioButton rb = new RadioButton(getContext());
			if (isMarquee) {
				// Reporting focus at all times lets the marquee run without the button holding
				// real focus.
				rb = new RadioButton(getContext()) {
					@Override
					public boolean isFocused() {
						return true;
					}
				};
				rb.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				rb.setMarqueeRepeatLimit(1);
				rb.setHorizontallyScrolling(true);
				rb.setFocusable(true);
			} else {
				rb.setEllipsize(TextUtils.TruncateAt.END);
			}
			rb.setText(mData.get(i).getTitle());// 设置RadioButton的显示内容
			RadioGroup.LayoutParams lp = (RadioGroup.LayoutParams) rb.getLayoutParams();
			if (null == lp) {
				lp = new RadioGroup.LayoutParams(mSingleCloumnWidth, RadioGroup.LayoutParams.WRAP_CONTENT);
				rb.setLayoutParams(lp);
			} else {
				lp.width = mSingleCloumnWidth;
			}
			if (isrecomment) {
				rb.setBackgroundResource(R.drawable.bt_week_recomment);// 设置RadioButton的背景图片
			} else {
				rb.setBackgroundResource(R.drawable.bt_week);// 设置RadioButton的背景图片
			}
			if(TsouConfig.APP_CID.equals("1529") && (mData.get(i).getChid().equals("55697") || mData.get(i).getChid().equals("55698"))){
				rb.setBackgroundResource(R.drawable.bt_week_news);
			}
			// An empty BitmapDrawable draws nothing, hiding the radio circle so only background
			// and text show.
			rb.setButtonDrawable(new BitmapDrawable());
			rb.setGravity(Gravity.CENTER);
			// This tab index is what the checked listener turns into a page number.
			rb.setTag(i);
			rb.setSingleLine();
			
			if (isrecomment) {
				rb.setTextColor(getResources().getColorStateList(R.color.menuview_menu_color));// 设置RadioButton的文字颜色
			} else {
				rb.setTextColor(getResources().getColorStateList(R.color.menuview_menu_color));// 设置RadioButton的文字颜色
			}
			// Only the newly checked button acts; the previous one is unchecked by the RadioGroup
			// and fires with false, which is ignored.
			rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						int position = ((Integer) buttonView.getTag()).intValue();
						mViewPager.setCurrentItem(position);
					}
				}
			});
			mRadioGroup.addView(rb);
		}
		// Runs after layout so later scroll steps use the real tab width rather than the estimate.
		mRadioGroup.getChildAt(0).post(new Runnable() {

			@Override
			public void run() {
				mSingleCloumnWidth = mRadioGroup.getChildAt(0).getMeasuredWidth();
			}
		});
		// The adapter must be set before the click below, whose checked listener calls
		// setCurrentItem.
		mViewPager.setAdapter(new ViewPagerAdapter(mViews));
		mRadioGroup.getChildAt(0).performClick();
		if (isMarquee) {
			mRadioGroup.getChildAt(0).onWindowFocusChanged(true);
		}
		// Reports page 0 directly, so the listener hears of the first page even if the pager
		// raises no selection event.
		onPageChanged(0);
	}

	public void setMaxVisibableItem(int maxItem) {
		this.mMaxItem = maxItem;
	}

	private void onPageChanged(int position) {
		if (mOnPageChangedListener != null) {
			mOnPageChangedListener.onPageChanged(position);
		}
	}

	/**
	 * @param l
	 */
	public void setOnPageChangedListener(OnPageChangedListener l) {
		this.mOnPageChangedListener = l;
	}

	/**
	 * 是否支持跑马灯 默认为true
	 */
	private boolean isMarquee = true;
	
	/**
	 * Read only in setDataSource, for widths, height, gravity and backgrounds, so it must be set
	 * first.
	 */
	public void setIsRecomment(boolean isrecomment) {
		this.isrecomment = isrecomment;
	}

	/**
	 * MenuViewPager页面选中事件监听
	 * 
	 */
	public interface OnPageChangedListener {
		public void onPageChanged(int position);
	}
}
