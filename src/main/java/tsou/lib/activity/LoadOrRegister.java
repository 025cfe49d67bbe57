/*
 * Login screen: the login button checks that the trimmed name and the password are non-empty,
 * sends them through Async.taskLogin, and on success stores the returned user id in
 * AppShareData.userId for the rest of the app. The back button, shown only when the ExtraHasBack
 * extra is true, just closes the screen. After a successful login the screen also closes when the
 * Extra extra equals TASK_FINISH.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.util.ToastShow;

/**
 * 登录页：Extra 为 TASK_FINISH 时登录后返回调用页，ExtraHasBack 显示返回按钮
 */
public class LoadOrRegister extends Activity implements View.OnClickListener {
	/**
	 * Value of the "Extra" intent extra that makes this screen close itself after a successful
	 * login.
	 */
	public static final int TASK_FINISH = 1;

	private EditText etName, etPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_or_register);
		etName = (EditText) findViewById(R.id.etName);
		etPwd = (EditText) findViewById(R.id.etPwd);
		findViewById(R.id.btnLogin).setOnClickListener(this);
		View back = findViewById(R.id.btnBack);
		back.setOnClickListener(this);
		back.setVisibility(getIntent().getBooleanExtra("ExtraHasBack", false) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Any click other than back starts a login attempt.
		if (v.getId() == R.id.btnBack) {
			finish();
			return;
		}
		String name = etName.getText().toString().trim();
		// The password is not trimmed, so surrounding spaces are sent as typed and count toward
		// the empty check.
		String pwd = etPwd.getText().toString();
		if (name.length() == 0 || pwd.length() == 0) {
			ToastShow.getInstance(this).show("用户名和密码不能为空");
			return;
		}
		try {
			new Async(this).taskLogin(name, pwd, new Async.TaskStatusListener<String>() {
				@Override
				public void onResult(AsyncResult.ResultType result, String userId, Async.LoadedFrom from) {
					if (result != AsyncResult.ResultType.SUCCESS) {
						ToastShow.getInstance(LoadOrRegister.this).show("登录失败");
						return;
					}
					AppShareData.userId = userId;
					ToastShow.getInstance(LoadOrRegister.this).show("登录成功");
					if (getIntent().getIntExtra("Extra", 0) == TASK_FINISH) {
						finish();
					}
				}
			});
		} catch (Exception e) {
		}
	}
}
