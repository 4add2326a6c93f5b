package b.a.b.a.l.e;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import b.a.b.a.l.d;

/**
 * CardView that routes drawing, opacity and reveal calls to the helper field. Only draw and
 * isOpaque fall back to plain CardView behaviour while the helper is null.
 */
public class a_2 extends CardView implements d {
   private b.a.b.a.l.c helper;

   /**
    * With no helper set, this is an ordinary CardView draw.
    */
   @Override
   public void draw(Canvas canvas) {
      b.a.b.a.l.c helper = this.helper;
      if(helper != null) {
         helper.c(canvas);
         throw null;
      } else {
         super.draw(canvas);
      }
   }

   public Drawable getCircularRevealOverlayDrawable() {
      this.helper.d();
      throw null;
   }

   @Override
   public int getCircularRevealScrimColor() {
      this.helper.e();
      throw null;
   }

   @Override
   public d.e getRevealInfo() {
      this.helper.f();
      throw null;
   }

   @Override
   public boolean isOpaque() {
      b.a.b.a.l.c helper = this.helper;
      if(helper != null) {
         helper.g();
         throw null;
      } else {
         return super.isOpaque();
      }
   }

   @Override
   public void setCircularRevealOverlayDrawable(Drawable drawable) {
      this.helper.h(drawable);
      throw null;
   }

   @Override
   public void setCircularRevealScrimColor(int color) {
      this.helper.i(color);
      throw null;
   }

   @Override
   public void setRevealInfo(d.e revealInfo) {
      this.helper.j(revealInfo);
      throw null;
   }

   @Override
   public void a() {
      this.helper.a();
      throw null;
   }

   @Override
   public void b() {
      this.helper.b();
      throw null;
   }

   protected a_2() {
      super(null, null);
   }
}
