/*
 * Title bar view for the home screen: it inflates the main_home_title layout as its container,
 * binds no data and reports login state from the shared user id.
 */
package tsou.view;

import android.content.Context;
import android.widget.ImageView;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView {

	private ImageView home_search;

	public MainHomeTitleView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {

	}

	/**
	 * True whenever AppShareData.userId holds any non-empty string.
	 */
	public boolean isUserLogin() {
		if (AppShareData.userId.equals("")) {
			return false;
		} else {
			return true;
		}
	}

}
