/*
 * Drives the login screen started as another screen would start it, with TASK_FINISH and a back
 * button requested, and checks that a blank field is refused with a toast and no login, while good
 * credentials store a user id and close the screen. JUnit builds a new test instance per test, so
 * each test gets its own login activity.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.base.AppShareData;

@RunWith(RobolectricTestRunner.class)
public class LoadOrRegisterTest extends StandInTest {
	private LoadOrRegister login = Robolectric.buildActivity(LoadOrRegister.class,
			new Intent().putExtra("Extra", LoadOrRegister.TASK_FINISH).putExtra("ExtraHasBack", true)).setup().get();

	@After
	public void logOut() {
		// AppShareData.userId is static, so it is cleared after every test.
		AppShareData.userId = "";
	}

	private void logIn(String name, String pwd) {
		((EditText) login.findViewById(R.id.etName)).setText(name);
		((EditText) login.findViewById(R.id.etPwd)).setText(pwd);
		login.findViewById(R.id.btnLogin).performClick();
	}

	@Test
	public void anEmptyFieldIsRefused() throws Exception {
		assertEquals(View.VISIBLE, login.findViewById(R.id.btnBack).getVisibility());
		logIn("游客", "");
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		// The pause and the idle give any background login time to post its result, so the
		// still-empty userId shows that none happened.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", AppShareData.userId);
		assertFalse(login.isFinishing());
	}

	@Test
	public void aGoodLoginSetsTheUserAndGoesBack() throws Exception {
		logIn("游客", "123456");
		idleUntil(() -> login.isFinishing());
		assertNotEquals("", AppShareData.userId);
	}
}
