/*
 * Collects a new-member registration form, hands it to Start_UploadApply_IntentService, and on
 * success logs the new member in and saves the session. Submitting validates the fields on the
 * main thread. A worker thread then copies the field texts and a country code into instance fields
 * and signals a Handler, which starts the upload service. The outcome comes back as an "ok" or
 * "upload_error" broadcast, heard only between onResume and onPause. On "ok", tryLogin fetches a
 * login-check XML feed on another thread, and its Handler stores the session in the "CurrentUser"
 * preferences before finishing with RESULT_OK.
 */
package com.beltato;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Apply extends Activity{
	
	/**
	 * Registration endpoint; it is not contacted here but passed to the upload service in the
	 * extras as "Apply_Url".
	 */
	String Apply_Url="http://www.shop.example/appbuy/allapp/sh_members_register.php";
	/**
	 * ShareCompanyId and ApiKeyId are read from string resources in onCreate and go into the
	 * login-check query.
	 */
	String return_value,ShareCompanyId,ApiKeyId;
    ImageView BackButton;
    public SharedPreferences mPreferences,Logout_mPreferences;
    /**
     * Parsed login-check result. The worker thread in tryLogin replaces it, and its Handler reads
     * it only after the message sent once that assignment is done.
     */
    List<News_LoginActivity> li=new ArrayList<News_LoginActivity>();
    EditText sign_in_lastname,sign_in_firstname,sign_in_emailaddress,sign_in_password,sign_in_confirm_password,sign_in_shippingaddress,sign_in_postcode,sign_in_city,sign_in_telephonenumber,sign_in_faxnumber;
    Spinner Country;
    /**
     * Spinner labels. The submit thread turns the selected position into a numeric code string, so
     * reordering this array changes which code each label sends.
     */
    private static final String[] country_array={"China (Air Mail)","Europe and North America (Air Mail)","Hong Kong Island / Kowloon / New Territories (Registered mail)","Macau (Mail)","Southeast Asia (Air Mail)","UAE Region (Air Mail)","Australia & New Zealand (Air Mail)"};	
	/**
	 * Snapshot of the form taken on the worker thread at submit time. The upload Handler and
	 * tryLogin read these copies rather than the views, so edits after submitting do not change
	 * what is uploaded or used to log in.
	 */
	String signcountry,signinfirstname,signinlastname,signinemailaddress,signinpassword,signintelephonenumber,signinfaxnumber,signinpostcode,signincity,signinshippingaddress,signinconfirmpassword;
    public Button sign_in_button;
    RadioButton man,female;
    
    /**
     * Progress dialog built by onCreateDialog for id 0; showDialog(0) puts it up on submit and
     * removeDialog(0) takes it down.
     */
    ProgressDialog dialog;
    /**
     * Holds the most recently started worker thread; the submit path and the login path both
     * overwrite it.
     */
    Thread t;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	    setContentView(R.layout.apply);
	    
	    // The same preferences file that tryLogin writes the session into.
	    mPreferences=getSharedPreferences("CurrentUser", MODE_PRIVATE);  

	    final Resources res = this.getResources();
	    // String.format with no arguments returns the resource text unchanged, provided it holds
	    // no format specifiers.
	    ShareCompanyId=String.format(res.getString(R.string.company_id));
	    ApiKeyId=String.format(res.getString(R.string.api_key_id));
	    	
	    BackButton = (ImageView) findViewById(R.id.back);
	     
	    sign_in_button = (Button) findViewById(R.id.submit_btn);
	    Country = (Spinner) findViewById(R.id.country);
	    sign_in_firstname = (EditText) findViewById(R.id.firstname);
	    sign_in_lastname = (EditText) findViewById(R.id.lastname);
	    sign_in_emailaddress= (EditText) findViewById(R.id.emailaddress);
	    sign_in_shippingaddress= (EditText) findViewById(R.id.shippingaddress);
	    sign_in_postcode= (EditText) findViewById(R.id.postcode);
	    sign_in_city= (EditText) findViewById(R.id.city);
	    sign_in_telephonenumber= (EditText) findViewById(R.id.telephonenumber);
	    sign_in_faxnumber= (EditText) findViewById(R.id.faxnumber);
	    sign_in_password = (EditText) findViewById(R.id.password);
	    sign_in_confirm_password = (EditText) findViewById(R.id.confirmpassword);
	    
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	    
	    ArrayAdapter<String> adapter_classify= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,country_array);
    	Country.setAdapter(adapter_classify);
    	// Preselects the third entry, whose code "224" is also the switch fallback in the submit
    	// thread.
    	Country.setSelection(2);
    	sign_in_button.setOnClickListener(new OnClickListener(){

            public void onClick(View v) 
            {
            	// Submits only when first name, last name, email, shipping address, telephone,
            	// password and confirmation are all non-empty and the two passwords match exactly.
            	// Postcode, city and fax may be blank. Failing any check does nothing and shows no
            	// message.
            	if(!("".equals(sign_in_firstname.getText().toString()))&&
        		!("".equals(sign_in_lastname.getText().toString()))&&
            	!("".equals(sign_in_emailaddress.getText().toString()))&&
            	!("".equals(sign_in_shippingaddress.getText().toString()))&&
            	!("".equals(sign_in_telephonenumber.getText().toString()))&&
        		!("".equals(sign_in_password.getText().toString()))&&
            	!("".equals(sign_in_confirm_password.getText().toString()))&&
            	sign_in_password.getText().toString().equals(sign_in_confirm_password.getText().toString()))
            	{
            		// A submit with no connection is likewise dropped without a message.
            		if(isConnect())
            		{
            			// Dialog id 0 maps to the progress dialog in onCreateDialog and stays up
            			// until the Handler below removes it.
            			showDialog(0);
            			
            			// Created here on the main thread, so handleMessage runs on the main
            			// thread even though the worker sends the message.
            			Handler h=new Handler()//handler that starts the registration upload once the form is read
		        		{
		        			@Override
		        			public void handleMessage(Message msg)
		        			{
		        				Bundle bundle = new Bundle();
		        				Intent intent =new Intent();
		        				bundle.putString("signinfirstname", signinfirstname);
		        				bundle.putString("signinlastname", signinlastname);
		        				bundle.putString("signinemailaddress", signinemailaddress);
		        				bundle.putString("signinshippingaddress", signinshippingaddress);
		        				bundle.putString("signinpostcode", signinpostcode);
		        				bundle.putString("signincity", signincity);
		        				bundle.putString("signintelephonenumber", signintelephonenumber);
		        				bundle.putString("signinfaxnumber", signinfaxnumber);
		        				bundle.putString("signinpassword", signinpassword);
		        				bundle.putString("signcountry", signcountry);
		        				bundle.putString("Apply_Url", Apply_Url);
		        				intent.putExtras(bundle);  
		        				intent.setClass(Apply.this,Start_UploadApply_IntentService.class);
		        				startService(intent);
 		        					        							        						        				
		        				// The dialog closes as soon as the service is started, not when
		        				// the upload finishes; the outcome arrives later as a broadcast.
		        				removeDialog(0);

		        			}
		        		};   			        		
        				t=new Thread()
        				{
        					@Override
        					public void run()
        					{ 
        						
        						// Maps the spinner position to the code string: position 0 gives
        						// "222" and position 6 gives "228". Any other position falls back
        						// to "224", the same code as the default selection.
        						switch (Country.getSelectedItemPosition())
        						{
        						case 0:
        							signcountry="222";
        							break;
        						case 1:
        							signcountry="223";
        							break;
        						case 2:
        							signcountry="224";
        							break;
        						case 3:
        							signcountry="225";
        							break;
        						case 4:
        							signcountry="226";
        							break;
        						case 5:
        							signcountry="227";
        							break;
        						case 6:
        							signcountry="228";
        							break;
        						default:
        							signcountry="224";
        							break;
        						}
        						
        						signinfirstname=sign_in_firstname.getText().toString();
        						signinlastname=sign_in_lastname.getText().toString();
        						signinemailaddress=sign_in_emailaddress.getText().toString();
        						signinshippingaddress=sign_in_shippingaddress.getText().toString();
        						signinpostcode=sign_in_postcode.getText().toString();
        						signincity=sign_in_city.getText().toString();
        						signintelephonenumber=sign_in_telephonenumber.getText().toString();
        						signinfaxnumber=sign_in_faxnumber.getText().toString();
        						signinpassword=sign_in_password.getText().toString();
        						signinconfirmpassword=sign_in_confirm_password.getText().toString();
                				
	        					// Sent only after every field is assigned, so the Handler reads a
	        					// complete snapshot.
	        					h.sendEmptyMessage(0);   					
        					}
        				};
        				t.start();
            		}	        
            	}
            }
    	});
    	// Closes the screen without setting a result, so the caller gets RESULT_CANCELED.
    	BackButton.setOnClickListener(new OnClickListener(){
    		public void onClick(View v) 
	 		{
     			finish();
	 		}
	 	});
    }
    /**
     * Runs from the receiver on "ok". It logs in with the snapshot email and password to obtain
     * AuthCode and MemId, and the Handler is bound to the main thread because onReceive runs
     * there.
     */
    public void tryLogin()//try login if successfully applied
    {
    	Handler h=new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// An empty list, whether from a failed fetch or a feed with no entries, yields ""
				// and so takes the failure branch.
				String return_str=li.isEmpty() ? "" : li.get(0).getLoginValid();
				if("YES".equals(return_str))
				{
					// Stores the submitted email and password with the AuthCode and MemId from the
					// first feed entry; commit writes synchronously before the screen closes.
					SharedPreferences.Editor ed_status = mPreferences.edit();
					ed_status.putString("UserName", signinemailaddress);  
					ed_status.putString("PassWord", signinpassword);
					ed_status.putString("AuthCode", li.get(0).getAuthCode());
					ed_status.putString("MemId", li.get(0).getMemid());
				    ed_status.commit(); 
				    
 				    Intent intent=getIntent();
				    // Returns RESULT_OK with the intent this screen was started with.
				    setResult(RESULT_OK,intent);
					Toast toast=Toast.makeText(Apply.this, "Account has been created", Toast.LENGTH_LONG);
					toast.show();
				    finish();
    			    
				}
				else
				{
					Toast toast=Toast.makeText(Apply.this, "WRONG", Toast.LENGTH_LONG);
					toast.show();
				}
		    	removeDialog(0); 
			}
		};   			        		
		t=new Thread()
		{
			@Override
			public void run()
			{ 
				// Email and password pass through Start_UploadText_IntentService.encode before
				// going into the query string. The fetch blocks on the network, which is why it
				// runs on this thread.
				li=getRss("http://www.shop.example/appbuy/allapp/rss/sh_mem_login_check_xml.php?companyid="+ShareCompanyId+"&action=login&login_email="+Start_UploadText_IntentService.encode(signinemailaddress)+"&login_password="+Start_UploadText_IntentService.encode(signinpassword)+"&api_key="+ApiKeyId);
				h.sendEmptyMessage(0); 
			}
		};
		t.start();
    }
    /**
     * Streams the URL into a SAX parser whose MyHandler_LoginActivity collects the entries. On any
     * exception (bad URL, network or parse error) it finishes this screen with result code 99 and
     * the exception text under "error", then returns the empty list.
     */
    private List<News_LoginActivity> getRss(String path)//get news from XML
    {
    	List<News_LoginActivity> data =new ArrayList<News_LoginActivity>();
    	URL url ;
    	try
    	{
    		url = new URL(path);
    	    SAXParserFactory spf = SAXParserFactory.newInstance();
    	    SAXParser sp = spf.newSAXParser();
    	    XMLReader xr = sp.getXMLReader();
    	    MyHandler_LoginActivity myExampleHandler = new MyHandler_LoginActivity();
    	    xr.setContentHandler(myExampleHandler);
    	    InputStream in = url.openStream();
    	    // Closes the stream whether or not parsing throws.
    	    try { xr.parse(new InputSource(in)); } finally { in.close(); }	
    	    data = myExampleHandler.getParsedData();    
    	}
    	catch(Exception e)
    	{
    	    Intent intent =new Intent();
    	    Bundle bundle=new Bundle();
    	    bundle.putString("error", ""+e);
    	    intent.putExtras(bundle);
    	    setResult(99,intent);
    	    finish();
    	}
    	return data;
    }  
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        super.onActivityResult(requestCode, resultCode, data);
    	// Any child screen returning RESULT_OK closes this one too, whatever the request code.
    	if (resultCode == RESULT_OK) 
    	{
    		finish();
    	}
    }
    @Override
    public void onResume()
    {
    	super.onResume();
		IntentFilter ok_filter=new IntentFilter("ok");
		// Both actions go to the same receiver, so the single unregisterReceiver in onPause
		// removes both registrations.
		registerReceiver(br, ok_filter);
		
		IntentFilter upload_error_filter=new IntentFilter("upload_error");
		registerReceiver(br, upload_error_filter);
    }
    @Override
    public void onPause()
    {
    	super.onPause();
		// Broadcasts sent while the screen is paused are not delivered here.
		unregisterReceiver(br); 
    }
	private BroadcastReceiver br=new BroadcastReceiver()//monitor if app should jump
	{ 
	    @Override
	    public void onReceive(Context context, Intent i) 
	    {
		    if(i.getAction().equals("ok"))
		    {
		    	tryLogin();
		    }   
		    if(i.getAction().equals("upload_error"))
		    {
		    	// Stops the upload service and shows a long toast; the form keeps its contents, so
		    	// the user can submit again.
		    	stopService(new Intent(Apply.this,Start_UploadApply_IntentService.class));
		    	Toast toast=Toast.makeText(Apply.this, "請檢查網路是否已連線", Toast.LENGTH_LONG);
		    	toast.show();
		    }
	    }
	};
    /**
     * True only when the system reports an active network whose state is CONNECTED. A missing
     * ConnectivityManager or no active network gives false.
     */
    public boolean isConnect()
    {
    	ConnectivityManager connectivity = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    	if(null!=connectivity)
    	{
    		NetworkInfo info = connectivity.getActiveNetworkInfo();
    		if(null != info && NetworkInfo.State.CONNECTED == info.getState())
    		{
    			return true;
    		}
    	}
		return false;
    }
    @Override
    protected Dialog onCreateDialog(int id)//dialog
    {  
    	// Only id 0 builds a dialog; any other id returns null.
    	Dialog dialog =null;
        switch(id)
        {
        case 0:
        {
        this.dialog =new ProgressDialog(this);
        this.dialog.setMessage("Loading...");
        this.dialog.show();

        this.dialog.setIndeterminate(true);
        // Cancelable, so Back dismisses the dialog while the worker thread keeps running.
        this.dialog.setCancelable(true);
        dialog=this.dialog;
            break;
        }
    	}
        return dialog;
    }
}
