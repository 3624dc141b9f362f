/*
 * Starts the company profile screen against the test server's data, waits for its load thread, and
 * checks the filled texts. It checks which contact lines are shown or hidden and where each link
 * goes: the website and social link open the web screen with "weblink", the settings button opens
 * the preferences screen, and the news tab replaces the profile screen.
 */
package com.beltato;

import static com.beltato.ScreensTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CompanyInfoTest extends ShopTestCase {

	@Test
	public void showsProfileAndOnlyTheContactLinesThatAreFilled() throws Exception {
		CompanyInfo info = Robolectric.buildActivity(CompanyInfo.class).setup().get();
		// Waits for the screen's loader thread before reading any view.
		loaded(info.t);
		assertEquals("Beltato makes leather bags and shoes by hand since 1998.", info.Info_about_us.getText().toString());
		assertEquals("Tel 1: 2345 6789", info.tel1.getText().toString());
		assertEquals("Fax 1: 2345 6780", info.fax1.getText().toString());
		assertEquals("Email: shop@beltato.example", info.email.getText().toString());
		for (View filled : new View[] { info.address, info.officehour, info.tel1, info.fax1, info.email, info.website, info.facebook }) {
			assertEquals(View.VISIBLE, filled.getVisibility());
		}
		// Lines with no data must be GONE, taking no space, not just blank.
		for (View empty : new View[] { info.tel2, info.fax2, info.msn, info.qq }) {
			assertEquals(View.GONE, empty.getVisibility());
		}

		info.website.performClick();
		// getNextStartedActivity consumes the intent, so each call sees the next start in order.
		Intent page = shadowOf(info).getNextStartedActivity();
		assertEquals(web.class.getName(), page.getComponent().getClassName());
		assertEquals("www.beltato.example", page.getStringExtra("weblink"));
		info.facebook.performClick();
		assertEquals("http://facebook.example/beltato", shadowOf(info).getNextStartedActivity().getStringExtra("weblink"));
		info.setting.performClick();
		assertEquals(SetPreference.class.getName(), next(info));
		info.compnews.performClick();
		assertEquals(zingtaoforum.class.getName(), next(info));
		// The news tab finishes the profile screen as it opens the news screen.
		assertTrue(info.isFinishing());
	}
}
