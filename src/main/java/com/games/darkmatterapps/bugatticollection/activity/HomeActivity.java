/*
 * Home menu screen. onCreate inflates the layout and finds the banner container. On API 23 and
 * later it then asks for external storage read and write permission. Finally it shows or hides the
 * banner based on the stored ads-removed preference. Taps routed to viewClickHandler open the
 * category grid, settings or score screens.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.games.darkmatterapps.bugatticollection.BaseActivity;
import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.preferences.AppUtils;
import com.games.darkmatterapps.bugatticollection.preferences.PuzzlePrefs;

public class HomeActivity extends BaseActivity {

    private Context context;
    private RelativeLayout bottomAdsView;

    /**
     * Hides the banner container when ads are removed; otherwise it makes the container visible
     * and loads a banner into it. findViews must have run and context must be set before this is
     * called.
     */
    private void updateAds() {
        if (PuzzlePrefs.areAdsRemoved(context)) {
            bottomAdsView.setVisibility(View.GONE);
        } else {
            bottomAdsView.setVisibility(View.VISIBLE);
            AppUtils.loadBannerAd(this, bottomAdsView);
        }
    }

    private void findViews() {
        bottomAdsView = (RelativeLayout) findViewById(R.id.bottom_ads_view);
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected void requestStoragePermission() {
        requestPermissions(new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
    }

    /**
     * Returns true when SDK_INT is above LOLLIPOP_MR1 (API 22), that is, on API 23 and up. It
     * gates requestStoragePermission, because requestPermissions only exists from API 23.
     */
    protected boolean isMarshmallowOrLater() {
        boolean result = false;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            result = true;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_layout);
        context = this;
        findViews();
        if (isMarshmallowOrLater()) {
            requestStoragePermission();
        }
        updateAds();
    }

    @Override
    protected void onDestroy() {
        // context is set in onCreate and cleared here. So the cleanup and the super.onDestroy call
        // run only while context is still set.
        if (context != null) {
            bottomAdsView = null;
            context = null;
            super.onDestroy();
        }
    }

    /**
     * Dispatches on the clicked view's id, and ids not listed are ignored. Each branch starts its
     * target activity without expecting a result back.
     */
    public void viewClickHandler(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.new_game_layout:
                intent = new Intent(context, ChooseCategoryGridActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_layout:
                intent = new Intent(context, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.slidepuzzle_scores_layout:
                intent = new Intent(context, ScoreActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
