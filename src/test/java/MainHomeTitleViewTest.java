/*
 * Checks that MainHomeTitleView inflates a LinearLayout root and that isUserLogin follows the
 * static AppShareData.userId at each call: an empty id counts as logged out, "u1" as logged in.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.lib.base.AppShareData;
import tsou.view.MainHomeTitleView;

@RunWith(RobolectricTestRunner.class)
public class MainHomeTitleViewTest {
	@After
	public void logOut() {
		// The id is static, so it is set back to empty for later tests.
		AppShareData.userId = "";
	}

	@Test
	public void inflatesTheTitleAndKnowsWhetherSomebodyIsLoggedIn() {
		MainHomeTitleView title = new MainHomeTitleView(Robolectric.setupActivity(Activity.class));
		assertTrue(title.getView() instanceof LinearLayout);// main_home_title
		assertFalse(title.isUserLogin());
		AppShareData.userId = "u1";
		assertTrue(title.isUserLogin());
	}
}
