// Stand-in for the ad SDK's AdRequest, which no registry serves: an ad service is not rebuilt here.
package com.google.ads;

/** A request for one ad; carries nothing. */
public class AdRequest {
}
