package com.zendelin.ZendeLinClubRoundTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity, then RoundTimer. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreen2Test {
	private long created;

	/** The launcher activity, created from the launch intent that the package manager resolves. */
	private ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, intent).create();
		created = System.currentTimeMillis();
		return splash;
	}

	/** The intent the splash started, waiting for it up to ms after its creation, or null. */
	private Intent started(Activity splash, long ms) throws InterruptedException {
		while (shadowOf(splash).peekNextStartedActivity() == null
				&& System.currentTimeMillis() - created < ms) {
			Thread.sleep(20);
		}
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void launcherShowsTheSplashThenRoundTimer() throws Exception {
		Activity splash = launch().start().resume().visible().get();
		assertTrue(splash instanceof SplashScreen2);
		assertNotNull(((ImageView) splash.findViewById(R.id.splashimage2)).getDrawable());

		Intent next = started(splash, 4000);
		assertTrue(System.currentTimeMillis() - created >= 1700);
		assertEquals(RoundTimer.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Activity timer = Robolectric.buildActivity(RoundTimer.class, next).setup().get();
		assertEquals("03:00", ((TextView) timer.findViewById(R.id.TText1)).getText().toString());
	}

	@Test
	public void backIsSwallowedAndATouchOpensRoundTimerSooner() throws Exception {
		Activity splash = launch().get();
		// Down and up through one dispatcher state, as a window delivers them: unswallowed, the
		// down starts tracking and the up finishes the splash.
		KeyEvent.DispatcherState keys = new KeyEvent.DispatcherState();
		new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(splash, keys, splash);
		new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(splash, keys, splash);
		assertFalse(splash.isFinishing());

		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Intent next = started(splash, 1000);
		assertEquals(RoundTimer.class.getName(), next.getComponent().getClassName());
	}
}
