/*
 * Lists the entries of one channel passed as "bean". The channel's type selects an adapter class
 * from TsouConfig, which is built by reflection, and the item class used for parsing is read from
 * that adapter's generic superclass. The list is then requested from <Type>_List?id=<chid>, or
 * from Channel_List for column channels to get their sub-channels, and the result replaces the
 * adapter's data. Tapping a row opens the item through Skip unless the adapter turns row clicks
 * off.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.lang.reflect.ParameterizedType;

import tsou.adapter.ListColumnAdapter;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;

/**
 * 栏目列表页：按栏目类型取适配器，加载栏目的数据（column 为其子栏目）
 */
public class TsouListActivity extends Activity {
	private ListView mListView;
	private TsouAdapter mAdapter;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra("bean");
		String type = channel.getType();
		mListView = new ListView(this);
		setContentView(mListView);
		try {
			// Each configured adapter class needs a public constructor taking a Context; a missing
			// or failing constructor stops the activity with a RuntimeException.
			mAdapter = (TsouAdapter) adapterClass(type).getConstructor(Context.class).newInstance(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		mAdapter.setType(type);
		mAdapter.setTypeID(channel.getTypeid());
		if (mAdapter instanceof ListColumnAdapter) {
			((ListColumnAdapter) mAdapter).calc2(mListView);
		}
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mAdapter.isNeedOnItemClick()) {
					new Skip(TsouListActivity.this).skipToContentActivity(channel.getType(), channel.getTypeid(),
							mAdapter.getItem(position));
				}
			}
		});
		// 适配器的泛型参数即数据的类型
		Class<TsouBean> beanClass = (Class<TsouBean>) ((ParameterizedType) mAdapter.getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		// Example: a "column" channel with chid 12 requests Channel_List?id=12, while an "image"
		// channel with the same chid requests News_List?id=12.
		String urlType = TypeConstant.COLUMN.equals(type) ? "Channel" : ContentActivity.urlType(type);
		new Async(this).taskList(urlType + "_List?id=" + channel.getChid(), beanClass,
				new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType result, AsyncResult<TsouBean> data, Async.LoadedFrom from) {
						if (result == AsyncResult.ResultType.SUCCESS) {
							mAdapter.setData(data.list);
						}
					}
				});
	}

	/**
	 * Maps a channel type to its adapter class; any type not listed, including "column", falls
	 * back to ADAPTER_LISTCOLUMN.
	 */
	private static Class<?> adapterClass(String type) {
		switch (type) {
		case TypeConstant.NEWS:
			return TsouConfig.ADAPTER_NEWS;
		case TypeConstant.IMAGE:
			return TsouConfig.ADAPTER_NEWS1;
		case TypeConstant.PRODUCT:
			return TsouConfig.ADAPTER_PRODUCT;
		case TypeConstant.COMPANY:
			return TsouConfig.ADAPTER_COMPANY;
		case TypeConstant.GROUP:
			return TsouConfig.ADAPTER_GROUP;
		case TypeConstant.BLOG:
			return TsouConfig.ADAPTER_BLOG;
		case TypeConstant.NEEDS:
			return TsouConfig.ADAPTER_NEEDS;
		default:
			return TsouConfig.ADAPTER_LISTCOLUMN;
		}
	}
}
