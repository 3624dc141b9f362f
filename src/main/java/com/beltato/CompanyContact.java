/*
 * Runs a message exchange between this client and one company. On start it checks connectivity and
 * loads an XML feed of messages for the configured company id and stored client id on a worker
 * thread, parsing it with SAX. A Handler then applies the list on the UI thread. The reply button
 * asks for confirmation, checks that name and content are filled, URL-encodes them and starts
 * Start_UploadText_IntentService with them. It also stores the name and locks its field. While
 * resumed, a broadcast receiver handles "ok" by clearing the text and reloading the feed, and
 * "upload_error" by stopping that service. The bottom bar switches to the other screens and
 * finishes this one.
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

public class CompanyContact extends ListActivity {

	/*** menu bar ***/
	TextView compinfo; 
	TextView product; 
	TextView compnews;
	TextView compcontact;
	TextView website;
	
	Button reply_btn;
	EditText reply_name,reply_content;
	String encoded_reply_name, encoded_reply_content;
	ImageView setting;
	
	SharedPreferences mPreferences;
	String client_id;
	/**
	 * Filled from a string resource and used as the companyid query parameter of every feed
	 * request.
	 */
	String ShareCompanyId   ;
	
    /**
     * Assigned on the worker thread and read by the Handler on the UI thread after the message is
     * sent.
     */
    MyAdapter_CompanyContact adapter ;
	
	/**
	 * Replaced wholesale by each fetch rather than appended to.
	 */
	List<News_CompanyContact> li = new ArrayList<News_CompanyContact>(); 
	
	Thread t;
	ProgressDialog dialog;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.companycontact);
		
		
		mPreferences=getSharedPreferences("CurrentUser",MODE_PRIVATE);
		// Without a stored client_id, the literal default text is placed in the feed query as is.
		client_id  = mPreferences.getString("client_id", "DEFAULT VALUE");
		ShareCompanyId   = String.format(getResources().getString(R.string.company_id)); 
		// The dialog is shown before the connectivity check, so the offline branch must remove it
		// again.
		showDialog(0);
		if (isConnect())
		{
			// A Handler built with no arguments binds to the creating thread, here the main
			// thread, so setListAdapter runs where views may be touched.
			final Handler h = new Handler() {
				public void handleMessage(Message msg) {  
					setListAdapter(adapter); 
					removeDialog(0); 
				}
			};

			// The download runs off the main thread because Android does not allow network access
			// on it.
			t = new Thread() {
				public void run() {
					/* 開始 解析 Rss */ 
					li = getRss("http://www.chatshop.example/appbuy/allapp/rss/company_customer_chat_xml.php?companyid="+ShareCompanyId+"&device=2&client_id="+client_id);
				 	
					adapter = new MyAdapter_CompanyContact(CompanyContact.this, li); 

					// The message carries no data; it only signals that adapter is ready.
					h.sendEmptyMessage(0);

				}
			};
			t.start();
		}
		else 
		{ 
			Toast toast = Toast.makeText(this, "Network Problem", Toast.LENGTH_LONG);  
			toast.show();
			removeDialog(0);
			
		} 
		
		reply_btn = (Button) findViewById(R.id.reply_button); 
		reply_name = (EditText) findViewById(R.id.reply_name);
		reply_content = (EditText) findViewById(R.id.reply_content);
		reply_content.setVerticalScrollBarEnabled(true);
		setting = (ImageView) findViewById(R.id.setting);
		
		mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE); 
		String ClientName = mPreferences.getString("clientname","DEFAULT_VALUE");
    	// "DEFAULT_VALUE" marks that no name is stored. Once a name exists it is pre-filled and
    	// the field is disabled, so the name stays fixed.
    	if (!"DEFAULT_VALUE".equals(ClientName))
    	{ 
    		reply_name.setText(ClientName);
			reply_name.setFocusable(false);
			reply_name.setFocusableInTouchMode(false);
			reply_name.setClickable(false);
			reply_name.setEnabled(false); 
		}
		 
        reply_btn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {  
		    	AlertDialog dlg = new AlertDialog.Builder(CompanyContact.this)
				.setTitle("留言給貴公司?")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {   
		            	// Both fields must be non-empty; text of only spaces still counts as
		            	// filled.
		            	if (!"".equals(reply_name.getText().toString()) && !"".equals(reply_content.getText().toString()))
		            	{
                        	// The name may have at most 20 characters. A 21-character name only
                        	// shows a toast and nothing is sent; exactly 20 passes.
                        	if (reply_name.getText().length()>20)
                        	{
                                Toast toast = Toast.makeText(CompanyContact.this, "名稱 字數太長", Toast.LENGTH_LONG);
                                toast.show(); 		
                        	}
                        	else
                        	{
            		        	try {  
            		        		// Both texts are encoded for use in a URL with UTF-8; e.g. a
            		        		// space becomes "+" and each CJK character becomes three %XX
            		        		// escapes.
            		        		encoded_reply_name = URLEncoder.encode(reply_name.getText().toString(), "utf-8");
            		        		encoded_reply_content = URLEncoder.encode(reply_content.getText().toString(), "utf-8");
    							} catch (UnsupportedEncodingException e1) {
    								e1.printStackTrace();
    							}	  
            		        	
            		        	// The service receives the already-encoded strings under these two
            		        	// keys.
            		        	Bundle bundle = new Bundle();
	            		    	Intent i = new Intent();
		            		    bundle.putString("encoded_reply_name",encoded_reply_name); 
	            		        bundle.putString("encoded_reply_content",encoded_reply_content);  
	            		        i.putExtras(bundle); 
	            		        i.setClass(CompanyContact.this, Start_UploadText_IntentService.class); 
	            		        startService(i);
	            	    	
	            	    	    mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE); 
	                	        SharedPreferences.Editor mEditor = mPreferences.edit();    
	                	        // Storing the name makes the next onCreate pre-fill and lock the
	                	        // field, matching the lock applied just below.
	                	        mEditor.putString("clientname",reply_name.getText().toString());
	                			mEditor.commit();     
	                	        
	                	        
		                        reply_name.setFocusable(false);
		            			reply_name.setFocusableInTouchMode(false);
		            			reply_name.setClickable(false);
		            			reply_name.setEnabled(false);
		            			
                        	}            			
		            	}
	            		else 
	            		{
	                        Toast toast = Toast.makeText(CompanyContact.this, "必須填寫資料", Toast.LENGTH_LONG);  
	                        toast.show(); 
	            		}
                        
					}
				}).setNegativeButton("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		        dlg.show(); 
			}
		});

		
		// This screen's own tab gets the highlighted background and no click handler.
		compcontact = (TextView) findViewById(R.id.compcontact);
		compcontact.setBackgroundResource(R.drawable.bottom_compcontact_b);
		compinfo = (TextView) findViewById(R.id.compinfo);
		compinfo.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) { 
			Intent i = new Intent();
			i.setClass(CompanyContact.this, CompanyInfo.class);
			startActivity(i);
			// Finishing keeps tab switches from stacking screens on the back stack.
			CompanyContact.this.finish();  
		}
		});

		product = (TextView) findViewById(R.id.product);
		product.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) { 
				Intent i = new Intent();
		    	i.setClass(CompanyContact.this, ProductList.class);
		    	startActivity(i);  
				CompanyContact.this.finish();  
			}
		});

		compnews =(TextView) findViewById(R.id.compnews);
		compnews.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) { 
				Intent i = new Intent();
		    	i.setClass(CompanyContact.this, zingtaoforum.class);
		    	startActivity(i);  
				CompanyContact.this.finish(); 
			}
		});
		
		// Settings is opened without finishing, so back returns to this screen.
		setting.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View v) { 
				Intent i = new Intent();
				i.setClass(CompanyContact.this, SetPreference.class);
				startActivity(i);
			}
		});
        
	}

    /**
     * Repeats the initial feed load, without the connectivity check. It is called by br after a
     * successful send so the new message shows up.
     */
    public void refresh_list() throws IOException
    {

    	showDialog(0);
		final Handler h = new Handler() {
			public void handleMessage(Message msg) {
				setListAdapter(adapter);  
				removeDialog(0); 
			}
		};

		t = new Thread() {
			public void run() {
				/* 解析 Rss */

				li = getRss("http://www.chatshop.example/appbuy/allapp/rss/company_customer_chat_xml.php?companyid="+ShareCompanyId+"&device=2&client_id="+client_id);
				 	
				adapter = new MyAdapter_CompanyContact(CompanyContact.this, li); 

				h.sendEmptyMessage(0);

			}
		};
		t.start();
    }
	
	
	/**
	 * Returns the handler's parsed list. On any exception, such as a bad URL, a network failure or
	 * malformed XML, it sets result code 99 with the exception text under "error", finishes the
	 * activity and returns the empty list.
	 */
	private List<News_CompanyContact> getRss(String path)
	{
		
		List<News_CompanyContact>  data = new ArrayList<News_CompanyContact>();
		try { 
			/* Create a URL we want to load some xml-data from. */   
			URL url = new URL(path);
			/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			/* Get the XMLReader of the SAXParser we created. */
			XMLReader xr = sp.getXMLReader();
			/* Do not resolve external entities from the downloaded document. */
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			/* Create a new ContentHandler and apply it to the XML-Reader*/
			MyHandler_CompanyContact myExampleHandler = new MyHandler_CompanyContact();
			xr.setContentHandler(myExampleHandler);
			/* Parse the xml-data from our URL. */
			InputStream in = url.openStream();
			// The finally block closes the stream whether parsing succeeds or throws.
			try { xr.parse(new InputSource(in)); } finally { in.close(); }
			/* Parsing has finished. */
			/* The handler now provides the parsed data to us. */ 
			data  = myExampleHandler.getParsedData(); 

		} catch (Exception e) {
			/* Report the error as the activity result and close. */  
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("error", ""+e);  
			intent.putExtras(bundle);
			setResult(99, intent);
			finish();
		}
		return data;
	
	}
	 
	/**
	 * Only id 0 produces a dialog, the indeterminate cancelable progress box used around feed
	 * loads; other ids return null.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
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

	@Override
	public void onResume() { 
		super.onResume();

	    // The same receiver is registered for both actions and tells them apart by checking the
	    // action in onReceive.
	    IntentFilter ok_filter = new IntentFilter("ok");
	    registerReceiver(br, ok_filter); 
	    
	    IntentFilter upload_error_filter = new IntentFilter("upload_error");
	    registerReceiver(br, upload_error_filter);

	}

	@Override
	public void onPause() { 
		super.onPause();
		// Pairs with the registration in onResume, so broadcasts arriving while the screen is not
		// in front are not delivered to it.
		unregisterReceiver(br); 

	} 
	
	private BroadcastReceiver br = new BroadcastReceiver()
	{
		@Override
	    public void onReceive(Context context, Intent i) {
	        // After a successful send only the content is cleared; the locked name stays, and the
	        // feed is reloaded.
	        if(i.getAction().equals("ok"))
	        {
	        	reply_content.setText(""); 
                Toast toast = Toast.makeText(CompanyContact.this, "留言已發出", Toast.LENGTH_LONG); 
                toast.show(); 
		        try {
					refresh_list();
				} catch (IOException e) { 
					e.printStackTrace();
				}
	        }
	        if(i.getAction().equals("upload_error"))
	        {
	        	// After an upload error the service is stopped and the typed content is kept, so
	        	// the user can retry.
	        	stopService(new Intent(CompanyContact.this, Start_UploadText_IntentService.class));
	        	Toast toast = Toast.makeText(CompanyContact.this, "請檢查網路是否已連線", Toast.LENGTH_LONG); 
                toast.show();   
	        }
	}
	};
	

	
	/**
	 * Returns true only when the connectivity service exists, an active network exists and its
	 * state is CONNECTED; a network that is still connecting counts as false.
	 */
	public boolean isConnect() { 
 
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
		if (connectivity != null) { 
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null) { 
		if (info.getState() == NetworkInfo.State.CONNECTED) { 
		return true; 
		} 
		} 
		} 
		return false; 
	}
}
