/*
 * Robolectric tests that drive RoundTimer through clicks, a back key and lifecycle calls. They
 * read the activity's package-visible fields sec, rest, round, strt and stop, and set sec, rest
 * and round directly to skip ahead. A MediaPlayer create listener collects every player's shadow,
 * so played() counts the bells and warnings, and ShadowPowerManager supplies the latest wake lock.
 * The activity counts down on a java.util.Timer thread, so tick() waits in real time and runs the
 * main looper until sec or rest changes. After each test stop is set to 1 so that the Timer's
 * ticks do not count in later tests.
 */
package com.zendelin.ZendeLinClubRoundTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RoundTimerTest {
	/**
	 * The data sources are android.resource URIs built from the package name and the raw resource
	 * id; played() finds a sound's players by equality with these values.
	 */
	private static final DataSource BELL = sound(R.raw.boxing_belltwo);
	private static final DataSource WARNING = sound(R.raw.warning);
	/**
	 * JUnit makes a new instance for each test, so the list starts empty and holds only the
	 * players created in that test, setup included.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	private ActivityController<RoundTimer> controller;
	private RoundTimer timer;

	private static DataSource sound(int raw) {
		return DataSource.toDataSource("android.resource://com.zendelin.ZendeLinClubRoundTimer/" + raw);
	}

	@Before
	public void open() {
		// The host's stand-in for a sound decoder: each raw sound plays for a second.
		ShadowMediaPlayer.addMediaInfo(BELL, new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.addMediaInfo(WARNING, new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		controller = Robolectric.buildActivity(RoundTimer.class).setup();
		timer = controller.get();
	}

	@After
	public void stopTicks() {
		// The activity's Timer ends only when the activity is destroyed; keep its ticks from
		// counting in later tests.
		timer.stop = 1;
	}

	/**
	 * Each creation counts once. For example, Start, Pause and Start again create two bell
	 * players, so played(BELL) is 2.
	 */
	private int played(DataSource sound) {
		int n = 0;
		for (ShadowMediaPlayer player : players) {
			if (sound.equals(player.getDataSource())) {
				n++;
			}
		}
		return n;
	}

	private void click(int id) {
		timer.findViewById(id).performClick();
	}

	private String shown(int id) {
		return ((TextView) timer.findViewById(id)).getText().toString();
	}

	private PowerManager.WakeLock lock() {
		return ShadowPowerManager.getLatestWakeLock();
	}

	/** How many java.util.Timer threads are alive. */
	private static int timerThreads() {
		int n = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// "Timer-" is the prefix of java.util.Timer's default thread names. The count covers
			// the whole JVM, so tests compare it before and after an action rather than against a
			// fixed number.
			if (thread.getName().startsWith("Timer-")) {
				n++;
			}
		}
		return n;
	}

	/** Waits for the timer's next tick to count, up to 1.5 s, running what it posts to the UI. */
	private void tick() throws InterruptedException {
		int sec = timer.sec;
		int rest = timer.rest;
		long end = System.currentTimeMillis() + 1500;
		// The loop ends on the first change to sec or rest. With ticks a second apart, 1.5 s
		// covers one tick. If no tick arrives it returns quietly, and the caller's next assertion
		// fails.
		while (timer.sec == sec && timer.rest == rest && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			// Idling the main looper runs what the Timer thread posted to the UI, so the text
			// views show the new count before the caller reads them.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void radioButtonsChooseOneRoundAndOneRestLength() {
		// A round of 120 s shows as "02:00" and 180 s as "03:00". Rest lengths are 30 and 60 s,
		// and each radio group keeps only one button checked.
		click(R.id.TwoMin);
		assertEquals(120, timer.sec);
		assertEquals("02:00", shown(R.id.TText1));
		assertFalse(((RadioButton) timer.findViewById(R.id.ThreeMin)).isChecked());
		click(R.id.ThreeMin);
		assertEquals(180, timer.sec);
		assertEquals("03:00", shown(R.id.TText1));
		click(R.id.SecRest);
		assertEquals(30, timer.rest);
		assertFalse(((RadioButton) timer.findViewById(R.id.MinRest)).isChecked());
		click(R.id.MinRest);
		assertEquals(60, timer.rest);
	}

	@Test
	public void startRingsLocksTheChoicesHoldsTheLockAndCountsDown() throws Exception {
		click(R.id.Start);
		assertEquals(1, played(BELL));
		assertFalse(timer.findViewById(R.id.TwoMin).isEnabled());
		assertFalse(timer.findViewById(R.id.SecRest).isEnabled());
		assertTrue(lock().isHeld());
		tick();
		// The default round is 180 s, so one tick leaves 179, shown as "02:59".
		assertEquals("02:59", shown(R.id.TText1));
	}

	@Test
	public void aRoundWarnsRingsRestsInFullAndTheNextRoundStartsInFull() throws Exception {
		click(R.id.SecRest);
		click(R.id.Start);
		// With 11 s left, one tick reaches 10, which shows "00:10" and plays the warning once.
		timer.sec = 11;
		tick();
		assertEquals("00:10", shown(R.id.TText1));
		assertEquals(1, played(WARNING));
		timer.sec = 1;
		// rest is set to 5 before the round ends. The "00:29" after the next tick shows that the
		// rest starts again from the chosen 30 s rather than from the leftover value.
		timer.rest = 5;
		tick();
		assertEquals("00:00", shown(R.id.TText1));
		assertEquals(2, played(BELL));
		tick();
		assertEquals("00:29", shown(R.id.TText1));
		// With 1 s of rest left, the next tick rings the third bell and moves to round 2. The tick
		// after that starts the new round from the full 180 s.
		timer.rest = 1;
		tick();
		assertEquals(3, played(BELL));
		assertEquals("2", shown(R.id.TText2));
		tick();
		assertEquals("02:59", shown(R.id.TText1));
	}

	@Test
	public void pauseStopsTheCountAndStartGoesOnFromThereWithABell() throws Exception {
		click(R.id.Start);
		timer.sec = 100;
		click(R.id.Pause);
		assertFalse(lock().isHeld());
		// tick() waits the full 1.5 s here, because a paused timer leaves sec and rest unchanged.
		tick();
		assertEquals(100, timer.sec);
		click(R.id.Start);
		assertEquals(2, played(BELL));
		assertTrue(lock().isHeld());
		tick();
		// Start resumes from the 100 s left, so one tick shows 99 as "01:39".
		assertEquals("01:39", shown(R.id.TText1));
	}

	@Test
	public void resetShowsTheFullRoundAndTheNextStartCountsFromIt() throws Exception {
		click(R.id.Start);
		timer.sec = 50;
		timer.round = 3;
		click(R.id.Reset);
		// Reset ignores the 50 s left and the round of 3. It shows the full chosen round and round
		// 1, enables the choices again and releases the lock.
		assertEquals("03:00", shown(R.id.TText1));
		assertEquals("1", shown(R.id.TText2));
		assertTrue(timer.findViewById(R.id.ThreeMin).isEnabled());
		assertFalse(lock().isHeld());
		click(R.id.Start);
		tick();
		assertEquals("02:59", shown(R.id.TText1));
	}

	@Test
	public void leavingPausesAndBackClosesReleasingTheLockAndEndingTheTicks() throws Exception {
		click(R.id.Start);
		// controller.pause() runs onPause, which is expected to release the lock and set stop to 1
		// even though the timer was counting.
		controller.pause();
		assertFalse(lock().isHeld());
		assertEquals(1, timer.stop);
		controller.resume();
		click(R.id.Start);
		// Only a back key-down is sent; the activity is expected to finish on it and release the
		// lock.
		timer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(lock().isHeld());
		assertTrue(timer.isFinishing());
		int threads = timerThreads();
		// Destroying the activity should end its Timer. The loop allows up to 1 s for that thread
		// to exit before the count drops by exactly one.
		controller.destroy();
		long end = System.currentTimeMillis() + 1000;
		while (timerThreads() == threads && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertEquals(threads - 1, timerThreads());
	}

	@Test
	public void anAdBannerIsAddedAndAskedToLoad() {
		RelativeLayout layout = (RelativeLayout) timer.findViewById(R.id.TRelativeLayout01);
		// The banner is expected as the layout's last child. The AdView in this build stores the
		// request passed to loadAd as its tag, so an AdRequest tag shows that loadAd was called.
		View banner = layout.getChildAt(layout.getChildCount() - 1);
		assertTrue(banner instanceof AdView);
		assertTrue(banner.getTag() instanceof AdRequest);
	}

	@Test
	public void upgradeViewsTheUpgradeLink() {
		click(R.id.Upgrade);
		Intent intent = shadowOf(timer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(timer.getString(R.string.UpgradeS)), intent.getData());
	}

	@Test
	public void aboutPausesAStartedTimerAndOpensAboutAces() {
		click(R.id.Start);
		click(R.id.About);
		assertFalse(lock().isHeld());
		// strt holds 2 after About pauses a started timer; the next test shows it holding 0 when
		// nothing was ever started.
		assertEquals(2, timer.strt);
		assertEquals(AboutAces.class.getName(),
				shadowOf(timer).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pauseResetAndAboutBeforeAnyStartLeaveTheTimerUnstarted() {
		click(R.id.Pause);
		click(R.id.Reset);
		click(R.id.About);
		assertEquals(0, timer.strt);
		assertEquals(AboutAces.class.getName(),
				shadowOf(timer).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theWakeLockIsTakenOnceAndReleasedOnlyWhileHeld() {
		click(R.id.Start);
		// If both Starts acquired a reference-counted lock, the single Pause below would leave it
		// held.
		click(R.id.Start);
		click(R.id.Pause);
		assertFalse(lock().isHeld());
		// Releasing a lock that is not held would throw.
		click(R.id.Pause);
		click(R.id.Reset);
		controller.pause();
		assertFalse(lock().isHeld());
	}
}
