/*
 * Robolectric tests that build a fresh AboutAces activity before each test, click one of its three
 * contact views, and inspect the intent that the click started. The click helper returns the next
 * activity start recorded by the activity's shadow. Each test then checks that intent's action,
 * data and extras, and whether the page is finishing. The phone and web views close the page after
 * starting their intent, while the email chooser leaves it open.
 */
package com.zendelin.ZendeLinClubRoundTimer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutAcesTest {
	private AboutAces about;

	@Before
	public void open() {
		// setup() drives the activity through create, start and resume to visible, so its views
		// exist and accept clicks.
		about = Robolectric.buildActivity(AboutAces.class).setup().get();
	}

	private Intent click(int id) {
		about.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns and gives null when nothing was
		// started, so a click that starts nothing fails the next assertion with a
		// NullPointerException.
		return shadowOf(about).getNextStartedActivity();
	}

	@Test
	public void phoneCallsTheClubAndClosesThePage() {
		Intent call = click(R.id.Phone);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The expected number is read from the same string resource, so editing the resource text
		// does not break this test.
		assertEquals(Uri.parse("tel:" + about.getString(R.string.PhoneS)), call.getData());
		assertTrue(about.isFinishing());
	}

	@Test
	public void emailOffersAChooserOfMailToTheClub() {
		Intent chooser = click(R.id.Email);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send Mail", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the actual mail intent inside its EXTRA_INTENT extra.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertArrayEquals(new String[] {about.getString(R.string.EmailS)},
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertFalse(about.isFinishing());
	}

	@Test
	public void webOpensTheClubSiteInWebAddressAndClosesThePage() {
		Intent web = click(R.id.Web);
		assertEquals(WebAddress.class.getName(), web.getComponent().getClassName());
		// The extra key "WebAddress" is the same one that WebAddressTest puts on the intent it
		// uses to open that activity.
		assertEquals(about.getString(R.string.WebS), web.getStringExtra("WebAddress"));
		assertTrue(about.isFinishing());
	}
}
