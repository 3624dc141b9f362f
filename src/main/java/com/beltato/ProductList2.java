/*
 * Shows a company's products in a grid with a category spinner and a Load More button, fetching
 * XML feeds on a worker thread and applying the results on the UI thread through a Handler.
 * onCreate loads page 1 of the default category together with the category list. Picking a
 * different spinner entry calls refresh_product, which reloads page 1 of that category into a new
 * adapter. Load More calls LoadMoreRefresh, which appends the next page to the current adapter.
 * The worker threads write li and adapter and the Handlers read them after the message arrives,
 * while NextIndexPage and CID carry paging state between loads.
 */
package com.beltato;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ProductList2 extends Activity {
	
	GridView GridViewPhoto;
	ProgressDialog dialog;
	MyAdapter_Show adapter;
	Thread t;
	/**
	 * Holds only the most recently fetched page; LoadMoreRefresh replaces it with the new page and
	 * then copies that page into the adapter.
	 */
	List<News_Show> li = new ArrayList<News_Show>(); 
	List<News_HotTabTitle> li_hottab = new ArrayList<News_HotTabTitle>();
	/**
	 * Category used by Load More; it starts as the default category requested at startup and
	 * changes when the spinner selection changes.
	 */
	String CID = "x_new";
	String[] hottab_array;
	TextView compinfo, compcontact, compnews, product;
	String ShareCompanyId, NextIndexPage;
	Button LoadMore;
	ImageView setting, Change;
	Spinner classifyspinner;
	/**
	 * Starts at 0, so a selection callback for spinner position 0 does not trigger a reload; only
	 * a position different from the last one does.
	 */
	int selectionCurrent;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.show_list);
        
        Change = (ImageView) findViewById(R.id.change);
        GridViewPhoto = (GridView) findViewById(R.id.gridViewPhoto);
        LoadMore = (Button) findViewById(R.id.more_button);
        setting = (ImageView) findViewById(R.id.setting);
        
        classifyspinner = (Spinner) findViewById(R.id.classify);
        
        ShareCompanyId = String.format(getResources().getString(R.string.company_id));

        // Dialog 0 is built by onCreateDialog; every path below ends with removeDialog(0), so the
        // next showDialog(0) builds a fresh one.
        showDialog(0);
		if(isConnect()== true) 
		{
			final Handler h = new Handler(){
		        public void handleMessage(Message msg) {
		        	// The next page index is taken from the first item, and an empty list counts
		        	// as "0". Load More is enabled only when the value is not "0"; this path never
		        	// disables the button, so before that its state comes from the layout.
		        	NextIndexPage = li.isEmpty() ? "0" : li.get(0).getNextIndex();
		        	if(!"0".equals(NextIndexPage))
		        		LoadMore.setEnabled(true);
		        	GridViewPhoto.setAdapter(adapter);
		        	
		        	// Labels keep the same order as li_hottab, so a spinner position is also the
		        	// index of its category in the selection listener. Level "0" names are shown
		        	// as they are, and any other level gets a dash prefix; for example a level "1"
		        	// category "Shoes" becomes "- - - Shoes".
		        	hottab_array = new String[li_hottab.size()];
		    		for(int i = 0; i < li_hottab.size(); i++){
		    			String HotTabTitle = li_hottab.get(i).getCatName(); 
		    			if("0".equals(li_hottab.get(i).getLevel())){
		    				hottab_array[i] = HotTabTitle;
		    			}
		    			else{
		    				hottab_array[i] = "- - - " + HotTabTitle;
		    			}
		    		}
		    		
		    		ArrayAdapter<String> adapter_classify = new ArrayAdapter<String>(ProductList2.this,
		    	           	  R.layout.spinner_item, R.id.classifyitem, hottab_array);
		    		classifyspinner.setAdapter(adapter_classify);
		        	
		        	removeDialog(0);
		        }
			};
			
			// Both feeds are fetched one after the other on this thread. The message is sent only
			// after both finish, so the Handler sees li, adapter and li_hottab already filled.
			t = new Thread(){
				public void run(){
					li = getRss("http://www.rsscatalog.example/appbuy/allapp/rss/company_products_list_xml.php?companyid="+ShareCompanyId+"&index=1&cid=x_new");
					adapter = new MyAdapter_Show(ProductList2.this, li);
					
					li_hottab = getRssHotTab("http://www.rsscatalog.example/appbuy/allapp/rss/company_products_catalog_list_xml.php?companyid="+ShareCompanyId);
					
					// The Handler was created on the main thread in onCreate, so handleMessage
					// runs there and may touch views.
					h.sendEmptyMessage(0);
				}
			};
			t.start();
		}
		else
		{
			// When offline nothing is fetched, but the listeners below are still installed.
			Toast toast = Toast.makeText(ProductList2.this, "Network Problem", Toast.LENGTH_LONG);
            toast.show();
            removeDialog(0);
		}
        
		classifyspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
    		public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
    			if(selectionCurrent != position){
    		    	try {
						// The position indexes li_hottab directly because hottab_array was built
						// in the same order.
						CID = li_hottab.get(position).getCatId();
						refresh_product(CID);
					} catch (IOException e) {
						e.printStackTrace();
					}
    			}
    			selectionCurrent = position; 
    		}

			public void onNothingSelected(AdapterView<?> arg0) {
    			
    		}
    	});
        
        setting.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(ProductList2.this,SetPreference.class);
				startActivity(intent);
			}        	
        });
        
        Change.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(ProductList2.this,ProductList.class);
				startActivity(intent);
				// Each tab switch finishes this screen, so moving between tabs does not pile
				// screens on the back stack.
				finish();
			}
        	
        });
        
        product = (TextView) findViewById(R.id.product);
        // Marks the product tab as the current one through its background drawable.
        product.setBackgroundResource(R.drawable.bottom_product_b);
        
        compinfo = (TextView) findViewById(R.id.compinfo);
        compinfo.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(ProductList2.this,CompanyInfo.class);
				startActivity(intent);
				finish();
			}
        	
        });
        
        compcontact = (TextView) findViewById(R.id.compcontact);
        compcontact.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(ProductList2.this,CompanyContact.class);
				startActivity(intent);
				finish();
			}
        	
        });
        
        compnews = (TextView) findViewById(R.id.compnews);
        compnews.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(ProductList2.this,Facebook_Wall.class);
				startActivity(intent);
				finish();
			}
        	
        });
        
        LoadMore.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				// Uses the category and next index saved by the latest load.
				LoadMoreRefresh(CID,NextIndexPage);
			}
        	
        });
        
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog=null;
    	switch(id) {
    	
    	case 0:
    		// Only id 0 is handled, and it is kept in the field; any other id returns null.
    		this.dialog = new ProgressDialog(this); 
    		this.dialog.setMessage("Loading..."); 
    		this.dialog.show(); 
    		this.dialog.setIndeterminate(true); 
    		this.dialog.setCancelable(true); 
    		dialog=this.dialog; 
    		break;
    		
    	}
    	return dialog;
    }
    
	/**
	 * Downloads the category feed and parses it with MyHandler_HotTabTitle. On any exception it
	 * sets result code 99 with the exception text under "error", finishes the activity, and still
	 * returns the empty list, so the caller never gets null.
	 */
	private List<News_HotTabTitle> getRssHotTab(String path){
	
		URL url;
		List<News_HotTabTitle> data = new ArrayList<News_HotTabTitle>();
		
		try {
			url = new URL(path);
		
			SAXParserFactory spf = SAXParserFactory.newInstance(); // 產生 SAXParserFactory 物件
			SAXParser sp = spf.newSAXParser(); // 產生 SAXParser 物件
			XMLReader xr = sp.getXMLReader(); // 產生 SAXParser內的 XMLReader 物件
			
			MyHandler_HotTabTitle myExampleHandler = new MyHandler_HotTabTitle(); // 產生 定義給 XMLReader 用的 custom ContentHandler 物件
		
			xr.setContentHandler(myExampleHandler); // 設定 XMLReader 所使用的 ContentHandler
			
			// The stream is closed in the finally block even when parsing throws.
			InputStream in = url.openStream();
			try { xr.parse(new InputSource(in)); } finally { in.close(); } // 透過 XMLReader 將 rss 裡接收的 InputStream 送給 ContentHandler 處理
			
			// 取得 custom ContentHandler 解析後的資料
			data=myExampleHandler.getParsedData();
		} catch (Exception e) {
			Intent intent= new Intent();
			Bundle bundle=new Bundle();
			bundle.putString("error",""+e);
			intent.putExtras(bundle);
			setResult(99,intent);
			finish();
		}
		
		return data;
	}
	
	/**
	 * Same flow as getRssHotTab, but it parses product items with MyHandler_Show.
	 */
	private List<News_Show> getRss(String path){
		
		URL url;
		List<News_Show> data = new ArrayList<News_Show>();
		
		try {
			url = new URL(path);
		
			SAXParserFactory spf = SAXParserFactory.newInstance(); // 產生 SAXParserFactory 物件
			SAXParser sp = spf.newSAXParser(); // 產生 SAXParser 物件
			XMLReader xr = sp.getXMLReader(); // 產生 SAXParser內的 XMLReader 物件
			
			MyHandler_Show myExampleHandler = new MyHandler_Show(); // 產生 定義給 XMLReader 用的 custom ContentHandler 物件
		
			xr.setContentHandler(myExampleHandler); // 設定 XMLReader 所使用的 ContentHandler
			
			InputStream in = url.openStream();
			try { xr.parse(new InputSource(in)); } finally { in.close(); } // 透過 XMLReader 將 rss 裡接收的 InputStream 送給 ContentHandler 處理
			
			// 取得 custom ContentHandler 解析後的資料
			data=myExampleHandler.getParsedData();
		} catch (Exception e) {
			Intent intent= new Intent();
			Bundle bundle=new Bundle();
			bundle.putString("error",""+e);
			intent.putExtras(bundle);
			setResult(99,intent);
			finish();
		}
		
		return data;
	}
	
	/**
	 * Appends page NextIndex of category CID to the existing adapter rather than replacing it, so
	 * earlier pages stay in the grid.
	 */
	public void LoadMoreRefresh(final String CID,final String NextIndex){
		showDialog(0);
		if(isConnect()== true) 
		{
			final Handler h = new Handler(){
		        public void handleMessage(Message msg) {
		        	
		        	// The button is first turned off and then turned back on only if another page
		        	// exists, so once the last page has been appended it stays disabled.
		        	LoadMore.setEnabled(false);
		        	
		        	// Each item of the new page is added to the adapter, and notifyDataSetChanged
		        	// then redraws the grid with the longer list.
		        	for(int i = 0; i < li.size(); i++){
						adapter.addItem(li.get(i));
					}
					adapter.notifyDataSetChanged();
				
					NextIndexPage = li.isEmpty() ? "0" : li.get(0).getNextIndex();
		        	if(!"0".equals(NextIndexPage))
		        		LoadMore.setEnabled(true);
		        	
		        	removeDialog(0);
		        }
			};
			
			t = new Thread(){
				public void run(){
					li = getRss("http://www.rsscatalog.example/appbuy/allapp/rss/company_products_list_xml.php?companyid="+ShareCompanyId+"&index="+NextIndex+"&cid="+CID);
					
					h.sendEmptyMessage(0);
				}
			};
			t.start();
		}
		else
		{
			Toast toast = Toast.makeText(ProductList2.this, "Network Problems", Toast.LENGTH_LONG);
            toast.show();
            removeDialog(0);
		}
		
	}
	
	/**
	 * Reloads page 1 of the given category into a new adapter and sets it on the grid, which
	 * discards any pages appended by Load More.
	 */
	public void refresh_product(final String CID) throws IOException{
		showDialog(0);
		if(isConnect()== true) 
		{
			final Handler h = new Handler(){
		        public void handleMessage(Message msg) {
		        	
		        	LoadMore.setEnabled(false);
		        	
		        	NextIndexPage = li.isEmpty() ? "0" : li.get(0).getNextIndex();
		        	if(!"0".equals(NextIndexPage))
		        		LoadMore.setEnabled(true);
		        	
		        	GridViewPhoto.setAdapter(adapter);
		        	
		        	removeDialog(0);
		        }
			};
			
			t = new Thread(){
				public void run(){
					li = getRss("http://www.rsscatalog.example/appbuy/allapp/rss/company_products_list_xml.php?companyid="+ShareCompanyId+"&index=1&cid="+CID);
				
					adapter = new MyAdapter_Show(ProductList2.this, li);
					
					h.sendEmptyMessage(0);
				}
			};
			t.start();
		}
		else
		{
			Toast toast = Toast.makeText(ProductList2.this, "Network Problems", Toast.LENGTH_LONG);
            toast.show();
            removeDialog(0);
		}
	}
	
	/**
	 * Returns true only when a ConnectivityManager exists, there is an active network, and its
	 * state is CONNECTED; a null at any step gives false.
	 */
	public boolean isConnect() { 
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
        if (connectivity != null) 
        { 
            NetworkInfo info = connectivity.getActiveNetworkInfo(); 
            if (info != null) 
            { 
                if (info.getState() == NetworkInfo.State.CONNECTED) 
                { 
                    return true; 
                } 
            } 
        } 
        return false; 
    }
    
}
