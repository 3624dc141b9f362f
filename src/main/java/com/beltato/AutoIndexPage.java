/*
 * Shows a splash layout for two seconds and then opens FrontPage in its place.
 */
package com.beltato;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

public class AutoIndexPage extends Activity{
	Timer myTimer;
    
    /**
     * Runs on the Timer's own thread 2000 ms after onCreate. It starts FrontPage, cancels the
     * timer, and finishes so Back does not return to the splash.
     */
    TimerTask task = new TimerTask(){
    @Override
    public void run(){
    	Intent intent=new Intent();
    	intent.setClass(AutoIndexPage.this, FrontPage.class);
        startActivity(intent);
        myTimer.cancel();
        finish();
    }};
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.autoindexpage);
		  
	    myTimer=new Timer();
		myTimer.schedule(task,2000);
	}
}
