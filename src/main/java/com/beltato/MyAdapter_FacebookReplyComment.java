/*
 * Supplies rows for an Android list of reply comments, each with the poster's photo, name, message
 * and time. getView recycles row views through a ViewHolder held in the row's tag, decodes the
 * message from HTML to plain text, and loads the poster's photo through AsyncImageLoader, keyed by
 * its URL. The URL is also set as the ImageView's tag, so an image that arrives late lands only on
 * a row still bound to that URL. Until then the row shows the logo or a cached drawable.
 */
package com.beltato;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MyAdapter_FacebookReplyComment extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<News_FacebookReplyComment> items;
	private Context mContext;
	AsyncImageLoader asyncImageLoader;
    int count = 10;
    
    /**
     * Scratch copies of the current item's values; each getView call overwrites them, and they
     * only mean something within that call.
     */
    String Postuserphoto, Postusername, Postusermessage, Posttime;
    

	 public MyAdapter_FacebookReplyComment(Context context, List<News_FacebookReplyComment> newsList) {		
	      mInflater = LayoutInflater.from(context);
	      items = newsList;      
	      mContext = context;
	      asyncImageLoader = new AsyncImageLoader();    
    }
	 
	@Override
    public int getCount() {
         return items.size();
    }
 
    public Object getItem(int position) {
         return items.get(position);
    }
 
    public long getItemId(int position) {
         return position;
    }
 
    /**
     * Appends to the caller's own list object and notifies observers so that the new row appears.
     */
    public void addItem(News_FacebookReplyComment item){
    	items.add(item);
    	notifyDataSetChanged();
    }
    
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final News_FacebookReplyComment tmpN = items.get(position);
	 	
	 	Postuserphoto = tmpN.getUserImage();
	 	Postusername = tmpN.getUserName();
	 	Postusermessage = tmpN.getPostMessage();
	 	Posttime = tmpN.getPostTime();	
		
        ViewHolder holder;
        if (convertView == null) {
             // The layout ids use reply_* names while the holder fields use post_* names; this
             // block maps one to the other once per inflated row.
             convertView = mInflater.inflate(R.layout.postreplycommentrow, null);
             holder = new ViewHolder();
             holder.post_user_photo = (ImageView)convertView.findViewById(R.id.reply_user_photo);
             holder.post_user_name = (TextView)convertView.findViewById(R.id.reply_user_name);
             holder.post_user_message = (TextView)convertView.findViewById(R.id.reply_user_msg);
             holder.post_time= (TextView)convertView.findViewById(R.id.reply_user_time);

             convertView.setTag(holder);
            
        } else {
             holder = (ViewHolder)convertView.getTag();         
        }
        // The photo URL is used both as the tag and as the loader key, and the tag is set first so
        // that a callback for this URL can find the view.
        String photourl = Postuserphoto;
        
        holder.post_user_photo.setTag(photourl); //设置post_user_photo的标签为url,以便对listView的ImageView做定位
        
        // fromHtml turns markup and entities into styled text, and toString then drops the
        // styling, so "a &amp; <b>b</b>" is shown as "a & b".
        Spanned DecodeMessage = Html.fromHtml(Postusermessage);   //解码HTML
        holder.post_user_message.setText(DecodeMessage.toString());  
        holder.post_user_name.setText(Postusername);  
        holder.post_time.setText(Posttime);  
       
        // A final copy lets the callback reach the holder. findViewWithTag returns the ImageView
        // only while its tag still equals the loaded URL, so a recycled row bound to another
        // poster is left alone.
        final ViewHolder callbackHolder = holder;        
        Drawable cacheimage = asyncImageLoader.loadDrawable(photourl,new AsyncImageLoader.ImageCallback() {
             public void imageLoaded(Drawable imageDrawable,String imageUrl) {
                  ImageView imageViewByTag = (ImageView)callbackHolder.post_user_photo.findViewWithTag(imageUrl);
                  
                  if (imageViewByTag != null) {
                       imageViewByTag.setImageDrawable(imageDrawable);
                  }
             }
         });
        if (cacheimage==null)
        {
        	//使用默认的图片 
            holder.post_user_photo.setImageResource(R.drawable.logo);
        }
        else
        {
        	//使用缓存的图片   
            holder.post_user_photo.setImageDrawable(cacheimage);
        }                   
      

        return convertView;
   } 
	 
	 /**
	  * Per-row cache of the photo, name, message and time views, kept as the row's tag.
	  */
	 public class ViewHolder {  
		  ImageView post_user_photo;
		  TextView post_user_name;
		  TextView post_user_message;
		  TextView post_time;
	 }
}
