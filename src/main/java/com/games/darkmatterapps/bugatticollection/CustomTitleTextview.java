/*
 * Text view that, when built from a layout with attributes, reads fonts/title.ttf from assets and
 * applies it. Each view created reads its own Typeface from the asset.
 */
package com.games.darkmatterapps.bugatticollection;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTitleTextview extends AppCompatTextView {
    private Context context;
    private String fontFileName;

    public CustomTitleTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        fontFileName = "title.ttf";
        // Runs after super(), so this font replaces any typeface the XML attributes set.
        loadFont();


    }

    private void loadFont() {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+fontFileName);
        setTypeface(typeface);
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }
}
