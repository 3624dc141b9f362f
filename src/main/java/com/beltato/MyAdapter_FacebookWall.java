/*
 * Supplies rows for an Android list of wall posts, each with a topic, message, photo, time,
 * comment count and like count. getView recycles rows through a ViewHolder held in the row's tag,
 * fills in the text, loads the post photo through AsyncImageLoader with its URL as the ImageView's
 * tag, and attaches three click listeners. Tapping the like count or the comment count opens
 * FacebookReplyComment with the post's id, decoded message, photo, time and counts in a Bundle.
 * Tapping the photo opens FacebookPhotoZoom with the large picture link. Every bind sets all three
 * listeners again, so a recycled row never keeps the previous item's targets.
 */
package com.beltato;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MyAdapter_FacebookWall extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<News_FacebookWall> items;
	private Context mContext;
	AsyncImageLoader asyncImageLoader;
    int count = 10;
    
    /**
     * Scratch copies of the current post's values; each getView call overwrites them, and they
     * only mean something within that call.
     */
    String NewsTopic,NewsMessage, NewsPhoto, NewsTime, NewsComments,NewsLikes;
    

	 public MyAdapter_FacebookWall(Context context, List<News_FacebookWall> newsList) {		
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
    public void addItem(News_FacebookWall item){
    	items.add(item);
    	notifyDataSetChanged();
    }
    
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// tmpN is final so that the listeners below can capture it. They read its getters at click
		// time rather than the scratch fields, which later getView calls overwrite.
		final News_FacebookWall tmpN = items.get(position);
	 	
	 	NewsTopic = tmpN.getPostTopic();
	 	NewsMessage = tmpN.getPostMessage();
	 	NewsPhoto = tmpN.getPostPicture();
	 	NewsTime = tmpN.getPostTime();	
	 	NewsComments = tmpN.getPostCommentCount();	
	 	NewsLikes = tmpN.getPostLikeCount();	
		
        ViewHolder holder;
        if (convertView == null) {
             // The six child views are looked up only when a row is first inflated; reused rows
             // get them back from the tag.
             convertView = mInflater.inflate(R.layout.facebookwallrow, null);
             holder = new ViewHolder();
             holder.news_topic= (TextView)convertView.findViewById(R.id.facebook_post_topic);
             holder.news_message= (TextView)convertView.findViewById(R.id.facebook_post_message);
             holder.news_photo = (ImageView)convertView.findViewById(R.id.facebook_post_photo);
             holder.news_time= (TextView)convertView.findViewById(R.id.facebook_post_time);
             holder.news_comments= (TextView)convertView.findViewById(R.id.facebook_post_comments);
             holder.news_likes= (TextView)convertView.findViewById(R.id.facebook_post_likes);

             convertView.setTag(holder);
            
        } else {
             holder = (ViewHolder)convertView.getTag();         
        }
        // The photo URL is used both as the tag and as the loader key, and the tag is set first so
        // that a callback for this URL can find the view.
        String photourl = NewsPhoto;

        holder.news_photo.setTag(photourl); //设置imageView的标签为url,以便对listView的ImageView做定位
        holder.news_comments.setTag(NewsComments);
        
        Spanned DecodeMessage = Html.fromHtml(NewsMessage);   //解码HTML
        holder.news_message.setText(DecodeMessage.toString());      
        holder.news_topic.setText(NewsTopic);
        holder.news_time.setText(NewsTime);
        // Counts arrive as strings and are appended to a label, so "12" shows as "12 comments". A
        // null count would show as "null comments" by Java string concatenation.
        holder.news_comments.setText(NewsComments+" comments");
        holder.news_likes.setText(NewsLikes+" likes");

      // A final copy lets the callback reach the holder. findViewWithTag returns the ImageView
      // only while its tag still equals the loaded URL, so a recycled row now showing another post
      // keeps its own photo.
      final ViewHolder callbackHolder = holder;
      Drawable cacheimage = asyncImageLoader.loadDrawable(photourl,new AsyncImageLoader.ImageCallback() {
           public void imageLoaded(Drawable imageDrawable,String imageUrl) {
                ImageView imageViewByTag = (ImageView)callbackHolder.news_photo.findViewWithTag(imageUrl);
                
                if (imageViewByTag != null) {
                     imageViewByTag.setImageDrawable(imageDrawable);
                }
           }
       });
      if (cacheimage==null)
      {
      	//使用默认的图片 
          holder.news_photo.setImageResource(R.drawable.logo);
      }
      else
      {
      	//使用缓存的图片   
          holder.news_photo.setImageDrawable(cacheimage);
      }                   
        
	  // Builds the same Bundle keys as CommentListener, so the like count and the comment count
	  // open the same reply screen with identical extras. Keep both key sets in step if either
	  // changes.
	  View.OnClickListener LikeListener = new View.OnClickListener()
	    {
	        public void onClick(View v)
	        {	
	        	//传输数据包 转跳至回复界面
	            Bundle bundle = new Bundle();
	            Intent intent = new Intent();
	    	    
	    	    bundle.putString("postobjectid", tmpN.getObjectId()); 
	    	    // The message is decoded from HTML to plain text at click time, the same way it is
	    	    // shown in the row.
	    	    bundle.putString("postmessage", Html.fromHtml(tmpN.getPostMessage()).toString());   //解码HTML
	    	    bundle.putString("postphoto", tmpN.getPostPicture());
	    	    bundle.putString("posttime", tmpN.getPostTime());
	    	    bundle.putString("postcomments", tmpN.getPostCommentCount());
	    	    bundle.putString("postlikes", tmpN.getPostLikeCount());
	    	    
	    	    intent.putExtras(bundle);
                // setClass targets an activity class by name, and startActivity runs on whatever
                // Context the constructor received.
                intent.setClass(mContext, FacebookReplyComment.class);
                mContext.startActivity(intent);             
	        }
	    };
	    holder.news_likes.setOnClickListener(LikeListener);
	    
	    
	    // Passes the large picture link rather than the thumbnail URL shown in the row.
	    View.OnClickListener makeListener = new View.OnClickListener()
	    {
	        public void onClick(View v)
	        {	
	        	//传输数据包 转跳至图片放大界面
	            Bundle bundle = new Bundle();
	            Intent intent = new Intent();
	    	    
	    	    bundle.putString("facebook_photo_link", tmpN.getPostPictureLarge()); 
	    	    
	    	    intent.putExtras(bundle);
                intent.setClass(mContext, FacebookPhotoZoom.class);
                mContext.startActivity(intent);             
	        }
	    };
	    holder.news_photo.setOnClickListener(makeListener);//图片转跳
	    
	    
	    // Same screen and extras as LikeListener, attached to the comment count view.
	    View.OnClickListener CommentListener = new View.OnClickListener()
	    {
	        public void onClick(View v)
	        {	
	        	//传输数据包 转跳至回复界面
	            Bundle bundle = new Bundle();
	            Intent intent = new Intent();
	    	    
	    	    bundle.putString("postobjectid", tmpN.getObjectId()); 
	    	    bundle.putString("postmessage", Html.fromHtml(tmpN.getPostMessage()).toString());   //解码HTML
	    	    bundle.putString("postphoto", tmpN.getPostPicture());
	    	    bundle.putString("posttime", tmpN.getPostTime());
	    	    bundle.putString("postcomments", tmpN.getPostCommentCount());
	    	    bundle.putString("postlikes", tmpN.getPostLikeCount());
	    	    
	    	    intent.putExtras(bundle);
                intent.setClass(mContext, FacebookReplyComment.class);
                mContext.startActivity(intent);             
	        }
	    };
	    holder.news_comments.setOnClickListener(CommentListener);
	    
        return convertView;
   } 
	 
	 /**
	  * Per-row cache of the six views of a wall post, kept as the row's tag.
	  */
	 public class ViewHolder {  
		  TextView news_topic;		  
		  ImageView news_photo;
		  TextView news_message;
		  TextView news_time;
		  TextView news_comments;
		  TextView news_likes;
	 
	 }
}
