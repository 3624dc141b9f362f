/*
 * Shows customer replies for one product and lets the user post a new one. onCreate reads the
 * product id from the "productid" extra, fetches the reply feed on a worker thread and sets the
 * list adapter through a Handler. The reply button asks for confirmation, checks the fields,
 * URL-encodes them and hands them to Start_UploadReply_IntentService. The receiver br handles the
 * "ok" and "upload_error" broadcasts while the screen is resumed, and on "ok" it clears the text
 * and refetches the list. The name is saved under "clientname" in the "CurrentUser" preferences,
 * and once it is set the name field is locked.
 */
package com.beltato;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ProductReply extends ListActivity {

	ProgressDialog dialog;
	MyAdapter_CompanyContact adapter;
	Thread t;
	/**
	 * Replaced by each fetch; the adapter is built from whatever list the latest fetch returned.
	 */
	List<News_CompanyContact> li = new ArrayList<News_CompanyContact>();
	TextView compinfo, compcontact, compnews, product, website;
	String ProductId, client_id, ShareCompanyId;
	ImageView BackButton;
	SharedPreferences mPreferences;
	
	Button reply_btn;
	EditText reply_name, reply_content;
	/**
	 * UTF-8 URL-encoded copies of the two fields, passed to the upload service.
	 */
	String encoded_reply_name,encoded_reply_content;
	ImageView about;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    setContentView(R.layout.productreply);
	    
	    mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE);
		// Falls back to "DEFAULT VALUE" when no client id is stored, and that text is then sent as
		// it is in the query.
		client_id = mPreferences.getString("client_id", "DEFAULT VALUE");
	    
	    ShareCompanyId = String.format(getResources().getString(R.string.company_id));
	    // The activity must be started with extras containing "productid", because getExtras() is
	    // used without a null check.
	    ProductId = getIntent().getExtras().getString("productid");
	    
	    // 開啟動畫
	    showDialog(0);
		if(isConnect()== true) 
		{
			// Created on the main thread, so setListAdapter runs on the UI thread once the worker
			// posts its message.
			final Handler h = new Handler(){
		        public void handleMessage(Message msg) {
		        	setListAdapter(adapter);
		        	removeDialog(0);
		        }
			};
			
			t = new Thread(){
				public void run(){
					li = getRss("http://www.rsscatalog.example/appbuy/allapp/rss/product_customer_reply_xml.php?productid="+ProductId+"&client_id="+client_id+"&companyid="+ShareCompanyId+"&device=2");
					adapter = new MyAdapter_CompanyContact(ProductReply.this, li);
					h.sendEmptyMessage(0);
				}
			};
			t.start();
		}
		else
		{
			// When offline nothing is fetched, but the reply form and its listeners below are
			// still set up.
			Toast toast = Toast.makeText(ProductReply.this, "Network Problem", Toast.LENGTH_LONG);
            toast.show();
            removeDialog(0);
		}
	    
	    reply_btn = (Button) findViewById(R.id.reply_button);
	    reply_name = (EditText) findViewById(R.id.reply_name);
	    reply_content = (EditText) findViewById(R.id.reply_content);
	    reply_content.setVerticalScrollBarEnabled(true);
	    
	    BackButton = (ImageView) findViewById(R.id.back);
	    
	    mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE);
        // "DEFAULT_VALUE" means no name has been saved. A saved name is filled in, and the field
        // is made uneditable by turning off focus, click and enabled.
        String ClientName = mPreferences.getString("clientname", "DEFAULT_VALUE");
        if(!"DEFAULT_VALUE".equals(ClientName)){
			reply_name.setText(ClientName);
			reply_name.setFocusable(false);
			reply_name.setFocusableInTouchMode(false);
			reply_name.setClickable(false);
			reply_name.setEnabled(false);
        }
	    
	    reply_btn.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				AlertDialog dlg = new AlertDialog.Builder(ProductReply.this)  
                .setTitle("你想回應?")  
                .setPositiveButton("是", new DialogInterface.OnClickListener() {  //定義"是" 執行事件
					public void onClick(DialogInterface dialog, int which) {
						// Both fields must be non-empty. A name longer than 20 characters, for
						// example 21, only shows a toast and nothing is sent.
						if(!"".equals(reply_name.getText().toString())
								&&!"".equals(reply_content.getText().toString())){
								
							if(reply_name.getText().length()>20){
								Toast toast = Toast.makeText(ProductReply.this, "名稱 字數太長", Toast.LENGTH_LONG);
			            		toast.show();
							}
							else{
								try {
									// URLEncoder turns spaces into "+" and percent-encodes
									// non-ASCII bytes, so "a b" becomes "a+b".
									encoded_reply_name = URLEncoder.encode(reply_name.getText().toString(),"utf-8");
									encoded_reply_content = URLEncoder.encode(reply_content.getText().toString(),"utf-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								
								Bundle bundle = new Bundle();
								Intent intent = new Intent();
								bundle.putString("encoded_reply_name", encoded_reply_name);
								bundle.putString("encoded_reply_content", encoded_reply_content);
								bundle.putString("product_id", ProductId);
								bundle.putString("company_id", ShareCompanyId);
								intent.putExtras(bundle);
								// The service does the upload, and its result comes back as the
								// broadcasts handled by br.
								intent.setClass(ProductReply.this, Start_UploadReply_IntentService.class);
			    				startService(intent);
			    				
			    				// Saving the name makes later visits prefill and lock the field.
			    				mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE);
								SharedPreferences.Editor editor = mPreferences.edit();
								editor.putString("clientname", reply_name.getText().toString());
								editor.commit();
			    				
			    				// The name is locked after the first send, so later replies reuse
			    				// it.
			    				reply_name.setFocusable(false);
			    				reply_name.setFocusableInTouchMode(false);
			    				reply_name.setClickable(false);
			    				reply_name.setEnabled(false);
							}
							
						}
						else{
							Toast toast = Toast.makeText(ProductReply.this, "必須填寫資料", Toast.LENGTH_LONG);
		                    toast.show();
						}
					}
				 
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {  //定義"否"  執行事件
			        // "No" does nothing beyond closing the dialog.
			        public void onClick(DialogInterface dialog, int which) {
			        	
			        }
                }).create();  
            dlg.show();
			}
	    });
	    
	    BackButton.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				finish();
			}
	    	
	    });
	    
	}
	
	/**
	 * Refetches the reply feed and replaces the adapter, without the connectivity check that
	 * onCreate makes.
	 */
	public void refresh_list() throws IOException{
		//開啟動畫
		showDialog(0);
		final Handler h = new Handler(){
	        public void handleMessage(Message msg) {
	        	setListAdapter(adapter);
	        	removeDialog(0);
	        }
		};
		t = new Thread(){
			public void run(){
				li = getRss("http://www.rsscatalog.example/appbuy/allapp/rss/product_customer_reply_xml.php?productid="+ProductId+"&client_id="+client_id+"&companyid="+ShareCompanyId+"&device=2");
				adapter = new MyAdapter_CompanyContact(ProductReply.this, li);
				h.sendEmptyMessage(0);
			}
		};
		t.start();
	}
	
	/**
	 * Parses replies with MyHandler_CompanyContact. On any exception it sets result 99 with the
	 * error text, finishes the activity and returns the empty list.
	 */
	private List<News_CompanyContact> getRss(String path){
		
		URL url;
		List<News_CompanyContact> data = new ArrayList<News_CompanyContact>();
		
		try {
			url = new URL(path);
		
			SAXParserFactory spf = SAXParserFactory.newInstance(); // 產生 SAXParserFactory 物件
			SAXParser sp = spf.newSAXParser(); // 產生 SAXParser 物件
			XMLReader xr = sp.getXMLReader(); // 產生 SAXParser內的 XMLReader 物件
			
			MyHandler_CompanyContact myExampleHandler = new MyHandler_CompanyContact(); // 產生 定義給 XMLReader 用的 custom ContentHandler 物件
		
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
	 * Same flow, parsing banner items with MyHandler_Adv into a list of News_Adv.
	 */
	private List<News_Adv> getRss_banner(String path){
		
		URL url;
		List<News_Adv> data = new ArrayList<News_Adv>();
		
		try {
			url = new URL(path);
		
			SAXParserFactory spf = SAXParserFactory.newInstance(); // 產生 SAXParserFactory 物件
			SAXParser sp = spf.newSAXParser(); // 產生 SAXParser 物件
			XMLReader xr = sp.getXMLReader(); // 產生 SAXParser內的 XMLReader 物件
			
			MyHandler_Adv myExampleHandler = new MyHandler_Adv(); // 產生 定義給 XMLReader 用的 custom ContentHandler 物件
		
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
	
	private BroadcastReceiver br = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent i) {
			// On "ok" the reply text is cleared and the list is fetched again, so the new reply
			// can appear.
			if(i.getAction().equals("ok")){
				reply_content.setText("");
				
				Toast toast = Toast.makeText(ProductReply.this, "留言已發出", Toast.LENGTH_LONG);
				toast.show();
				
				try {
					refresh_list();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if(i.getAction().equals("upload_error")){
        		// On "upload_error" the upload service is stopped and the user is asked to check
        		// the network connection.
        		stopService(new Intent(ProductReply.this, Start_UploadReply_IntentService.class));
				Toast toast = Toast.makeText(ProductReply.this, "請檢查網路是否已連線", Toast.LENGTH_LONG);
	            toast.show();
			}
		}
    	
    };
    
	@Override
	public void onResume(){
		super.onResume();
		
		// The same receiver is registered once for each action, and the single unregisterReceiver
		// call in onPause removes both registrations.
		IntentFilter ok_filter = new IntentFilter("ok");
		registerReceiver(br, ok_filter);
    	
    	IntentFilter upload_error_filter = new IntentFilter("upload_error");
		registerReceiver(br, upload_error_filter);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		
		// Broadcasts are handled only between onResume and onPause; any that arrive while the
		// screen is paused do not refresh the list.
		unregisterReceiver(br);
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
	 * Returns true only when there is an active network and its state is CONNECTED; a missing
	 * manager or missing network info gives false.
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
