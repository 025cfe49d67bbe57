/*
 * Starts screens through Intents from the held Context: a channel opens TsouListActivity, and the
 * company, group, product and news variants all go through skipToContentActivity, which opens
 * ContentActivity carrying type, typeid and bean extras.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.NewsListBean;

/**
 * 页面跳转：栏目列表与内容页
 */
public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		// The ChannelBean rides as the "bean" extra; the receiving list screen reads it back under
		// that key.
		mContext.startActivity(new Intent(mContext, TsouListActivity.class).putExtra("bean", bean));
	}

	public void skipToContentActivity(String type, String typeId, TsouBean bean) {
		// The key is lower-case "typeid"; a receiver asking for any other spelling gets null.
		mContext.startActivity(new Intent(mContext, ContentActivity.class).putExtra("type", type)
				.putExtra("typeid", typeId).putExtra("bean", bean));
	}

	public void skipToCompanyContentActivity(String id, String type, String typeId, String title, TsouBean bean,
			TsouBean data) {
		// Every content variant opens the same screen with the same three extras, so the screen
		// itself must tell the kinds apart by type.
		skipToContentActivity(type, typeId, bean);
	}

	public void skipToGroupContentActivity(String id, String type, String typeId, String title, TsouBean bean,
			TsouBean data) {
		skipToContentActivity(type, typeId, bean);
	}

	public void skipToProductContentActivity(String id, String type, String typeId, String title, TsouBean bean,
			TsouBean data) {
		skipToContentActivity(type, typeId, bean);
	}

	public void skipToNewsContentActivity(String id, String type, String typeId, String title, NewsListBean bean) {
		skipToContentActivity(type, typeId, bean);
	}
}
