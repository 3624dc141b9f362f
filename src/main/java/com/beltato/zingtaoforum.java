/*
 * Base list screen reused by the wall and comment screens. onCreate shows a progress dialog, runs
 * load() on a worker thread, and then posts to the main thread to set the adapter and drop the
 * dialog. Subclasses override contentView(), productScreen(), load() and views() to change the
 * layout, the product tab's target, the feed and the header. getRss parses a feed into a SAX
 * handler, and when the fetch fails it ends the calling screen with result 99.
 */
package com.beltato;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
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
import org.xml.sax.helpers.DefaultHandler;

/**
 * The company's news list, with the tab bar and the settings button.
 */
public class zingtaoforum extends ListActivity {

	TextView compinfo, compcontact, compnews, product;
	ImageView setting;
	String ShareCompanyId;
	BaseAdapter adapter;
	/**
	 * Kept in a field so that callers can wait on or join the load.
	 */
	Thread t;
	ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(contentView());

		ShareCompanyId = String.format(getResources().getString(R.string.company_id));
		// Dialog 0 is built by onCreateDialog and is removed on both the online and offline paths.
		showDialog(0);
		if (isConnect()) {
			// Created on the main thread, so handleMessage runs there, the only thread allowed to
			// touch the list view.
			final Handler h = new Handler() {
				public void handleMessage(Message msg) {
					setListAdapter(adapter);
					removeDialog(0);
				}
			};
			t = new Thread() {
				public void run() {
					// adapter is written on the worker thread and read only in handleMessage,
					// after this message has arrived.
					adapter = load();
					h.sendEmptyMessage(0);
				}
			};
			t.start();
		} else {
			Toast toast = Toast.makeText(this, "Network Problem", Toast.LENGTH_LONG);
			toast.show();
			removeDialog(0);
		}
		// Runs on both paths, after the load starts, so the header and tabs work even while
		// offline or still loading.
		views();
	}

	/** The tab bar, with this screen's tab marked, and the settings button. */
	void views() {
		compnews = (TextView) findViewById(R.id.compnews);
		// Marks this screen's tab; subclasses that keep the default views() share the same mark.
		compnews.setBackgroundResource(R.drawable.bottom_compnews_b);
		compinfo = (TextView) findViewById(R.id.compinfo);
		compcontact = (TextView) findViewById(R.id.compcontact);
		product = (TextView) findViewById(R.id.product);
		setting = (ImageView) findViewById(R.id.setting);
		switchTo(compinfo, CompanyInfo.class);
		switchTo(compcontact, CompanyContact.class);
		// productScreen() lets the wall screen send the product tab to the photo grid instead of
		// the product list.
		switchTo(product, productScreen());
		setting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(zingtaoforum.this, SetPreference.class);
				startActivity(i);
			}
		});
	}

	int contentView() {
		return R.layout.companynewslist;
	}

	Class<?> productScreen() {
		return ProductList.class;
	}

	/** Runs on the worker thread: the list's feed and the adapter over it. */
	BaseAdapter load() {
		MyHandler_CompanyNews handler = new MyHandler_CompanyNews();
		List<News_CompanyNews> li = new ArrayList<News_CompanyNews>();
		// On failure the screen is already finishing and li stays empty, so an empty adapter still
		// reaches the main thread.
		if (getRss(this, "http://www.appstore.example/appbuy/allapp/rss/company_news_xml.php?companyid=" + ShareCompanyId, handler)) {
			li = handler.getParsedData();
		}
		return new MyAdapter_CompanyNews(this, li);
	}

	/** A tab replaces this screen with its own. */
	private void switchTo(View tab, final Class<?> screen) {
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(zingtaoforum.this, screen);
				startActivity(i);
				// finish() makes tabs replace screens rather than stack them, so back leaves the
				// tab set instead of stepping through tabs.
				finish();
			}
		});
	}

	/**
	 * Parses the feed at path into handler. When it can't be had, the screen ends with result 99
	 * and the error text, and false is returned.
	 */
	static boolean getRss(Activity screen, String path, DefaultHandler handler) {
		try {
			URL url = new URL(path);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// With both external entity features off, entity references to outside resources in
			// the feed are not fetched.
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			xr.setContentHandler(handler);
			InputStream in = url.openStream();
			// The stream is closed even when parse throws, and that exception still reaches the
			// catch below.
			try { xr.parse(new InputSource(in)); } finally { in.close(); }
			return true;
		} catch (Exception e) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The exception's toString, which gives its class name and message.
			bundle.putString("error", "" + e);
			intent.putExtras(bundle);
			// Result 99 reaches a caller's onActivityResult only if that caller started this
			// screen for a result.
			screen.setResult(99, intent);
			screen.finish();
			return false;
		}
	}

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

	public boolean isConnect() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// Only the CONNECTED state counts; a connecting network or no active network returns
			// false.
			if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}
}
