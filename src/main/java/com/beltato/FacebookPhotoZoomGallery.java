package com.beltato;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The gallery that the photo screens show their photos in.
 */
public class FacebookPhotoZoomGallery extends Gallery {

	public FacebookPhotoZoomGallery(Context context) {
		super(context);
	}

	public FacebookPhotoZoomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
