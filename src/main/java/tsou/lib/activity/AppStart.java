/*
 * Sets up app configuration and resources, stores the screen width and its ratio to the 640-pixel
 * design width, then, if HOME_DEFINED_TYPE includes OTHER, builds the VIEW_OTHER class by
 * reflection, shows its view and fetches the APP_CID channel list for it. Configuration runs first
 * because VIEW_OTHER and HOME_DEFINED_TYPE are read afterwards.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.Arrays;

import tsou.config.AppConfig;
import tsou.config.AppResource;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.view.BaseView;

/**
 * 启动页：初始化配置，显示首页并加载 APP_CID 的栏目
 */
public class AppStart extends Activity {
	/** 屏幕宽度与设计图宽度（640）之比 */
	public static float scaleRate_W = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConfig.initConstants();
		AppResource.initResource();
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		// Example: a 1080-pixel-wide screen gives 1080 / 640 = 1.6875; the float divisor keeps the
		// fraction.
		scaleRate_W = StaticConstant.sWidth / 640f;

		if (Arrays.asList(TsouConfig.HOME_DEFINED_TYPE).contains(TsouConfig.HomePart.OTHER)) {
			try {
				final BaseView home = (BaseView) TsouConfig.VIEW_OTHER.getConstructor(Context.class).newInstance(this);
				setContentView(home.getView());
				new Async(this).taskList("Channel_List?id=" + TsouConfig.APP_CID, ChannelBean.class,
						new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
							@Override
							public void onResult(AsyncResult.ResultType result, AsyncResult<ChannelBean> data,
									Async.LoadedFrom from) {
								if (result == AsyncResult.ResultType.SUCCESS) {
									try {
										home.attachData(data);
									} catch (Exception e) {
									}
								}
							}
						});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
