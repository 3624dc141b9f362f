/*
 * Collects billing details for a checkout and submits them, along with the basket handed in by the
 * caller, through Start_UploadBilling_IntentService. On creation a worker thread fetches the
 * member's stored profile as XML, and a main-thread Handler copies the first entry into the form.
 * Confirming turns the form into JSON, shows a progress dialog, disables the button and starts the
 * service. The result returns as a broadcast, heard only between onResume and onPause. "ok" opens
 * the web screen with the returned link; "upload_error" restores the form for another try.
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
import android.widget.Spinner;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class BillingAddress extends Activity{
	JSONObject jsoncurrentcomment,CommentObject;
    ImageView BackButton;
    Button BillingConfirmButton;
    SharedPreferences mPreferences;
    EditText Billing_Firstname,Billing_Lastname,Billing_Company,Billing_Emailaddress,Billing_Teleno,Billing_Shippingadress,
    Billing_Postcode,Billing_City,Billing_Comment;
    Spinner BillingCountry;
    ProgressDialog dialog;
    Thread t;
	
    /**
     * Spinner labels. The confirm handler maps the selected position to a numeric code string, so
     * reordering this array changes which code each label sends.
     */
    private static final String[] country_array={"China (Air Mail)","Europe and North America (Air Mail)","Hong Kong Island / Kowloon / New Territories (Registered mail)","Macau (Mail)","Southeast Asia (Air Mail)","UAE Region (Air Mail)","Australia & New Zealand (Air Mail)"};
    /**
     * currentcurrency, allbasket and member come from the starting intent and are passed unchanged
     * to the upload service; MemberID comes from the "CurrentUser" preferences.
     */
    String ShareCompanyId,ApiKeyId,MemberID,CheckOut_Price,CheckOut_Qty,CheckOut_Title,CheckOut_Photo,CheckOut_Product_Id,BillingCurrentCurrency,BillingAllbasket,BillingMember,billingsigncountry;
    
    /**
     * Member profile entries. The worker thread replaces this list, and the Handler reads it only
     * after the message sent once that assignment is done.
     */
    List<News_BillingAddress> li=new ArrayList<News_BillingAddress>();
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	    setContentView(R.layout.billingaddress);
	    
	    mPreferences=getSharedPreferences("CurrentUser", MODE_PRIVATE);  

	    final Resources res = this.getResources();
	    ShareCompanyId=String.format(res.getString(R.string.company_id));
	    ApiKeyId=String.format(res.getString(R.string.api_key_id));
	    
	    // Defaults to an empty string when the preferences hold no MemId; the profile query uses
	    // it as is.
	    MemberID=mPreferences.getString("MemId","");
	    
	    Billing_Firstname=(EditText) findViewById(R.id.billing_firstname);
	    Billing_Lastname=(EditText) findViewById(R.id.billing_lastname);
	    Billing_Company=(EditText) findViewById(R.id.billing_company);
	    Billing_Emailaddress=(EditText) findViewById(R.id.billing_emailaddress);
	    Billing_Teleno=(EditText) findViewById(R.id.billing_teleno);
	    Billing_Shippingadress=(EditText) findViewById(R.id.billing_shippingadress);
	    Billing_Postcode=(EditText) findViewById(R.id.billing_postcode);
	    Billing_City=(EditText) findViewById(R.id.billing_city);
	    Billing_Comment=(EditText) findViewById(R.id.billing_comment);
	 	BackButton = (ImageView) findViewById(R.id.back);
	 	BillingConfirmButton=(Button) findViewById(R.id.billing_confirm_btn);
	 	BillingCountry=(Spinner)findViewById(R.id.billing_country);

	    
	    ArrayAdapter<String> adapter_classify= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,country_array);
	    BillingCountry.setAdapter(adapter_classify);
	    // Preselects the third entry, whose code "224" is also the switch fallback on confirm.
	    BillingCountry.setSelection(2);
	    
	    
	    
		  Intent intent=getIntent();
		  // The starting intent must carry extras. Any of the three keys that is missing becomes
		  // null and is forwarded as null to the upload service.
		  Bundle bunde=intent.getExtras();
		  BillingCurrentCurrency=bunde.getString("currentcurrency");
		  BillingAllbasket=bunde.getString("allbasket");
		  BillingMember=bunde.getString("member");
	    
		   // Created on the main thread so it may touch the views. It prefills name, company,
		   // email, telephone, address, postcode and city from the first entry, leaves the form
		   // blank when the list is empty, and never sets the comment or the country.
		   Handler h=new Handler()//handler for process thread(get news from XML)
			{
				@Override
				public void handleMessage(Message msg)
				{
					if(!li.isEmpty())
					{
						Billing_Firstname.setText(li.get(0).getFirstName());
						Billing_Lastname.setText(li.get(0).getLastName());
						Billing_Company.setText(li.get(0).getCompany());
						Billing_Emailaddress.setText(li.get(0).getEmail());
						Billing_Teleno.setText(li.get(0).getTelNumber());
						Billing_Shippingadress.setText(li.get(0).getShippingAddress());
						Billing_Postcode.setText(li.get(0).getPostCode());
						Billing_City.setText(li.get(0).getCity());
					}
					removeDialog(0); 
				}
			};   			        		
			t=new Thread()
			{
				@Override
				public void run()
				{ 
					// Requests the logged-in member's profile; the call blocks on the network, so
					// it runs on this worker thread.
					li=getRss("http://www.shop.example/appbuy/allapp/rss/sh_mem_info_xml.php?companyid="+ShareCompanyId+"&api_key="+ApiKeyId+"&index=1&length=5&mem_id="+MemberID);
					h.sendEmptyMessage(0); 
				}
			};
			t.start();
	// Closes the screen without setting a result.
	BackButton.setOnClickListener(new OnClickListener(){
	 		public void onClick(View v) 
	 		{
     			finish();
	 		}
	 	});
	BillingConfirmButton.setOnClickListener(new OnClickListener(){
	 		public void onClick(View v) 
	 		{

					// Maps position to code string: the default position 2 gives "224" and
					// position 5 gives "227". Any other position falls back to "224".
					switch (BillingCountry.getSelectedItemPosition())
					{
					case 0:
						billingsigncountry="222";
						break;
					case 1:
						billingsigncountry="223";
						break;
					case 2:
						billingsigncountry="224";
						break;
					case 3:
						billingsigncountry="225";
						break;
					case 4:
						billingsigncountry="226";
						break;
					case 5:
						billingsigncountry="227";
						break;
					case 6:
						billingsigncountry="228";
						break;
					default:
						billingsigncountry="224";
						break;
					}				
					// Values are taken as typed with no emptiness check, so blank fields go out as
					// empty strings.
					Map<String,String> jsonMap_comment = new HashMap<String, String>();
					jsonMap_comment.put("firstname", Billing_Firstname.getText().toString());
					jsonMap_comment.put("lastname", Billing_Lastname.getText().toString());
					jsonMap_comment.put("company", Billing_Company.getText().toString());
					jsonMap_comment.put("email", Billing_Emailaddress.getText().toString());
					jsonMap_comment.put("telephone", Billing_Teleno.getText().toString());
					jsonMap_comment.put("address", Billing_Shippingadress.getText().toString());
					jsonMap_comment.put("postcode", Billing_Postcode.getText().toString());
					jsonMap_comment.put("city", Billing_City.getText().toString());
					jsonMap_comment.put("country", billingsigncountry.toString());
					jsonMap_comment.put("comment", Billing_Comment.getText().toString());
					// Built from a HashMap, so key order in the JSON follows the map's iteration,
					// not the order of the puts.
					jsoncurrentcomment=new JSONObject(jsonMap_comment);
    	    		
    	        	JSONArray array_comment = new JSONArray();
    	    		array_comment.put(jsoncurrentcomment);
    	    		
    	    		CommentObject=new JSONObject();
    	    		try {
						// The result has the shape {"billing":[{...form fields...}]}, a
						// one-element array under "billing".
						CommentObject.put("billing", array_comment);
					} catch (JSONException e) {
						e.printStackTrace();
					}
     			showDialog(0);
     			// Stays disabled until an "upload_error" broadcast re-enables it, which blocks a
     			// second submission while the upload runs.
     			BillingConfirmButton.setEnabled(false);
     			Bundle bundle=new Bundle();
     	  		Intent intent=new Intent();
     	  		bundle.putString("companyid", ShareCompanyId);
     	  		bundle.putString("apikey", ApiKeyId);
     	  		bundle.putString("action", "cart_submit_all");
     	  		bundle.putString("currentcurrency", BillingCurrentCurrency);
     			// This screen always sends promotion as an empty string.
     			bundle.putString("promotion", "");
     	  		bundle.putString("allbasket", BillingAllbasket);
     	  		bundle.putString("member", BillingMember);
     	  		// The billing JSON travels to the service as a string.
     	  		bundle.putString("billing", CommentObject.toString());
     	  		intent.putExtras(bundle);  
     	  		intent.setClass(BillingAddress.this,Start_UploadBilling_IntentService.class);
     	  		startService(intent);
	 		}});	
	}
    /**
     * Streams the URL through a SAX parser with MyHandler_BillingAddress and returns its entries.
     * On any exception it finishes the screen with result code 99 and the exception text under
     * "error", then returns the empty list, so the Handler leaves the form blank.
     */
    private List<News_BillingAddress> getRss(String path)//get news from XML
    {
    	List<News_BillingAddress> data =new ArrayList<News_BillingAddress>();
    	URL url ;
    	try
    	{
    		url = new URL(path);
    	    SAXParserFactory spf = SAXParserFactory.newInstance();
    	    SAXParser sp = spf.newSAXParser();
    	    XMLReader xr = sp.getXMLReader();
    	    MyHandler_BillingAddress myExampleHandler = new MyHandler_BillingAddress();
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
    public void onResume()
    {
    	super.onResume();
		IntentFilter ok_filter=new IntentFilter("ok");
		registerReceiver(br, ok_filter);
		
		IntentFilter upload_error_filter=new IntentFilter("upload_error");
		// One receiver for both actions, so the single unregisterReceiver in onPause removes both
		// registrations.
		registerReceiver(br, upload_error_filter);
    }
    @Override
    public void onPause()
    {
    	super.onPause();
		// Broadcasts arriving while paused are missed, including the upload outcome.
		unregisterReceiver(br); 
    }
	private BroadcastReceiver br=new BroadcastReceiver()//monitor if app should jump
	{ 
	    @Override
	    public void onReceive(Context context, Intent i) 
	    {
		    if(i.getAction().equals("ok"))
		    {
				// Reads the "weblink" extra from the "ok" broadcast and forwards it to the web
				// screen. This screen then finishes, so Back does not return to the billing form.
				String weblink=i.getExtras().getString("weblink");
				Bundle bundle = new Bundle();
				Intent intent =new Intent();
	            bundle.putString("weblink", weblink);
	            intent.putExtras(bundle);  
                intent.setClass(BillingAddress.this,web.class);
			    startActivity(intent);
			    finish();
		    }   
		    if(i.getAction().equals("upload_error"))
		    {
		    	// Undoes what confirm did: closes the progress dialog and re-enables the button so
		    	// the same form can be resubmitted.
		    	removeDialog(0);
		    	BillingConfirmButton.setEnabled(true);
		    	Toast toast=Toast.makeText(BillingAddress.this, "請檢查網路是否已連線", Toast.LENGTH_LONG);
		    	toast.show();
		    }
	    }
	};
	
	
	
    @Override
    protected Dialog onCreateDialog(int id)//dialog
    {  
    	// Only id 0 builds a dialog, an indeterminate and cancelable ProgressDialog that is also
    	// kept in the dialog field; other ids return null.
    	Dialog dialog =null;
        switch(id)
        {
        case 0:
        {
        this.dialog =new ProgressDialog(this);
        this.dialog.setMessage("Loading...");
        this.dialog.show();

        this.dialog.setIndeterminate(true);
        this.dialog.setCancelable(true);
        dialog=this.dialog;
            break;
        }
    	}
        return dialog;
    }
}
