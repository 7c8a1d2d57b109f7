// Stand-in for the ad SDK's AdSize, which no registry serves: an ad service is not rebuilt here.
package com.google.ads;

/** Banner sizes; only the one RoundTimer names. */
public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
