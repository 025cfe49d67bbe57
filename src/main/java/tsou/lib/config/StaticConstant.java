/*
 * Holds the screen width in pixels that AppStart records at startup.
 */
package tsou.lib.config;

public class StaticConstant {
	/** 屏幕宽度（像素），启动时设置 */
	public static int sWidth;
}
