/*
 * Shows a company's profile and contact details downloaded from an XML feed, as one tab among
 * screens reached from the bottom labels. onCreate shows a progress dialog and, if a network is
 * active, starts a worker thread that fills li through getRss. The thread then sends a message to
 * a Handler on the main thread, which copies the first parsed entry into the text views and
 * removes the dialog. Website and Facebook keep two of those values so their click listeners can
 * pass them to the web screen. With no network a toast is shown and the dialog is removed at once.
 */
package com.beltato;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CompanyInfo extends Activity{
	
	TextView compinfo;
	TextView compcontact;
	TextView compnews;
	TextView product;
	ImageView setting;
	/**
	 * Read from the company_id string resource and sent as the companyid query parameter of the
	 * feed request.
	 */
	String ShareCompanyId;
	
	TextView Info_about_us;
	TextView address;
	TextView officehour;
	TextView tel1;
	TextView tel2;
	TextView fax1;
	TextView fax2;
	TextView msn;
	TextView qq;
	TextView email;
	TextView website;
	TextView facebook;
	
	
	MyAdapter_CompanyInfo adapter;
	ProgressDialog dialog;
	/**
	 * Starts empty and is replaced by the worker thread's result before message 0 is sent, so the
	 * handler reads the finished list.
	 */
	List<News_CompanyInfo> li = new ArrayList<News_CompanyInfo>();

	Thread t;
	/**
	 * Set only by the handler from the feed, so both stay null until loading has finished.
	 */
	String Website;
	String Facebook;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		this.getWindow().setSoftInputMode(
		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
		setContentView(R.layout.companyinfo);
		
		setting=(ImageView)findViewById(R.id.setting);
		
		Info_about_us=(TextView)findViewById(R.id.Info_about_us);
		officehour=(TextView)findViewById(R.id.officehour);
		address=(TextView)findViewById(R.id.address);
		tel1=(TextView)findViewById(R.id.tel1);
		tel2=(TextView)findViewById(R.id.tel2);
		fax1=(TextView)findViewById(R.id.fax1);
		fax2=(TextView)findViewById(R.id.fax2);
		msn=(TextView)findViewById(R.id.msn);
		qq=(TextView)findViewById(R.id.qq);
		email=(TextView)findViewById(R.id.email);
		website=(TextView)findViewById(R.id.website);
		facebook=(TextView)findViewById(R.id.facebook);

		ShareCompanyId=String.format(getResources().getString(R.string.company_id));	
		
		
		// Dialog id 0 is built by onCreateDialog; every path below ends with removeDialog(0), in
		// the handler, in the empty-list case or in the no-network branch.
		showDialog(0);
			if(isConnect()){
				// Created during onCreate, so it is bound to the main thread's looper and
				// handleMessage may touch the views.
				final Handler h = new Handler() {
					public void handleMessage(Message msg) {
						// Nothing was loaded (e.g. the feed could not be fetched)
						if(li==null || li.isEmpty()){
							removeDialog(0);
							return;
						}
						// Only the first entry is used; equals is called on each value, so each
						// getter must return non-null, and an empty string leaves that view's
						// visibility as the layout set it.
						String MSN=li.get(0).getContactMSN();
						String QQ=li.get(0).getContactQQ();
						String Email=li.get(0).getContactEmail();
						Website=li.get(0).getContactWeb();
						Facebook=li.get(0).getContactFacebook();
						String Fax1=li.get(0).getContactFax1();
						String Fax2=li.get(0).getContactFax2();
						String Tel1=li.get(0).getContactTel1();
						String Tel2=li.get(0).getContactTel2();
						String Address=li.get(0).getContactAddress();
						String Officehour=li.get(0).getInfoOfficeHour();
						
						Info_about_us.setText(li.get(0).getInfoAboutUs());
						
						// Address, office hour, phones, faxes and email get a label prefix; MSN,
						// QQ, website and Facebook are shown as bare values.
						if(!Address.equals("")){
							address.setVisibility(View.VISIBLE);
							address.setText("Address: "+Address);
						}
						
						if(!Officehour.equals("")){
							officehour.setVisibility(View.VISIBLE);
							officehour.setText("Office Hour: "+Officehour);
						}
						
						if(!Tel1.equals("")){
							tel1.setVisibility(View.VISIBLE);
							tel1.setText("Tel 1: "+Tel1);
						}
						if(!Tel2.equals("")){
							tel2.setVisibility(View.VISIBLE);
							tel2.setText("Tel 2: "+Tel2);
						}
						
						if(!Fax1.equals("")){
							fax1.setVisibility(View.VISIBLE);
							fax1.setText("Fax 1: "+Fax1);
						}
						if(!Fax2.equals("")){
							fax2.setVisibility(View.VISIBLE);
							fax2.setText("Fax 2: "+Fax2);
						}
						
						if(!MSN.equals("")){
							msn.setVisibility(View.VISIBLE);
							msn.setText(MSN);
						}
						if(!QQ.equals("")){
							qq.setVisibility(View.VISIBLE);
							qq.setText(QQ);
						}
						if(!Email.equals("")){
							email.setVisibility(View.VISIBLE);
							email.setText("Email: "+Email);
						}
						if(!Website.equals("")){
							website.setVisibility(View.VISIBLE);
							website.setText(Website);
							// OR-ing in UNDERLINE_TEXT_FLAG underlines the link while keeping the
							// flags already set on the paint.
							website.getPaint().setFlags(website.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG );
						}
						if(!Facebook.equals("")){
							facebook.setVisibility(View.VISIBLE);
							facebook.setText(Facebook);
							facebook.getPaint().setFlags(facebook.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG );
						}
						removeDialog(0);
					}
				};
		
				t = new Thread() {
					public void run() {
						// Runs off the main thread because getRss opens a network stream; on any
						// failure getRss returns an empty list, which the handler then treats as
						// nothing loaded.
						li = getRss("http://www.appstore.example/appbuy/allapp/rss/company_info_xml.php?companyid="+ShareCompanyId);
						adapter = new MyAdapter_CompanyInfo(CompanyInfo.this, li);
						h.sendEmptyMessage(0);
					}
				};
				t.start();

			}
			else{
				// No active connected network: nothing is fetched and the views keep their layout
				// values.
				CharSequence notConnect = "Network Problem";
				Toast toast = Toast.makeText(this, notConnect, Toast.LENGTH_LONG);
				toast.show();
				removeDialog(0);
			}			


		
		compinfo=(TextView)findViewById(R.id.compinfo);
		// Marks this tab's label; the other tab labels start their screen and then finish this
		// one, so Back does not return here.
		compinfo.setBackgroundResource(R.drawable.bottom_compinfo_b);
		
		compcontact=(TextView)findViewById(R.id.compcontact);
		compcontact.setOnClickListener(new TextView.OnClickListener()
		{

			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(CompanyInfo.this,CompanyContact.class);
				startActivity(intent);
				finish();
			}
			
		});
		
		compnews=(TextView)findViewById(R.id.compnews);
		compnews.setOnClickListener(new TextView.OnClickListener()
		{
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(CompanyInfo.this,zingtaoforum.class);
				startActivity(intent);
				finish();
			}
			
		});
		
		product=(TextView)findViewById(R.id.product);
		product.setOnClickListener(new TextView.OnClickListener()
		{
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(CompanyInfo.this,ProductList.class);
				startActivity(intent);
				finish();
			}
			
		});
		
		setting.setOnClickListener(new ImageView.OnClickListener()
								{	
									public void onClick(View v) {
										Intent intent=new Intent();
										intent.setClass(CompanyInfo.this,SetPreference.class);
										// Unlike the tab labels this does not finish, so Back from
										// settings returns to this screen.
										startActivity(intent);
									}
								}
							);
		website.setOnClickListener(new TextView.OnClickListener()
		{

			public void onClick(View v) {
				Bundle bundle=new Bundle();
				Intent intent=new Intent();
				// The web screen receives the link under the weblink key.
				bundle.putString("weblink", Website);
				intent.putExtras(bundle);
				intent.setClass(CompanyInfo.this,web.class);
				startActivity(intent);
			}
			
		});
		
		facebook.setOnClickListener(new TextView.OnClickListener()
		{

			public void onClick(View v) {
				Bundle bundle=new Bundle();
				Intent intent=new Intent();
				bundle.putString("weblink", Facebook);
				intent.putExtras(bundle);
				intent.setClass(CompanyInfo.this,web.class);
				startActivity(intent);
			}
			
		});
	}
	
	/**
	 * Opens url, parses it with MyHandler_CompanyInfo and returns that handler's parsed list. Any
	 * exception (bad URL, network or parse error) is caught: result code 99 is set with the
	 * exception text under "error", the activity finishes, and the empty list made at the start is
	 * returned.
	 */
	private List<News_CompanyInfo> getRss(String url){
		
		List<News_CompanyInfo> data = new ArrayList<News_CompanyInfo>();
		try {
			URL rssUrl = new URL(url);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// Never resolve external entities declared by the downloaded feed
			xr.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			
			MyHandler_CompanyInfo myExampleHandler = new MyHandler_CompanyInfo();
			xr.setContentHandler(myExampleHandler);
			InputStream in = rssUrl.openStream();
			// The finally block closes the stream whether parsing succeeds or throws.
			try { xr.parse(new InputSource(in)); } finally { in.close(); }
			data = myExampleHandler.getParsedData();

		} catch (Exception e) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("error", e + "");
			intent.putExtras(bundle);
			setResult(99, intent);
			finish();
		}
		return data;
	}
	
	
	/**
	 * Only id 0 builds a dialog, an indeterminate "Loading..." box; being cancelable, the user can
	 * dismiss it with Back while loading continues.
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
		default: 
			return null; 
		} 
	} 
	
	/**
	 * True only when the ConnectivityManager exists, there is an active network and its state is
	 * CONNECTED; any other state, such as still connecting, gives false.
	 */
	public boolean isConnect() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (cm != null) {
	        NetworkInfo ni = cm.getActiveNetworkInfo();
	        if (ni != null) {
	            if (ni.getState() == NetworkInfo.State.CONNECTED) {
	                return true;
	            }
	        }
	    }
	    return false;
	}

}
