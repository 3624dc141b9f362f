/*
 * Gallery adapter with one item per address in urls, whose view is a full-size ImageView filled
 * from the zoom screen's static imagesCache. It only reads that cache, so an address not yet
 * cached shows the bitmap stored under "background_non_load" until getView runs again for that
 * position.
 */
package com.beltato;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

/**
 * One full-size picture per address: the bitmap FacebookPhotoZoom has cached for it, or the
 * "background_non_load" one until it is there.
 */
public class FacebookPhotoZoomImageAdapter extends BaseAdapter {

	/**
	 * Positions index this list, and the adapter holds the caller's list itself, so changes the
	 * caller makes show on the next layout.
	 */
	private List<String> urls;
	private Context mContext;

	public FacebookPhotoZoomImageAdapter(List<String> urls, Context context) {
		this.urls = urls;
		this.mContext = context;
	}

	public int getCount() {
		return urls.size();
	}

	public Object getItem(int position) {
		return urls.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as is; the cast holds because this getView only returns
		// ImageViews.
		ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
		// Looked up by the address itself; if neither it nor the placeholder key is cached, image
		// stays null and the view is cleared.
		Bitmap image = FacebookPhotoZoom.imagesCache.get(urls.get(position));
		if (image == null) {
			image = FacebookPhotoZoom.imagesCache.get("background_non_load");
		}
		imageView.setImageBitmap(image);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new Gallery.LayoutParams(
				Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		return imageView;
	}
}
