// Stand-in for the Google Mobile Ads SDK's ad sizes: only the banner size (320 x 50 dp) is used.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
