/*
 * Second screen of the flow. It reads the category position saved by the category grid; for 0, 1
 * or 2 it sets the title and loads that category's photo ids from ImageCatalog into a grid. A tap
 * saves the photo position and opens SlidePuzzleActivity, either directly or, when an interstitial
 * ad has loaded, after the ad is closed. onCreate requests the interstitial once, and only with a
 * network connection and ads not removed.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.games.darkmatterapps.bugatticollection.BaseActivity;
import com.games.darkmatterapps.bugatticollection.CustomTitleTextview;
import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.adapter.FavoriteGridAdapter;
import com.games.darkmatterapps.bugatticollection.catalog.ImageCatalog;
import com.games.darkmatterapps.bugatticollection.preferences.AppUtils;
import com.games.darkmatterapps.bugatticollection.preferences.PuzzlePrefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Choose Favorite Photos Grid Activity.
 */

public class ChoosePhotosGridActivity extends BaseActivity {
    private Context context;
    private ArrayList<Integer> photoIds;
    private CustomTitleTextview titleView;
    private View bottomContainerView;
    private TextView errorView;
    private GridView gridView;
    private FavoriteGridAdapter adapter;
    private RelativeLayout adsView;
    /**
     * Assigned in onCreate after initViews registers the tap handler; the handler reads the field
     * only when a tap happens, by which time it is set.
     */
    private Intent nextIntent;
    /**
     * Stays null when no ad was requested, and the tap handler takes null to mean there is no ad
     * to show.
     */
    public InterstitialAd interstitialAd;

    private void updateAdsVisibility() {
        if (PuzzlePrefs.areAdsRemoved(context)) {
            adsView.setVisibility(View.GONE);
        } else {
            adsView.setVisibility(View.VISIBLE);
            AppUtils.loadBannerAd(this, adsView);
        }
    }

    /**
     * Starts nothing by itself: it requests an ad and registers the listener that starts the given
     * intent when the ad is closed.
     */
    private void loadInterstitialAndStart(final Intent intent) {
        if (AppUtils.isNetworkConnected(context)
                && !PuzzlePrefs.areAdsRemoved(context)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitialAd.loadAd(new AdRequest.Builder().build());
            // The listener captures the intent passed in, so a tap that goes through show() starts
            // the puzzle from onAdClosed().
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Requests a new ad before leaving, so a later tap on this screen can show
                    // another one once it loads.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    startActivity(intent);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Load failures are only logged; isLoaded then stays false, and taps start the
                    // puzzle directly.
                    Log.d("Failed", "Error Code " + errorCode);
                }

                @Override
                public void onAdLoaded() {
                    Log.d("Loaded", "Ad loaded");
                }
            });
        }
    }

    private void initViews() {
        titleView = (CustomTitleTextview) findViewById(R.id.title);
        // Any position other than 0, 1 or 2 keeps the title text from the layout.
        int categoryPosition = PuzzlePrefs.getCategoryPosition(this);
        switch (categoryPosition) {
            case 0:
                titleView.setText("Choose Veyron Puzzle");
                break;

            case 1:
                titleView.setText("Choose Chiron Puzzle");
                break;

            case 2:
                titleView.setText("Choose Noire Puzzle");
                break;
        }
        adsView = (RelativeLayout) findViewById(R.id.bottom_ads_view);
        bottomContainerView = findViewById(R.id.bottom_container_view);
        errorView = (TextView) findViewById(R.id.error_textview);
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved before either branch, so the puzzle reads the tapped photo whether or not
                // show() runs first.
                PuzzlePrefs.setPhotoPosition(context, position);
                // A loaded ad leaves starting the puzzle to the listener's onAdClosed().
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    return;
                }
                startActivity(nextIntent);
            }
        });
        updateAdsVisibility();
    }

    private void populateGrid() {
        // With no photos the grid is left empty, and the container and error views keep their
        // layout visibility.
        if (photoIds != null && photoIds.size() > 0) {
            if (adapter == null) {
                adapter = new FavoriteGridAdapter(context);
                gridView.setAdapter(adapter);
            }
            adapter.setItems(photoIds);
            bottomContainerView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_favorite_photos_layout);
        setResult(RESULT_CANCELED);
        context = this;
        initViews();
        // Same switch as in initViews; any other value leaves photoIds null, so populateGrid shows
        // nothing.
        switch (PuzzlePrefs.getCategoryPosition(this)) {
            case 0:
                photoIds = ImageCatalog.getInstance().getImagesForCategory("veyron");

                break;
            case 1:
                photoIds = ImageCatalog.getInstance().getImagesForCategory("chiron");
                break;

            case 2:
                photoIds = ImageCatalog.getInstance().getImagesForCategory("noire");
                break;
        }


        populateGrid();
        // The intent has no extras, so the tapped photo reaches the puzzle only through the
        // position saved in PuzzlePrefs.
        nextIntent = new Intent(context, SlidePuzzleActivity.class);
        // The ad path's listener gets this same intent, so both paths open the same screen.
        loadInterstitialAndStart(nextIntent);
    }

    @Override
    public void onDestroy() {
        if (context != null) {
            context = null;
            super.onDestroy();
        }
    }
}
