/*
 * Binds BlogBean items to list rows, picking one of two row layouts by the adapter's type id.
 * ID_1000 rows show a wide header image, a title and a detail button that opens the content screen
 * for that row's bean. Any other type id gets a compact row with an optional thumbnail, a title
 * and the first content line with its whitespace removed. Both paths reuse recycled rows through a
 * view holder kept in the row's tag, so a value set on a holder view stays until a later bind
 * changes it.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.BlogBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.TimeView;
import tsou.widget.XImageView;

public class BlogAdapter extends TsouAdapter<BlogBean> {

	public BlogAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (TypeConstant.ID_1000.equals(mTypeID)) {
			return getView1000(position, convertView, parent);
		} else {
			return getViewOther(position, convertView, parent);
		}
	}

	class HolderView1000 {
		public XImageView logo;
		public TextView title;
		public TimeView tvDes;
		public Button btnDetail;
	}

	private View getView1000(int position, View convertView, ViewGroup parent) {
		HolderView1000 viewHolder = null;
		if (convertView == null) {
			viewHolder = new HolderView1000();
			convertView = View.inflate(mContext, R.layout.blog_1000_item, null);
			viewHolder.logo = (XImageView) convertView.findViewById(R.id.logo);
			viewHolder.title = (TextView) convertView
					.findViewById(um.tsou.share.lib.R.id.title);
			//计算头图高度
			viewHolder.logo.getLayoutParams().height = (int)(StaticConstant.sWidth * 6/7f / 2);

			viewHolder.tvDes = (TimeView) convertView
					.findViewById(R.id.tvDes);
			viewHolder.btnDetail = (Button) convertView.findViewById(R.id.btnDetail);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HolderView1000) convertView.getTag();
		}
		// A keyed tag holds the position, so the holder kept in the plain tag is not overwritten.
		convertView.setTag(R.id.logo, position);
		BlogBean mNews = mData.get(position);
		// The button carries the current bean in its tag, so the listener on a recycled button
		// opens the item bound last.
		viewHolder.btnDetail.setTag(mNews);
		viewHolder.btnDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TsouBean tsouBean = (TsouBean)v.getTag();
				new Skip(mContext).skipToContentActivity(mType, mTypeID, tsouBean);
			}
		});
		viewHolder.logo.setBlogBackgroundURL(mNews.getLogo());
		viewHolder.title.setText(mNews.getTitle());
		return convertView;
	}

	class HolderView {
		TextView time, title;
		XImageView img;
		LinearLayout llContent;
	}

	public View getViewOther(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.blog_list_item, null);
			holder.llContent = (LinearLayout)convertView.findViewById(R.id.llContent);
			holder.img = (XImageView) convertView
					.findViewById(R.id.news_item_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.news_item_title);
			holder.time = (TextView) convertView
					.findViewById(R.id.news_item_time);

			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		
		String url = getItem(position).getLogo();
		// An empty logo or the literal "0.gif" hides the thumbnail and zeroes its width. Otherwise
		// the thumbnail is shown and passed to UIResize with 130 and 130.
		if (TextUtils.isEmpty(url) || url.equals("0.gif")) {
			holder.img.setVisibility(View.GONE);
			holder.img.getLayoutParams().width = 0;
		} else {
			holder.img.setVisibility(View.VISIBLE);
			holder.img.setBlogBackgroundURL(getItem(position).getLogo());
			UIResize.setRelativeResizeUINew3(holder.img, 130, 130);
		}	
		
		// When the chid matches this literal, the default drawable is forced on and the thumbnail
		// becomes a square three sixteenths of the screen width wide (1080 gives 202). The time
		// line also gets a left icon. Other items have that icon cleared, so a recycled row does
		// not keep it.
		if(HelpClass.isEqual(mData.get(position).getChid(), "80758")){
			holder.img.setVisibility(View.VISIBLE);
			holder.img.setBackgroundResource(R.drawable.default_blog_logo);
			ViewGroup.LayoutParams lp = holder.img.getLayoutParams();
			lp.width = StaticConstant.sWidth * 3 / 16;
			lp.height = StaticConstant.sWidth * 3 / 16;
			
			Drawable drawable= mContext.getResources().getDrawable(R.drawable.blog_time_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.time.setCompoundDrawables(drawable, null, null, null); //设置左图标
		} else {
			holder.time.setCompoundDrawables(null, null, null, null);
		}
		
		holder.title.setText(getItem(position).getTitle());

		String content = getItem(position).getContent().split("\n")[0];
		holder.time.setText(replaceBlank(content));

		return convertView;
	}
	/**
	 * 去掉特殊字符之空格、回车、换页、换行、换表
	 * @param str
	 * @return
	 */
	private String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			// The pattern also matches empty strings, which are replaced with nothing. The net
			// effect is to delete every whitespace character, and null input yields an empty
			// string.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}
}
