// Stand-in for the Google Mobile Ads SDK's banner view: a plain grey view of the banner's size
// that shows no ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

    public AdView(Activity activity) {
        super(activity);
        setBackgroundColor(0xFFD0D0D0);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads nothing in this stub, while the SDK requests an ad and fills the view.
     */
    public void loadAd(AdRequest adRequest) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
