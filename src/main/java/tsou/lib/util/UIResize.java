/*
 * Scales a view's existing layout params from design size by AppStart.scaleRate_W, truncating to
 * int; for example, 100x50 at scale 1.6875 becomes 168x84.
 */
package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.activity.AppStart;

public class UIResize {
	/** 按屏幕比例设置控件的宽高（设计图尺寸） */
	public static void setRelativeResizeUINew3(View view, int width, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = (int) (width * AppStart.scaleRate_W);
		lp.height = (int) (height * AppStart.scaleRate_W);
		view.setLayoutParams(lp);
	}
}
