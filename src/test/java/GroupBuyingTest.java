/*
 * Opens group-buying channels through the list screen and checks two row styles: a two-per-row
 * grid with prices and sales, and a flash-sale list where each row's countdown state decides what
 * its buy button does. The buying test crosses screens: refused while logged out, a login screen
 * started, then a cart entry the test server records under the new user id.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.base.AppShareData;

/** 团购列表、抢购倒计时、登录后加入购物车 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyingTest extends StandInTest {
	@After
	public void logOut() {
		// AppShareData.userId is static, so it is reset after each test to keep a login from
		// leaking into the next.
		AppShareData.userId = "";
	}

	@Test
	public void twoPerRowShowsPricesSalesAndOpensTheGroup() throws Exception {
		open("3012", "group", "0");
		assertEquals(2, list.getAdapter().getCount());
		View first = row(0);
		assertEquals("30.0", text(first, R.id.price));
		assertEquals("暂无报价", text(first, R.id.price1));
		assertEquals("70元", text(first, R.id.price_old1));
		assertEquals("已售5个", text(first, R.id.numsale1));
		// The second row's right-hand slot is hidden, the shape an odd item count takes in the
		// two-per-row grid.
		assertEquals(View.INVISIBLE, row(1).findViewById(R.id.group_0_item_layout1).getVisibility());
		first.findViewById(R.id.group_0_item_layout1).performClick();
		// Tapping the right-hand half of the first row opens the second group.
		assertEquals("Group_Content?id=2", openedContent(screen));
	}

	@Test
	public void buyingNeedsALoginThenFillsTheCart() throws Exception {
		open("3013", "group", "1");
		// Rows 0 to 3 are set up as not yet started, running, finished and without a price.
		View notStarted = row(0), running = row(1), over = row(2), free = row(3);
		TextView time = (TextView) notStarted.findViewById(R.id.tvTime);
		assertTrue(time.getText().toString().startsWith("距开始"));
		assertEquals(Color.GRAY, time.getCurrentTextColor());
		notStarted.findViewById(R.id.btnQiang).performClick();
		assertEquals("抢购还未开始，敬请期待！", ShadowToast.getTextOfLatestToast());
		assertEquals(Color.RED, ((TextView) running.findViewById(R.id.tvTime)).getCurrentTextColor());
		// A finished sale gets no click handler at all.
		assertFalse(over.findViewById(R.id.btnQiang).hasOnClickListeners());

		running.findViewById(R.id.btnQiang).performClick();
		Intent login = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoadOrRegister.class.getName(), login.getComponent().getClassName());
		// TASK_FINISH with ExtraHasBack asks the login screen to close itself after logging in and
		// offer a back button.
		assertEquals(LoadOrRegister.TASK_FINISH, login.getIntExtra("Extra", 0));
		assertTrue(login.getBooleanExtra("ExtraHasBack", false));
		LoadOrRegister loginScreen = Robolectric.buildActivity(LoadOrRegister.class, login).setup().get();
		((EditText) loginScreen.findViewById(R.id.etName)).setText("游客");
		((EditText) loginScreen.findViewById(R.id.etPwd)).setText("123456");
		loginScreen.findViewById(R.id.btnLogin).performClick();
		// The user id is stored by the time the login screen finishes, so the second tap can reach
		// the cart.
		idleUntil(() -> loginScreen.isFinishing());

		running.findViewById(R.id.btnQiang).performClick();
		idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
		// The new user's cart holds exactly the running row's group id.
		assertEquals(Arrays.asList("g5"), server.carts.get(AppShareData.userId));
		free.findViewById(R.id.btnQiang).performClick();
		assertEquals("暂无报价，不能购买，敬请期待！", ShadowToast.getTextOfLatestToast());
	}
}
