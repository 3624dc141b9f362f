/*
 * Shows one product passed in through intent extras, starts loading its photo, and builds three
 * JSON payloads in onCreate: a fixed currency entry, a one-item basket and the member credentials
 * from the "CurrentUser" preferences. Each payload wraps a single-element array under one key. For
 * example, the currency payload is {"currentcurrency":[{"to_currency":"HKD","value":"1.00"}]}. The
 * checkout button turns the three payloads into string extras, opens BillingAddress and closes
 * this screen. The back button only closes it.
 */
package com.beltato;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOut extends Activity { 
	
	Thread t;
	ProgressDialog dialog;
	
	/**
	 * Built once in onCreate and only read afterwards, by the checkout click handler.
	 */
	JSONObject CurrentcurrencyObject, AllbasketObject, MemberObject;
	JSONObject jsoncurrentcurrency, jsonallbasket, jsonmember; 
	String CheckOut_Photo,CheckOut_Title,CheckOut_Price, CheckOut_Qty, CheckOut_Product_Id;
	
	String MemberID,AuthCode;
	SharedPreferences mPreferences;
	
	ImageView BackButton,CheckOutPhoto;
	Button CheckOutButton;
	TextView CheckOutTitle,CheckOutPrice,CheckOutQty;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws when the window
		// decor is already installed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.checkout);
		mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE); 
		BackButton = (ImageView) findViewById(R.id.back); 
		CheckOutButton = (Button) findViewById(R.id.check_out_btn);
		CheckOutPhoto = (ImageView) findViewById(R.id.checkout_photo);
		CheckOutTitle = (TextView) findViewById(R.id.checkout_title);
		CheckOutPrice = (TextView) findViewById(R.id.checkout_price);
		CheckOutQty = (TextView) findViewById(R.id.checkout_qty);
		
		// Read the product data passed in by the starting Activity.
		Intent i = getIntent();
		// The starting Activity must supply these extras under exactly these keys; a missing key
		// yields null for that field.
		Bundle bunde = i.getExtras();
		CheckOut_Photo = bunde.getString("checkout_photo");
		CheckOut_Title = bunde.getString("checkout_title");
		CheckOut_Price = bunde.getString("checkout_price");
		CheckOut_Qty = bunde.getString("checkout_qty");
		CheckOut_Product_Id = bunde.getString("checkout_productid");
		
		CheckOutTitle.setText(CheckOut_Title);
		CheckOutPrice.setText(CheckOut_Price);
		// The quantity is shown as it arrived, behind a label; e.g. "2" is displayed as "Qty :2".
		CheckOutQty.setText("Qty :" + CheckOut_Qty);
		
		ImageLoad downloader = new ImageLoad(CheckOutPhoto);
		downloader.execute(CheckOut_Photo);
		
		Map<String, String> jsonMap_currentcurrency = new HashMap<String, String>();//利用Map去新增對應的欄位和値 
        jsonMap_currentcurrency.put("to_currency", "HKD");
        jsonMap_currentcurrency.put("value", "1.00");
        // The currency entry is a constant, HKD at 1.00, whatever product is shown.
        jsoncurrentcurrency = new JSONObject(jsonMap_currentcurrency);
        JSONArray array_currentcurrency = new JSONArray();
        array_currentcurrency.put(jsoncurrentcurrency); 
        CurrentcurrencyObject = new JSONObject();  
        
        try {
        	// put declares the checked JSONException, so it is wrapped. A failure only logs,
        	// leaving the wrapper object without its key.
        	CurrentcurrencyObject.put("currentcurrency", array_currentcurrency);  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Map<String, String> jsonMap_allbasket = new HashMap<String, String>();//利用Map去新增對應的欄位和値 
		// Both values are the raw extra strings, so the basket holds exactly one line: this
		// product with the shown quantity.
		jsonMap_allbasket.put("product_id", CheckOut_Product_Id);
		jsonMap_allbasket.put("quantity", CheckOut_Qty);
        jsonallbasket = new JSONObject(jsonMap_allbasket);
        JSONArray array_allbasket = new JSONArray();
        array_allbasket.put(jsonallbasket); 
        AllbasketObject = new JSONObject(); 
		try {
			AllbasketObject.put("allbasket", array_allbasket);  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		

		// With no stored login both default to "", so the member payload then carries empty mem_id
		// and auth_code.
		MemberID = mPreferences.getString("MemId",""); 
		AuthCode = mPreferences.getString("AuthCode","");
		Map<String, String> jsonMap_member = new HashMap<String, String>();// 利用Map去新增對應的欄位和値
		jsonMap_member.put("mem_id", MemberID);
		jsonMap_member.put("auth_code", AuthCode);
		jsonmember = new JSONObject(jsonMap_member);
		JSONArray array_member = new JSONArray();
		array_member.put(jsonmember);
		MemberObject = new JSONObject(); 

		try {
			MemberObject.put("member", array_member);      
		} catch (JSONException e) {
			e.printStackTrace();
		}

		BackButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				CheckOut.this.finish();
			}
		});
		// The payloads are not rebuilt here, so they reflect the state at onCreate time.
		CheckOutButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {  
				
				Bundle bundle = new Bundle();
		    	Intent i = new Intent();
		    	// Each payload travels as its JSON text, so the receiving screen must parse these
		    	// strings back.
		    	bundle.putString("currentcurrency",CurrentcurrencyObject.toString()); 
				bundle.putString("allbasket",AllbasketObject.toString()); 
				bundle.putString("member",MemberObject.toString());  
				i.putExtras(bundle);   
				i.setClass(CheckOut.this, BillingAddress.class);
    			startActivity(i); 
    			// Finishing removes this screen from the back stack, so going back from billing
    			// does not return here.
    			CheckOut.this.finish(); 
			}
		});

	}
	
	/**
	 * Only id 0 produces a dialog, an indeterminate cancelable "Loading..." progress box; any
	 * other id returns null.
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
	
}
