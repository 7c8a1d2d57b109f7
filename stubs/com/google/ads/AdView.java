// Stand-in for the ad SDK's AdView, which no registry serves: an ad service is not rebuilt here.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** An empty view that shows no ad; it keeps the last request it was asked to load as its tag. */
public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
		setTag(request);
	}
}
