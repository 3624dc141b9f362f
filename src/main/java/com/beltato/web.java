/*
 * Opens a full-screen web page whose address comes from the "weblink" intent extra, with a back
 * image that closes the activity. showDialog(0) at start builds a progress dialog through
 * onCreateDialog and keeps it in the dialog field. The page client removes that dialog when a page
 * finishes loading. Links clicked in the page load in the same view.
 */
package com.beltato;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class web extends Activity {

       WebView myBrowser;
   ImageView BackButton;
       String WebLink;
       ProgressDialog dialog;

       /** Called when the activity is first created. */
       @Override
       public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs onCreateDialog(0) so the dialog field is set before onPageFinished reads it.
    showDialog(0);

    //set full screen
 	requestWindowFeature(Window.FEATURE_NO_TITLE);
   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
   WindowManager.LayoutParams.FLAG_FULLSCREEN);
   getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    setContentView(R.layout.web);

    Intent intent = getIntent();
    WebLink = intent.getExtras().getString("weblink");
    myBrowser=(WebView)findViewById(R.id.mybrowser);
    BackButton=(ImageView) findViewById(R.id.back);

    

    WebSettings websettings=myBrowser.getSettings();
    websettings.setSupportZoom(true);
    websettings.setUseWideViewPort(true);
    websettings.setBuiltInZoomControls(true);
    websettings.setLoadsImagesAutomatically(true);
    websettings.setJavaScriptEnabled(true);
    // Starts at 25 percent scale so wide pages appear zoomed out, and built-in zoom lets the user
    // enlarge them.
    myBrowser.setInitialScale(25);
    myBrowser.setWebViewClient(new WebViewClient());
    myBrowser.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
        	// After the first page finishes the dialog is no longer showing, so later page loads
        	// skip removal.
        	if(dialog.isShowing()){
        		removeDialog(0);
        	}
        }
     });


    
    if(WebLink.startsWith("http")){
   	 myBrowser.loadUrl(WebLink);
   }
   else{
  	 myBrowser.loadUrl("http://"+WebLink);
   }
    
    BackButton.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			finish();
		}
});

}

@Override
protected Dialog onCreateDialog(int id){
    // Any id other than 0 returns null.
    Dialog dialog = null;
    switch(id){
    case 0://Waiting
     this.dialog = new ProgressDialog(this);
     this.dialog.setMessage("Loading...");
     this.dialog.show();
     this.dialog.setIndeterminate(true);
     this.dialog.setCancelable(true);
     dialog=this.dialog;
    break;
    }
    return dialog;
}

}
