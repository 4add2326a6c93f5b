// Stand-in for the Google Mobile Ads SDK's interstitial ad. It shows nothing: a load request
// makes it loaded, and showing it tells the listener at once that the ad closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Calls onAdLoaded synchronously inside loadAd, while the SDK loads later and then reports.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
