package b.a.b.a.q;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

import android.graphics.Rect;

public class a_2 extends DrawableWrapper {

	/**
	 * cos 45° ≈ 0.7071, so 1 - COS_45 ≈ 0.2929.
	 */
	static final double COS_45 = Math.cos(Math.toRadians(45));


	// Adds (1 - cos 45°) of the shadow size when corner shadows are included.
	public static float c(float cornerRadius, float shadowSize,
						  boolean addCornerShadows) {
		if (addCornerShadows) {
			// Example: radius 8 and shadow 10 give 8 + 2.93 ≈ 10.93.
			return (float) (cornerRadius + (shadowSize * (1 - COS_45)));
		} else {
			return cornerRadius;
		}
	}


	// Same as c, applied to 1.5 times the corner radius.
	public static float d(float cornerRadius, float shadowSize,
						  boolean addCornerShadows) {
		// Example: radius 8 becomes 12, and with shadow 10 the result is ≈ 14.93.
		cornerRadius *= 1.5f;
		if (addCornerShadows) {
			return (float) (cornerRadius + (shadowSize * (1 - COS_45)));
		} else {
			return cornerRadius;
		}
	}


	public void g(float shadowSize) {
		throw null;
	}


	public void h(float radius, float shadowSize) {
		throw null;
	}


	final public void f(float radius) {
		throw null;
	}


	public float e() {
		throw null;
	}


	@Override
	public boolean getPadding(Rect padding) {
		throw null;
	}


	protected a_2() {
		super(null);
	}
}
