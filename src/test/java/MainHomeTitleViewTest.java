import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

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
		AppShareData.userId = "";
	}

	@Test
	public void inflatesTheTitleAndKnowsWhetherSomebodyIsLoggedIn() {
		MainHomeTitleView title = new MainHomeTitleView(Robolectric.setupActivity(Activity.class));
		assertEquals(0, ((ViewGroup) title.getView()).getChildCount());
		assertFalse(title.dss());
		AppShareData.userId = "u1";
		assertTrue(title.dss());
	}
}
