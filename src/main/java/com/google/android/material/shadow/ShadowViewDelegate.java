/*
 * Lets shadow code reach its host view: it sets the background, reads the corner radius and
 * compat-padding flag, and applies shadow padding.
 */
package com.google.android.material.shadow;

import android.graphics.drawable.Drawable;

public interface ShadowViewDelegate {

	void setBackgroundDrawable(Drawable drawable);


	boolean isCompatPaddingEnabled();


	float getRadius();


	/**
	 * Edges come in left, top, right, bottom order, as in android.graphics.Rect.
	 */
	void setShadowPadding(int left, int top, int right, int bottom);
}
