package com.beltato;

import android.content.Intent;
import android.os.Bundle;

/**
 * Sends Apply's registration form to the address Apply hands on as "Apply_Url".
 */
public class Start_UploadApply_IntentService extends Start_UploadText_IntentService {

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		String address = bundle.getString("Apply_Url");
		bundle.remove("Apply_Url");
		upload(address, form(bundle) + "&companyid=" + encode(getString(R.string.company_id))
				+ "&api_key=" + encode(getString(R.string.api_key_id)));
	}
}
