/*
 * Binds NeedsBean items to rows of the needs_list_item layout, reusing recycled rows through a
 * HolderView stored in the row's tag. getView picks the image in stages, and each stage can
 * override the previous one: a type icon, then the item's remote logo, then a bundled default logo
 * for two category ids. It also alternates row backgrounds and fills the title and a trimmed
 * registration time.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NeedsBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.util.AdapterUtils;
import tsou.lib.util.HelpClass;
import tsou.widget.XImageView;

public class NeedsAdapter extends TsouAdapter<NeedsBean>
{
	protected String mNeedsType;
	public NeedsAdapter(Context context) {
		super(context);
		
	}
	public void setNeedsType(String type)
	{
		mNeedsType = type;
	}

	/** 自定义控件集合 */
	class HolderView
	{
		LinearLayout llContent;
		XImageView img;
		TextView gallery_text;
		TextView itemtext_info;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{

		final String chid = mData.get(position).getChid(); // 获取分类

		HolderView holder;
		if (convertView == null) 
		{
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.needs_list_item, null);
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.img = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.gallery_text = (TextView) convertView
					.findViewById(R.id.ItemText);
			holder.itemtext_info = (TextView) convertView
					.findViewById(R.id.ItemText_Info);

			convertView.setTag(holder);
		} 
		else 
		{
			holder = (HolderView) convertView.getTag();
		}
		// mTypeID is parsed as an index into ICON_ARRAY, so it must be a numeric string within the
		// array's range, or parseInt or the array access throws.
		if (HelpClass.isEqual(mType, TsouConfig.LISTVIEW_HAS_ICON_TYPE_ARRAY))
		{
			holder.img.setVisibility(View.VISIBLE);
			holder.img.setImageResource(TsouRescourse.drawable.ICON_ARRAY[Integer.parseInt(mTypeID)]);
			
		} 
		else 
		{
			holder.img.setVisibility(View.GONE);
		}
		// A logo counts as present unless it is empty or "0.gif"; this check runs after the icon
		// step, so it decides visibility.
		if (!mData.get(position).getLogo().equals("")
				&& !mData.get(position).getLogo().equals("0.gif")) 
		{
			holder.img.setVisibility(View.VISIBLE);

			holder.img.setBlogBackgroundURL(mData.get(position).getLogo());
			holder.img.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.img.getLayoutParams().height = (int) AdapterUtils
					.getImageHeight(AppStart.scaleRate_W,
							120);
		} 
		else 
		{
			holder.img.setVisibility(View.GONE);
			// Zero width stops the hidden image from taking space; the logo branch restores
			// WRAP_CONTENT when a recycled row gets a logo again.
			holder.img.getLayoutParams().width = 0;

		}
		// 改变背景

		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG)
		{
			View myView = null;
			if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) 
			{
				myView = convertView;
			}
			else
			{
				myView = holder.llContent;
			}
			myView
					.setBackgroundResource((position % 2 == 0) ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG
							: TsouRescourse.drawable.LIST_VIEW_ODD_BG);
		}

		// For these categories the default logo replaces earlier choices, as a square of
		// sWidth*12/64 pixels (720 gives 135); other rows clear the clock icon so recycled rows
		// drop it.
		if (HelpClass.isEqual(chid, "80756", "80757"))
		{
			// 设置默认图片
			holder.img.setVisibility(View.VISIBLE);
			holder.img.setImageResource(R.drawable.default_needs_logo); 
			
			ViewGroup.LayoutParams lp = holder.img.getLayoutParams();
			lp.width = StaticConstant.sWidth * 12 / 64;
			lp.height = StaticConstant.sWidth * 12 / 64;
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.blog_time_icon);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
			holder.itemtext_info.setCompoundDrawables(drawable, null, null, null);
		}
		else
		{
			holder.itemtext_info.setCompoundDrawables(null, null, null, null);
		}
		
		holder.gallery_text.setText(mData.get(position).getTitle());
		
		// regtime must have at least 19 characters, or substring throws
		// StringIndexOutOfBoundsException.
		String time = mData.get(position).getRegtime()
																.substring(0, 19);
		holder.itemtext_info.setText(time);

		return convertView;
	
	}

}
