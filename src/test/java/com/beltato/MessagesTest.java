/*
 * Drives the contact and product reply screens end to end against the test server. Each test
 * builds a screen, waits for its loader, fills the name and content fields and confirms the
 * dialog. It then runs the started upload service by hand, because Robolectric only records
 * started services. The checks cover the lists before and after a send, the toasts for sent,
 * invalid and failed sends, and what the server stored.
 */
package com.beltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Messages to the company (CompanyContact) and replies on a product (ProductReply). */
public class MessagesTest extends ShopTestCase {

	/**
	 * Sets both fields, clicks send, presses the confirm dialog's positive button, then idles so
	 * the work posted to the main looper runs.
	 */
	static void send(String name, String content, TextView nameField, TextView contentField, View button) {
		nameField.setText(name);
		contentField.setText(content);
		button.performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Runs the upload service the screen started, as Android would. */
	static void runStartedService(Class<? extends Service> expected) {
		// getNextStartedService consumes the recorded intent, and checking the class first shows
		// the screen started the expected service.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// handleIntent runs onHandleIntent on the test thread, so the upload and its broadcast are
		// done before idle().
		Robolectric.buildIntentService(expected.asSubclass(android.app.IntentService.class), intent).create().handleIntent();
		idle();
	}

	static String row(android.app.ListActivity screen, int position, int field) {
		// Asks for a fresh row with no recycled view, so the adapter takes its inflate path each
		// time.
		View row = screen.getListAdapter().getView(position, null, screen.getListView());
		return ((TextView) row.findViewById(field)).getText().toString();
	}

	@Test
	public void contactListsTheCompanysMessagesAndSendsANewOne() throws Exception {
		CompanyContact contact = Robolectric.buildActivity(CompanyContact.class).setup().get();
		loaded(contact.t);
		assertEquals(1, contact.getListAdapter().getCount());
		assertEquals("Kit", row(contact, 0, R.id.news_topic));
		assertEquals("Do you ship to Macau?", row(contact, 0, R.id.news_content));
		assertEquals("2026-11-11 14:05", row(contact, 0, R.id.news_time));

		// The content carries ?, % and &, which have to survive form encoding and come back
		// unchanged in the list.
		send("Ann Lee", "Open on Sunday? 100% & more", contact.reply_name, contact.reply_content, contact.reply_btn);
		runStartedService(Start_UploadText_IntentService.class);
		// After the ok broadcast the screen shows its sent toast and clears only the content
		// field, and the reload waited on below brings the list to two rows.
		assertEquals("留言已發出", ShadowToast.getTextOfLatestToast());
		assertEquals("", contact.reply_content.getText().toString());
		loaded(contact.t);
		assertEquals(2, contact.getListAdapter().getCount());
		assertEquals("Ann Lee", row(contact, 1, R.id.news_topic));
		assertEquals("Open on Sunday? 100% & more", row(contact, 1, R.id.news_content));
		// Index 2 is the third chat record on the server; with no stored client_id the service
		// sends the getString default.
		assertEquals("DEFAULT VALUE", shop.records("chat").get(2).get("client_id"));
		assertTrue(!contact.reply_name.isEnabled());
	}

	@Test
	public void sendChecksTheFieldsFirst() throws Exception {
		CompanyContact contact = Robolectric.buildActivity(CompanyContact.class).setup().get();
		loaded(contact.t);
		send("Ann", "", contact.reply_name, contact.reply_content, contact.reply_btn);
		assertEquals("必須填寫資料", ShadowToast.getTextOfLatestToast());
		// This name is 21 characters long and is refused, just as the empty content above was,
		// each with its own toast.
		send("A name of twenty-one.", "Hello", contact.reply_name, contact.reply_content, contact.reply_btn);
		assertEquals("名稱 字數太長", ShadowToast.getTextOfLatestToast());
		// Neither refused send started a service.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		ProductReply reply = Robolectric.buildActivity(ProductReply.class, new Intent().putExtra("productid", "101")).setup().get();
		loaded(reply.t);
		send("", "Hello", reply.reply_name, reply.reply_content, reply.reply_btn);
		assertEquals("必須填寫資料", ShadowToast.getTextOfLatestToast());
		send("A name of twenty-one.", "Hello", reply.reply_name, reply.reply_content, reply.reply_btn);
		assertEquals("名稱 字數太長", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void refusedOrUnreachableUploadSaysUploadError() throws Exception {
		CompanyContact contact = Robolectric.buildActivity(CompanyContact.class).setup().get();
		loaded(contact.t);
		send("Ann", "Hello", contact.reply_name, contact.reply_content, contact.reply_btn);
		// Stopping the server after the send but before the service runs makes the post fail, so
		// upload broadcasts upload_error.
		shop.stop();
		runStartedService(Start_UploadText_IntentService.class);
		assertEquals("請檢查網路是否已連線", ShadowToast.getTextOfLatestToast());
		// On failure the content field keeps its text, unlike after an ok.
		assertEquals("Hello", contact.reply_content.getText().toString());
	}

	@Test
	public void replyWrittenOfflineStillNamesItsProduct() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the test never waits on a loader; the send still has to carry the
		// product id from the launch intent.
		shadowOf(cm).setActiveNetworkInfo(null);
		ProductReply reply = Robolectric.buildActivity(ProductReply.class, new Intent().putExtra("productid", "101")).setup().get();
		send("Bo", "And in red?", reply.reply_name, reply.reply_content, reply.reply_btn);
		// The screen's "productid" extra reaches the service as the "product_id" extra.
		assertEquals("101", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("product_id"));
	}

	@Test
	public void productReplyListsRepliesAndPostsANewOne() throws Exception {
		ProductReply reply = Robolectric.buildActivity(ProductReply.class, new Intent().putExtra("productid", "101")).setup().get();
		loaded(reply.t);
		assertEquals(1, reply.getListAdapter().getCount());
		assertEquals("Is it in black too?", row(reply, 0, R.id.news_content));

		send("Bo", "And in red?", reply.reply_name, reply.reply_content, reply.reply_btn);
		runStartedService(Start_UploadReply_IntentService.class);
		assertEquals("留言已發出", ShadowToast.getTextOfLatestToast());
		loaded(reply.t);
		assertEquals(2, reply.getListAdapter().getCount());
		assertEquals("Bo", row(reply, 1, R.id.news_topic));
		// Record 1 is the new reply, stored with the productid field that the reply service puts
		// first in its form.
		assertEquals("101", shop.records("reply").get(1).get("productid"));
		reply.BackButton.performClick();
		// The back button finishes the reply screen.
		assertTrue(reply.isFinishing());
	}
}
