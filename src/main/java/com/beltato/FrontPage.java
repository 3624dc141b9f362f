/*
 * Full-screen launcher with four text entries, each wired by open() to start its own screen.
 * FrontPage stays on the back stack under them, unlike the tab bar in zingtaoforum, whose tabs
 * finish the screen they leave.
 */
package com.beltato;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The front page the splash opens: news, products, about us and contact, each opening its screen.
 */
public class FrontPage extends Activity {

	TextView news_text, product_text, aboutus_text, contact_text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because a window feature requested after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.frontpage2);

		news_text = (TextView) findViewById(R.id.news_text);
		product_text = (TextView) findViewById(R.id.product_text);
		aboutus_text = (TextView) findViewById(R.id.aboutus_text);
		contact_text = (TextView) findViewById(R.id.contact_text);
		open(news_text, zingtaoforum.class);
		open(product_text, ProductList.class);
		open(aboutus_text, CompanyInfo.class);
		open(contact_text, CompanyContact.class);
	}

	/**
	 * screen is final so the anonymous listener can capture it; each click starts a new instance
	 * of that activity.
	 */
	private void open(TextView entry, final Class<?> screen) {
		entry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(FrontPage.this, screen);
				startActivity(intent);
			}
		});
	}
}
