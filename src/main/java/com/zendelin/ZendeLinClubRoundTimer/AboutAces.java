/*
 * Shows the club's contact screen and connects three buttons to outside actions: a direct phone
 * call, an email chooser, and the app's own web page viewer. Each handler reads its target from a
 * string resource only when clicked. The phone and web handlers close this screen after launching,
 * while the email handler leaves it open.
 */
package com.zendelin.ZendeLinClubRoundTimer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class AboutAces extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutaces);
		
		// Find the contact buttons
		Button Phone = (Button) findViewById(R.id.Phone);
		Button Email = (Button) findViewById(R.id.Email);
		Button Web = (Button) findViewById(R.id.Web);
		
		// Setup Onclick to call the club's phone number
		Phone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String sPhone = getString(R.string.PhoneS);
				// ACTION_CALL places the call straight away instead of opening the dialer.
				Intent mIntent = new Intent(android.content.Intent.ACTION_CALL,
						Uri.parse("tel:" + sPhone));
				startActivity(mIntent);
				finish();
			}
	});
		
		// Setup Onclick to email the club
		Email.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String sEmail = getString(R.string.EmailS);
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				// EXTRA_EMAIL expects an array of recipients, so the single address is wrapped in
				// one.
				sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ sEmail });
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Send Mail"));    
			}
		});
		
		// Setup Onclick to WebAddress for the club's website
		Web.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String sWeb = getString(R.string.WebS);
				Intent i = new Intent(AboutAces.this, WebAddress.class);
				// This key must match the extra that WebAddress reads.
				i.putExtra("WebAddress", sWeb);
				startActivity(i);
				finish();
			}
		});
	}
}
