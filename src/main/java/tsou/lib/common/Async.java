/*
 * Runs each request on its own new thread: task reads the whole response from sPortServe() plus a
 * path as UTF-8 text, hands it to a Parser, and posts the outcome to the main looper, so every
 * TaskStatusListener runs on the UI thread. taskList, taskLogin and taskAddToShoppingCart build
 * the path and pick a parser, while taskInitAD sits on top of taskList to fill an ADLayout before
 * passing the result on. Calls are independent, so two tasks started together may report in either
 * order.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.ToastShow;
import tsou.widget.ADLayout;

/**
 * 网络任务：后台线程请求 sPortServe() + path，Gson 读取 JSON，主线程回调
 */
public class Async {
	public enum LoadedFrom {
		NETWORK
	}

	/**
	 * Receives SUCCESS with parsed data, or FAIL with null data; from is NETWORK for every task
	 * here.
	 */
	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType result, T data, LoadedFrom from);
	}

	private interface Parser<T> {
		T parse(String json) throws Exception;
	}

	private Context mContext;
	/**
	 * Bound to the main looper, so posted callbacks may touch views whichever thread started the
	 * task.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public Async(Context context) {
		mContext = context;
	}

	/** 列表：JSON 数组读成 clazz 的列表 */
	public <T extends TsouBean> void taskList(String path, final Class<T> clazz, TaskStatusListener<AsyncResult<T>> listener) {
		task(path, new Parser<AsyncResult<T>>() {
			@Override
			public AsyncResult<T> parse(String json) {
				AsyncResult<T> result = new AsyncResult<T>();
				// The element type is built at run time from clazz, because the generic T alone
				// gives Gson no element class; a JSON array of two objects becomes a two-element
				// list of clazz.
				result.list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
				return result;
			}
		}, listener);
	}

	/** 广告：最多 AD_SIZE 条放入 ADLayout */
	public void taskInitAD(final ADLayout adLayout, String chid, final TaskStatusListener<AsyncResult<ADBean>> listener) {
		// A null chid falls back to the app-wide channel id from TsouConfig.
		String id = chid == null ? TsouConfig.APP_CID : chid;
		taskList("Ad_List?id=" + id, ADBean.class, new TaskStatusListener<AsyncResult<ADBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType result, AsyncResult<ADBean> data, LoadedFrom from) {
				if (result == AsyncResult.ResultType.SUCCESS) {
					// A list shorter than AD_SIZE is shown whole, a longer one is cut to its first
					// AD_SIZE entries; subList gives a view over data.list, not a copy. On FAIL
					// the layout keeps what it showed before.
					adLayout.setData(data.list.subList(0, Math.min(TsouConfig.AD_SIZE, data.list.size())));
				}
				// The caller hears about both outcomes, after the layout is filled; this listener
				// must not be null.
				listener.onResult(result, data, from);
			}
		});
	}

	/** 登录，回调得到用户id */
	public void taskLogin(String name, String pwd, TaskStatusListener<String> listener) throws Exception {
		// Both values are URL-encoded so spaces, ampersands or Chinese names stay inside their own
		// parameters.
		task("User_Login?name=" + URLEncoder.encode(name, "UTF-8") + "&pwd=" + URLEncoder.encode(pwd, "UTF-8"),
				new Parser<String>() {
					@Override
					public String parse(String json) {
						// Expects a JSON object with a userId member; any other shape throws
						// inside the parser, and the task reports FAIL.
						return JsonParser.parseString(json).getAsJsonObject().get("userId").getAsString();
					}
				}, listener);
	}

	/** 加入当前用户的购物车，Toast 提示结果 */
	public void taskAddToShoppingCart(String isGroup, String gid, final TaskStatusListener<String> listener) {
		// Sends the currently stored AppShareData.userId, so a login has to finish first for the
		// cart to belong to a user.
		task("Cart_Add?uid=" + AppShareData.userId + "&gid=" + gid + "&isgroup=" + isGroup, new Parser<String>() {
			@Override
			public String parse(String json) {
				// The body is passed through unparsed, so any readable response counts as SUCCESS.
				return json;
			}
		}, new TaskStatusListener<String>() {
			@Override
			public void onResult(AsyncResult.ResultType result, String data, LoadedFrom from) {
				ToastShow.getInstance(mContext).show(result == AsyncResult.ResultType.SUCCESS ? "已加入购物车" : "加入购物车失败");
				// Unlike taskInitAD, a null listener is allowed here; the toast alone then reports
				// the outcome.
				if (listener != null) {
					listener.onResult(result, data, from);
				}
			}
		});
	}

	private <T> void task(final String path, final Parser<T> parser, final TaskStatusListener<T> listener) {
		new Thread() {
			@Override
			public void run() {
				// Stays null on any exception while connecting, reading or parsing, and null is
				// what the callback reports as FAIL; a parser returning null also yields FAIL.
				T data = null;
				try (InputStream in = new URL(NetworkConstant.sPortServe() + path).openStream()) {
					data = parser.parse(new String(in.readAllBytes(), "UTF-8"));
				} catch (Exception e) {
				}
				final T result = data;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onResult(result == null ? AsyncResult.ResultType.FAIL : AsyncResult.ResultType.SUCCESS,
								result, LoadedFrom.NETWORK);
					}
				});
			}
		}.start();
	}
}
