import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import tsou.lib.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.bean.ChannelBean;

/**
 * 服务器替身在本机空闲端口启动，tsou.server 指向它；列表页与内容页的共用步骤
 */
public abstract class StandInTest {
	protected static TsouServer server;
	protected TsouListActivity screen;
	protected ListView list;

	@BeforeClass
	public static void startServer() throws Exception {
		server = TsouServer.start();
		System.setProperty("tsou.server", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** 主线程处理网络回调，直到 done 成立 */
	protected static void idleUntil(Callable<Boolean> done) throws Exception {
		// Polls up to 300 times, sleeping 10 ms and then draining the main looper each time, so a
		// condition gets roughly three seconds before the final assert fails the test.
		for (int i = 0; i < 300 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	/** 启动应用后打开栏目的列表页，等数据到达 */
	protected void open(String chid, String type, String typeid) throws Exception {
		Robolectric.setupActivity(AppStart.class);
		ChannelBean channel = new Gson().fromJson("{chid:" + chid + ",type:" + type + ",typeid:" + typeid + "}",
				ChannelBean.class);
		screen = Robolectric.buildActivity(TsouListActivity.class, new Intent().putExtra("bean", channel)).setup().get();
		// The list is taken as the first child of the content frame, so the cast fails unless the
		// screen's root view is a ListView.
		list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		idleUntil(() -> list.getAdapter().getCount() > 0);
	}

	protected View row(int position) {
		// Each call inflates a fresh row with convertView null, so its state is not that of the
		// row on screen.
		return list.getAdapter().getView(position, null, list);
	}

	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** 点击行（列表页的 OnItemClick） */
	protected void tapRow(int position) {
		list.performItemClick(row(position), position, position);
	}

	/** 打开的内容页所加载的地址（去掉服务器前缀） */
	protected String openedContent(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
		Activity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
		// The server prefix is stripped so tests compare paths that do not depend on the port
		// picked at start.
		return shadowOf((WebView) content.findViewById(R.id.webView)).getLastLoadedUrl().replace(server.url(), "");
	}
}
