/*
 * Shows one product's title and description, fetched as XML from a product feed. onCreate reads
 * the product id from the launching intent and the company id from resources, then shows progress
 * dialog 0. It starts a worker thread that fills li through getRss and then signals a Handler
 * built on the main thread. The handler writes the first parsed item into the two text views and
 * removes the dialog.
 */
package com.beltato;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PostContentDetail extends Activity {
	String ProductId;
	String ShareCompanyId;
	TextView ProductTitle;
	TextView ProductDesc;
	ImageView BackButton;
	ImageView ProductPhoto;
	
	/**
	 * Starts empty and is replaced as a whole by the worker thread, so the handler's isEmpty check
	 * holds even if nothing was parsed.
	 */
	List<News_PostContentDetail> li = new ArrayList<News_PostContentDetail>();
	ProgressDialog dialog;
	Thread t;
	
	@Override
	public void onCreate(Bundle savedInstanceSate){
		super.onCreate(savedInstanceSate);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    
	    setContentView(R.layout.postcontentdetail);
	    
	    showDialog(0);
	    ProductTitle = (TextView) findViewById(R.id.post_content_detail_title);
	    ProductDesc = (TextView) findViewById(R.id.post_content_detail_desc);
	    BackButton = (ImageView) findViewById(R.id.back);
	    ShareCompanyId = String.format(this.getResources().getString(R.string.company_id));
	    
		Intent intent = this.getIntent();
		
	    Bundle bundle = intent.getExtras();
	    // The launching intent must carry a "productid" string extra; it is sent to the feed as
	    // the itemid parameter.
	    ProductId = bundle.getString("productid");
	    	    
	    
	    // Built inside onCreate on the main thread, so handleMessage runs there and may touch the
	    // views that the worker thread must not.
	    Handler h = new Handler(){
	        public void handleMessage(Message msg){
	        	if (!li.isEmpty()) {
	        		ProductTitle.setText(li.get(0).getProductName());
	        		String OrgMessage = li.get(0).getProductDesc();
	        		// Html.fromHtml decodes markup and entities, so "&amp;" becomes "&", and
	        		// toString drops the styling spans and leaves plain text.
	        		CharSequence DecodeMessage = Html.fromHtml(OrgMessage);
	        		ProductDesc.setText(DecodeMessage.toString());
	        	}
	            // Runs even when the list is empty, so the dialog never stays up after a failed
	            // fetch.
	            removeDialog(0);
	        }
	    };
		
	    t = new Thread(){
	        public void run(){
	            //*******  Change your RSS here *************
	        	li = getRss("http://www.shopfeed.example/appbuy/allapp/rss/company_products_detail_xml.php?companyid=" + ShareCompanyId + "&itemid=" +	ProductId);
	            // Sent only after li has been reassigned, so the handler reads the new list.
	            h.sendEmptyMessage(0);
	        }
	    };
	    
	    t.start();
	    
	    BackButton.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		finish();
	    	}
	    });
	}

	
	/**
	 * Opens the URL, parses the XML with a MyHandler_PostContentDetail content handler and returns
	 * that handler's parsed items.
	 */
	private List<News_PostContentDetail> getRss(String path)
	{
		List<News_PostContentDetail> data = new ArrayList<News_PostContentDetail>();
		MyHandler_PostContentDetail myExampleHandler = null;
		
		try
		{
			URL url = new URL(path);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// With both external-entity features off, entities in the XML are not resolved by
			// loading outside resources.
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			myExampleHandler = new MyHandler_PostContentDetail();
			xr.setContentHandler(myExampleHandler);

			InputStream in = url.openStream();
			// The finally block closes the stream even when parsing throws.
			try { xr.parse(new InputSource(in)); } finally { in.close(); }
			data = myExampleHandler.getParsedData();
		}catch (Exception e){
		    Intent temp=new Intent();
		    Bundle bundle=new Bundle();
		    // The exception's toString, its class name plus any message, goes back to the caller
		    // under "error".
		    bundle.putString("error",(e)+"");
		    temp.putExtras(bundle);
		    setResult(99,temp);
		    finish();
		}

		// If the fetch or the parse throws, the screen ends with result 99 and the empty list
		// created at the top is returned.
		return data;
	}
}
