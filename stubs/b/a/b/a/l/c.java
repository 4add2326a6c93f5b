// Stand-in for the Material components' circular reveal helper: the calls that
// b.a.b.a.l.e.a_2 makes on it.
package b.a.b.a.l;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface c {

    void a();

    void b();

    void c(Canvas canvas);

    void d();

    void e();

    void f();

    void g();

    void h(Drawable drawable);

    void i(int color);

    void j(d.e revealInfo);
}
