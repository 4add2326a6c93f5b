// Stand-in for AppCompat's text view, which no registry here serves: a plain TextView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class y extends TextView {

    public y(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
