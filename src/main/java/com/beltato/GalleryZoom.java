package com.beltato;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * A product's photo full screen with its title and reply count. The photo is loaded, cached and
 * shown the way FacebookPhotoZoom shows its photo: GalleryZoom hands it the address as
 * "facebook_photo_link" and only changes the layout to view_item_gallery.
 */
public class GalleryZoom extends FacebookPhotoZoom {

	TextView ProductTitle, ReplyNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		getIntent().putExtra("facebook_photo_link", bundle.getString("photoposition"));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_item_gallery);

		ProductTitle = (TextView) findViewById(R.id.producttitle);
		ReplyNum = (TextView) findViewById(R.id.replynum);
		ProductTitle.setText(bundle.getString("producttitle"));
		ReplyNum.setText(bundle.getString("replynum"));
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
