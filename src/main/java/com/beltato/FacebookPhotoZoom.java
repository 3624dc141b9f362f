/*
 * Shows one photo, given by the facebook_photo_link extra, in a custom gallery, taking its bitmap
 * from local files or the network. onCreate shows a loading dialog and, through a worker thread,
 * has a main-thread handler add the link to urls, create the storage directory and build the
 * gallery. Each gallery selection starts a one-second check; if the selection is unchanged, that
 * item and its neighbours are queued in urlsToLoad and mHandler starts one LoadImageTask per
 * queued link. Each task puts its bitmap into the static imagesCache, asks mHandler to refresh the
 * adapter, and on completion removes the dialog.
 */
package com.beltato;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FacebookPhotoZoom extends Activity{	
	
	private FacebookPhotoZoomGallery gallery;				
	public FacebookPhotoZoomImageAdapter imageAdapter;		
	
	/**
	 * Static, so it outlives this activity; keyed by link, plus the logo under
	 * "background_non_load".
	 */
	public static HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	/**
	 * Index last reported by the gallery; written on the main thread and read by the one-second
	 * check thread.
	 */
	private int num=0;
	/**
	 * urls lists every link shown in the gallery. urlsToLoad is a queue of links to load next,
	 * drained and cleared by mHandler message 1.
	 */
	List<String> urls=new ArrayList<String>();
	List<String> urlsToLoad=Collections.synchronizedList(new ArrayList<String>());
	
	Thread t;
	ProgressDialog dialog;
	ImageView BackButton;
	String PhotoView_Link;
	
	/**
	 * Screen width and height in pixels, set in init.
	 */
	public static int sw;       
	public static int sh;

	float beforeLenght = 0.0f;
	float afterLenght = 0.0f;
	boolean isScale = false;
	float currentScale = 1.0f;
	
	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.facebook_photo_zoom);
		Intent intent = this.getIntent();
		final Bundle bundle = intent.getExtras();
		// The launching intent must carry extras; this link becomes the only entry in urls.
		PhotoView_Link=bundle.getString("facebook_photo_link"); 
		BackButton=(ImageView)findViewById(R.id.back);
		
		showDialog(0);
		// Bound to the main thread; the worker only sends message 0, so init runs later on the
		// main thread rather than inside onCreate.
		final Handler h = new Handler() {
			public void handleMessage(Message msg) {
				urls.add(PhotoView_Link);
				Files.mkdir(FacebookPhotoZoom.this);
				init();
			}
		};
			t = new Thread() {
				
				public void run() {
					h.sendEmptyMessage(0);
				}
			};
			t.start();
		
		BackButton.setOnClickListener(new ImageView.OnClickListener()
		{
			public void onClick(View v) {
				FacebookPhotoZoom.this.finish();
			}
		});
		
		
	}
	private void init(){
		sw = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        sh = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		
		// The logo is stored as the placeholder bitmap before the adapter is built.
		Bitmap image = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);
		imagesCache.put("background_non_load", image);
		gallery = (FacebookPhotoZoomGallery)findViewById(R.id.gallery);
	
		imageAdapter=new FacebookPhotoZoomImageAdapter(urls, this);

		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);		
		gallery.setAdapter(imageAdapter);
		
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
			            // num is updated before the check starts, so the check compares against
			            // the newest selection.
			            num=arg2;
                		Log.i("PhotoZoom","ItemSelected=="+arg2);
                		GalleryWhetherStop();
		}

			public void onNothingSelected(AdapterView<?> arg0) {
		
			
			}
			
       }); 
	
	}
	
	private final Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
        	
        	 // Message 0 refreshes the adapter after a bitmap is cached; message 1 turns each
        	 // queued link into a load task.
        	 try {  
                 switch (msg.what) { 
                 case 0:   
                 	imageAdapter.notifyDataSetChanged();
                 	break;
                 case 1:
                 	// Holding the list's own lock across the loop and clear makes a check thread's
                 	// add wait, so no link is added between reading the queue and clearing it.
                 	synchronized (urlsToLoad) {
                 	for(int i=0;i<urlsToLoad.size();i++){
                 	LoadImageTask task = new LoadImageTask();
                    // A link queued twice is loaded by two tasks.
                    task.execute(urlsToLoad.get(i));
                    Log.i("PhotoZoom", urlsToLoad.get(i));
                 	}
                    urlsToLoad.clear();
                 	}
                    
                }   
                 super.handleMessage(msg);
        	 } catch (Exception e) {
             e.printStackTrace();
        	 }
        }   
	};
	
	// Loads the selected photo and its neighbours once the gallery has rested on it for a second
	private void GalleryWhetherStop(){
		Runnable runnable=new Runnable(){    
		         public void run() {    
		        	 try {   
		        		 // Example: selection at 2, user moves to 3 within the second; old_num 2
		        		 // differs from num 3, so this thread does nothing and the thread started
		        		 // for 3 loads instead.
		        		 int old_num=num;
		        		
		        		 Thread.sleep(1000);  
		        		 if(old_num==num){
		        			 
		        			 urlsToLoad.add(urls.get(num));
		        			// Index 0 has no previous item and the last index no next one; with
		        			// the single link here, only index 0 is queued.
		        			if(num!=0 && urls.get(num-1)!=null) {
		        				urlsToLoad.add(urls.get(num-1));
		        			}
		        			if(num != urls.size()-1 && urls.get(num+1)!=null){
		        				urlsToLoad.add(urls.get(num+1));
		        			}
			        		
			        		// Message 1 hands the queue to the main thread, where the tasks are
			        		// started.
			        		Message m = new Message();
					              m.what = 1;
					              mHandler.sendMessage(m);
		        		 }
					} catch (Exception e) {
						e.printStackTrace();
					}
					}};
					new Thread(runnable).start();
	}
	
	
	class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// The loading dialog is dismissed once the first load has ended, loaded or not.
			removeDialog(0);
		}

		@Override
		protected Bitmap doInBackground(final String... params) {
				Bitmap bitmap = null;
				try {

					String url = params[0];

					// When Files.compare returns false the bytes are downloaded and saved with
					// Files; otherwise they are read back from Files.
					boolean isExists = Files.compare(url);
					if (!isExists) {
						Net net = new Net();
						byte[] data = net.downloadResource(FacebookPhotoZoom.this, url);
						bitmap = BitmapFactory.decodeByteArray(
								data, 0, data.length);
						// The bitmap is cached before message 0 is sent, so the refreshed adapter
						// can find it.
						imagesCache.put(url, bitmap);
						Files.saveImage(url, data);
					} else {
						byte[] data = Files.readImage(url);
						bitmap = BitmapFactory.decodeByteArray(data, 0,
								data.length);
						imagesCache.put(url, bitmap);
					}
					Message m = new Message();
					m.what = 0;
					mHandler.sendMessage(m);

				} catch (Exception e) {
					// On failure no refresh is sent and null is returned, but onPostExecute still
					// runs and removes the dialog.
					e.printStackTrace();
				}
				return bitmap;
			} 
	}
	
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			dialog = new ProgressDialog(this);
			dialog.setMessage("Loading...");
			dialog.show();
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			return dialog;
		default:
			return null;
		}
	}

	/**
	 * Back finishes the activity here and is also passed on to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FacebookPhotoZoom.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
