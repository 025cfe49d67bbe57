/*
 * Base class for home modules, such as the one AppStart builds by reflection. The constructor
 * stores the context, creates an Async helper and then calls initView, which must set mContainer
 * because getView returns it. Because initView runs inside this constructor, a subclass's own
 * field initializers have not yet run at that point. Loaded data passes from attachData to
 * onDataAttached.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;

/**
 * 首页模块的基类：initView() 生成 mContainer，数据到达后交给 onDataAttached()
 */
public abstract class BaseView implements View.OnClickListener {
	protected Context mContext;
	protected View mContainer;
	protected Async mCommonAsyncTask;

	public BaseView(Context context) {
		mContext = context;
		mCommonAsyncTask = new Async(context);
		initView();
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

	public void attachData(AsyncResult<? extends TsouBean> result) throws Exception {
		onDataAttached(result);
	}

	protected View inflate(int layoutId, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(layoutId, root);
	}

	protected void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}

	public View getView() {
		return mContainer;
	}

	@Override
	public void onClick(View v) {
	}
}
