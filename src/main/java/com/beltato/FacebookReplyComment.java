/*
 * Screen for one post and the comments on it. views() fills the header from the extras
 * "postmessage" and "postphoto", and load(), which the inherited onCreate runs on a worker thread,
 * fetches the comment feed for "postobjectid". Because views() is overridden without calling the
 * parent's, the tab bar is never wired and a back button that finishes the screen is used instead.
 */
package com.beltato;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One wall post, its message and photo, over the comments on it: the news screen's loading,
 * with the post and a back button in place of the tab bar.
 */
public class FacebookReplyComment extends zingtaoforum {

	TextView post_reply_message;
	ImageView post_photo, BackButton;

	@Override
	int contentView() {
		return R.layout.postreplycommentlist;
	}

	@Override
	void views() {
		Bundle bundle = getIntent().getExtras();
		post_reply_message = (TextView) findViewById(R.id.post_reply_message);
		post_photo = (ImageView) findViewById(R.id.post_photo);
		BackButton = (ImageView) findViewById(R.id.back);
		post_reply_message.setText(bundle.getString("postmessage"));
		// The logo shows until the loader's callback replaces it on the main thread; no callback
		// comes if the photo can't be downloaded.
		post_photo.setImageResource(R.drawable.logo);
		new AsyncImageLoader().loadDrawable(bundle.getString("postphoto"), new AsyncImageLoader.ImageCallback() {
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				post_photo.setImageDrawable(imageDrawable);
			}
		});
		BackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	BaseAdapter load() {
		MyHandler_CompanyFacebookReplyComment handler = new MyHandler_CompanyFacebookReplyComment();
		List<News_FacebookReplyComment> li = new ArrayList<News_FacebookReplyComment>();
		// If the fetch fails, getRss has already ended the screen and li stays empty, so an empty
		// adapter is still returned to the main thread.
		if (getRss(this, "http://www.appstore.example/appbuy/allapp/rss/company_facebook_reply_comment_xml.php?companyid="
				+ ShareCompanyId + "&object_id=" + getIntent().getExtras().getString("postobjectid"), handler)) {
			li = handler.getParsedData();
		}
		return new MyAdapter_FacebookReplyComment(this, li);
	}
}
