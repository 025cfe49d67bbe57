/*
 * Example: a 300-pixel design height at scale 1.6875 gives 506.25.
 */
package tsou.lib.util;

public class AdapterUtils {
	/** 按屏幕比例换算设计图上的高度 */
	public static float getImageHeight(float scaleRate, int designHeight) {
		return designHeight * scaleRate;
	}
}
