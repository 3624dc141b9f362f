/*
 * Walks a member through registering, checking out, filling in billing and paging the order
 * history. The server's stored records are read back with shop.records to confirm what was sent.
 * Several screens hand work to an IntentService, so tests call runStartedService and then loaded
 * to let the screen react. The member's id and auth code live in the CurrentUser preferences,
 * which logIn fills before the screens that need a member. The settings test checks the
 * notification checkbox both ways.
 */
package com.beltato;

import static com.beltato.MessagesTest.runStartedService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Registering, checking out, billing and the order history. */
public class ShoppingTest extends ShopTestCase {

	/**
	 * The CurrentUser preferences hold the logged-in member's MemId and AuthCode, plus the
	 * UserName and PassWord saved at registration.
	 */
	static SharedPreferences user() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("CurrentUser", Context.MODE_PRIVATE);
	}

	/**
	 * commit writes synchronously, so the values are stored before the screen under test reads
	 * them.
	 */
	static void logIn() {
		user().edit().putString("MemId", "7").putString("AuthCode", "a7f3c9e1").commit();
	}

	/**
	 * Runs the form through setup and fills every field with matching passwords. The caller picks
	 * the email, so each test can vary it, an empty one included.
	 */
	private Apply fill(ActivityController<Apply> screen, String email) {
		Apply apply = screen.setup().get();
		apply.sign_in_firstname.setText("Bea");
		apply.sign_in_lastname.setText("Wong");
		apply.sign_in_emailaddress.setText(email);
		apply.sign_in_shippingaddress.setText("8 Bay Street");
		apply.sign_in_telephonenumber.setText("6123 4567");
		apply.sign_in_password.setText("pw12");
		apply.sign_in_confirm_password.setText("pw12");
		return apply;
	}

	@Test
	public void registeringLogsTheNewMemberIn() throws Exception {
		Apply apply = fill(Robolectric.buildActivity(Apply.class), "bea+shop@mail.example");
		// Registering takes two rounds. The click starts the form thread, runStartedService runs
		// the upload service it started, and the second loaded waits for the login that follows
		// the upload.
		apply.sign_in_button.performClick();
		loaded(apply.t);
		runStartedService(Start_UploadApply_IntentService.class);
		loaded(apply.t);
		assertEquals("Account has been created", ShadowToast.getTextOfLatestToast());
		assertTrue(apply.isFinishing());
		// Index 1 is the record just created, after the one already stored. It carries country id
		// 224 although the test enters no country.
		Map<String, String> member = shop.records("member").get(1);
		assertEquals("Bea", member.get("first_name"));
		assertEquals("224", member.get("shipping_country_id"));
		// The stored MemId and AuthCode must equal what the server assigned, and the email and
		// password are kept for later logins.
		assertEquals(member.get("mem_id"), user().getString("MemId", null));
		assertEquals(member.get("auth_code"), user().getString("AuthCode", null));
		assertEquals("bea+shop@mail.example", user().getString("UserName", null));
		assertEquals("pw12", user().getString("PassWord", null));
	}

	@Test
	public void registrationIsRefusedOrNotSentOrItsLoginFails() throws Exception {
		ActivityController<Apply> emptyForm = Robolectric.buildActivity(Apply.class);
		// An empty email stops the click before any service starts. A mismatched confirmation
		// leaves t null, so the form thread never runs.
		fill(emptyForm, "").sign_in_button.performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		// Each refused form is torn down before the next one is built.
		emptyForm.pause().stop().destroy();
		ActivityController<Apply> unconfirmed = Robolectric.buildActivity(Apply.class);
		fill(unconfirmed, "bea@mail.example").sign_in_confirm_password.setText("pw13");
		unconfirmed.get().sign_in_button.performClick();
		assertNull("the form is not read for sending", unconfirmed.get().t);
		unconfirmed.pause().stop().destroy();

		// This email already has a member record, so the upload is refused, the app toasts the
		// message shown, and the record count stays at one.
		Apply taken = fill(Robolectric.buildActivity(Apply.class), "amy@mail.example");
		taken.sign_in_button.performClick();
		loaded(taken.t);
		runStartedService(Start_UploadApply_IntentService.class);
		assertEquals("請檢查網路是否已連線", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shop.records("member").size());

		// An "ok" broadcast makes the screen try to log in with the entered details. That fails
		// whether the server refuses them or is stopped; both ways toast WRONG and store no MemId.
		taken.sendBroadcast(new Intent("ok"));
		idle();
		loaded(taken.t);
		assertEquals("WRONG", ShadowToast.getTextOfLatestToast());
		assertNull(user().getString("MemId", null));

		// Resetting the toasts makes sure the second WRONG comes from this attempt.
		ShadowToast.reset();
		shop.stop();
		taken.sendBroadcast(new Intent("ok"));
		idle();
		loaded(taken.t);
		assertEquals("WRONG", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkOutShowsTheProductAndHandsTheCartToBilling() throws Exception {
		logIn();
		// Every checkout extra is a string, price and quantity included.
		Intent intent = new Intent().putExtra("checkout_photo", "http://www.shop.example/media/orange.png")
				.putExtra("checkout_title", "Clutch").putExtra("checkout_price", "90")
				.putExtra("checkout_qty", "2").putExtra("checkout_productid", "107");
		CheckOut checkOut = Robolectric.buildActivity(CheckOut.class, intent).setup().get();
		assertEquals("Qty :2", checkOut.CheckOutQty.getText().toString());
		// The photo is fetched off the main thread, so waitFor idles until a BitmapDrawable
		// appears; its width is 64.
		waitFor(() -> checkOut.CheckOutPhoto.getDrawable() instanceof BitmapDrawable);
		assertEquals(64, ((BitmapDrawable) checkOut.CheckOutPhoto.getDrawable()).getBitmap().getWidth());

		// Check Out passes BillingAddress three JSON strings, each an object that wraps a
		// one-element array: the basket line, the member with the stored auth code, and the
		// current currency.
		checkOut.CheckOutButton.performClick();
		Intent billing = shadowOf(checkOut).getNextStartedActivity();
		assertEquals(BillingAddress.class.getName(), billing.getComponent().getClassName());
		JSONObject basket = new JSONObject(billing.getStringExtra("allbasket")).getJSONArray("allbasket").getJSONObject(0);
		assertEquals("107", basket.getString("product_id"));
		assertEquals("2", basket.getString("quantity"));
		assertEquals("a7f3c9e1", new JSONObject(billing.getStringExtra("member")).getJSONArray("member").getJSONObject(0).getString("auth_code"));
		assertEquals("HKD", new JSONObject(billing.getStringExtra("currentcurrency")).getJSONArray("currentcurrency").getJSONObject(0).getString("to_currency"));
	}

	@Test
	public void billingStoresAnUnpaidOrderAndOpensItsPaymentPage() throws Exception {
		logIn();
		// The extras use the same JSON shapes that CheckOut sends.
		Intent intent = new Intent().putExtra("currentcurrency", "{\"currentcurrency\":[{\"to_currency\":\"HKD\",\"value\":\"1.00\"}]}")
				.putExtra("allbasket", "{\"allbasket\":[{\"product_id\":\"107\",\"quantity\":\"2\"}]}")
				.putExtra("member", "{\"member\":[{\"mem_id\":\"7\",\"auth_code\":\"a7f3c9e1\"}]}");
		BillingAddress billing = Robolectric.buildActivity(BillingAddress.class, intent).setup().get();
		// The form is prefilled from the member's stored details. The city is then edited to show
		// that edits are what gets sent.
		loaded(billing.t);
		assertEquals("Amy", billing.Billing_Firstname.getText().toString());
		assertEquals("3 Hill Road", billing.Billing_Shippingadress.getText().toString());
		billing.Billing_City.setText("Kowloon");

		billing.BillingConfirmButton.performClick();
		// The confirm click builds CommentObject, with its billing array, before the upload
		// service runs.
		JSONObject sent = billing.CommentObject.getJSONArray("billing").getJSONObject(0);
		assertEquals("Amy", sent.getString("firstname"));
		assertEquals("Kowloon", sent.getString("city"));
		runStartedService(Start_UploadBilling_IntentService.class);
		// Index 12 is the new order, after the twelve already stored. Its total is 2 × 90 at a
		// rate of 1.00, so 180.00.
		Map<String, String> order = shop.records("order").get(12);
		assertTrue(order.get("billing").contains("Kowloon"));
		assertEquals("Unpaid", order.get("trans_type"));
		assertEquals("180.00", order.get("trans_fee_total"));
		// After the upload the screen opens the web screen on the payment page for the new
		// transaction id and finishes.
		Intent pay = shadowOf(billing).getNextStartedActivity();
		assertEquals(web.class.getName(), pay.getComponent().getClassName());
		assertEquals("http://www.shop.example/appbuy/allapp/payment.php?order=" + order.get("sh_trans_id"), pay.getStringExtra("weblink"));
		assertTrue(billing.isFinishing());
	}

	@Test
	public void billingWithNoMemberRecordSendsTheFormAndShowsTheRefusal() throws Exception {
		Intent intent = new Intent().putExtra("allbasket", "{\"allbasket\":[{\"product_id\":\"107\",\"quantity\":\"2\"}]}")
				.putExtra("member", "{\"member\":[{\"mem_id\":\"\",\"auth_code\":\"\"}]}");
		BillingAddress billing = Robolectric.buildActivity(BillingAddress.class, intent).setup().get();
		loaded(billing.t);
		// An empty member id and auth code leave the form blank.
		assertEquals("", billing.Billing_Firstname.getText().toString());

		billing.BillingConfirmButton.performClick();
		// The server refuses this order, so the count stays at 12. The message is toasted, and the
		// confirm button is enabled again with the screen still open.
		runStartedService(Start_UploadBilling_IntentService.class);
		assertEquals(12, shop.records("order").size());
		assertEquals("請檢查網路是否已連線", ShadowToast.getTextOfLatestToast());
		assertTrue(billing.BillingConfirmButton.isEnabled());
		assertTrue(!billing.isFinishing());
	}

	@Test
	public void cartOfAMemberWhoIsNotLoggedInIsRefused() throws Exception {
		Intent intent = new Intent().putExtra("companyid", "58").putExtra("action", "cart_submit_all")
				.putExtra("allbasket", "{\"allbasket\":[{\"product_id\":\"107\",\"quantity\":\"2\"}]}")
				.putExtra("member", "{\"member\":[{\"mem_id\":\"7\",\"auth_code\":\"wrong\"}]}");
		// Running the service directly with an auth code that does not match adds no order. The
		// first broadcast it sends is upload_error.
		Robolectric.buildIntentService(Start_UploadBilling_IntentService.class, intent).create().handleIntent();
		assertEquals(12, shop.records("order").size());
		assertEquals("upload_error", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void orderHistoryPagesUntilAllOrdersShow() throws Exception {
		// UTC makes the shown order times the same on every machine.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		logIn();
		MyShop shopScreen = Robolectric.buildActivity(MyShop.class).setup().get();
		loaded(shopScreen.t);
		// Orders come ten per page. The first page fills ten rows and keeps the footer; the second
		// asks for index=2&length=10, brings the count to twelve and removes the footer.
		assertEquals(10, shopScreen.adapter.getCount());
		assertEquals(1, shopScreen.getListView().getFooterViewsCount());
		View newest = shopScreen.adapter.getView(0, null, shopScreen.getListView());
		assertEquals("2025-11-12 00:00:00", ((TextView) newest.findViewById(R.id.myshop_time)).getText().toString());
		assertEquals("Unpaid", ((TextView) newest.findViewById(R.id.myshop_status)).getText().toString());
		assertEquals("50.00", ((TextView) newest.findViewById(R.id.myshop_price)).getText().toString());

		shopScreen.footer.findViewById(R.id.footermore).performClick();
		loaded(shopScreen.t);
		assertEquals(12, shopScreen.adapter.getCount());
		assertEquals("Satchel", ((News_MyShop) shopScreen.adapter.getItem(11)).getTransProductName());
		assertEquals(0, shopScreen.getListView().getFooterViewsCount());
		assertTrue(shop.requests.toString().contains("index=2&length=10"));

		// With the server stopped, a fresh MyShop finishes once its load fails.
		shop.stop();
		MyShop offline = Robolectric.buildActivity(MyShop.class).setup().get();
		loaded(offline.t);
		assertTrue(offline.isFinishing());
	}

	@Test
	public void settingsCheckBoxSwitchesBothWays() {
		SetPreference settings = Robolectric.buildActivity(SetPreference.class).setup().get();
		SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(settings);
		// NotificationCheck starts true. Each click reads the box after setChecked, toasts the
		// matching message, and the saved Notification_checkbox value follows the box.
		assertTrue(prefs.getBoolean("NotificationCheck", false));
		android.preference.CheckBoxPreference box = (android.preference.CheckBoxPreference) settings.findPreference("Notification_checkbox");
		box.setChecked(false);
		box.getOnPreferenceClickListener().onPreferenceClick(box);
		assertEquals("通知已關閉", ShadowToast.getTextOfLatestToast());
		assertEquals(false, prefs.getBoolean("Notification_checkbox", true));
		box.setChecked(true);
		box.getOnPreferenceClickListener().onPreferenceClick(box);
		assertEquals("通知已開啟", ShadowToast.getTextOfLatestToast());
		assertEquals(true, prefs.getBoolean("Notification_checkbox", false));
	}
}
