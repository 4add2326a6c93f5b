// Stand-in for the Material components' circular reveal helper: the calls that
// CircularRevealCardView makes on it.
package com.google.android.material.circularreveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An interface here, though Material's CircularRevealHelper is a concrete class.
 */
public interface CircularRevealHelper {

    void a();

    void b();

    void draw(Canvas canvas);

    Drawable getCircularRevealOverlayDrawable();

    int getCircularRevealScrimColor();

    CircularRevealWidget.RevealInfo getRevealInfo();

    boolean isOpaque();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int color);

    void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo);
}
