/*
 * Binds a list of News_My_Wall items to rows of the productrow layout for an Android list. getView
 * reuses recycled rows through a ViewHolder kept in each row's tag. It fills the text widgets from
 * the item with HTML markup stripped, and starts an asynchronous photo load that only lands if the
 * row still shows the same photo URL. Taps on the content open PostContentDetail, taps on the
 * reply title or its icon open ProductReply, and taps on the photo, the photo count or its icon
 * open GalleryZoom, each passing the row's product id in a Bundle. checkLoginInfo separately
 * reports whether the CurrentUser preferences hold stored credentials.
 */
package com.beltato;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltato.AsyncImageLoader.ImageCallback;

import java.util.List;

public class MyAdapter_My_Wall extends BaseAdapter{
	
	private LayoutInflater mInflater;
	/**
	 * The caller's list reference is kept as is, so items added by addItem or by the caller
	 * through the same list both change what getCount reports.
	 */
	private List<News_My_Wall> items; 
	int count=10;
	
	private Context mContext;
	/**
	 * Scratch values for the row being bound, overwritten on every getView call, so after a pass
	 * they hold the last bound row's values. ProductId is written only when a click listener
	 * fires.
	 */
	String ProductId,ProductName,ProductPrice,ProductPhoto,ProductNewIcon,ProductReplyNum,ProductContent,
		ProductDescMore,ProductPhotoNum;
	/**
	 * One loader serves all rows. A non-null result from loadDrawable is used at once, while a
	 * null one means the image arrives later through the callback.
	 */
	AsyncImageLoader asyncImageLoader;
	
	public SharedPreferences mPreferences;
	
	
	public MyAdapter_My_Wall(Context context, List<News_My_Wall> it) {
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

	/**
	 * The position doubles as the id, so an id only stays tied to an item while the list is not
	 * reordered or inserted into before it.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Appends at the end and tells the attached list to redraw, so the new row appears without
	 * building a new adapter.
	 */
	public void addItem(News_My_Wall it) {
		items.add(it);
		notifyDataSetChanged();
	}

	/**
	 * Builds or refreshes one row. It inflates a new view only when no recycled one is offered,
	 * then rebinds every widget and listener, because a recycled row still carries the previous
	 * item's content and click targets.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final News_My_Wall tmpN = items.get(position);
		
		ProductPhoto=tmpN.getProductPhoto();
		ProductReplyNum=tmpN.getProductReplyNum();
		ProductName=tmpN.getProductName();
		ProductPrice=tmpN.getProductPrice();
		ProductNewIcon=tmpN.getProductTagNew();
		ProductContent=tmpN.getProductDesc();
		ProductPhotoNum=tmpN.getProductTotalImgNum();
		ProductDescMore=tmpN.getProductDescMore();
		

		// Each findViewById result is cached in the holder, so the lookups happen once per row
		// view rather than once per bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.productrow, null);
			holder = new ViewHolder();
			holder.ProductPhoto=(ImageView) convertView.findViewById(R.id.productphoto);
			holder.ProductName=(TextView) convertView.findViewById(R.id.productname);
			holder.ProductPrice=(TextView) convertView.findViewById(R.id.productprice);
			holder.ProductReplyNum=(TextView) convertView.findViewById(R.id.productreply);
			holder.ProductContent=(TextView) convertView.findViewById(R.id.productcontent);
			holder.NewIcon=(ImageView) convertView.findViewById(R.id.newicon);
			holder.ProductReplyIcon=(ImageView) convertView.findViewById(R.id.product_reply_icon);
			holder.PhotoNumIcon=(ImageView) convertView.findViewById(R.id.photo_posted_icon);
			holder.ProductReply=(TextView) convertView.findViewById(R.id.productreply_title);
			holder.PhotoNum=(TextView) convertView.findViewById(R.id.photo_posted_num);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Tagging the photo view with this row's URL lets the callback tell whether the view has
		// been recycled in the meantime. If the view is rebound to URL B before URL A finishes,
		// findViewWithTag(A) returns null and A's image is dropped.
		holder.ProductPhoto.setTag(ProductPhoto);
		holder.ProductReply.setTag(ProductContent);
        
        // Set to image view
		final ViewHolder finalHolder = holder;
		Drawable cachedImage = asyncImageLoader.loadDrawable(ProductPhoto, new ImageCallback() {

	        public void imageLoaded(Drawable imageDrawable, String imageUrl) {
	            ImageView imageViewByTag = (ImageView) finalHolder.ProductPhoto.findViewWithTag(imageUrl);
	            if (imageViewByTag != null) {
	            	imageViewByTag.setImageDrawable(imageDrawable);
	            }
	        }
	    });
	    // Until the image arrives the logo is shown, which also replaces a photo left over from a
	    // recycled row.
	    if (cachedImage == null) {
	    	holder.ProductPhoto.setImageResource(R.drawable.logo);
        }else holder.ProductPhoto.setImageDrawable(cachedImage);
		
		holder.ProductPrice.setText(ProductPrice);	
		holder.ProductReplyNum.setText(ProductReplyNum);
		
		// Comparing from the literal keeps a null flag from throwing. Only the exact string "1"
		// adds the trailing dots: content "Nice chair" with flag "1" shows "Nice chair ......".
		if("1".equals(ProductDescMore)){
			// fromHtml decodes entities and drops tags, and toString discards the styling, so
			// "<b>Nice</b> &amp; new" becomes "Nice & new".
			Spanned DecodeMessage= Html.fromHtml(ProductContent);
			holder.ProductContent.setText(DecodeMessage.toString()+ " ......");
		}else {
			Spanned DecodeMessage= Html.fromHtml(ProductContent);
			holder.ProductContent.setText(DecodeMessage.toString());
		}
		
		Spanned DecodeProductName= Html.fromHtml(ProductName);
		holder.ProductName.setText(DecodeProductName.toString());
		
		holder.PhotoNum.setText(ProductPhotoNum);
		
		
		// Only the exact value "Yes" shows the badge. Any other value, null included, sets the
		// empty icon, so a recycled row loses its old badge.
		if("Yes".equals(ProductNewIcon))
			holder.NewIcon.setImageResource(R.drawable.newicon);
		else holder.NewIcon.setImageResource(R.drawable.emptyicon);

		
		// Each listener captures tmpN, the item of this bind, so a tap opens this row's own
		// product even after the shared fields have moved on to other rows. Every bind installs a
		// new listener in place of the old one.
		OnClickListener LongContentsListener = new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle ();
			    Intent intent=new Intent();
			    ProductId=tmpN.getProductId();
			    bundle.putString("productid",ProductId);
			    intent.putExtras(bundle);
			    intent.setClass(mContext,PostContentDetail.class);
			    mContext.startActivity(intent);

			}
		};
		holder.ProductContent.setOnClickListener(LongContentsListener);
			
		
OnClickListener CommentListener = new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle ();
	     	    Intent intent=new Intent();
	     	    ProductId=tmpN.getProductId();
	     	    bundle.putString("productid",ProductId);
	     	    intent.putExtras(bundle);
	     	    intent.setClass(mContext,ProductReply.class);
		        mContext.startActivity(intent);
			}
		};
		holder.ProductReply.setOnClickListener(CommentListener);	
		
		OnClickListener CommentIcon = new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle ();
			    Intent intent=new Intent();
			    ProductId=tmpN.getProductId();
			    bundle.putString("productid",ProductId);
			    intent.putExtras(bundle);
			    intent.setClass(mContext,ProductReply.class);
			    mContext.startActivity(intent);

			}
		};
		holder.ProductReplyIcon.setOnClickListener(CommentIcon);
		
		
		// The photo, the photo count and its icon each get a listener that sends the same four
		// extras to GalleryZoom: the original photo reference, the product id, the reply count and
		// the name, read from the item at tap time.
		OnClickListener makeListener = new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				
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
		holder.ProductPhoto.setOnClickListener(makeListener);
		
		OnClickListener PhotoListener = new OnClickListener(){
			
			@Override
			public void onClick(View v) {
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
		holder.PhotoNum.setOnClickListener(PhotoListener);
		
		
		OnClickListener PhotoNumIcon = new OnClickListener(){
			
			@Override
			public void onClick(View v) {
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
		holder.PhotoNumIcon.setOnClickListener(PhotoNumIcon);
		

		return convertView;
	}
	public class ViewHolder {
		ImageView ProductPhoto;
		TextView ProductName;
		TextView ProductPrice;
		TextView ProductReply;
		ImageView ProductReplyIcon;
		TextView ProductReplyNum;
		ImageView PhotoNumIcon;
		TextView PhotoNum;
		TextView ProductContent;
		ImageView NewIcon;
		ImageView AddCart;

	}
	
	
	/**
	 * Reads the private CurrentUser preferences and returns true if either UserName or PassWord is
	 * stored, even when only one of them is present. The stored values themselves are not
	 * examined, and the preferences object is kept in mPreferences as a side effect.
	 */
	public final boolean checkLoginInfo() {
		mPreferences =mContext.getSharedPreferences("CurrentUser",
				Context.MODE_PRIVATE);
		boolean username_set=mPreferences.contains("UserName");
		boolean password_set=mPreferences.contains("PassWord");
		return username_set||password_set;
	}
	

}
