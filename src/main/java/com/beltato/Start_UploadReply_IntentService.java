/*
 * Posts a product reply: the "product_id" extra goes first as productid, followed by the shared
 * chat fields, and upload sends the same ok or upload_error broadcast.
 */
package com.beltato;

import android.content.Intent;
import android.os.Bundle;

/**
 * Sends the reply ProductReply wrote about a product.
 */
public class Start_UploadReply_IntentService extends Start_UploadText_IntentService {

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		upload(Upload_Url + "product_customer_reply_add.php",
				"productid=" + encode(bundle.getString("product_id")) + "&" + chatForm(bundle));
	}
}
