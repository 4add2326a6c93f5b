/*
 * Makes a CardView act as a CircularRevealWidget by handing drawing, opacity and every reveal,
 * scrim and overlay call to one CircularRevealHelper. Apart from draw and isOpaque, which check
 * for the helper first, each method reaches the helper without a null check, so the helper must be
 * present before any of them is called.
 */
package com.google.android.material.circularreveal.cardview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * CardView that routes drawing, opacity and reveal calls to the helper field. Only draw and
 * isOpaque fall back to plain CardView behaviour while the helper is null.
 */
public class CircularRevealCardView extends CardView implements CircularRevealWidget {
   /**
    * The only state here, and the switch in draw and isOpaque between the reveal path and plain
    * CardView behaviour.
    */
   private CircularRevealHelper helper;

   /**
    * With no helper set, this is an ordinary CardView draw.
    */
   @Override
   public void draw(Canvas canvas) {
      if(helper != null) {
         helper.draw(canvas);
         throw null;
      } else {
         super.draw(canvas);
      }
   }

   public Drawable getCircularRevealOverlayDrawable() {
      this.helper.getCircularRevealOverlayDrawable();
      throw null;
   }

   @Override
   public int getCircularRevealScrimColor() {
      this.helper.getCircularRevealScrimColor();
      throw null;
   }

   @Override
   public RevealInfo getRevealInfo() {
      this.helper.getRevealInfo();
      throw null;
   }

   @Override
   public boolean isOpaque() {
      if(helper != null) {
         helper.isOpaque();
         throw null;
      } else {
         return super.isOpaque();
      }
   }

   @Override
   public void setCircularRevealOverlayDrawable(Drawable drawable) {
      this.helper.setCircularRevealOverlayDrawable(drawable);
      throw null;
   }

   @Override
   public void setCircularRevealScrimColor(int color) {
      this.helper.setCircularRevealScrimColor(color);
      throw null;
   }

   @Override
   public void setRevealInfo(RevealInfo revealInfo) {
      this.helper.setRevealInfo(revealInfo);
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

   protected CircularRevealCardView() {
      super(null, null);
   }
}
