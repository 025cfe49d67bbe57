/*
 * Home panel combining an ad carousel, a scan button and a grid of channel images. initView
 * inflates the layout and gathers the image widgets through InitOtherView. When data arrives,
 * onDataAttached starts the ad load, keeps the channel list and calls fillView, which sizes every
 * image and binds the channel at the same index. Tapping an image opens that channel's list, and
 * the scan button opens the barcode capture screen.
 */
package tsou.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

/**
 * 首页的广告与栏目图片界面
 */
public class OtherView extends BaseView implements View.OnClickListener {
	private ADLayout adLayout;//滚动图片
	private ImageView homeSao;//扫一扫
	/**
	 * Image widgets in InitOtherView id order; index i shows channelBeans entry i.
	 */
	private List<XImageView> xImageViews;
	private List<ChannelBean> channelBeans;

	public OtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other_view, null);
		xImageViews = new InitOtherView().initOtherView(mContainer);
		adLayout = (ADLayout) mContainer.findViewById(R.id.ad);
		homeSao = (ImageView) mContainer.findViewById(tsou.lib.R.id.home_saoyisao);
		homeSao.setOnClickListener(this);
	}

	private void fillView() {
		// Heights use integer math on the screen width: at 1080 px, index 1 gets 1080*302/640 =
		// 509 and every other image 1080*145/640 = 244.
		for (int i = 0; i < xImageViews.size(); i++) {
			// 按照屏幕宽度的比例设置控件的高度
			ViewGroup.LayoutParams layoutParams = xImageViews.get(i).getLayoutParams();
			if (1 == i) {
				layoutParams.height = StaticConstant.sWidth * 302 / 640;
			} else {
				layoutParams.height = StaticConstant.sWidth * 145 / 640;
			}
			xImageViews.get(i).setLayoutParams(layoutParams);
			
			// 设置控件的内容
			if (channelBeans == null || i >= channelBeans.size()) {
				// Images past the end of the channel list, or all of them when the list is null,
				// are still resized but get no picture or click handler; extra channels are
				// ignored.
				continue;
			}
			ChannelBean itembean = channelBeans.get(i);
			xImageViews.get(i).setImageURL(itembean.getLogo());
			// The bean rides on the tag so the click code reads back the channel of the image
			// actually tapped.
			xImageViews.get(i).setTag(itembean);
			xImageViews.get(i).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					new Skip(mContext).skipToListActivity((ChannelBean) v.getTag());
				}
			});
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case tsou.lib.R.id.home_saoyisao:
			Intent it = new Intent(mContext, MipcaActivityCapture.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			break;
		}
		// Other ids still pass to BaseView's click handling after the scan case.
		super.onClick(view);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		typeAD();
		this.channelBeans = (List<ChannelBean>) result.list;
		fillView();
	}

	/**
	 * 广告加载
	 */
	public View typeAD() throws Exception {
		// adLayout is returned at once; the TsouConfig flags below are applied only later, when
		// the load reports SUCCESS, and any other result leaves the layout untouched.
		mCommonAsyncTask.taskInitAD(adLayout, null, new Async.TaskStatusListener<AsyncResult<ADBean>>() {

			@Override
			public void onResult(AsyncResult.ResultType result, AsyncResult<ADBean> data, Async.LoadedFrom from) {
				if (result == AsyncResult.ResultType.SUCCESS) {
					if (TsouConfig.AD_COMPATIBLE) {
						if (!TsouConfig.AD_HAS_TITLE) {
							adLayout.hideTitle();
						}

						if (!TsouConfig.AD_HAS_POINTS) {
							adLayout.hidePoint();
						}

						if (TsouConfig.AD_NAV_ABLE) {
							adLayout.openNavigator();
						}
						FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout.getADPointLayout().getLayoutParams();
						params.gravity = TsouConfig.AD_POINTS_POSITION;
					}
					if (TsouConfig.AD_AUTO_SCROLL) {
						adLayout.openAutoScroll();
					}

				}

			}
		});
		return adLayout;
	}
}
