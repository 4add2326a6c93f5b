// Stand-in for the Material components' circular reveal widget interface: the members that
// CircularRevealCardView implements.
package com.google.android.material.circularreveal;

import android.graphics.drawable.Drawable;

/**
 * Its RevealInfo here is empty; Material's holds centerX, centerY and radius.
 */
public interface CircularRevealWidget {

    void a();

    void b();

    int getCircularRevealScrimColor();

    RevealInfo getRevealInfo();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int color);

    void setRevealInfo(RevealInfo revealInfo);

    /** The reveal's centre and radius. */
    class RevealInfo {
    }
}
