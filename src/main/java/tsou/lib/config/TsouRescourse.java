/*
 * Resource ids for the framework's drawables; MENU_BG starts at -1 and the rest start at 0 or null
 * until they are assigned.
 */
package tsou.lib.config;

/**
 * <p>
 * Description: 框架资源配置，由 AppResource.initResource() 赋值
 */
public class TsouRescourse {
	public static class drawable {
		public static int MENU_BG = -1;
		public static int NEEDS_RADIO_BUTTON_BG, LIST_VIEW_EVEN_BG, LIST_VIEW_ODD_BG;
		public static int[] GUARD_ARRAY, GUARD_COLORS, ICON_ARRAY;
	}
}
