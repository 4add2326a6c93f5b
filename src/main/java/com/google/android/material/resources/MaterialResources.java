/*
 * Resolves drawable and color-state-list style attributes from a TypedArray. When the attribute
 * holds a resource id, AppCompatResources loads it through the context; otherwise, or when that
 * lookup yields null, the TypedArray's own value is returned.
 */
package com.google.android.material.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class MaterialResources {

	/**
	 * Resolves a drawable attribute. The lookup by resource id comes first, and the TypedArray's
	 * own value is the fallback.
	 */
	public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
		Drawable drawable;
		if (typedArray.hasValue(index)) {
			int id = typedArray.getResourceId(index, 0);
			// An id of 0 means the attribute holds no resource reference, so the raw attribute
			// value is used.
			if (id != 0) {
				drawable = AppCompatResources.getDrawable(context, id);
				// A null from the id lookup also falls through to the TypedArray.
				if (drawable != null) {
					return drawable;
				}
			}
		}
		// Also reached when the index has no value at all, in which case the TypedArray decides
		// what a missing attribute gives.
		return typedArray.getDrawable(index);
	}


	/**
	 * Same resolution order as getDrawable, for color state lists.
	 */
	public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
		ColorStateList colors;
		if (typedArray.hasValue(index)) {
			int id = typedArray.getResourceId(index, 0);
			if (id != 0) {
				colors = AppCompatResources.getColorStateList(context, id);
				if (colors != null) {
					return colors;
				}
			}
		}
		// Reached on the same three paths as in getDrawable.
		return typedArray.getColorStateList(index);
	}
}
