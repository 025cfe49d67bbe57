/*
 * Checks TimeView's countdown on a Robolectric activity. With a target two seconds ahead, the view
 * must first show one or two seconds left. After three seconds of advanced main-looper time it
 * must read zero and have called the over listener. A target already in the past must call the
 * listener as soon as the looper is idled.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.widget.TimeView;

@RunWith(RobolectricTestRunner.class)
public class TimeViewTest {
	private boolean over;

	@Test
	public void countsDownToZeroAndCallsOver() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		TimeView time = new TimeView(activity);
		activity.setContentView(time);
		String inTwoSeconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2000));
		time.setSeed(inTwoSeconds, 2);
		TimeView.OnTimeOverListener listener = new TimeView.OnTimeOverListener() {
			@Override
			public void over() {
				over = true;
			}
		};
		time.setOverListener(listener);
		// Either 1 or 2 seconds is accepted because the formatted target drops its milliseconds,
		// leaving between one and two seconds to go.
		assertTrue(time.getText().toString().matches("距结束0天0小时0分[12]秒"));
		assertFalse(over);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(over);
		assertEquals("距结束0天0小时0分0秒", time.getText().toString());

		over = false;
		time.setSeed("2026-01-01 00:00:00", 2);// 已经过去的时间
		time.setOverListener(listener);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(over);
	}
}
