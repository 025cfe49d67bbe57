/*
 * Binds a list of ImageListBean products to list rows in one of three layouts, chosen by the
 * inherited mTypeID: one product per row when it equals ID_2, otherwise two products per row.
 * getCount and getView branch on mTypeID in the same way, so a list row index becomes a data index
 * differently per layout: the row index itself for single rows, and the row index times two for
 * paired rows. Each getViewN reuses a recycled row through its own holder class, stored as the
 * view tag. Taps on a product come back to onClick, which recovers the data index from a tag and
 * opens the product detail screen through Skip.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/**
 * @ClassName: ProductAdapter
 * @Description: 产品adapter
 */
public class ProductAdapter extends TsouAdapter<ImageListBean> {
    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        if (TypeConstant.ID_2.equals(mTypeID)) {// 详情页是列表
            // One row per product in the single-column layout.
            return mData.size();
        } else if (TypeConstant.ID_1.equals(mTypeID)) {
            // Paired rows need ceil(n/2) rows. With 5 products, 5 % 2 is 1, so 5 / 2 + 1 = 3 rows,
            // and the last row holds one product. With 0 products this returns 0.
            return (mData.size() % 2 == 0) ? (mData.size() / 2) : (mData.size() / 2 + 1);
        } else {
            // Same pairing count as the ID_1 branch, because getView1 also shows two products per
            // row.
            return (mData.size() % 2 == 0) ? (mData.size() / 2) : (mData.size() / 2 + 1);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This branching must match getCount's, or rows would index past mData. ID_1 goes to
        // getView0, and every other non-ID_2 type falls through to getView1.
        if (TypeConstant.ID_2.equals(mTypeID)) {// 详情页是列表
            return getView2(position, convertView, parent);
        } else if (TypeConstant.ID_1.equals(mTypeID)) {
            return getView0(position, convertView, parent);
        } else {
            return getView1(position, convertView, parent);
        }
    }

    /**
     * <p>
     * Description: 每行两个产品（含价格、原价、销量）的View
     */
    private View getView0(int position, View convertView, ViewGroup parent) {
        HolderView0 hv = null;
        // A new row is inflated and its children are looked up once. The holder stored as the tag
        // lets recycled rows skip findViewById.
        if (convertView == null) {
            hv = new HolderView0();
            convertView = View.inflate(mContext, R.layout.pro_0_item, null);

            hv.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            ViewGroup.LayoutParams params = hv.imageViewList.getLayoutParams();
            // Integer arithmetic, and the division by 8 happens before the multiplication by 3.
            // With sWidth 720: width is 680 / 2 - 10 = 330, and height is 680 / 8 * 3 = 85 * 3 =
            // 255.
            params.width = (StaticConstant.sWidth - 40) / 2 - 10;
            params.height = (StaticConstant.sWidth - 40) / 8 * 3;
            hv.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            params = hv.imageViewList1.getLayoutParams();
            params.width = (StaticConstant.sWidth - 40) / 2 - 10;
            params.height = (StaticConstant.sWidth - 40) / 8 * 3;
            hv.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
            hv.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
            hv.price = (TextView) convertView.findViewById(R.id.price);
            hv.price1 = (TextView) convertView.findViewById(R.id.price1);

            hv.priceOld = (TextView) convertView.findViewById(R.id.price_old);
            hv.priceOld1 = (TextView) convertView.findViewById(R.id.price_old1);
            hv.des = (TextView) convertView.findViewById(R.id.numsale);
            hv.des1 = (TextView) convertView.findViewById(R.id.numsale1);
            convertView.setTag(hv);
        } else {
            hv = (HolderView0) convertView.getTag();
        }

        // Converts the row index to the index of its left product: row 2 shows products 4 and 5.
        position *= 2;// 处理后的position是正解
        // A recycled row may have a half hidden by an earlier short last row, so both halves are
        // made visible before filling.
        try {
            ((View) hv.textViewList.getParent()).setVisibility(View.VISIBLE);
            ((View) hv.textViewList1.getParent()).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

        // If reading the left product fails, its half becomes INVISIBLE rather than GONE, so it
        // keeps its space in the row.
        try {
            hv.textViewList.setText(mData.get(position).getTitle());

            String image_url = mData.get(position).getLogo();
            String Price = mData.get(position).getPrice2();

            if (Price != null && !Price.equals(null)) {
                hv.price.setVisibility(View.VISIBLE);
                // The price arrives as a string, and exactly "0.0" is replaced by the no-quotation
                // text.
                if ("0.0".equals(Price)) {// 价格为0时显示无报价提示
                    hv.price.setText(R.string.no_quotation);
                } else {
                    hv.price.setText(Price);
                }
            } else {
                hv.price.setVisibility(View.GONE);
            }

            hv.des.setText("已售" + mData.get(position).getNumsale() + "个");

            hv.priceOld.setText(mData.get(position).getPrice1() + "元");

            hv.priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // setFlags replaces the whole flag set, so the paint ends with strike-through plus
            // anti-aliasing.
            hv.priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            hv.priceOld1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            hv.priceOld1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            hv.imageViewList.setImageURL(image_url, false);
            // The data index stored here is what onClick reads back for this layout.
            hv.imageViewList.setTag(position);
            hv.imageViewList.setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) hv.textViewList.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e1) {
            }
        }

        // For an odd product count, the last row has no position + 1 entry, so get throws. The
        // right half is then made INVISIBLE, which keeps the left half at its own width.
        try {
            hv.textViewList1.setText(mData.get(position + 1).getTitle());
            hv.des1.setText("已售" + mData.get(position + 1).getNumsale() + "个");
            hv.priceOld1.setText(mData.get(position + 1).getPrice1() + "元");
            String Price = mData.get(position + 1).getPrice2();

            if (Price != null && !Price.equals(null)) {
                hv.price1.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price)) {// 价格为0时显示无报价提示
                    hv.price1.setText(R.string.no_quotation);
                } else {
                    hv.price1.setText(Price);
                }
            } else {
                hv.price1.setVisibility(View.GONE);
            }

            String image_url1 = mData.get(position + 1).getLogo();
            hv.imageViewList1.setImageURL(image_url1, false);
            hv.imageViewList1.setTag(position + 1);
            hv.imageViewList1.setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) hv.textViewList1.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e1) {
            }
        }

        // getView0 is reached only when mTypeID is ID_1, so in practice this hides both titles
        // whenever mType is IMAGE.
        if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {
            hv.textViewList1.setVisibility(View.GONE);
            hv.textViewList.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the child views of both halves of one row so recycled rows can be refilled directly.
     */
    class HolderView0 {
        public XImageView imageViewList, imageViewList1;
        public TextView textViewList, textViewList1;
        public TextView price, price1, priceOld, priceOld1, des, des1;
        public LinearLayout llFather, llFather1;
    }

    /**
     * <p>
     * Description: 原始的产品列表
     */
    public View getView1(int position, View convertView, ViewGroup parent) {
        HolderView1 hv = null;
        if (convertView == null) {
            hv = new HolderView1();
            convertView = View.inflate(mContext, R.layout.pro_0_item, null);
            hv.proLogo = (XImageView) convertView.findViewById(R.id.imageViewList);

            ViewGroup.LayoutParams params = hv.proLogo.getLayoutParams();
            // Same height as getView0, but without the 10-pixel reduction: with sWidth 720 the
            // image is 340 by 255.
            params.width = (StaticConstant.sWidth - 40) / 2;
            params.height = (StaticConstant.sWidth - 40) / 8 * 3;
            hv.proIcon = (XImageView) convertView.findViewById(R.id.imageViewList_icon);
            hv.proTitle = (TextView) convertView.findViewById(R.id.textViewList);
            hv.proPrice = (TextView) convertView.findViewById(R.id.price);

            hv.proLogo1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            params = hv.proLogo1.getLayoutParams();
            params.width = (StaticConstant.sWidth - 40) / 2;
            params.height = (StaticConstant.sWidth - 40) / 8 * 3;
            hv.proIcon1 = (XImageView) convertView.findViewById(R.id.imageViewList_icon1);
            hv.proTitle1 = (TextView) convertView.findViewById(R.id.textViewList1);
            hv.proPrice1 = (TextView) convertView.findViewById(R.id.price1);
            hv.lineView1 = convertView.findViewById(R.id.view_line1);
            convertView.setTag(hv);
        } else {
            hv = (HolderView1) convertView.getTag();
        }

        position *= 2;// 处理后的position是正解

        // Unlike getView0, the left product is read without a try. This relies on getCount so that
        // position stays within mData.
        ImageListBean imageListBean = mData.get(position);
        hv.proLogo.setImageURL(imageListBean.getLogo());
        hv.proLogo.setTag(position);
        hv.proLogo.setOnClickListener(this);
        hv.proTitle.setText(imageListBean.getTitle());
        hv.proPrice.setText("￥:" + imageListBean.getPrice2());
        // isHot and isNew must be non-null strings. When both are "1", the hot icon wins over the
        // new icon.
        if (imageListBean.getIsHot().equals("1") || imageListBean.getIsNew().equals("1")) {
            hv.proIcon.setVisibility(View.VISIBLE);
            if (imageListBean.getIsHot().equals("1")) {
                hv.proIcon.setImageResource(R.drawable.hot_icon);
            } else {
                hv.proIcon.setImageResource(R.drawable.new_icon);
            }
        } else {
            hv.proIcon.setVisibility(View.GONE);
        }

        // Reset for recycled rows, because the divider is hidden whenever the right product is
        // absent.
        hv.lineView1.setVisibility(View.VISIBLE);
        try {
            imageListBean = mData.get(position + 1);
            hv.proLogo1.setImageURL(imageListBean.getLogo());
            hv.proLogo1.setTag(position + 1);
            hv.proLogo1.setOnClickListener(this);
            hv.proTitle1.setText(imageListBean.getTitle());
            hv.proPrice1.setText("￥:" + imageListBean.getPrice2());
            if (imageListBean.getIsHot().equals("1") || imageListBean.getIsNew().equals("1")) {
                hv.proIcon1.setVisibility(View.VISIBLE);
                if (imageListBean.getIsHot().equals("1")) {
                    hv.proIcon1.setImageResource(R.drawable.hot_icon);
                } else {
                    hv.proIcon1.setImageResource(R.drawable.new_icon);
                }
            } else {
                hv.proIcon1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Reached when position + 1 is past the end of mData on an odd-sized list.
            try {
                hv.lineView1.setVisibility(View.GONE);
            } catch (Exception e1) {
            }
        }

        return convertView;
    }

    class HolderView1 {
        public XImageView proLogo, proIcon, proLogo1, proIcon1;
        public TextView proTitle, proPrice, proTitle1, proPrice1;
        public ImageView proArrow;
        public View lineView1;
    }

    /**
     * <p>
     * Description:详情页是列表的View
     */
    public View getView2(int position, View convertView, ViewGroup parent) {
        HolderView2 hv = null;
        if (convertView == null) {
            hv = new HolderView2();
            convertView = View.inflate(mContext, R.layout.pro_2_item, null);

            hv.proLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
            // The cast requires the logo's parent layout to supply margin layout parameters.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) hv.proLogo.getLayoutParams();
            // The aspect ratio comes from the sizes set in the layout, which must be positive
            // pixel values. Example: a 300 by 150 layout with 10-pixel side margins on a 720-wide
            // screen becomes 700 wide, and 700 * 0.5 = 350 high.
            float whPercent = params.height * 1f / params.width;
            params.width = StaticConstant.sWidth - params.leftMargin - params.rightMargin;
            params.height = (int) (params.width * whPercent);
            hv.proTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            hv.proPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            convertView.setTag(hv);
        } else {
            hv = (HolderView2) convertView.getTag();
        }

        // The position is stored on the row itself under the R.id.proLogo key, which is the tag
        // onClick reads when mTypeID is ID_2. The plain tag stays the holder.
        convertView.setTag(R.id.proLogo, position);
        ImageListBean imageListBean = mData.get(position);
        hv.proLogo.setImageURL(imageListBean.getLogo());
        hv.proTitle.setText(imageListBean.getTitle());
        // The price is shown exactly as received, without the currency prefix or the zero-price
        // handling of the paired layouts.
        hv.proPrice.setText(imageListBean.getPrice2());

        return convertView;
    }

    class HolderView2 {
        public XImageView proLogo;
        public TextView proTitle, proPrice;
    }

    @Override
    public void onClick(View v) {
        int position;
        // Rows from getView2 carry the position under a keyed tag. The images in the paired
        // layouts carry it as their plain tag.
        if (TypeConstant.ID_2.equals(mTypeID)) {// 特殊处理，ListView会设置tag为position
            position = (Integer) v.getTag(R.id.proLogo);
        } else {
            position = (Integer) v.getTag();
        }

        ImageListBean bean = mData.get(position);
        // The same bean is passed twice, along with an empty string, together with the adapter's
        // current mType and mTypeID.
        new Skip(mContext).skipToProductContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
    }
}
