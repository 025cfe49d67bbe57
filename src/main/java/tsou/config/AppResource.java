/*
 * Fills the shared TsouRescourse drawable settings with this app's resources. initResource is the
 * entry point, and it runs only the drawable setup, which assigns the menu background, radio
 * button background, and two-entry guide image and color arrays.
 */
package tsou.config;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.config.TsouRescourse;

/**
 * <p>
 * Description: App资源配置
 */
public class AppResource {
    public static void initResource() {
        initDrawable();
    }

    private static void initDrawable() {
        TsouRescourse.drawable.MENU_BG = -1;
        TsouRescourse.drawable.NEEDS_RADIO_BUTTON_BG = R.drawable.fb_radiobutton_bg;
        TsouRescourse.drawable.GUARD_ARRAY = new int[] { R.drawable.yindaoye1,
                R.drawable.yindaoye2 };
        TsouRescourse.drawable.GUARD_COLORS = new int[] { R.color.yindaoye1,
                R.color.yindaoye2 };
    }
}
