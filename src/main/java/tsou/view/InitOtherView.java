/*
 * Looks up the fifteen image widgets of the home layout under a given root view and returns them
 * in id order, so list index i is widget number i plus one.
 */
package tsou.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.widget.XImageView;

/**
 * 首页图片控件的初始化
 *
 */
public class InitOtherView {

	private int[] viewIds = new int[] { R.id.ximageview1, R.id.ximageview2, R.id.ximageview3, R.id.ximageview4,
			R.id.ximageview5, R.id.ximageview6, R.id.ximageview7, R.id.ximageview8, R.id.ximageview9, R.id.ximageview10,
			R.id.ximageview11, R.id.ximageview12, R.id.ximageview13, R.id.ximageview14, R.id.ximageview15 };

	private View view;

	public List<XImageView> initOtherView(View view) {
		this.view = view;
		return findViewById(viewIds);
	}

	/**
	 * An empty or null id array gives an empty list; an id absent from the root adds a null entry,
	 * since View.findViewById returns null.
	 */
	private List<XImageView> findViewById(int[] ids) {
		int size = (ids != null && ids.length > 0) ? ids.length : 0;
		List<XImageView> ximage = new ArrayList<XImageView>();
		for (int i = 0; i < size; i++) {
			XImageView x = (XImageView) view.findViewById(ids[i]);
			ximage.add(x);
		}
		return ximage;
	}

}
