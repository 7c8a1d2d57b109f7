package com.zendelin.ZendeLinClubRoundTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebAddressTest {
	private WebView open(String address) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAddress.class)
				.putExtra("WebAddress", address);
		// setup() runs onCreate, which loads the page, so the WebView's shadow already records the
		// loaded URL when this method returns.
		return (WebView) Robolectric.buildActivity(WebAddress.class, intent).setup().get()
				.findViewById(R.id.webview);
	}

	@Test
	public void loadsTheAddressWithJavaScriptOn() {
		WebView web = open("club.example.com");
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals("http://www.club.example.com", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void completesOnlyWhatTheAddressLacks() {
		assertEquals("http://blog.example.com", shadowOf(open("blog.example.com")).getLastLoadedUrl());
		assertEquals("http://www.example.com", shadowOf(open("www.example.com")).getLastLoadedUrl());
		assertEquals("http://www.example.com", shadowOf(open("http://www.example.com")).getLastLoadedUrl());
		assertEquals("http://example.com", shadowOf(open("http://example.com")).getLastLoadedUrl());
		assertEquals("https://www.example.com", shadowOf(open("https://www.example.com")).getLastLoadedUrl());
	}
}
