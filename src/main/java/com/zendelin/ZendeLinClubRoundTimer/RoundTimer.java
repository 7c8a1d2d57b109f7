package com.zendelin.ZendeLinClubRoundTimer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Boxing round and rest countdown. strt is 0 before the first Start, 1 while running, and 2 once
 * paused or reset. The tick counts only while stop is 0. The initial stop of 5 means neither the
 * tick nor ScreenSave acts before Start. PMF is 1 while the wake lock is held.
 */
public class RoundTimer extends Activity {
	TextView time;
	TextView rnd;
	RadioButton threeminrnd;
	RadioButton twominrnd;
	RadioButton oneminrest;
	RadioButton thirtysecrest;
	NumberFormat formatter = new DecimalFormat("00");
	int Ssec;
	int Srest;
	int strt = 0;
	int rest;
	int sec;
	int round = 1;
	private Timer myTimer;
	PowerManager.WakeLock wl;
	int stop = 5;
	int PMF = 0;
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.roundtimer);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"RTDimLock");
		myTimer = new Timer();
		// Fires every 1000 ms from creation until onDestroy and never pauses; stop decides whether a tick
		// counts. The Timer thread is not the UI thread, so each tick is posted through
		// runOnUiThread.
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}
		}, 0, 1000);

		// Adds an ad banner to the layout
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.TRelativeLayout01);
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		
		// Find the buttons defined in the layout
		Button Pause = (Button) findViewById(R.id.Pause);
		Button Start = (Button) findViewById(R.id.Start);
		Button Reset = (Button) findViewById(R.id.Reset);
		Button About = (Button) findViewById(R.id.About);
		Button Upgrade = (Button) findViewById(R.id.Upgrade);
		
		// Defines the TextViews we will use
		time = (TextView) findViewById(R.id.TText1);
		rnd = (TextView) findViewById(R.id.TText2);
		// Defines the RadioButton we will use
		threeminrnd = (RadioButton) findViewById(R.id.ThreeMin);
		twominrnd = (RadioButton) findViewById(R.id.TwoMin);
		thirtysecrest= (RadioButton) findViewById(R.id.SecRest);
		oneminrest= (RadioButton) findViewById(R.id.MinRest);
		
		// Volume keys control the music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	
		// If oneminrest is already checked on first run, set
		// rest times to appropriate values.
		if(oneminrest.isChecked())
		{	rest = 60;
			Srest = 60;
		}
		// If thirtysecrest is already checked on first run, set
		// rest times to appropriate values.
		if(thirtysecrest.isChecked())
		{	rest = 30;
			Srest = 30;
		}
		// If threeminrnd is already checked on first run, set
		// round times to appropriate values.
		if (threeminrnd.isChecked())
		{	sec = 180;
			Ssec = 180;
		}
		// If twominrnd is already checked on first run, set
		// round times to appropriate values.
		if (twominrnd.isChecked())
		{	sec = 120;
			Ssec = 120;
		}
		
		// Defines onClickListener for Rest time buttons and
		// sets the rest times appropriately.
		oneminrest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				rest = 60;
				Srest = 60;
			}
		});
		thirtysecrest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				rest = 30;
				Srest = 30;
			}
		});
		// Defines onClickListener for Round time buttons and
		// sets the round time and display appropriately.
		threeminrnd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				sec = 180;
				Ssec = 180;
				// The tick only rewrites the display while running, so the choice is shown here.
				time.setText("03:00");
			}
		});
		twominrnd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				sec = 120;
				Ssec = 120;
				time.setText("02:00");
			}
		});
		
		// Setup Onclick to open the upgrade link
		Upgrade.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String sUpgrade = getString(R.string.UpgradeS);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(sUpgrade));
				startActivity(intent);
			}
		});
		
		// Defines onClickListener for Pause button.
		Pause.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Pause acts only after a Start. strt 2 makes the next Start resume with the
				// current sec and rest rather than reinitialising.
				if ( strt == 1 || strt == 2)
				{
					stop = 1;
					strt = 2;
					ScreenSave();
				}
			}
		});
		
		// Setup Onclick to go to About Aces page
		About.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				// If the timer has been started, pause it and release the wake lock
				if (strt == 1 || strt == 2)
				{
				stop = 1;
				strt = 2;
				ScreenSave();
				
				Intent i = new Intent(RoundTimer.this, AboutAces.class);
				startActivity(i);
				}
				else
				{
				Intent i = new Intent(RoundTimer.this, AboutAces.class);
				startActivity(i);
				}
			}
		});

		// Defines onClickListener for Reset button.
		Reset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if ( strt == 1 || strt == 2)
				{
					threeminrnd.setEnabled(true);
					twominrnd.setEnabled(true);
					oneminrest.setEnabled(true);
					thirtysecrest.setEnabled(true);
					if (oneminrest.isChecked())
					{	rest = 60;
						Srest = 60;
					}
					if (thirtysecrest.isChecked())
					{	rest = 30;
						Srest = 30;
					}
					if (threeminrnd.isChecked())
					{	time.setText("03:00");
						sec = 180;
						Ssec = 180;
					}
					if (twominrnd.isChecked())
					{	time.setText("02:00");
						sec = 120;
						Ssec = 120;
					}
					// strt stays 2, so the next Start takes the resume branch from the reloaded
					// full times.
					stop = 1;
					strt = 2;
					round = 1;
					// Displays current round
					rnd.setText(Integer.toString(round));
					ScreenSave();
				}
			}
		});

		// Starts or resumes the countdown when the Start button
		// is pressed and locks the round and rest time choices.
		Start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (strt == 0)
				{
					// stop must be 0 before ScreenSave so it acquires the lock. PMF is set
					// afterwards so a later stop releases it.
					stop = 0;
					ScreenSave();
					PMF = 1;
					BellSound();
					threeminrnd.setEnabled(false);
					twominrnd.setEnabled(false);
					oneminrest.setEnabled(false);
					thirtysecrest.setEnabled(false);
					strt = 1;
				}
				else if (strt == 2)
				{
					BellSound();
					threeminrnd.setEnabled(false);
					twominrnd.setEnabled(false);
					oneminrest.setEnabled(false);
					thirtysecrest.setEnabled(false);
					// Same order as a first start: stop 0, then acquire, then mark the lock held.
					stop = 0;
					strt = 1;
					ScreenSave();
					PMF = 1;
				}
			}
		});
	}
	
	@Override
	protected void onPause() {			// Stop timer(s) when focus is not on application
		super.onPause();
		// Leaving the screen pauses the timer. Start is then needed to resume, and the lock is
		// released only if held.
		stop = 1;
		strt = 2;
		ScreenSave();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myTimer.cancel();
	}
	
     // Set OnKeyListener to define what happens with back button
     public final boolean onKeyDown(int keyCode, KeyEvent event) {
          boolean result = true;
          switch (keyCode) {
          case KeyEvent.KEYCODE_BACK: {
          	// Back is consumed (result stays true) instead of passed to super. The lock is
          	// released before finishing.
          	stop = 1;
          	ScreenSave();
          	finish();
          	break;
          }
          default: {
               result = super.onKeyDown(keyCode, event);
               break;
          	}
          }
          return result;
     }
	
	private void TimerMethod() {
		// This method is called directly by the timer
		// and runs in the same thread as the timer.
		// We call the method that will work with the UI
		// through the runOnUiThread method.
		this.runOnUiThread(Timer_Tick);
	}

	/**
	 * Worked example, 180 s round with 60 s rest: 180 ticks take sec to 0 and ring the bell. Tick
	 * 181 drops sec to -1 and shows 00:59 of rest. Tick 240 reaches rest 0, rings, reloads sec and
	 * increments round, so one cycle is 240 ticks.
	 */
	private Runnable Timer_Tick = new Runnable() {
		public void run() {
			// This method runs in the same thread as the UI.
			if (stop == 0) {
				if (sec >= 0) {
					sec--;
					int minutes = sec / 60;
					int seconds = sec % 60;
					time.setText(formatter.format(minutes) + ":"
							+ formatter.format(seconds));
				// Plays Warning sound when clock hits 0:10
				if (sec == 10) {
					WarningSound();
				}
				// Plays bell sound and switches to the rest time
				if (sec == 0) {
					// rest is reloaded at each round's end, so every rest period starts from the
					// full Srest.
					rest = Srest;
					BellSound();
					}
				}
				// sec holds at -1 for the whole rest period, which marks the rest phase.
				if (sec <= -1) {
					rest = rest - 1;
					int minutes = rest / 60;
					int seconds = rest % 60;
					time.setText(formatter.format(minutes) + ":"
							+ formatter.format(seconds));
					// Plays bell sound and set clock based on sec and Ssec
					if (rest == 0) {
						BellSound();
						sec = Ssec;
						round++;
						// Displays current round
						rnd.setText(Integer.toString(round));
						}
					}
				}
			}	
		};
	
	// Method that plays the boxing bell sound
	private void BellSound() {
		// Each call creates its own player and frees it on completion, so overlapping bells don't
		// share one.
		MediaPlayer mp = MediaPlayer.create(getBaseContext(),
				R.raw.boxing_belltwo);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}

	// Method that plays the warning sound
	private void WarningSound() {
		MediaPlayer ws = MediaPlayer.create(getBaseContext(), R.raw.warning);
		ws.start();
		ws.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer ws) {
				ws.release();
			}
		});
	}
	
	private void ScreenSave() {
		// Keeps the screen on (it may dim) while the timer runs
		if ( stop == 0)
		{	
			wl.acquire();
		}
		// Releases the wake lock when the timer is stopped or paused
		else if ( stop == 1 && PMF == 1)
		{
			wl.release();
			PMF = 0;
		}
	}
}
