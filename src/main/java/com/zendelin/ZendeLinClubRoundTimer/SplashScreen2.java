package com.zendelin.ZendeLinClubRoundTimer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Shows the splash layout for up to 1800 ms, then opens RoundTimer. A touch skips the wait.
 */
public class SplashScreen2 extends Activity {
	
	// Set Thread variables and pause SplashScreen2 until
	// the timer has triggered loading of RoundTimer
	protected boolean _active = true;
	protected int _splashTime = 1800; //time to display the splash screen in ms

	 @Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.splashscreen2);

	Thread splashTread = new Thread() {
	@Override
	public void run() {
	try {
	int waited = 0;
	// Polls in 100 ms steps, 18 for 1800 ms. Once _active is false the loop ends on its next
	// check.
	while(_active && (waited < _splashTime)) {
	sleep(100);
	if(_active) {
	waited += 100;
	}
	}
	} catch(InterruptedException e) {
	// do nothing
	} finally {
	// Runs after a timeout, a touch or an interrupt, so RoundTimer always opens.
	SplashScreen2.this.finish();
	// close this activity
	Intent intent= new Intent();
	intent.setClass(SplashScreen2.this, RoundTimer.class);
	SplashScreen2.this.startActivity(intent);
	}
	}
	};
	splashTread.start();
	 }
	 
	 @Override
	 public boolean onTouchEvent(MotionEvent evt){
	     if(evt.getAction() == MotionEvent.ACTION_DOWN){
	         _active = false;
	     }
	     return true;
	 
	 }
	 
     public final boolean onKeyDown(int keyCode, KeyEvent event) {
          // Back is swallowed here, so the thread still opens RoundTimer.
          return (keyCode == KeyEvent.KEYCODE_BACK) ? true : super.onKeyDown(keyCode, event);
     }

}
