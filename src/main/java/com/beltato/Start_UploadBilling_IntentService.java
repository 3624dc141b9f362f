package com.beltato;

import android.content.Intent;

/**
 * Submits the cart BillingAddress confirmed; the server answers the payment page's address.
 */
public class Start_UploadBilling_IntentService extends Start_UploadText_IntentService {

	@Override
	protected void onHandleIntent(Intent intent) {
		upload(Upload_Url + "sh_cart_submit.php", form(intent.getExtras()));
	}
}
