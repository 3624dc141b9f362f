/*
 * Supplies rows for an Android list of company news items, each with a topic, content, time and
 * photo. getView reuses row views through a ViewHolder held in the row's tag, fills in the text,
 * and asks the adapter's AsyncImageLoader for the photo by its URL. A drawable returned at once is
 * shown directly; otherwise the logo is shown, and the loader's callback can later set the loaded
 * drawable on the ImageView that still carries that URL as its tag.
 */
package com.beltato;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MyAdapter_CompanyNews extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<News_CompanyNews> items;
	private Context mContext;
	AsyncImageLoader asyncImageLoader;
    int count = 10;
    /**
     * Scratch copies of the current item's values; each getView call overwrites them, and they
     * only mean something within that call.
     */
    String NewsTopic, NewsContent, NewsTime, NewsPhoto;
    
	 public MyAdapter_CompanyNews(Context context, List<News_CompanyNews> newsList) {		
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
    public void addItem(News_CompanyNews item){
    	items.add(item);
    	notifyDataSetChanged();
    }
    
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final News_CompanyNews tmpN = items.get(position);
	 	
	 	NewsTopic = tmpN.getNewsTopic();
	 	NewsContent= tmpN.getNewsContent();
	 	NewsTime = tmpN.getManualTimestamp();
	 	NewsPhoto = tmpN.getMediaFilename();
		
        ViewHolder holder = null;
        if (convertView == null) {
             // Inflates a fresh row only when nothing can be recycled, and looks up the four child
             // views once so later binds of this row reuse them through the tag.
             convertView = mInflater.inflate(R.layout.companynewsrow, null);
             holder = new ViewHolder();
             holder.news_photo = (ImageView)convertView.findViewById(R.id.news_photo);
             holder.news_topic= (TextView)convertView.findViewById(R.id.news_topic);
             holder.news_content = (TextView)convertView.findViewById(R.id.news_content);
             holder.news_time = (TextView)convertView.findViewById(R.id.news_time);
             convertView.setTag(holder);
            
        } else {
             holder = (ViewHolder)convertView.getTag();         
        }
        // The photo URL serves both as the loader's key and as the ImageView's tag, so the tag
        // must be set before loadDrawable is called.
        String photourl = NewsPhoto;
        
        holder.news_photo.setTag(photourl); //设置imageView的标签为url,以便对listView的ImageView做定位
        holder.news_topic.setText(NewsTopic);
        holder.news_content.setText(NewsContent);
        holder.news_time.setText(NewsTime);

        // The holder is copied into a final local because the anonymous callback can only capture
        // final variables. findViewWithTag on the ImageView returns the view itself only while its
        // tag still equals the loaded URL, so a row recycled for another item gets null and keeps
        // its own image.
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
      

        return convertView;
   } 
	 
	 /**
	  * Per-row cache of the photo and three text views, kept as the row's tag.
	  */
	 public class ViewHolder {
		 
		  ImageView news_photo;
		  TextView news_topic;
		  TextView news_content;	
		  TextView news_time;
 
	 }
}
