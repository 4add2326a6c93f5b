// Stand-in for the Google Mobile Ads SDK's ad listener base class: every event is ignored unless
// the app overrides it.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The ad failed to load. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad loaded. */
    public void onAdLoaded() {
    }
}
