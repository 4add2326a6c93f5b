// Stand-in for the Material components' circular reveal widget interface: the members that
// b.a.b.a.l.e.a_2 implements.
package b.a.b.a.l;

import android.graphics.drawable.Drawable;

public interface d {

    void a();

    void b();

    int getCircularRevealScrimColor();

    e getRevealInfo();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int color);

    void setRevealInfo(e revealInfo);

    /** The reveal's centre and radius. */
    class e {
    }
}
