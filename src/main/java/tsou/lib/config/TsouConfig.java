/*
 * Global, mutable switches for the framework, grouped by screen area. Most start at Java defaults
 * (false, 0 or null) and must be filled in by the app's configuration before screens read them.
 * AppStart shows the required order: initConstants runs first, and only then are HOME_DEFINED_TYPE
 * and VIEW_OTHER read. TsouListActivity later picks adapter classes from the ADAPTER_ fields by
 * channel type.
 */
package tsou.lib.config;

import android.view.Gravity;

/**
 * <p>
 * Description: 框架配置参数，默认值由 AppConfig.initConstants() 按App修改
 */
public class TsouConfig {
	public enum Category {
		SHOPPING
	}

	public enum HomePart {
		OTHER, GRID
	}

	public enum BottomType {
		HOME, MAP, PERSEONAL, MORE
	}

	// base
	public static Category APP_CATEGORY;
	/**
	 * Root channel id that AppStart puts into Channel_List?id=; it stays empty until configured.
	 */
	public static String APP_CID = "";
	public static String APP_SHARE_URL_INDENT;
	// wx, qq
	public static String APP_WX_ID, APP_WX_KEY, APP_QQ_ID, APP_QQ_KEY;
	public static boolean HAS_QQ;
	// home
	public static HomePart[] HOME_DEFINED_TYPE = {};
	public static BottomType[] TAB_BOTTOM_TYPE;
	public static boolean HOME_HAS_WEATHER, HOME_HAS_TITLE_BAR, HOME_HAS_BOTTOM_TAB, HOME_BG_ISOTHER;
	// list
	public static boolean LIST_HAS_COLUMN_TITLE;
	public static int GRID_COLUMN, GRID_WIDTH, GRID_HEIGHT, GRID_DATA_START, GRID_DATA_END;
	public static boolean GRID_HAS_TITLE, GRID_HAS_HEADER_TITLE, MULTI_GRID;
	public static int[] MULTI_GRID_COLUMN, MULTI_GRID_WIDTH, MULTI_GRID_HEIGHT, MULTI_GRID_START, MULTI_GRID_END;
	public static int[] MULTI_GRID_HORIZONTAL_SPACING_ARRAY, MULTI_GRID_VERTICAL_SPACING_ARRAY;
	public static int METRO_DATA_START, METRO_DATA_END;
	public static int[] MULTI_RECOMMEND_POS_ARRAY;
	public static int MULTI_RECOMMEND_NUM, MULTI_RECOMMEND_GRID_NUM;
	public static String[] LISTVIEW_NO_DIVIDER, TSOULISTVIEW_RIGHT_SEARCH_ICON;
	public static String[] LISTVIEW_HAS_ICON_TYPE_ARRAY = {};
	public static boolean LISTVIEW_HAS_DIFFERENT_BG, LISTVIEW_HAS_BG_INCLUDE_ICON;
	public static float BIAN_MIN_SCALE = 1;
	// pager
	public static int PAGER_COUNT;
	public static HomePart PAGER_SHOW_TYPE;
	// view && adapter
	public static Class<?> VIEW_OTHER;
	public static Class<?> ADAPTER_COMPANY, ADAPTER_GROUP, ADAPTER_PRODUCT, ADAPTER_BLOG, ADAPTER_NEWS, ADAPTER_NEWS1,
			ADAPTER_LISTCOLUMN, ADAPTER_NEEDS;
	// ad
	public static int AD_SIZE = 10;
	public static boolean AD_AUTO_SCROLL, AD_COMPATIBLE, AD_HAS_TITLE, AD_HAS_POINTS, AD_NAV_ABLE;
	public static int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
	// special, setting, menu, notification
	public static boolean SPECIAL_INSIDE, SETTING_IS_PERSONAL_IN_SETTING, IS_MENU_SEARCH_ALL, HAS_NOTIFICATION;
	// boot
	public static boolean BOOT_NEED_GUIDE, BOOT_NEED_SPLASH, BOOT_HAS_MULTI_SPLASH;
	public static int BOOT_SPLASH_TIME, BOOT_SPLASH_MULTI_NUM;
	// other
	public static boolean IS_MY_COMPANY_STYLE, HAS_BOOK;
}
