// Stand-in for the Google Mobile Ads SDK's ad listener base class: every event is ignored unless
// the app overrides it.
package com.google.android.gms.ads;

public abstract class a_2 {

    /** The ad was closed. */
    public void f() {
    }

    /** The ad failed to load. */
    public void h(int errorCode) {
    }

    /** The ad loaded. */
    public void k() {
    }
}
