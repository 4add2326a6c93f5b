// Stand-in for AppCompat's drawable wrapper: the platform's DrawableWrapper.
package a.a.l.a;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class c extends DrawableWrapper {

    public c(Drawable drawable) {
        super(drawable);
    }
}
