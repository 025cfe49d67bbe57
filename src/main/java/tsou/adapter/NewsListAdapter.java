/*
 * Adapts a list of NewsListBean items in one of three layouts, chosen in getView by mTypeID: ID_3
 * gives a title, logo and description row; ID_1 gives a grid with two items per row; every other
 * id gives the normal title, image and date row. getCount and getViewImage share the pairing rule,
 * so each row index stands for two data indexes. Clickable views carry the data index in their
 * tag, and onClick reads it to open the detail screen for that bean. getItemViewType and
 * getViewTypeCount keep the normal layout's two image forms apart during recycling.
 */
package tsou.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NewsListBean;
import tsou.lib.common.CallClient;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.AdapterUtils;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/**
 * 新闻资讯
 * 
 */
public class NewsListAdapter extends TsouAdapter<NewsListBean> {

    /**
     * The two view-type values must stay within 0 to getViewTypeCount()-1, as Android's adapter
     * contract requires.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {

        // The placeholder logo "0.gif" marks an item without an image (TYPE_1); any other logo
        // value gives TYPE_2.
        return mData.get(position).getLogo().equals("0.gif") ? TYPE_1 : TYPE_2;
    }

    @Override
    public int getViewTypeCount() {
        // Two types make the ListView recycle a row only into a row of the same type, so
        // getViewNomal can configure image visibility once, at inflate time.
        return 2;
    }

    @Override
    public int getCount() {
        // Two items share a row, rounding up: 5 items give 2 + 1 = 3 rows, and 4 items give 2.
        if (HelpClass.isEqual(mTypeID, TypeConstant.ID_1)) {
            // 每行显示两项
            return mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1;
        }
        return mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //新闻活动ID
        if (HelpClass.isEqual(mTypeID, TypeConstant.ID_3))
            return getViewOther(position, convertView, parent);
            //旅游图库
        else if (HelpClass.isEqual(mTypeID, TypeConstant.ID_1))
            return getViewImage(position, convertView, parent);
            //其他
        else
            return getViewNomal(position, convertView, parent);
    }


    /**
     * 新闻活动
     */
    private View getViewOther(int position, View convertView, ViewGroup parent) {
        HolderView2 holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.company_list_item_2, null);
            holder = new HolderView2();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
            holder.tvDes = (TextView) convertView.findViewById(R.id.tvDes);
            // The holder is stored under the R.id.ivLogo key because the plain tag is overwritten
            // with the position below for onClick.
            convertView.setTag(R.id.ivLogo, holder);
        } else {
            holder = (HolderView2) convertView.getTag(R.id.ivLogo);
        }

        final NewsListBean bean = getItem(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.ivLogo.setImageURL(bean.getLogo());

        holder.tvDes.setText(bean.getDes());
        convertView.setTag(position);
        // The adapter itself is the click listener; onClick reads the Integer position from the
        // tag.
        convertView.setOnClickListener(this);

        return convertView;
    }

    /**
     * 新闻资讯 图文混排的内容
     */

    private void initWebView(WebView mWebView, NewsListBean bean) {
        // A background colour of 0 makes the WebView transparent.
        mWebView.setBackgroundColor(0);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        // 设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // 不显示webview缩放按钮
        webSettings.setBuiltInZoomControls(false);
        // 设置滚动条覆盖在内容上
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 设置js调用时
        mWebView.addJavascriptInterface(mContext, "js2java");
        // 设置webview加载页面
        mWebView
                .setWebViewClient(new CallClient(mContext,
                        (ViewSwitcher) ((Activity) mContext)
                                .findViewById(R.id.viewSwitcherWebLayout)));
        mWebView.requestFocus();


        // IMAGE maps to NEWS, PRODUCT maps to "pro", and any other mType is used as is. After the
        // first-letter step, the URL takes the form sPortServe() + type + "_Content?id=" + iid.
        String urlType = mType.equals(TypeConstant.IMAGE) ? TypeConstant.NEWS : (mType.equals(TypeConstant.PRODUCT) ? "pro" : mType);
        urlType = HelpClass.firstLetterToUpper(urlType);
        String url = NetworkConstant.sPortServe() + urlType + "_Content?id=" + bean.getIid();
        mWebView.loadUrl(url);

    }

    /**
     * Holds the views of the normal news row.
     */
    class HolderViewNomal {
        LinearLayout llContent, logoLayout;
        XImageView imageView;
        TextView title;
        TextView date;
    }

    /**
     * Holds the views of the ID_3 row.
     */
    class HolderView2 {
        XImageView ivLogo;
        TextView tvTitle;
        TextView tvDes;
    }

    /**
     * Holds the left and right cells of a two-item grid row.
     */
    class HolderView {
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public TextView textViewList;
        public TextView textViewList1;
        private LinearLayout layout1;
        private LinearLayout layout2;
    }

    public View getViewNomal(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        HolderViewNomal holder;
        if (convertView == null) {
            holder = new HolderViewNomal();

            convertView = View.inflate(mContext, R.layout.news_list_item_left, null);

            holder.llContent = (LinearLayout) convertView
                    .findViewById(R.id.llContent);
            holder.logoLayout = (LinearLayout) convertView
                    .findViewById(R.id.logoLayout);
            holder.title = (TextView) convertView
                    .findViewById(R.id.news_item_title);
            holder.imageView = (XImageView) convertView
                    .findViewById(R.id.news_item_image);
            holder.date = (TextView) convertView
                    .findViewById(R.id.news_item_time);


            // Visibility and height are set only when the row is inflated. Recycled rows keep
            // them, which works only because views are recycled within the same item type.
            switch (type) {
                case TYPE_1:
                    holder.logoLayout.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.GONE);
                    holder.imageView.getLayoutParams().width = 0;
                    break;

                case TYPE_2:
                    holder.logoLayout.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageView.getLayoutParams().height = (int) AdapterUtils.getImageHeight(AppStart.scaleRate_W, 120);

                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (HolderViewNomal) convertView.getTag();
        }


        // An ICON_ARRAY entry of -1 means no icon for that type, so the image is hidden.
        if (HelpClass.isEqual(mType, TsouConfig.LISTVIEW_HAS_ICON_TYPE_ARRAY)) {
            int id = TsouRescourse.drawable.ICON_ARRAY[Integer
                    .parseInt(mTypeID)];
            if (id == -1)
                holder.imageView.setVisibility(View.GONE);
            else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(id);
            }
        }
        if (TYPE_2 == type) {
            holder.imageView.setBackgroundURL(mData.get(position).getLogo());
        }

        // Category 84284 always shows the default logo as a square of sWidth*3/16 pixels (720
        // gives 135) with a clock icon beside the date. Other rows restore the logo visibility for
        // their type and clear the icon that a recycled row may still hold.
        if (HelpClass.isEqual(mData.get(position).getChid(), "84284")) {
            holder.logoLayout.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setBackgroundResource(R.drawable.news_default_logo);

            ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
            lp.width = StaticConstant.sWidth * 3 / 16;
            lp.height = StaticConstant.sWidth * 3 / 16;
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.blog_time_icon);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.date.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.logoLayout.setVisibility(TYPE_1 == type ? View.GONE : View.VISIBLE);
            holder.date.setCompoundDrawables(null, null, null, null);
        }

        // These two categories also get the clock icon next to the date, without the default logo.
        if (HelpClass.isEqual(mData.get(position).getChid(), new String[]{"84252", "84253"})) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.blog_time_icon);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.date.setCompoundDrawables(drawable, null, null, null);
        }


        // 改变背景

        if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
            // Even positions get LIST_VIEW_EVEN_BG and odd positions LIST_VIEW_ODD_BG.
            // LISTVIEW_HAS_BG_INCLUDE_ICON decides whether the whole row or only llContent is
            // painted.
            View myView = null;
            if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
                myView = convertView;
            } else {
                myView = holder.llContent;
            }
            myView
                    .setBackgroundResource((position % 2 == 0) ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG
                            : TsouRescourse.drawable.LIST_VIEW_ODD_BG);
        }

        if (!TextUtils.isEmpty(mData.get(position).getTitle()))
            holder.title
                    .setText(mData.get(position).getTitle());

        // ID_2 lists show the description in the date field. ID_0 lists show regtime with every
        // ".0" removed, so "12:30:00.0" becomes "12:30:00".
        if (HelpClass.isEqual(mTypeID, TypeConstant.ID_2)) {
            if (!TextUtils.isEmpty(mData.get(position).getDes())) {
                holder.date.setText(mData.get(position)
                        .getDes());
            }
        } else if (HelpClass.isEqual(mTypeID, TypeConstant.ID_0)) {
            if (!TextUtils.isEmpty(mData.get(position).getRegtime()))
                holder.date.setText(mData.get(position)
                        .getRegtime().replace(".0", ""));
        }

        return convertView;
    }

    private View getViewImage(int position, View convertView, ViewGroup parent) {

        HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(mContext,
                    R.layout.news_list_item_image, null);
            holder.imageViewList = (XImageView) convertView
                    .findViewById(R.id.imageViewList);
            holder.imageViewList1 = (XImageView) convertView
                    .findViewById(R.id.imageViewList1);
            ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
            // With sWidth 720, the width is 680/2 - 10 = 330 and the height is 680/8*3 = 255, with
            // integer division applied before multiplying. The same params object is given to both
            // images.
            lp1.width = (StaticConstant.sWidth - 40) / 2 - 10;
            lp1.height = (StaticConstant.sWidth - 40) / 8 * 3;
            holder.imageViewList.setLayoutParams(lp1);
            holder.imageViewList1.setLayoutParams(lp1);
            holder.textViewList = (TextView) convertView
                    .findViewById(R.id.textViewList);
            holder.textViewList1 = (TextView) convertView
                    .findViewById(R.id.textViewList1);
            holder.layout2 = (LinearLayout) convertView
                    .findViewById(R.id.linearLayout2);
            holder.layout1 = (LinearLayout) convertView
                    .findViewById(tsou.lib.R.id.linearLayout1);
            ViewGroup.LayoutParams lp = holder.textViewList.getLayoutParams();
            lp.width = (StaticConstant.sWidth - 40) / 2 - 10;
            holder.textViewList.setLayoutParams(lp);
            holder.textViewList1.setLayoutParams(lp);

            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        // 每行两项，pos 为本行第一项
        int pos = position * 2;
        // An index past the end of mData throws inside the try. The catch then makes the cell
        // INVISIBLE, so it keeps its space: with 5 items, row 2 shows index 4 and blanks the right
        // cell.
        try {
            ((View) (holder.textViewList.getParent()))
                    .setVisibility(View.VISIBLE);
            holder.textViewList.setText(mData.get(pos).getTitle());
            String image_url = mData.get(pos).getLogo();
            if (image_url.equals("0.gif")) {
                holder.imageViewList.setVisibility(View.INVISIBLE);
            } else {
                holder.imageViewList.setVisibility(View.VISIBLE);
                holder.imageViewList.setBlogBackgroundURL(image_url);
            }

            // The tag holds the data index, not the row, so onClick opens the right item.
            holder.layout1.setTag(pos);
            holder.layout1.setOnClickListener(this);

        } catch (Exception e) {
            try {
                ((View) (holder.textViewList.getParent()))
                        .setVisibility(View.INVISIBLE);
            } catch (Exception e1) {
            }
        }

        try {
            ((View) (holder.textViewList1.getParent()))
                    .setVisibility(View.VISIBLE);
            holder.textViewList1.setText(mData.get(pos + 1).getTitle());
            String image_url = mData.get(pos + 1).getLogo();
            if (image_url.equals("0.gif")) {
                holder.imageViewList1.setVisibility(View.INVISIBLE);
            } else {
                holder.imageViewList1.setVisibility(View.VISIBLE);
                holder.imageViewList1.setBlogBackgroundURL(image_url);

            }
            holder.layout2.setTag(pos + 1);
            holder.layout2.setOnClickListener(this);

        } catch (Exception e) {
            try {
                ((View) (holder.textViewList1.getParent()))
                        .setVisibility(View.INVISIBLE);
            } catch (Exception e1) {
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer data index. A tag equal to the R.id.news_item_logo value
        // skips navigation; otherwise the item's iid, mType, mTypeID, an empty string and the bean
        // go to the content screen.
        int position = (Integer) view.getTag();
        if (position != R.id.news_item_logo) {
            NewsListBean bean = mData.get(position);
            new Skip(mContext).skipToNewsContentActivity(
                    bean.getIid(), mType, mTypeID, "", bean);
        }
    }

}
