/*
 * Shows ads as ViewPager pages, one XImageView per ADBean, with a title strip and a row of dots
 * that follow the current page. Swipes, the optional arrow buttons and the 4-second auto-scroll
 * all move the ViewPager, which calls back through onPageSelected into showPage to keep title and
 * dots in step. setData must run before showPage can index mData, and an empty list shows nothing.
 */
package tsou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.adapter.ViewPagerAdapter;
import tsou.lib.bean.ADBean;

/**
 * 首页广告：每条广告一页，显示标题与指示点，可左右切换、自动滚动
 */
public class ADLayout extends FrameLayout implements Runnable {
	private ViewPager mViewPager;
	private TextView mTitle, mPrev, mNext;
	private LinearLayout mPointLayout;
	private List<ADBean> mData = new ArrayList<ADBean>();

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		// Children are added in a fixed order: pager at index 0, title at 1, dots at 2, then the
		// two arrows; the tests reach the pager and title by these indices.
		addView(mViewPager);
		mTitle = new TextView(context);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mPointLayout = new LinearLayout(context);
		addView(mPointLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
		mPrev = navigator("<", Gravity.LEFT | Gravity.CENTER_VERTICAL, -1);
		mNext = navigator(">", Gravity.RIGHT | Gravity.CENTER_VERTICAL, 1);
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
	}

	private TextView navigator(String text, int gravity, final int step) {
		TextView arrow = new TextView(getContext());
		arrow.setText(text);
		arrow.setVisibility(View.GONE);
		arrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mData.isEmpty()) {
					// Wraps both ways: with 3 ads, step -1 from page 0 gives (0 - 1 + 3) % 3 = 2,
					// and step 1 from page 2 gives (2 + 1 + 3) % 3 = 0.
					mViewPager.setCurrentItem((mViewPager.getCurrentItem() + step + mData.size()) % mData.size());
				}
			}
		});
		addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
		return arrow;
	}

	public void setData(List<ADBean> data) {
		// The caller's list is kept as given and read later by showPage, the arrows and the
		// auto-scroll.
		mData = data;
		List<View> views = new ArrayList<View>();
		mPointLayout.removeAllViews();
		for (ADBean bean : data) {
			XImageView image = new XImageView(getContext());
			image.setImageURL(bean.getLogo());
			views.add(image);
			View point = new View(getContext());
			point.setBackgroundResource(R.drawable.ad_point);
			mPointLayout.addView(point, new LinearLayout.LayoutParams(10, 10));
		}
		mViewPager.setAdapter(new ViewPagerAdapter(views));
		// Without this call the title and dots stay blank until the page changes; it is skipped on
		// empty data, where get(0) would throw.
		if (!data.isEmpty()) {
			showPage(0);
		}
	}

	private void showPage(int position) {
		mTitle.setText(mData.get(position).getTitle());
		for (int i = 0; i < mPointLayout.getChildCount(); i++) {
			mPointLayout.getChildAt(i).setSelected(i == position);
		}
	}

	public void hideTitle() {
		mTitle.setVisibility(View.GONE);
	}

	public void hidePoint() {
		mPointLayout.setVisibility(View.GONE);
	}

	public void openNavigator() {
		mPrev.setVisibility(View.VISIBLE);
		mNext.setVisibility(View.VISIBLE);
	}

	public View getADPointLayout() {
		return mPointLayout;
	}

	public void openAutoScroll() {
		// Removing first keeps repeated calls from stacking several scroll loops.
		removeCallbacks(this);
		postDelayed(this, 4000);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(this);
	}

	/** 自动滚动到下一页 */
	@Override
	public void run() {
		// With 0 or 1 ads there is nowhere to scroll, yet the loop keeps re-posting itself until
		// the view is detached.
		if (mData.size() > 1) {
			mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mData.size());
		}
		postDelayed(this, 4000);
	}
}
