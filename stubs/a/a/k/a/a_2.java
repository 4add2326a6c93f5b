// Stand-in for AppCompat's resource lookups: handed on to the platform's Context calls.
package a.a.k.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class a_2 {

    public static ColorStateList c(Context context, int resId) {
        return context.getColorStateList(resId);
    }

    public static Drawable d(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
