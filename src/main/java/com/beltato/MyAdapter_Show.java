/*
 * Binds News_Show items to show_row rows that each hold one photo and a "new" badge. getView
 * reuses recycled rows through a ViewHolder stored in the row tag, loads the photo asynchronously
 * with the logo as a placeholder, and resets the badge on each bind. A tap on the photo opens
 * GalleryZoom with the item's original photo reference, id, reply count and name.
 */
package com.beltato;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beltato.AsyncImageLoader.ImageCallback;

import java.util.List;

public class MyAdapter_Show extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private List<News_Show> items; 
	int count=10;
	private Context mContext;
	/**
	 * Scratch values for the row being bound, overwritten on each getView. Only PostPhoto and
	 * ProductNewIcon are filled here.
	 */
	String PostPhoto,ProductNewIcon,ProductId,PhotoPosition,ProductTitle,ReplyNum;
	AsyncImageLoader asyncImageLoader;
	
	
	
	public MyAdapter_Show(Context context, List<News_Show> it) {
		mInflater = LayoutInflater.from(context);
		items = it;
		mContext=context;
		asyncImageLoader = new AsyncImageLoader();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public void addItem(News_Show it) {
		items.add(it);
		notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final News_Show tmpN = items.get(position);
		
		PostPhoto=tmpN.getProductPhoto();
		ProductNewIcon=tmpN.getProductTagNew();
				
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.show_row, null);
			holder = new ViewHolder();
			holder.image=(ImageView) convertView.findViewById(R.id.image_main);
			holder.NewIcon=(ImageView) convertView.findViewById(R.id.newicon);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The URL tag lets the load callback apply the image only if this view still shows that
		// URL. A view recycled for another row in the meantime no longer matches, so it is left
		// alone.
		holder.image.setTag(PostPhoto);
        
        // Set to image view
		final ViewHolder finalHolder = holder;
		Drawable cachedImage = asyncImageLoader.loadDrawable(PostPhoto, new ImageCallback() {

	        public void imageLoaded(Drawable imageDrawable, String imageUrl) {
	            ImageView imageViewByTag = (ImageView) finalHolder.image.findViewWithTag(imageUrl);
	            if (imageViewByTag != null) {
	            	imageViewByTag.setImageDrawable(imageDrawable);
	            }
	        }
	    });
	    // A null result means the image is not ready yet, so the logo stands in until the callback
	    // sets it.
	    if (cachedImage == null) {
	    	holder.image.setImageResource(R.drawable.logo);
        }else holder.image.setImageDrawable(cachedImage);
		
		
		// Any value other than exactly "Yes", null included, resets the badge to the empty icon,
		// which clears the badge a recycled row may still show.
		if("Yes".equals(ProductNewIcon))
			holder.NewIcon.setImageResource(R.drawable.newicon);
		else holder.NewIcon.setImageResource(R.drawable.emptyicon);

		// Captures tmpN so the tap sends this row's own data, read at the moment of the tap.
		OnClickListener ImageListener= new OnClickListener(){
			public void onClick(View v){
				
				Bundle bundle = new Bundle ();
			    Intent intent=new Intent();
			    
			    bundle.putString("photoposition",tmpN.getProductPhotoOrg());
			    bundle.putString("productid",tmpN.getProductId()); 
			    bundle.putString("replynum",tmpN.getProductReplyNum());
			    bundle.putString("producttitle",tmpN.getProductName());
			    intent.putExtras(bundle);
			    intent.setClass(mContext, GalleryZoom.class);
				mContext.startActivity(intent);
				
			}
		};
		holder.image.setOnClickListener(ImageListener);
		
		return convertView;
	}
	public class ViewHolder {
		ImageView image;
		ImageView NewIcon;

	}

}
