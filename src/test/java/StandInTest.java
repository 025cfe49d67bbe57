import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * 服务器替身在本机空闲端口启动，tsou.server 指向它
 */
public abstract class StandInTest {
	protected static TsouServer server;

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
		for (int i = 0; i < 300 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}
}
