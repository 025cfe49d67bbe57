/*
 * Base list adapter: subclasses render rows of T, while the list screen sets the channel type and
 * typeid and later swaps in the loaded list. The count and items come straight from mData, and
 * each row's position serves as its id.
 */
package tsou.lib.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：列表页按栏目给出 type、typeid 与数据
 */
public abstract class TsouAdapter<T extends TsouBean> extends BaseAdapter implements View.OnClickListener {
	protected Context mContext;
	protected List<T> mData = new ArrayList<T>();
	protected String mType;
	protected String mTypeID;

	public TsouAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<T> data) {
		// The list is replaced rather than copied, and attached views are told to redraw.
		mData = data;
		notifyDataSetChanged();
	}

	public void setType(String type) {
		mType = type;
	}

	public void setTypeID(String typeID) {
		mTypeID = typeID;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onClick(View v) {
	}

	/** 为 true 时列表页点击行打开该项内容 */
	public boolean isNeedOnItemClick() {
		return true;
	}
}
