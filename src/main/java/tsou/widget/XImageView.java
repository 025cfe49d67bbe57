/*
 * Fetches a picture from the server's upload/ folder on a new thread and applies it on the main
 * thread as either the image or the background. mLogo remembers the latest requested name, and a
 * finished download that no longer matches it is dropped, so a view reused in a list never shows
 * an older request's picture. Empty names and "0.gif" clear the view without a download.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import tsou.lib.config.NetworkConstant;
import tsou.lib.util.HelpClass;

/**
 * 网络图片控件：后台读取服务器 upload/ 下的图片，"0.gif" 或空表示无图
 */
public class XImageView extends ImageView {
	/**
	 * One main-looper handler shared by all instances, used only to hand finished bitmaps back.
	 */
	private static Handler sHandler = new Handler(Looper.getMainLooper());
	private String mLogo;

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String logo) {
		load(logo, false);
	}

	public void setImageURL(String logo, boolean isCache) {
		load(logo, false);
	}

	public void setImageURL8(String logo) {
		load(logo, false);
	}

	public void setBackgroundURL(String logo) {
		load(logo, true);
	}

	public void setBlogBackgroundURL(String logo) {
		load(logo, true);
	}

	private void load(final String logo, final boolean isBackground) {
		mLogo = logo;
		if (HelpClass.isEmpty(logo) || logo.equals("0.gif")) {// 无图：清掉复用前的图片
			if (isBackground) {
				setBackgroundDrawable(null);
			} else {
				setImageDrawable(null);
			}
			return;
		}
		new Thread() {
			@Override
			public void run() {
				// An exception while opening or reading leaves the view as it is.
				try (InputStream in = new URL(NetworkConstant.sPortServe() + "upload/" + logo).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					sHandler.post(new Runnable() {
						@Override
						public void run() {
							if (!logo.equals(mLogo)) {// 控件已被复用
								return;
							}
							if (isBackground) {
								setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
							} else {
								setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
				}
			}
		}.start();
	}
}
