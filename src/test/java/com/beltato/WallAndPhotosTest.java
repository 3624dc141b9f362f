/*
 * Checks the wall list, a post's comment screen and the two full-screen photo screens. The wall's
 * photo tap and comment tap start FacebookPhotoZoom and FacebookReplyComment. The comment intent
 * is then reused to open the reply screen. FacebookPhotoZoom.imagesCache is a static memory cache
 * shared across screens and tests, so each photo test clears it first. The GET count in
 * shop.requests shows when a photo came from disk instead of the network.
 */
package com.beltato;

import static com.beltato.ScreensTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The wall, a post's comments, and the photo screens. */
public class WallAndPhotosTest extends ShopTestCase {

	/**
	 * The wall post and the zoom tests use this one photo address, so request counts can be
	 * matched against its path.
	 */
	static final String RED = "http://www.shop.example/media/red.png";

	@Test
	public void wallListsPostsThatOpenThePhotoAndTheComments() throws Exception {
		Facebook_Wall wall = Robolectric.buildActivity(Facebook_Wall.class).setup().get();
		loaded(wall.t);
		assertEquals(2, wall.getListAdapter().getCount());
		View post = wall.getListAdapter().getView(0, null, wall.getListView());
		assertEquals("Our new totes are in store.", ((TextView) post.findViewById(R.id.facebook_post_message)).getText().toString());
		// The first post shows its message and a comment count. The compnews tab is highlighted
		// because the wall is that tab's screen.
		assertEquals("2 comments", ((TextView) post.findViewById(R.id.facebook_post_comments)).getText().toString());
		assertEquals(R.drawable.bottom_compnews_b, shadowOf(wall.compnews.getBackground()).getCreatedFromResId());

		post.findViewById(R.id.facebook_post_photo).performClick();
		Intent photo = shadowOf(wall).getNextStartedActivity();
		assertEquals(FacebookPhotoZoom.class.getName(), photo.getComponent().getClassName());
		assertEquals(RED, photo.getStringExtra("facebook_photo_link"));
		// The comments tap passes the post's object id. The same intent then opens the reply
		// screen, which asks the server for that id and replaces the logo placeholder with the
		// post photo.
		post.findViewById(R.id.facebook_post_comments).performClick();
		Intent comments = shadowOf(wall).getNextStartedActivity();
		assertEquals("58_9001", comments.getStringExtra("postobjectid"));
		wall.product.performClick();
		assertEquals(ProductList2.class.getName(), next(wall));

		FacebookReplyComment replies = Robolectric.buildActivity(FacebookReplyComment.class, comments).setup().get();
		loaded(replies.t);
		assertEquals("Our new totes are in store.", replies.post_reply_message.getText().toString());
		assertEquals(2, replies.getListAdapter().getCount());
		View first = replies.getListAdapter().getView(0, null, replies.getListView());
		assertEquals("Mia", ((TextView) first.findViewById(R.id.reply_user_name)).getText().toString());
		waitFor(() -> shadowOf(replies.post_photo.getDrawable()).getCreatedFromResId() != R.drawable.logo);
		assertTrue(shop.requests.toString().contains("object_id=58_9001"));
	}

	@Test
	public void photoIsDownloadedOnceThenReadFromTheDiskCache() throws Exception {
		// The cache is static and outlives earlier tests, so clearing it makes this test download
		// the photo itself.
		FacebookPhotoZoom.imagesCache.clear();
		FacebookPhotoZoom zoom = Robolectric.buildActivity(FacebookPhotoZoom.class,
				new Intent().putExtra("facebook_photo_link", RED)).setup().get();
		waitFor(() -> FacebookPhotoZoom.imagesCache.containsKey(RED));
		assertEquals(32, FacebookPhotoZoom.imagesCache.get(RED).getWidth());
		assertEquals(1, Collections.frequency(shop.requests, "GET /media/red.png"));
		ImageView shown = (ImageView) zoom.imageAdapter.getView(0, null, null);
		assertEquals(32, ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

		// Clearing only the memory cache and opening again still leaves a single GET, so the
		// second open reads the photo from disk.
		FacebookPhotoZoom.imagesCache.clear();
		Robolectric.buildActivity(FacebookPhotoZoom.class, new Intent().putExtra("facebook_photo_link", RED)).setup();
		waitFor(() -> FacebookPhotoZoom.imagesCache.containsKey(RED));
		assertEquals(1, Collections.frequency(shop.requests, "GET /media/red.png"));
	}

	@Test
	public void productPhotoShowsFullScreenWithTitleAndReplies() throws Exception {
		// GalleryZoom fills the same static cache, so clearing it lets the wait below see this
		// screen's own load.
		FacebookPhotoZoom.imagesCache.clear();
		Intent intent = new Intent().putExtra("photoposition", "http://www.shop.example/media/orange.png")
				.putExtra("productid", "107").putExtra("replynum", "3").putExtra("producttitle", "Clutch");
		GalleryZoom zoom = Robolectric.buildActivity(GalleryZoom.class, intent).setup().get();
		assertEquals("Clutch", zoom.ProductTitle.getText().toString());
		assertEquals("3", zoom.ReplyNum.getText().toString());
		waitFor(() -> FacebookPhotoZoom.imagesCache.containsKey("http://www.shop.example/media/orange.png"));
		FacebookPhotoZoomGallery gallery = zoom.findViewById(R.id.gallery);
		// The gallery holds one page showing the 64-pixel-wide photo, and the back button finishes
		// the screen.
		assertEquals(1, gallery.getAdapter().getCount());
		Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((ImageView) gallery.getAdapter().getView(0, null, gallery)).getDrawable()).getBitmap();
		assertEquals(64, shown.getWidth());
		zoom.findViewById(R.id.back).performClick();
		assertTrue(zoom.isFinishing());
	}
}
