/*
 * Covers the simpler screens one test at a time: the timed splash, the front page's four entries,
 * the news list with its tabs, the offline message, the product detail and the two web pages. Each
 * test builds its activity through setup. The tests that load data join the screen's thread t with
 * loaded before reading views. Started screens are read back through next.
 */
package com.beltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The splash, the front page, the news screen, the detail and the web pages. */
public class ScreensTest extends ShopTestCase {

	/**
	 * getNextStartedActivity removes the intent it returns, so each call consumes one pending
	 * start in order.
	 */
	static String next(Activity screen) {
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashOpensTheFrontPageAfterTwoSeconds() throws Exception {
		AutoIndexPage splash = Robolectric.buildActivity(AutoIndexPage.class).setup().get();
		// Right after setup nothing has started yet. waitFor then idles the looper for up to about
		// five seconds (200 tries of 25 ms), which covers the two-second delay.
		assertTrue(shadowOf(splash).peekNextStartedActivity() == null);
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(FrontPage.class.getName(), next(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void frontPageEntriesOpenTheirScreens() {
		FrontPage front = Robolectric.buildActivity(FrontPage.class).setup().get();
		front.news_text.performClick();
		assertEquals(zingtaoforum.class.getName(), next(front));
		front.product_text.performClick();
		assertEquals(ProductList.class.getName(), next(front));
		front.aboutus_text.performClick();
		assertEquals(CompanyInfo.class.getName(), next(front));
		front.contact_text.performClick();
		assertEquals(CompanyContact.class.getName(), next(front));
	}

	@Test
	public void newsScreenListsTheCompanyNewsWithItsTabs() throws Exception {
		zingtaoforum news = Robolectric.buildActivity(zingtaoforum.class).setup().get();
		loaded(news.t);
		assertEquals(2, news.getListAdapter().getCount());
		TextView topic = news.getListAdapter().getView(0, null, news.getListView()).findViewById(R.id.news_topic);
		assertEquals("Winter sale", topic.getText().toString());
		// The news screen highlights its own tab through compnews's background. Tapping the
		// product tab opens the product list and finishes the news screen.
		assertEquals(R.drawable.bottom_compnews_b, shadowOf(news.compnews.getBackground()).getCreatedFromResId());
		news.product.performClick();
		assertEquals(ProductList.class.getName(), next(news));
		assertTrue(news.isFinishing());
	}

	@Test
	public void offlineScreensSayNetworkProblem() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, each screen in the list toasts during setup. The empty request
		// log after the loop shows that none of them called the server.
		shadowOf(cm).setActiveNetworkInfo(null);
		for (Class<? extends Activity> screen : java.util.List.of(zingtaoforum.class, CompanyInfo.class, ProductList.class)) {
			ShadowToast.reset();
			Robolectric.buildActivity(screen).setup();
			assertEquals(screen.getSimpleName(), "Network Problem", ShadowToast.getTextOfLatestToast());
		}
		assertTrue(shop.requests.isEmpty());
	}

	@Test
	public void detailShowsTitleAndDecodedText() throws Exception {
		Intent intent = new Intent().putExtra("productid", "101");
		PostContentDetail detail = Robolectric.buildActivity(PostContentDetail.class, intent).setup().get();
		loaded(detail.t);
		assertEquals("Tote & Co", detail.ProductTitle.getText().toString());
		assertEquals("A roomy tote in brown calf leather with an inner zip pocket and brass feet.", detail.ProductDesc.getText().toString());

		// An id the server does not know leaves the title empty instead of crashing the screen.
		PostContentDetail gone = Robolectric.buildActivity(PostContentDetail.class, new Intent().putExtra("productid", "999")).setup().get();
		loaded(gone.t);
		assertEquals("", gone.ProductTitle.getText().toString());
	}

	@Test
	public void webPutsHttpBeforeALinkThatLacksIt() {
		web page = Robolectric.buildActivity(web.class, new Intent().putExtra("weblink", "www.beltato.example")).setup().get();
		assertEquals("http://www.beltato.example", shadowOf(page.myBrowser).getLastLoadedUrl());
		web startsWithH = Robolectric.buildActivity(web.class, new Intent().putExtra("weblink", "hollowoak.example/shop")).setup().get();
		assertEquals("http://hollowoak.example/shop", shadowOf(startsWithH.myBrowser).getLastLoadedUrl());
		web secure = Robolectric.buildActivity(web.class, new Intent().putExtra("weblink", "https://pay.example/1")).setup().get();
		assertEquals("https://pay.example/1", shadowOf(secure.myBrowser).getLastLoadedUrl());
		secure.BackButton.performClick();
		assertTrue(secure.isFinishing());
	}

	@Test
	public void fixedWebPageLoadsItsAddress() {
		// zingtaoweb takes no extras and always loads one fixed address.
		zingtaoweb page = Robolectric.buildActivity(zingtaoweb.class).setup().get();
		WebView browser = page.findViewById(R.id.mybrowser);
		assertEquals("http://media.example/tracking_system/media_home/58/thumb/13984000273210.png", shadowOf(browser).getLastLoadedUrl());
	}
}
