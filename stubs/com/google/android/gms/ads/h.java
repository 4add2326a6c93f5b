// Stand-in for the Google Mobile Ads SDK's interstitial ad. It shows nothing: a load request
// makes it loaded, and showing it tells the listener at once that the ad closed.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void b(AdRequest adRequest) {
        loaded = true;
        if (listener != null) {
            listener.k();
        }
    }

    public void c(a_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void g() {
        loaded = false;
        if (listener != null) {
            listener.f();
        }
    }
}
