/*
 * Shows one fixed image address full screen in a zoomable web view, taking no input from the
 * intent.
 */
package com.beltato;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class zingtaoweb extends Activity {

       WebView myBrowser;

       String WebLink;

       /** Called when the activity is first created. */
       @Override
       public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //set full screen
 	requestWindowFeature(Window.FEATURE_NO_TITLE);
   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
   WindowManager.LayoutParams.FLAG_FULLSCREEN);
   getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    setContentView(R.layout.zingtaoweb);

    myBrowser=(WebView)findViewById(R.id.mybrowser);
    WebSettings websettings=myBrowser.getSettings();
    websettings.setSupportZoom(true);
    websettings.setUseWideViewPort(true);
    websettings.setBuiltInZoomControls(true);
    websettings.setLoadsImagesAutomatically(true);
    websettings.setJavaScriptEnabled(true);
    // A 25 percent initial scale shows the image zoomed out, and the wide viewport plus built-in
    // zoom let the user enlarge it.
    myBrowser.setInitialScale(25);
    // A plain WebViewClient keeps any navigation inside this view instead of handing it to another
    // app.
    myBrowser.setWebViewClient(new WebViewClient());

    myBrowser.loadUrl("http://media.example/tracking_system/media_home/58/thumb/13984000273210.png");
}
}
