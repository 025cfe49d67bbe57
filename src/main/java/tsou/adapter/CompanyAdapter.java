/*
 * Binds ImageListBean items to list rows in one of five layouts, chosen by the adapter's type id.
 * The layouts are a company row with image, title, address, phone and description; a logo row; a
 * screen-sized image row; an address row; and a two-per-row grid with optional prices. getCount
 * returns one row per item for the single-item types, and half the item count rounded up for the
 * grid. Row taps in the logo and address layouts, and image taps in the grid, put an Integer index
 * in the view's tag. onClick reads that index and hands the item to Skip to open the company
 * content screen.
 */
package tsou.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.AdapterUtils;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

public class CompanyAdapter extends TsouAdapter<ImageListBean> {
    /**
     * Used only to start the dialer from the phone icon's click handler.
     */
    private Context context;
    public CompanyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public int getCount() {
    	// The types checked in the first four tests show one item per row, so the count is the
    	// data size. Any other type pairs two items per row, so 5 items give 5 / 2 + 1 = 3 rows
    	// and 4 items give 2 rows.
    	return HelpClass.isEqual(mTypeID, TypeConstant.ID_1000, TypeConstant.ID_1, TypeConstant.ID_0, TypeConstant.ID_2501, TypeConstant.ID_3)
    			?mData.size()
    			:HelpClass.isEqual(mTypeID, TypeConstant.ID_2)
    			?mData.size()
    			:TypeConstant.ID_400.equals(mTypeID)
    			?mData.size()
    			:TypeConstant.ID_5.equals(mTypeID)
    			?mData.size()
    			:(mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1);
    };
    
    
    public boolean isNeedOnItemClick() {
    	// Returns true for exactly the type ids that getCount treats as one item per row, and
    	// false for every other type.
    	return HelpClass.isEqual(mTypeID, TypeConstant.ID_1000, TypeConstant.ID_1, TypeConstant.ID_0, TypeConstant.ID_2501)
    			|| HelpClass.isEqual(mTypeID, TypeConstant.ID_2)
    			|| TypeConstant.ID_400.equals(mTypeID)
    			|| TypeConstant.ID_5.equals(mTypeID)
    			|| TypeConstant.ID_3.equals(mTypeID);
    };
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	// ID_1000, ID_2501, ID_0 and ID_1 share getView1000, while ID_2, ID_3 and ID_5 have their
    	// own layouts. Every other type id, ID_400 included, falls to the paired grid in
    	// getViewOther.
    	return HelpClass.isEqual(mTypeID, TypeConstant.ID_1000, TypeConstant.ID_2501, TypeConstant.ID_0)
    		?getView1000(position, convertView, parent)
    		:TypeConstant.ID_1.equals(mTypeID)
    		?getView1000(position, convertView, parent)
    		:TypeConstant.ID_2.equals(mTypeID)
    		?getView2(position, convertView, parent)
    		:TypeConstant.ID_3.equals(mTypeID)
    		?getView3(position, convertView, parent)
    		:HelpClass.isEqual(mTypeID, TypeConstant.ID_5) 
            ?getView5(position, convertView, parent)
            :getViewOther(position, convertView, parent);
    }
    
    // type=2 的列表项：logo、标题、描述
    class HolderView2 {
    	XImageView  ivLogo;
    	TextView tvTitle;
    	TextView tvDes;
    }
    private View getView2(int position, View convertView, ViewGroup parent) {
    	HolderView2 mHolder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.company_list_item_2, null);
			mHolder = new HolderView2();
			mHolder.tvTitle = ((TextView) convertView.findViewById(R.id.tvTitle));
			mHolder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
			mHolder.tvDes = ((TextView) convertView.findViewById(R.id.tvDes));

			// The holder goes under a keyed tag because the plain tag is later set to the row
			// position, which onClick reads.
			convertView.setTag(R.id.ivLogo, mHolder);

		} else {
			mHolder = (HolderView2) convertView.getTag(R.id.ivLogo);
		}

		ImageListBean data = getItem(position);
		mHolder.tvTitle.setText(data.getTitle());
		mHolder.ivLogo.setImageURL(data.getLogo());
		mHolder.tvDes.setText(data.getDes());
		// Putting the position in the plain tag and using the adapter as listener makes a tap
		// anywhere on the row open this item.
		convertView.setTag(position);
		//点击item
		convertView.setOnClickListener(this);
    
		return convertView;
    }
    
    // type=5 的列表项：图片、标题、描述
    class HolderView5 {
    	public XImageView image;
    	public TextView title;
    	public TextView des;
    }
    
    private View getView5(int position, View convertView, ViewGroup parent) {
    	HolderView5 holder = null;
    	if (convertView == null) {
    		holder = new HolderView5();
    		convertView = View.inflate(mContext, R.layout.company_5_layout, null);
    		holder.image = (XImageView) convertView.findViewById(R.id.item_image);
    		holder.title = (TextView) convertView.findViewById(R.id.item_title);
    		holder.des = (TextView) convertView.findViewById(R.id.item_des);
    		ViewGroup.LayoutParams params = holder.image.getLayoutParams();
    		//按屏幕宽度设置图片高度
            params.height=(int)(StaticConstant.sWidth / 4f * 3 / 4);
    		holder.image.invalidate();
    		convertView.setTag(holder);
    	} else {
    		holder = (HolderView5) convertView.getTag();
    	}
    	
    	ImageListBean bean = mData.get(position);
    	// 设置资源,title
    	holder.image.setImageURL(bean.getLogo());
    	holder.title.setText(bean.getTitle());
    	holder.des.setText(bean.getDes());
    	
    	return convertView;
    } 
    
    class HolderView3 {
    	XImageView  logoIV;
    	TextView titleTV;
    	TextView desTV;
    }
    private View getView3(int position, View convertView, ViewGroup parent) {
        HolderView3 holder;
        if (convertView == null) {
            holder = new HolderView3();
            convertView = View.inflate(mContext, R.layout.company_list_item_3, null);
            holder.logoIV = (XImageView) convertView.findViewById(R.id.item_image);
            holder.titleTV = (TextView) convertView.findViewById(R.id.item_title);
            holder.desTV = (TextView) convertView.findViewById(R.id.item_des);
            
            // As in getView2, the holder uses a keyed tag so the plain tag can hold the position.
            convertView.setTag(R.id.item_image, holder);
        } else {
            holder = (HolderView3) convertView.getTag(R.id.item_image);
        }
        String url = mData.get(position).getLogo();
        holder.logoIV.setImageURL(url);
        ViewGroup.LayoutParams param=holder.logoIV.getLayoutParams();
        // Height is recomputed on every bind by AdapterUtils from the width scale rate and 120.
        param.height=(int)AdapterUtils.getImageHeight(AppStart.scaleRate_W, 120);
        holder.titleTV.setText(mData.get(position).getTitle());
        // The description view shows the item's address.
        holder.desTV.setText(mData.get(position).getAddress());
        
        convertView.setTag(position);
        //点击item
        convertView.setOnClickListener(this);
        
        return convertView;
    }


    class HolderView {
        public XImageView imageViewList;
        public TextView textViewList;
        public XImageView imageViewList1;
        public TextView textViewList1;
        public TextView price;
        public TextView price1;
    }

    private View getViewOther(int position, View convertView, ViewGroup parent) {
        HolderView mHolder;
        if (convertView == null) {
            mHolder = new HolderView();

            convertView = View.inflate(mContext, R.layout.news_list_item_image, null);

            mHolder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            mHolder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);

            ViewGroup.LayoutParams lp1 = mHolder.imageViewList.getLayoutParams();
            // Each cell is half of (screen width minus 40), minus 10, and the image height is
            // three eighths of that inner width. With sWidth 1080, width is 1040 / 2 - 10 = 510
            // and height is 1040 / 8 * 3 = 390. Both images share this one LayoutParams instance.
            lp1.width = (StaticConstant.sWidth - 40) / 2 - 10;
            lp1.height = ((StaticConstant.sWidth - 40)) / 8 * 3;
            mHolder.imageViewList.setLayoutParams(lp1);
            mHolder.imageViewList1.setLayoutParams(lp1);

            mHolder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
            mHolder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);

            ViewGroup.LayoutParams lp = mHolder.textViewList.getLayoutParams();
            lp.width = (StaticConstant.sWidth - 40) / 2 - 10;
            mHolder.textViewList.setLayoutParams(lp);
            mHolder.textViewList1.setLayoutParams(lp);
            mHolder.price = (TextView)convertView.findViewById(R.id.price);
            mHolder.price1 = (TextView)convertView.findViewById(R.id.price1);

            convertView.setTag(mHolder);

        } else {
            mHolder = (HolderView) convertView.getTag();
        }

        // 每行显示两项
        int i = position * 2;
        
        // Both cells are made visible first because a recycled row may have had a cell hidden
        // while it showed a last row with one item.
        try {
        	((View)mHolder.textViewList.getParent()).setVisibility(View.VISIBLE);
        	((View)mHolder.textViewList1.getParent()).setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
        
        // Any exception here, such as an out-of-range index, makes the left cell's parent
        // invisible rather than gone, so the row keeps its layout.
        try {
            mHolder.textViewList.setText(mData.get(i).getTitle());
            String image_url = mData.get(i).getLogo();
            String Price = mData.get(i).getPrice2();
            // A null price hides the price view. The text "0.0" shows a no-quote message, and any
            // other value is shown after the ￥ sign.
            if(!(Price == null || Price.equals(null))){//判空
				mHolder.price.setVisibility(View.VISIBLE);
				if("0.0".equals(Price)){
					mHolder.price.setText("暂无报价");
				}else{
					mHolder.price.setText("￥"+Price);
				}
			
			}else{
				mHolder.price.setVisibility(View.GONE);
			}
            mHolder.imageViewList.setImageURL8(image_url);
            // The image tag holds the data index rather than the row position, so onClick opens
            // the correct item of the pair.
            mHolder.imageViewList.setTag(i);
            mHolder.imageViewList.setOnClickListener(this);
       } catch (Exception e) {
    	   try {
    	   	((View)mHolder.textViewList.getParent()).setVisibility(View.INVISIBLE);
    	   } catch (Exception e2) {
    	   }    	   
       }

        try {
            // With 5 items, row 2 asks for index 5, the get throws, and the catch hides the right
            // cell.
            mHolder.textViewList1.setText(mData.get(i + 1).getTitle());
            String Price1 = mData.get(i + 1).getPrice2();
			if(!(Price1 == null || Price1.equals(null))){//判空
				mHolder.price1.setVisibility(View.VISIBLE);
				if("0.0".equals(Price1)){
					mHolder.price1.setText("暂无报价");
				}else{
					mHolder.price1.setText("￥"+Price1);
				}
			
			}else{
				mHolder.price1.setVisibility(View.GONE);
			}
            String image_url1 = mData.get(i + 1).getLogo();
            mHolder.imageViewList1.setImageURL8(image_url1);
            mHolder.imageViewList1.setTag(i + 1);
            mHolder.imageViewList1.setOnClickListener(this);
        } catch (Exception e) {
        	try {
        		((View)mHolder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
        	} catch (Exception e2) {
        	}        	
        }
        
        //type=1 的图片列表不显示标题
        if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {
        	mHolder.textViewList1.setVisibility(View.GONE);
        	mHolder.textViewList.setVisibility(View.GONE);
        	
        }

        return convertView;
    }

    class HolderView1 {
        XImageView  image;
        TextView title;
        TextView  address ;
        TextView tel;
        TextView des;
        LinearLayout llContent;
        ImageView phone;
    }

    private View getView1000(int position, View convertView, ViewGroup parent) {
    	String chid = mData.get(position).getChid();
        HolderView1 mHolder;
        if (convertView == null) {
            mHolder = new HolderView1();
            // ID_1 and ID_2501 inflate the 2501 layout, and all other types routed here inflate
            // the 0 layout.
            if (HelpClass.isEqual(mTypeID, TypeConstant.ID_1)) {
            	 convertView = View.inflate(mContext, R.layout.company_list_item_2501, null);
			} else if (HelpClass.isEqual(mTypeID, TypeConstant.ID_2501)) {
				convertView = View.inflate(mContext, R.layout.company_list_item_2501, null);
			} else {
				convertView = View.inflate(mContext, R.layout.company_list_item_0, null);	
			}
            
            mHolder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            mHolder.image = (XImageView)convertView.findViewById(R.id.item_image);
            mHolder.title = (TextView)convertView.findViewById(R.id.item_title);

            mHolder.address = (TextView)convertView.findViewById(R.id.item_address);
            mHolder.tel = (TextView)convertView.findViewById(R.id.item_tel);
            mHolder.des = (TextView) convertView.findViewById(R.id.item_describe);
            // This handler is wired once at inflation, and its tag holds the bean at the position
            // being bound at that moment.
            if (HelpClass.isEqual(mTypeID, "11") && !HelpClass.isEqual(chid, "69586", "69576")) {// 点击拨打电话
            	 mHolder.phone = (ImageView) convertView.findViewById(R.id.item_phone);
                 mHolder.phone.setTag(mData.get(position));
                 mHolder.phone.setOnClickListener(new View.OnClickListener() {

 					@Override
 					public void onClick(View v) {
 						ImageListBean data = (ImageListBean) v.getTag();
 						// A null or empty number does nothing. Otherwise ACTION_DIAL opens the
 						// dialer with the number filled in, without placing the call.
 						if(data.getTel()!=null && !data.getTel().equals("")){//判断手机号不为空
 							Intent InPhone = new Intent(Intent.ACTION_DIAL,
 									Uri.parse("tel:" + data.getTel()));
 							context.startActivity(InPhone);
 						}
 					}
 				});
			}
            ViewGroup.LayoutParams params = mHolder.image.getLayoutParams();
            //按屏幕宽度设置图片高度
            params.height=(int)(StaticConstant.sWidth / 4f * 3 / 4);
           
            mHolder.image.invalidate();
            convertView.setTag(mHolder);
        } else {
        	 mHolder = (HolderView1) convertView.getTag();
        }
        
        // With the flag on, even positions get the even background and odd positions the odd one.
        // The second flag chooses whether the whole row or only llContent is painted.
        if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
        	View myView = TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON
            		?convertView
            		:mHolder.llContent;
		    myView.setBackgroundResource(position % 2 == 0
								        ?TsouRescourse.drawable.LIST_VIEW_EVEN_BG
								        :TsouRescourse.drawable.LIST_VIEW_ODD_BG);
		}

        ImageListBean data = mData.get(position);
        mHolder.image.setImageURL(data.getLogo());
        // The null checks let a layout leave out a view, since findViewById returns null for an id
        // that is not in the inflated layout.
        if (mHolder.des != null) {
			mHolder.des.setText(data.getDes());
		}
        if (mHolder.title != null) {
        	mHolder.title.setText(data.getTitle());
		}
        if(mHolder.address != null){
        	//没地址时显示全角空格
        	mHolder.address.setText(HelpClass.isEmpty(data.getAddress()) ? "　" : ""+data.getAddress());
        }
        if(mHolder.tel != null){
        	//没电话时显示全角空格
        	mHolder.tel.setText(HelpClass.isEmpty(data.getTel()) ? "　" : ""+data.getTel());
        }
        
        return convertView;
    }
    
    @Override
    public void onClick(View view) {
        // The tag must be an Integer index into mData: a row position from getView2 or getView3,
        // or an item index from a grid image. Any other tag fails the cast.
        int position = (Integer) view.getTag();
        ImageListBean data = mData.get(position);
        new Skip(mContext).skipToCompanyContentActivity(data.getChid(), mType, mTypeID, "", data, data);
    }
}
