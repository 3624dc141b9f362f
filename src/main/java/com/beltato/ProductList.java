/*
 * Lists a company's products from a paged XML feed, with a category spinner from a second feed, a
 * footer row that loads the next page, and sharing by long-press. onCreate, refresh_product and
 * LoadMoreRefresh all work the same way: they show dialog 0, check connectivity and run a worker
 * thread that fetches into the shared fields. The thread then signals a main-thread Handler, which
 * updates the list, footer and dialog. The first item's next-index value names the following page,
 * and "0" hides the footer. CID and NextIndexPage carry the current category and page between
 * these calls.
 */
package com.beltato;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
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

public class ProductList extends ListActivity {
	
	public SharedPreferences mPreferences;
	/**
	 * Holds only the most recently fetched page; LoadMoreRefresh appends that page to the adapter
	 * instead of keeping every row here.
	 */
	List<News_My_Wall> li = new ArrayList<News_My_Wall>();
	List<News_HotTabTitle> li_hottab = new ArrayList<News_HotTabTitle>();
	MyAdapter_My_Wall adapter;
	View footer;
	TextView product;
	TextView compcontact;
	TextView compinfo;
	TextView compnews;
	ImageView setting;
	
	
	/**
	 * Starts at 0, so the spinner's first selection of position 0 does not trigger a reload; only
	 * a change of position fetches a new category.
	 */
	int selectionCurrent;
	Thread t;
	String ShareCompanyName;
	String ShareCompanyWeb;
	String ShareCompanyId;
	/**
	 * Matches the cid sent by the first request in onCreate, so Load more continues the same list
	 * until a category is chosen.
	 */
	String CID = "x_new";
	/**
	 * "0" means there is no further page; any other value is sent as the index of the next
	 * request.
	 */
	String NextIndexPage;
	String[] hottab_array;
	
	Spinner classifyspinner;
	
	ProgressDialog dialog;
	@Override
	public void onCreate(Bundle savedInstanceSate){
		super.onCreate(savedInstanceSate);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
	    setContentView(R.layout.productlist);

        setting = (ImageView) findViewById(R.id.setting);
	    classifyspinner = (Spinner) findViewById(R.id.classify);
	    Resources res = getResources();
	    ShareCompanyWeb = String.format(res.getString(R.string.company_web));
	    ShareCompanyName = String.format(res.getString(R.string.app_name));
	    ShareCompanyId = String.format(res.getString(R.string.company_id));
	    
	   
	    showDialog(0);
	    
	    // Inflated once and then added to or removed from the list view as each page reports
	    // whether more follow.
	    footer = getLayoutInflater().inflate(R.layout.footer, null);
	    TextView LoadMore = (TextView)footer.findViewById(R.id.footermore);
	    
	    if (isConnect())
	    {
		    Handler h = new Handler(){
		        public void handleMessage(Message msg){
		        	
	        		// An empty page counts as "0", so no footer is shown.
	        		NextIndexPage = li.isEmpty() ? "0" : li.get(0).getNextIndex();
	        		// Comparing from the constant side avoids a NullPointerException: a null next
	        		// index is treated as a further page and shows the footer.
	        		if (!"0".equals(NextIndexPage) ){
	        			// Older Android versions need footers added before the adapter is set, and
	        			// this order meets that.
	        			getListView().addFooterView(footer);
	        		}
					
		        	setListAdapter(adapter);
		        	
		        	// Index i here is index i in li_hottab, so a spinner position maps back to the
		        	// same category in onItemSelected.
		        	hottab_array = new String[li_hottab.size()];
		        	
		        	for (int i=0;i<li_hottab.size();i++){
		        		String HotTabTitle = li_hottab.get(i).getCatName();
		        		
		        		// Level "0" entries show as is; any other level is indented, e.g. "Shoes"
		        		// becomes "- - - Shoes".
		        		if ("0".equals(li_hottab.get(i).getLevel())){
		        			hottab_array[i] = HotTabTitle;
		        		}
		        		else{
		        			hottab_array[i] = "- - - " + HotTabTitle;
		        		}
		        	}
	        		
	        	    ArrayAdapter<String> adapter_classify = new ArrayAdapter<String>(ProductList.this,R.layout.spinner_item,R.id.classifyitem, hottab_array);  // 放入RSS顯示的來源
	        	    classifyspinner.setAdapter(adapter_classify);
	        		
	        		Toast toast = Toast.makeText(ProductList.this, "Please hold for share...", Toast.LENGTH_LONG); 
	        		toast.show();
		
		        	removeDialog(0);
		        }
		    };
		    
		    // Fetches the first product page, builds the adapter, then fetches the categories, all
		    // in sequence off the main thread. Only after that does it signal the handler.
		    t = new Thread(){
		        public void run(){
		            //*******  Change your RSS here *************
		        	li = getRss("http://www.shopfeed.example/appbuy/allapp/rss/company_products_list_xml.php?companyid=" + ShareCompanyId + "&index=1&cid=x_new");
		        	adapter = new MyAdapter_My_Wall(ProductList.this , li);	        	
		        	li_hottab = getRssHotTab("http://www.shopfeed.example/appbuy/allapp/rss/company_products_catalog_list_xml.php?companyid=" + ShareCompanyId);
		            h.sendEmptyMessage(0);
		            
		        }
		    };
		    
		    t.start();	    

  		    
	    }
	      else{
			// Without a network no thread starts, so no adapter is set and the category list stays
			// empty.
			Toast toast = Toast.makeText(this, "Network Problem", Toast.LENGTH_LONG); 
			toast.show();
			removeDialog(0);
	    }
	    

        
	    classifyspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
	    
	    	public void onItemSelected(AdapterView<?> parentView, View
	    			selectedItemView, int position, long id) {
	    		
	    		if (selectionCurrent != position){
		    		try {
						// CID is updated before the reload so that later Load more clicks page
						// through the newly chosen category.
						CID = li_hottab.get(position).getCatId();
						refresh_product(CID);
					} catch (IOException e) {
						e.printStackTrace();
					}
	    		}
	    		// Recorded even when unchanged, so the next callback compares against the latest
	    		// position.
	    		selectionCurrent = position;
	    	}

	    	public void onNothingSelected(AdapterView<?> arg0) {
	    	
	        }
	    });
	    
        setting.setOnClickListener(new OnClickListener(){

			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ProductList.this, SetPreference.class);
				startActivity(intent);
			}       	
        	
        });
        
        
		product = (TextView)findViewById(R.id.product);
		// Marks the product tab as the current screen in the bottom bar.
		product.setBackgroundResource(R.drawable.bottom_product_b);
		
		compinfo = (TextView)findViewById(R.id.compinfo);
		compinfo.setOnClickListener(new OnClickListener(){
			
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ProductList.this, CompanyInfo.class);
				startActivity(intent);
				finish();
			}
		});
        
        
		compcontact = (TextView)findViewById(R.id.compcontact);
		compcontact.setOnClickListener(new OnClickListener(){
			
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ProductList.this, CompanyContact.class);
				startActivity(intent);
				finish();
			}
		});
		
		compnews = (TextView)findViewById(R.id.compnews);
		compnews.setOnClickListener(new OnClickListener(){
			
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ProductList.this, zingtaoforum.class);
				startActivity(intent);
				finish();
			}
		});
        
        
	    LoadMore.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// CID stays "x_new" (the first list) until a category is picked in the spinner,
	    		// and NextIndexPage comes from the last loaded page.
	    		LoadMoreRefresh(CID, NextIndexPage);
	    	}
	    });
	    
	    
	    getListView().setOnItemLongClickListener(new OnItemLongClickListener() {
    	
        public boolean onItemLongClick(AdapterView parentView, View childView,
                                               int position, long id) {
	    	// The footer row below the products shares nothing.
	    	if (position >= adapter.getCount()) {
	    		return false;
	    	}
	    	Intent i= new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain"); 
			i.putExtra(android.content.Intent.EXTRA_SUBJECT,"來自 shopfeed.example 免費手機程式分享");
			
			// The adapter's item at this position gives the name and description for the share
			// text.
			String ShareProductName = ((News_My_Wall) adapter.getItem(position)).getProductName();
			String ShareProductDesc = ((News_My_Wall) adapter.getItem(position)).getProductDesc();

			// Text layout: name, blank line, description, blank line, company name, line break,
			// company web address.
			i.putExtra(android.content.Intent.EXTRA_TEXT,ShareProductName + "\n\n" + ShareProductDesc  + "\n\n" + ShareCompanyName + "\n" + ShareCompanyWeb );       
			startActivity(Intent.createChooser(i,"分享到..."));
			return true;
    	}
	    	 
		});       
	    
	}
  
	/**
	 * Returns true if either a "UserName" or a "PassWord" key exists in the "CurrentUser"
	 * preferences; the stored values are not checked.
	 */
	public final boolean checkLoginInfo(){
		boolean login_ = false;
	    
		final String USER = "CurrentUser";
		mPreferences = getSharedPreferences(USER, MODE_PRIVATE);
		
		boolean username_set = mPreferences.contains("UserName");
		boolean password_set = mPreferences.contains("PassWord");
		if (username_set || password_set){
			login_ = true;
		}else{
			login_ = false;
		}
		
		return login_;
	}
	
	/**
	 * Only id 0 yields a dialog, and other ids get null. Because every path ends with
	 * removeDialog(0), each showDialog(0) builds a fresh cancelable progress dialog here.
	 */
	protected Dialog onCreateDialog(int id){
	    switch(id){
	    case 0:
	    dialog = new ProgressDialog(this);
	    dialog.setMessage("Loading...");
	    dialog.show();
	    dialog.setIndeterminate(true);
	    dialog.setCancelable(true);
	    return dialog;
	    }
	    return null;
	}

	
	/**
	 * Parses the category feed with MyHandler_HotTabTitle. If fetching or parsing fails, the
	 * activity ends with result 99 and the empty list is returned.
	 */
	private List<News_HotTabTitle> getRssHotTab(String path)
	{
		List<News_HotTabTitle> data = new ArrayList<News_HotTabTitle>();
		MyHandler_HotTabTitle myExampleHandler = null;
		
		try
		{
			URL url = new URL(path);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			myExampleHandler = new MyHandler_HotTabTitle();
			xr.setContentHandler(myExampleHandler);

			InputStream in = url.openStream();
			try { xr.parse(new InputSource(in)); } finally { in.close(); }
			data = myExampleHandler.getParsedData();
		}catch (Exception e){
		    Intent temp=new Intent();
		    Bundle bundle=new Bundle();
		    bundle.putString("error",(e)+"");
		    temp.putExtras(bundle);
	        setResult(99,temp);
	        finish();
		}

		return data;
	}

	
	/**
	 * Parses one product page with MyHandler_My_Wall. On any exception the activity ends with
	 * result 99, the text under "error", and the empty list is returned.
	 */
	private List<News_My_Wall> getRss(String path)
		{
			List<News_My_Wall> data = new ArrayList<News_My_Wall>();
			MyHandler_My_Wall myExampleHandler = null;
			
			try
			{
				URL url = new URL(path);
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

				myExampleHandler = new MyHandler_My_Wall();
				xr.setContentHandler(myExampleHandler);

				InputStream in = url.openStream();
				try { xr.parse(new InputSource(in)); } finally { in.close(); }
				data = myExampleHandler.getParsedData();
			}catch (Exception e){
			    Intent temp=new Intent();
			    Bundle bundle=new Bundle();
			    bundle.putString("error",(e)+"");
			    temp.putExtras(bundle);
		        setResult(99,temp);
		        finish();
			}

			return data;
	}
	
	/**
	 * The parameters shadow the fields of the same names. With NextIndex "2" it requests index=2;
	 * if that page's first item reports "3", the footer comes back, and on "0" it stays removed.
	 */
	public void LoadMoreRefresh(String CID,String NextIndex){
			showDialog(0);
		    if (isConnect()){
			    Handler h = new Handler(){
			        public void handleMessage(Message msg){

			        	// Removed before it is re-added below, so the list never holds two
			        	// footers.
			        	getListView().removeFooterView(footer);
			        	for (int i = 0;i<li.size();i++){
			        		// Appends the new page to the rows already shown instead of replacing
			        		// them.
			        		adapter.addItem(li.get(i));
			        	}
			        	adapter.notifyDataSetChanged();
			        	
			        	NextIndexPage = li.isEmpty() ? "0" : li.get(0).getNextIndex();
			        	
		        		if (!"0".equals(NextIndexPage) ){
		        			getListView().addFooterView(footer);
		        		}
		        		
			        	removeDialog(0);
			        }
			    };
			    
			    t = new Thread(){
			        public void run(){
			            //*******  Change your RSS here 
			        	li = getRss("http://www.shopfeed.example/appbuy/allapp/rss/company_products_list_xml.php?companyid=" + ShareCompanyId + "&index=" + NextIndex + "&cid=" + CID);
			            h.sendEmptyMessage(0);
			        }
			    };
			    t.start();
			      
		    }else{
				Toast toast = Toast.makeText(this, "Network Problems", Toast.LENGTH_LONG); 
				
				toast.show();
				removeDialog(0);
		    }
	}

	/**
	 * Reloads page 1 of the given category into a new adapter and replaces the current list. Fetch
	 * errors are handled inside getRss rather than thrown here.
	 */
	public void refresh_product(String CID) throws IOException{
		showDialog(0);
		    if (isConnect()){
			    Handler h = new Handler(){
			        public void handleMessage(Message msg){
			        	// Dropped first so that a category with a single page shows no footer.
			        	getListView().removeFooterView(footer);
			        	NextIndexPage = li.isEmpty() ? "0" : li.get(0).getNextIndex();
		        		if (!"0".equals(NextIndexPage) ){
		        			getListView().addFooterView(footer);
		        		}	        	
			        	setListAdapter(adapter);
			        	removeDialog(0);
			        }
			    };
			    
			    t = new Thread(){
			        public void run(){
			            //*******  Change your RSS here 
			        	li = getRss("http://www.shopfeed.example/appbuy/allapp/rss/company_products_list_xml.php?companyid=" + ShareCompanyId + "&index=1&cid=" + CID);
			        	// A new adapter replaces the old one, so the previous category's rows are
			        	// discarded.
			        	adapter = new MyAdapter_My_Wall(ProductList.this , li); 
			            h.sendEmptyMessage(0);
			        }
			    };
			    t.start();
		    }
		    else{
			Toast toast = Toast.makeText(this, "Network Problems", Toast.LENGTH_LONG); 
			toast.show();
			removeDialog(0);
		    }    
		}
	
	 /**
	  * Returns true only when a ConnectivityManager exists and its active network reports
	  * CONNECTED; with no active network it returns false.
	  */
	 public boolean isConnect(){
	   ConnectivityManager connect=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
	   if(connect!=null){
	   NetworkInfo info=connect.getActiveNetworkInfo(); 
	   if(info!=null && info.getState()==NetworkInfo.State.CONNECTED){
	   return true; 
	   }
	   }

	            
	   return false; 
	  }


}
