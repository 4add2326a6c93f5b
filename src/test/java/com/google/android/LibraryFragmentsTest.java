/*
 * Robolectric checks of a few library classes as they behave in this app's build:
 * MaterialResources resolving drawables and colour lists from styled attributes,
 * ShadowDrawableWrapper's padding maths, and IObjectWrapper.Stub.asInterface. The attributes
 * helper builds a TypedArray whose index 0 is background and index 1 is textColor, and the
 * MaterialResources calls address those entries by index.
 */
package com.google.android;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.util.AttributeSet;

import com.games.darkmatterapps.bugatticollection.R;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shadow.ShadowDrawableWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {

    private static TypedArray attributes(Activity activity, String background, String textColor) {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, background)
                .addAttribute(android.R.attr.textColor, textColor)
                .build();
        return activity.obtainStyledAttributes(set, new int[]{android.R.attr.background, android.R.attr.textColor});
    }

    @Test
    public void drawableAndColoursAreLookedUpByIdElseTakenFromTheAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Resource references: the drawable is loaded from R.drawable.placeholder, a bitmap 120
        // pixels wide, and the colour from the transparent colour resource, 0.
        TypedArray byId = attributes(activity, "@drawable/placeholder", "@color/transparent");
        Drawable drawable = MaterialResources.getDrawable(activity, byId, 0);
        assertTrue(drawable instanceof BitmapDrawable);
        assertEquals(120, drawable.getIntrinsicWidth());
        assertEquals(0x00000000, MaterialResources.getColorStateList(activity, byId, 1).getDefaultColor());

        // Literal colours: the drawable becomes a ColorDrawable of that colour, and the colour
        // list holds that colour as its default.
        TypedArray plain = attributes(activity, "#ff112233", "#ff445566");
        assertEquals(0xff112233, ((ColorDrawable) MaterialResources.getDrawable(activity, plain, 0)).getColor());
        ColorStateList colors = MaterialResources.getColorStateList(activity, plain, 1);
        assertEquals(0xff445566, colors.getDefaultColor());
    }

    @Test
    public void shadowPaddingAddsTheCornerShadowOnlyWhenAsked() {
        // The arguments are max shadow size 8, corner radius 10 and whether to pad for corners.
        // With corners, (1 - cos 45°) x 10 ≈ 2.93 is added, giving horizontal 8 + 2.93 = 10.93 and
        // vertical 8 x 1.5 + 2.93 = 14.93. Without corners the paddings are 8 and 12.
        assertEquals(10.93f, ShadowDrawableWrapper.calculateHorizontalPadding(8, 10, true), 0.01f);
        assertEquals(8f, ShadowDrawableWrapper.calculateHorizontalPadding(8, 10, false), 0f);
        assertEquals(14.93f, ShadowDrawableWrapper.calculateVerticalPadding(8, 10, true), 0.01f);
        assertEquals(12f, ShadowDrawableWrapper.calculateVerticalPadding(8, 10, false), 0f);
    }

    @Test
    public void objectWrapperStubAnswersForItselfAndWrapsOtherBinders() {
        IObjectWrapper.Stub stub = new IObjectWrapper.Stub();
        // A local stub is returned as is, and null gives null. Any other binder is wrapped in b_2,
        // whose asBinder hands back that same binder.
        assertSame(stub, IObjectWrapper.Stub.asInterface(stub));
        assertNull(IObjectWrapper.Stub.asInterface(null));
        Binder remote = new Binder();
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(remote);
        assertTrue(wrapped instanceof com.google.android.gms.a.b_2);
        assertSame(remote, wrapped.asBinder());
    }
}
