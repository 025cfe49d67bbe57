/*
 * Shows one item's server page in a WebView. The intent carries the item as "bean" and its channel
 * type as "type", and urlType turns that type into the endpoint prefix. CallClient swaps the
 * ViewSwitcher from the loading view to the page when loading finishes.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import tsou.lib.R;
import tsou.lib.base.TsouBean;
import tsou.lib.common.CallClient;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;

/**
 * 内容页：加载 <Type>_Content?id= 点击项的网页，加载完成前显示加载提示
 */
public class ContentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_activity);
		TsouBean bean = (TsouBean) getIntent().getSerializableExtra("bean");
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new CallClient(this, (ViewSwitcher) findViewById(R.id.viewSwitcherWebLayout)));
		webView.loadUrl(NetworkConstant.sPortServe() + urlType(getIntent().getStringExtra("type")) + "_Content?id="
				+ bean.getIid());
	}

	/** 栏目类型对应的接口名：image 为 News，product 为 Pro，其他首字母大写 */
	public static String urlType(String type) {
		// Example: "image" becomes "News", "product" becomes "Pro" and "blog" becomes "Blog";
		// TsouListActivity reuses this mapping for its list URLs.
		String urlType = type.equals(TypeConstant.IMAGE) ? TypeConstant.NEWS
				: (type.equals(TypeConstant.PRODUCT) ? "pro" : type);
		return HelpClass.firstLetterToUpper(urlType);
	}
}
