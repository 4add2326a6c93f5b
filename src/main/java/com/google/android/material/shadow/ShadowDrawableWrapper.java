/*
 * Wraps a drawable to carry a shadow and offers static padding helpers that need no instance: each
 * gives the content inset for a shadow of a given maximum size and corner radius, with the
 * vertical inset built from a shadow 1.5 times deeper than the horizontal one.
 */
package com.google.android.material.shadow;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

import android.graphics.Rect;

public class ShadowDrawableWrapper extends DrawableWrapper {

	/**
	 * cos 45° ≈ 0.7071, so 1 - COS_45 ≈ 0.2929.
	 */
	static final double COS_45 = Math.cos(Math.toRadians(45));


	// Adds (1 - cos 45°) of the corner radius when corner shadows are included.
	public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius,
						  boolean addCornerShadows) {
		if (addCornerShadows) {
			// Example: shadow 8 and radius 10 give 8 + 2.93 ≈ 10.93.
			return (float) (maxShadowSize + (cornerRadius * (1 - COS_45)));
		} else {
			// Without corner shadows the radius plays no part.
			return maxShadowSize;
		}
	}


	// Same as calculateHorizontalPadding, applied to 1.5 times the shadow size.
	public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius,
						  boolean addCornerShadows) {
		// Example: shadow 8 becomes 12, and with radius 10 the result is ≈ 14.93.
		maxShadowSize *= 1.5f;
		// Only the local parameter is scaled, so the caller's value is unchanged.
		if (addCornerShadows) {
			return (float) (maxShadowSize + (cornerRadius * (1 - COS_45)));
		} else {
			return maxShadowSize;
		}
	}


	public void g(float shadowSize) {
		throw null;
	}


	public void setShadowSize(float shadowSize, float maxShadowSize) {
		throw null;
	}


	final public void setRotation(float rotation) {
		throw null;
	}


	public float e() {
		throw null;
	}


	@Override
	public boolean getPadding(Rect padding) {
		throw null;
	}


	protected ShadowDrawableWrapper() {
		super(null);
	}
}
