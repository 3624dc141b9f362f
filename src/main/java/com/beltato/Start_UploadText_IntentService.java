package com.beltato;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the message CompanyContact wrote to the company's chat, then broadcasts "ok" when the
 * shop server took it or "upload_error" when it refused it or could not be reached. The other
 * upload services send their own form the same way.
 */
public class Start_UploadText_IntentService extends IntentService {

	static final String Upload_Url = "http://www.shop.example/appbuy/allapp/";

	public Start_UploadText_IntentService() {
		super("Start_UploadText_IntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		upload(Upload_Url + "company_customer_chat_add.php", chatForm(intent.getExtras()));
	}

	/** The sender and message (URL-encoded already by the screen) with the company and client. */
	String chatForm(Bundle bundle) {
		String client_id = getSharedPreferences("CurrentUser", MODE_PRIVATE).getString("client_id", "DEFAULT VALUE");
		return "companyid=" + encode(getString(R.string.company_id)) + "&device=2&client_id=" + encode(client_id)
				+ "&client_name=" + bundle.getString("encoded_reply_name")
				+ "&content=" + bundle.getString("encoded_reply_content");
	}

	/** Every string of the bundle as a form field of the same name. */
	static String form(Bundle bundle) {
		StringBuilder form = new StringBuilder();
		for (String key : bundle.keySet()) {
			form.append(form.length() == 0 ? "" : "&").append(key).append('=').append(encode(bundle.getString(key)));
		}
		return form.toString();
	}

	static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "utf-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Posts the form; "ok" carries the server's answer as "weblink". */
	void upload(String address, String form) {
		Intent answer;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("utf-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("refused: " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			answer = new Intent("ok").putExtra("weblink", reply.toString("utf-8").trim());
		} catch (IOException e) {
			answer = new Intent("upload_error");
		}
		sendBroadcast(answer);
	}
}
