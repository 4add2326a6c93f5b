package b.a.b.a.q;

import android.graphics.drawable.Drawable;

public interface b_2 {

	void c(Drawable drawable);


	boolean d();


	float b();


	/**
	 * Edges come in left, top, right, bottom order, as in android.graphics.Rect.
	 */
	void a(int left, int top, int right, int bottom);
}
