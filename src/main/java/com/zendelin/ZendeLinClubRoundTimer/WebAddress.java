package com.zendelin.ZendeLinClubRoundTimer;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebAddress extends Activity {
	WebView webview;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webaddress);
		
		// Get the web address passed in
		String strURL = getIntent().getExtras().get("WebAddress").toString();
		webview = (WebView) findViewById(R.id.webview);
		
		// Turn JavaScript on and set URL
		webview.getSettings().setJavaScriptEnabled(true);
		if (!strURL.contains("www") && !strURL.startsWith("blog") && !strURL.contains("://")) {
			strURL = "www." + strURL;
		}
		if (!strURL.contains("://")) {
			strURL = "http://" + strURL;
		}
		webview.loadUrl(strURL);
		}
}
