// Stand-in for the ad SDK's interstitial listener (the ad service is not rebuilt here).
package com.google.android.gms.ads;

public class AdListener {

    /** The ad has loaded. */
    public void onAdLoaded() {
    }

    /** The ad has opened. */
    public void onAdOpened() {
    }

    /** The ad has closed. */
    public void onAdClosed() {
    }
}
