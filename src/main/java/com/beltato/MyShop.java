/*
 * Shows a member's transaction history as a paged list. onCreate reads the API key and company id
 * from resources and the member id from the CurrentUser preferences, then a background thread
 * fetches page 1 of 10 rows through getRss. A Handler created on the UI thread receives a message
 * once the data is ready: it sets the adapter, adds a load-more footer when the total exceeds what
 * is shown, and removes dialog 0. Clicking the footer runs LoadMoreRefresh, which fetches the page
 * held in NextIndexPage and appends it. The fields li, adapter and NextIndexPage are shared
 * between worker threads and handlers.
 */
package com.beltato;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MyShop extends ListActivity {
	List<News_MyShop> li = new ArrayList<News_MyShop>();
	ImageView BackButton;
	Thread t;
	ProgressDialog dialog;
	View footer;
	String ShareCompanyId;
	String NextIndexPage;
	TextView ProductTitle;
	TextView ProductDesc;
	ImageView ProductPhoto;
	MyAdapter_MyShop adapter;
	String ApiKeyId;
	String MemberID;
	SharedPreferences mPreferences;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//get rid of soft-keyboard
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.myshoplist);
		// Dialog 0 stays up until a handler or the offline branch removes it.
		showDialog(0);
		
		footer = getLayoutInflater().inflate(R.layout.footer,null);
		TextView LoadMore = (TextView) footer.findViewById(R.id.footermore);
		
		mPreferences = getSharedPreferences("CurrentUser", Context.MODE_PRIVATE);	
		
		Resources res = this.getResources();
		ApiKeyId =  String.format(res.getString(R.string.api_key_id));	
		ShareCompanyId = String.format(res.getString(R.string.company_id));
		// Without a stored MemId the request carries an empty mem_id.
		MemberID = mPreferences.getString("MemId", "");
		
		BackButton = (ImageView) findViewById(R.id.back);
		
		// Created on the UI thread, so handleMessage runs there and may touch views, unlike the
		// worker thread.
		final Handler h = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Page 1 is what was just loaded, so the footer, when added, points at page 2.
				addFooterIfMore(1);
				setListAdapter(adapter);
				removeDialog(0);
			}
		};

		t = new Thread() {
			@Override
			public void run() {
				li = getRss("http://www.shop.example/appbuy/allapp/rss/sh_mem_trans_history_short.php?"
						+ "companyid="
						+ ShareCompanyId
						+ "&index="
						+ "1"
						+ "&length=" + "10" + "&api_key="
						+ ApiKeyId + "&mem_id=" + MemberID);
				adapter = new MyAdapter_MyShop(MyShop.this, li);
				// Sent only after li and adapter are assigned, so the handler sees both.
				h.sendEmptyMessage(0);
			}
		};
		t.start();
		
		BackButton.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {				
				MyShop.this.finish();
			}
		});	
		
		LoadMore.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {		
				LoadMoreRefresh(NextIndexPage);
			}
		});		
	}
	
	public void LoadMoreRefresh(final String NextIndex) {
		showDialog(0);

		if (isConnect()) {

			final Handler h = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					getListView().removeFooterView(footer);
					// li now holds only the newly fetched page, whose rows are appended after
					// those already in the adapter.
					for (int i = 0; i < li.size(); i++) {
						adapter.addItem(li.get(i));
					}
					adapter.notifyDataSetChanged();
					// Example with 25 records: after page 1 (10 rows) NextIndexPage becomes 2,
					// after page 2 (20 rows) it becomes 3, and after page 3 (25 rows) the footer
					// is not re-added.
					addFooterIfMore(Integer.parseInt(NextIndex));
					removeDialog(0);
				}
			};

			t = new Thread() {
				@Override
				public void run() {
					li = getRss("http://www.shop.example/appbuy/allapp/rss/sh_mem_trans_history_short.php?"
							+ "companyid="
							+ ShareCompanyId							
							+ "&index="
							+ NextIndex
							+ "&length=" + "10" + "&api_key="
							+ ApiKeyId + "&mem_id=" + MemberID);

					h.sendEmptyMessage(0);
				}
			};
			t.start();

		} else {

			// Offline: nothing is fetched and the dialog is dismissed right away.
			Toast toast = Toast.makeText(MyShop.this, "Network Problems",
					Toast.LENGTH_LONG);
			toast.show();
			removeDialog(0);
		}
	}

	/**
	 * total_record counts all the member's orders: while more remain than the list shows, the
	 * footer is added and NextIndexPage is the page after the one just loaded.
	 */
	void addFooterIfMore(int page) {
		// An empty page skips the check, so no footer is added; a non-numeric total_record makes
		// parseInt throw NumberFormatException.
		if (!li.isEmpty() && Integer.parseInt(li.get(0).getTotalRecord()) > adapter.getCount()) {
			NextIndexPage = String.valueOf(page + 1);
			getListView().addFooterView(footer);
		}
	}

	private List<News_MyShop> getRss(String path) {
		List<News_MyShop> data = new ArrayList<News_MyShop>();
		try {
			URL url = new URL(path);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			/* Create a new ContentHandler and apply it to the XML-Reader */
			MyHandler_MyShop myExampleHandler = new MyHandler_MyShop();
			xr.setContentHandler(myExampleHandler);

			/* Parse the xml-data from our URL. */
			InputStream in = url.openStream();
			// The finally block closes the stream whether parsing succeeds or throws.
			try { xr.parse(new InputSource(in)); } finally { in.close(); }

			/* Parsing has finished. */

			/* Our ExampleHandler now provides the parsed data to us. */
			data = myExampleHandler.getParsedData();

		} catch (Exception e) {
			// Any failure, network or parse, ends the activity with result code 99 and the
			// exception text under "error", and an empty list is returned.
			String error = "" + e;
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("error", error);
			intent.putExtras(bundle);
			setResult(99, intent);
			finish();
		}

		return data;
	}

	public boolean isConnect() {
		ConnectivityManager conectivtyManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true only when an active network reports CONNECTED; no manager or no active
		// network gives false.
		if (conectivtyManager != null) {
			NetworkInfo info = conectivtyManager.getActiveNetworkInfo();
			if (info != null)
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
		}
		return false;
	}
	

}
