/*
 * Counts down whole seconds to a date string, redrawing "距开始" or "距结束" with days, hours, minutes
 * and seconds once a second by posting itself again, and calls OnTimeOverListener after zero has
 * been shown. setSeed stops any earlier count and clears the listener, so setOverListener has to
 * be called after it.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import tsou.lib.util.HelpClass;

/**
 * 倒计时控件：每秒减一，到零时停止并回调 OnTimeOverListener
 */
public class TimeView extends TextView implements Runnable {
	private long mSeconds;
	private int mType;
	private OnTimeOverListener mOverListener;

	public TimeView(Context context) {
		super(context);
	}

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param time
	 *            "yyyy-MM-dd HH:mm:ss"
	 * @param type
	 *            1：距开始，2：距结束
	 */
	public void setSeed(String time, int type) {
		removeCallbacks(this);
		mOverListener = null;
		mType = type;
		// A time already past clamps to 0; the difference is truncated to whole seconds.
		mSeconds = Math.max(0, (HelpClass.getDateByString(time).getTime() - System.currentTimeMillis()) / 1000);
		if (mSeconds > 0) {
			run();
		} else {// 已到时：等 setOverListener 之后再回调
			// Posting instead of calling run lets a listener set right after setSeed still receive
			// over().
			post(this);
		}
	}

	public void setOverListener(OnTimeOverListener listener) {
		mOverListener = listener;
	}

	@Override
	public void run() {
		// For 90061 seconds: 90061 / 86400 = 1 day, 3661 / 3600 = 1 hour, 61 / 60 = 1 minute, 61 %
		// 60 = 1 second.
		setText(String.format("%s%d天%d小时%d分%d秒", mType == 1 ? "距开始" : "距结束", mSeconds / 86400,
				mSeconds % 86400 / 3600, mSeconds % 3600 / 60, mSeconds % 60));
		if (mSeconds > 0) {
			mSeconds--;
			postDelayed(this, 1000);
		} else if (mOverListener != null) {
			mOverListener.over();
		}
	}

	public interface OnTimeOverListener {
		void over();
	}
}
