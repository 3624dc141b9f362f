/*
 * Supplies rows for an Android list of company-info records, and shows at most the first ten of
 * them. getCount caps the number of rows, getItem and getItemId map a position to a record and to
 * its index, addItem appends a record and asks the list to refresh, and getView inflates a row
 * view or reuses one. The sixteen string fields hold the text of whichever record getView read
 * last, so all rows share them and every call overwrites them.
 */
package com.beltato;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class MyAdapter_CompanyInfo extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<News_CompanyInfo> items;
	private Context mContext;
	AsyncImageLoader asyncImageLoader;
    /**
     * Upper bound on the rows that getCount reports; the backing list may hold more records than
     * this.
     */
    int count = 10;

    String Info_about_us, Info_office_hour, Info_google_map, Contact_address, Contact_tel1,Contact_tel2,Contact_fax1,Contact_fax2,Contact_email,
     Contact_MSN, Contact_QQ, Contact_web, Contact_facebook, Contact_twitter, Contact_sina_weibo, Contact_qq_weibo;
	
	 public MyAdapter_CompanyInfo(Context context, List<News_CompanyInfo> newsList) {		
	      mInflater = LayoutInflater.from(context);
	      items = newsList;      
	      mContext = context;
	      asyncImageLoader = new AsyncImageLoader();    
    }
	 
	@Override
    public int getCount() {
         // Returns the smaller of the list size and count, so 25 records give 10 rows and 4
         // records give 4. getItem has no such cap and would still return records past the tenth.
         return items.size()<count? items.size():count;
    }
 
    public Object getItem(int position) {
         return items.get(position);
    }
 
    public long getItemId(int position) {
         return position;
    }
 
    /**
     * Appends to the same list object the constructor received, so the caller's list grows too,
     * then notifies observers so the list redraws. Once ten records are present, further ones are
     * held but not shown.
     */
    public void addItem(News_CompanyInfo item){
    	items.add(item);
    	notifyDataSetChanged();
    }
    
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final News_CompanyInfo tmpN = items.get(position);
	 	
	 	Info_about_us = tmpN.getInfoAboutUs();	 	 				
	 	Info_office_hour = tmpN.getInfoOfficeHour();
	 	Info_google_map = tmpN.getInfoGoogleMap();	 	
	 	Contact_address = tmpN.getContactAddress(); 
	 	Contact_tel1 = tmpN.getContactTel1();
	 	Contact_tel2 = tmpN.getContactTel2();	 	
	 	Contact_fax1 = tmpN.getContactFax1();
	 	Contact_fax2 = tmpN.getContactFax2();
	 	Contact_email = tmpN.getContactEmail();
	 	Contact_MSN = tmpN.getContactMSN();
	 	Contact_QQ = tmpN.getContactQQ();
	 	Contact_web = tmpN.getContactWeb();
	 	Contact_facebook = tmpN.getContactFacebook();
	 	Contact_twitter = tmpN.getContactTwitter();
	 	Contact_sina_weibo = tmpN.getContactSinaWeibo();
	 	Contact_qq_weibo = tmpN.getContactQQWeibo();
		
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated from
        // productrow and a holder is attached as its tag. Otherwise the holder stored on the
        // reused view is fetched back.
        if (convertView == null) {
             convertView = mInflater.inflate(R.layout.productrow, null);
             holder = new ViewHolder();
             convertView.setTag(holder);
            
        } else {
             holder = (ViewHolder)convertView.getTag();         
        }

        return convertView;
   } 
	 
	 /**
	  * Per-row cache of view references, stored as the row's tag so a reused row can skip looking
	  * up its views again.
	  */
	 public class ViewHolder {
		 
		  TextView Info_about_us;
		  TextView Info_office_hour;
		  TextView Info_google_map;
		  TextView Contact_address;
		  TextView Contact_tel1;
		  TextView Contact_tel2;
		  TextView Contact_fax1;
		  TextView Contact_fax2;
		  TextView Contact_email;
		  TextView Contact_MSN;
		  TextView Contact_QQ;
		  TextView Contact_web;
		  TextView Contact_facebook;
		  TextView Contact_twitter;
		  TextView Contact_sina_weibo;
		  TextView Contact_qq_weibo;		  
 
	 }
}
