package com.beltato;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * One wall post, its message and photo, over the comments on it.
 */
public class FacebookReplyComment extends ListActivity {

	String PostObjectId, PostMessage, PostPhoto, ShareCompanyId;
	TextView post_reply_message;
	ImageView post_photo, BackButton;
	MyAdapter_FacebookReplyComment adapter;
	List<News_FacebookReplyComment> li = new ArrayList<News_FacebookReplyComment>();
	Thread t;
	ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.postreplycommentlist);

		Bundle bundle = getIntent().getExtras();
		PostObjectId = bundle.getString("postobjectid");
		PostMessage = bundle.getString("postmessage");
		PostPhoto = bundle.getString("postphoto");
		ShareCompanyId = String.format(getResources().getString(R.string.company_id));

		post_reply_message = (TextView) findViewById(R.id.post_reply_message);
		post_photo = (ImageView) findViewById(R.id.post_photo);
		BackButton = (ImageView) findViewById(R.id.back);
		post_reply_message.setText(PostMessage);
		post_photo.setImageResource(R.drawable.logo);
		new AsyncImageLoader().loadDrawable(PostPhoto, new AsyncImageLoader.ImageCallback() {
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				post_photo.setImageDrawable(imageDrawable);
			}
		});

		showDialog(0);
		if (isConnect()) {
			final Handler h = new Handler() {
				public void handleMessage(Message msg) {
					setListAdapter(adapter);
					removeDialog(0);
				}
			};
			t = new Thread() {
				public void run() {
					MyHandler_CompanyFacebookReplyComment handler = new MyHandler_CompanyFacebookReplyComment();
					if (zingtaoforum.getRss(FacebookReplyComment.this, "http://www.appstore.example/appbuy/allapp/rss/company_facebook_reply_comment_xml.php?companyid="
							+ ShareCompanyId + "&object_id=" + PostObjectId, handler)) {
						li = handler.getParsedData();
					}
					adapter = new MyAdapter_FacebookReplyComment(FacebookReplyComment.this, li);
					h.sendEmptyMessage(0);
				}
			};
			t.start();
		} else {
			Toast toast = Toast.makeText(this, "Network Problem", Toast.LENGTH_LONG);
			toast.show();
			removeDialog(0);
		}

		BackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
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
			if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}
}
