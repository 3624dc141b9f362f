/*
 * Supplies rows for an Android list of shop orders, each with a date, status, description and
 * total price. getView turns the order timestamp, given in seconds, into a formatted date string,
 * recycles row views through a ViewHolder held in the row's tag, and writes the four values as
 * text. The string fields hold only the row being bound, and every call overwrites them.
 */
package com.beltato;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyAdapter_MyShop extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<News_MyShop> items;
	private Context mContext;
	AsyncImageLoader asyncImageLoader;
    int count = 10;
    
    /**
     * Scratch copies of the current order's values; each getView call overwrites them.
     */
    String MyShopDate, MyShopStatus, MyShopDesc, MyShopPrice;

	 public MyAdapter_MyShop(Context context, List<News_MyShop> newsList) {		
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
    public void addItem(News_MyShop item){
    	items.add(item);
    	notifyDataSetChanged();
    }
    
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final News_MyShop tmpN = items.get(position);
	 	
	 	MyShopDate = tmpN.getOrderTIMESTAMP();	 
	 	
	 	// the order timestamp is in seconds
	 	SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
	 	Date date2 = new Date();  
	 	// Multiplies the seconds by 1000 to get the milliseconds Date expects, so "90" becomes
	 	// 90000 ms. Long.parseLong throws NumberFormatException on a null, empty or non-numeric
	 	// timestamp, which ends the getView call.
	 	date2.setTime(Long.parseLong(MyShopDate)*1000L);
	 	
	 	MyShopStatus = tmpN.getTransType();
	 	MyShopDesc = tmpN.getTransProductName();
	 	MyShopPrice = tmpN.getTransFeeTotal();
		
        ViewHolder holder = null;
        // Inflates a fresh row only when nothing can be recycled, and looks up the four text views
        // once per inflated row.
        if (convertView == null) {
             convertView = mInflater.inflate(R.layout.myshoprow, null);
             holder = new ViewHolder();
             holder.myshop_date = (TextView)convertView.findViewById(R.id.myshop_time);
             holder.myshop_status= (TextView)convertView.findViewById(R.id.myshop_status);
             holder.myshop_desc = (TextView)convertView.findViewById(R.id.myshop_desc);
             holder.myshop_price= (TextView)convertView.findViewById(R.id.myshop_price);
             convertView.setTag(holder);
            
        } else {
             holder = (ViewHolder)convertView.getTag();         
        }
        
        // The formatter uses the device's default time zone, so the same order time can print
        // differently on devices in different zones.
        holder.myshop_date.setText(sdf.format(date2));
        holder.myshop_status.setText(MyShopStatus);
        holder.myshop_desc.setText(MyShopDesc);
        holder.myshop_price.setText(MyShopPrice);
        

        return convertView;
   } 
	 
	 /**
	  * Per-row cache of the date, status, description and price views, kept as the row's tag.
	  */
	 public class ViewHolder {
		 
		  TextView myshop_date;
		  TextView myshop_status;
		  TextView myshop_desc;	
		  TextView myshop_price;
		 
	 }
}
