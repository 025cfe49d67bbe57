package tsou.config;

import tsou.adapter.BlogAdapter;
import tsou.adapter.CompanyAdapter;
import tsou.adapter.GroupAdapter;
import tsou.adapter.ListColumnAdapter;
import tsou.adapter.NeedsAdapter;
import tsou.adapter.NewsListAdapter;
import tsou.adapter.ProductAdapter;
import tsou.lib.config.TsouConfig;
import tsou.view.OtherView;

/**
 * <p>
 * Description: App配置参数，TsouConfig类的属性默认值不一定合适，有些属性应修改
 */
public class AppConfig extends TsouConfig {
    /**
     * Overwrites TsouConfig's static defaults, so it must run before anything reads them. Fields
     * not set here keep the library's values.
     */
    public static void initConstants() {
        // start base
        // category + cid == uuid + type_id + type
        APP_CATEGORY = Category.SHOPPING;
        APP_CID = "2152";
        APP_SHARE_URL_INDENT = "8bV1tp";
        // end base

        // start wx
        APP_WX_ID = "YOUR_WX_APP_ID";
        APP_WX_KEY = "YOUR_WX_APP_KEY";// wx key（申请时填写的包名与签名的md5值）
        // end wx

        // start qq
        HAS_QQ = true;
        APP_QQ_ID = "YOUR_QQ_APP_ID";
        APP_QQ_KEY = "YOUR_QQ_APP_KEY";
        // end qq

        // start home
        // 首页样式, 首页显示的模块范围（9个模块：按顺序0-8）！！！
        HOME_DEFINED_TYPE = new HomePart[] { HomePart.OTHER };
        // 底部栏类型
        TAB_BOTTOM_TYPE = new BottomType[] { BottomType.HOME, BottomType.MAP, BottomType.PERSEONAL, BottomType.MORE };
        HOME_HAS_WEATHER = false;
        HOME_HAS_TITLE_BAR = false;
        HOME_HAS_BOTTOM_TAB = true;
        // end home

        // start list
        LIST_HAS_COLUMN_TITLE = false; // 二级列表页面是否有标题栏
        GRID_COLUMN = 4;
        GRID_WIDTH = 158;
        GRID_HEIGHT = 70;
        GRID_DATA_START = 0;
        // -1 means "through the last item"; a fixed count can be written instead.
        GRID_DATA_END = -1; // -1 表示数据总数，可写死
        GRID_HAS_TITLE = false; // 宫格中是否包括title（默认显示）
        // 宫格列表是否包含标题（默认不显示）
        GRID_HAS_HEADER_TITLE = false;
        MULTI_GRID = false;// 多类型宫格列表（目前仅支持两种）
        // The MULTI_GRID arrays are paired by index, one entry per grid, so all of them need the
        // same length.
        MULTI_GRID_COLUMN = new int[] { 4, 2 }; // 每个宫格的列数
        MULTI_GRID_WIDTH = new int[] { 158, 158 }; // 每个宫格的图片宽度
        MULTI_GRID_HEIGHT = new int[] { 200, 150 }; // 每个宫格的图片高度
        // The second grid starts at 4, where the first grid's end is set, so the two grids split
        // the data there.
        MULTI_GRID_START = new int[] { 0, 4 }; // 每个宫格列表的数据从第几个开始
        MULTI_GRID_END = new int[] { 4, -1 }; // 每个宫格列表的数据到第几个结束，-1表示到最后
        // 每个宫格的水平间距
        MULTI_GRID_HORIZONTAL_SPACING_ARRAY = new int[] { 0, 0 };
        // 每个宫格的垂直间距
        MULTI_GRID_VERTICAL_SPACING_ARRAY = new int[] { 0, 0 };
        METRO_DATA_START = 0; // 8宫格从第几个开始
        METRO_DATA_END = -1; // 到第几个结束（可写死）
        // The position and count of the featured-recommendation block.
        MULTI_RECOMMEND_POS_ARRAY = new int[] { 1 }; // 特色推荐处于的位置
        MULTI_RECOMMEND_NUM = 3; // 特色推荐的数据条数
        MULTI_RECOMMEND_GRID_NUM = 1; // 特色推荐占几个格子
        // end list

        // start pager
        PAGER_COUNT = 4;
        PAGER_SHOW_TYPE = HomePart.GRID;
        // end pager

        // start view && adapter
        VIEW_OTHER = OtherView.class;
        /////// adapter ///////
        ADAPTER_COMPANY = CompanyAdapter.class;
        ADAPTER_GROUP = GroupAdapter.class;
        // ProductAdapter above takes only a Context in its constructor.
        ADAPTER_PRODUCT = ProductAdapter.class;
        ADAPTER_BLOG = BlogAdapter.class;
        ADAPTER_NEWS = NewsListAdapter.class;
        // Both news slots use the same adapter class.
        ADAPTER_NEWS1 = NewsListAdapter.class;
        ADAPTER_LISTCOLUMN = ListColumnAdapter.class;
        ADAPTER_NEEDS = NeedsAdapter.class;
        // end view && adapter

        // start ad
        // 广告数组长度
        AD_SIZE = 10;
        AD_AUTO_SCROLL = true;
        // 广告全屏兼容按钮
        AD_COMPATIBLE = false;
        // 广告标题锁定在ImageView底部
        AD_HAS_TITLE = false;
        // end ad

        // start special
        SPECIAL_INSIDE = false;
        // end special

        // start setting
        // 个人中心与设置页面是否合并（常见于渐变式）
        SETTING_IS_PERSONAL_IN_SETTING = false;
        // end setting

        // start menu
        // 菜单块搜索是全局搜索还是页面内部搜索
        IS_MENU_SEARCH_ALL = true;
        // end menu

        // 是否有推送功能
        HAS_NOTIFICATION = true;

        // start boot
        BOOT_NEED_GUIDE = true;
        BOOT_NEED_SPLASH = true;
        BOOT_HAS_MULTI_SPLASH = false;
        // The time the launch image stays on screen.
        BOOT_SPLASH_TIME = 4000;// 默认启动图片停留时间
        BOOT_SPLASH_MULTI_NUM = 1; // 多张启动图片
        // end boot

        // start specify cid
        // 用于在指定的cid取消竖线显示
        LISTVIEW_NO_DIVIDER = new String[] { "84248", "84249", "84250", "84254",
                "85945","85946" ,"84282"};

        // start sidebar 的 menu栏 的 搜索按钮
        // TSOULISTVIEW部分cid有右侧搜索按钮，部分没有
        TSOULISTVIEW_RIGHT_SEARCH_ICON = new String[] { "84282" ,"84247","84251","84254","84255","84260","84268","84269","84276","84283","85944"};
        // end sidebar

        HOME_BG_ISOTHER = true;
        IS_MY_COMPANY_STYLE = true;
        HAS_BOOK = true;
    }
}
