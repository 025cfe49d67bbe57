/*
 * Launches AppStart under Robolectric against the test server and checks the home screen: fifteen
 * channel tiles tagged with their ChannelBean in a fixed chid order, a three-page ad banner, and
 * where a tile and the scan button lead. The second test hands OtherView a single channel to see
 * how a short list fills the grid.
 */
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.view.OtherView;
import tsou.widget.ADLayout;
import tsou.zxing.MipcaActivityCapture;

/** 启动：AppStart 从服务器替身加载首页。README 的启动命令即运行本测试。 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends StandInTest {

	@Test
	public void startShowsTheHomeFromTheServer() throws Exception {
		AppStart app = Robolectric.setupActivity(AppStart.class);
		// The fifteenth tile's tag is taken as the sign that the home data has arrived before all
		// tiles are read.
		idleUntil(() -> app.findViewById(R.id.ximageview15).getTag() != null);
		int[] tiles = { R.id.ximageview1, R.id.ximageview2, R.id.ximageview3, R.id.ximageview4, R.id.ximageview5,
				R.id.ximageview6, R.id.ximageview7, R.id.ximageview8, R.id.ximageview9, R.id.ximageview10,
				R.id.ximageview11, R.id.ximageview12, R.id.ximageview13, R.id.ximageview14, R.id.ximageview15 };
		String chids = "";
		for (int i = 0; i < tiles.length; i++) {
			ChannelBean channel = (ChannelBean) app.findViewById(tiles[i]).getTag();
			chids += channel.getChid() + " ";
			System.out.println("tile " + (i + 1) + ": " + channel.getTitle() + " (" + channel.getType() + ")");
		}
		// Each chid is followed by a space, so the expected string ends with one; 3004 and 3016
		// are not among the tiles.
		assertEquals("3001 3002 3003 3005 3006 3007 3008 3009 3010 3011 3012 3013 3014 3015 3017 ", chids);
		ADLayout ad = (ADLayout) app.findViewById(R.id.ad);
		idleUntil(() -> ((ViewPager) ad.getChildAt(0)).getAdapter() != null);
		// The pager is child 0 of ADLayout; its adapter has one page per ad.
		assertEquals(3, ((ViewPager) ad.getChildAt(0)).getAdapter().getCount());
		// Child 1 of ADLayout is the title TextView.
		System.out.println("banner: " + ((TextView) ad.getChildAt(1)).getText() + " of 3 ads");

		app.findViewById(R.id.ximageview3).performClick();
		Intent list = shadowOf(app).getNextStartedActivity();
		assertEquals(TsouListActivity.class.getName(), list.getComponent().getClassName());
		// Tile 3 carries chid 3003, and that bean is what the list screen receives.
		assertEquals("3003", ((ChannelBean) list.getSerializableExtra("bean")).getChid());

		app.findViewById(R.id.home_saoyisao).performClick();
		assertEquals(MipcaActivityCapture.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aHomeWithFewerChannelsThanTilesFillsTheFirstTiles() throws Exception {
		AppStart app = Robolectric.setupActivity(AppStart.class);
		OtherView home = new OtherView(app);
		AsyncResult<ChannelBean> data = new AsyncResult<ChannelBean>();
		data.list = Arrays.asList(new Gson().fromJson("{chid:3001,title:新闻}", ChannelBean.class));
		home.attachData(data);
		// Only the first tile receives the single channel's bean.
		assertEquals("3001", ((ChannelBean) home.getView().findViewById(R.id.ximageview1).getTag()).getChid());
		// Tile height is scaled from screen width with integer division: for a width of 720, 720 ×
		// 145 / 640 = 163.
		assertEquals(StaticConstant.sWidth * 145 / 640, home.getView().findViewById(R.id.ximageview15).getLayoutParams().height);
	}
}
