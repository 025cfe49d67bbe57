/*
 * When a page finishes loading, shows the WebView in place of the loading view; the WebView must
 * be a direct child of the switcher so that indexOfChild can find it.
 */
package tsou.lib.common;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewSwitcher;

/**
 * 页面加载完成后，由加载提示切换到 WebView
 */
public class CallClient extends WebViewClient {
	private ViewSwitcher mViewSwitcher;

	public CallClient(Context context, ViewSwitcher viewSwitcher) {
		mViewSwitcher = viewSwitcher;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		mViewSwitcher.setDisplayedChild(mViewSwitcher.indexOfChild(view));
	}
}
