/*
 * Robolectric tests of the two picture grids, run through the TestSupport helpers start, follow,
 * app and offline. The category grid lists three categories. A tap stores the category's position
 * in PuzzlePrefs, and the photo grid opened next reads that position back for its title and photo
 * count. A photo tap likewise stores the photo position and leads on to SlidePuzzleActivity, with
 * or without an interstitial ad depending on whether the device is online. PuzzlePrefs, kept on
 * the shared Application, is the only state carried from one screen to the next.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import static com.games.darkmatterapps.bugatticollection.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.preferences.PuzzlePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {

    private Application app;

    @Before
    public void setUp() {
        app = app();
    }

    @Test
    public void categoryGridShowsThreeCategoriesAndOpensThePhotos() {
        ChooseCategoryGridActivity categories = start(ChooseCategoryGridActivity.class);
        GridView grid = categories.findViewById(R.id.grid_view);
        assertEquals(3, grid.getCount());
        String[] names = {"Veyron", "Chiron", "Noire"};
        for (int i = 0; i < 3; i++) {
            // A null convertView makes the adapter build a fresh cell, so each position is checked
            // on its own view.
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.category_thumbnail_name)).getText().toString());
            // The instanceof check also fails on a null drawable, so a thumbnail that was never
            // set is caught here.
            assertTrue(((ImageView) cell.findViewById(R.id.category_thumbnail_imageview)).getDrawable() instanceof BitmapDrawable);
        }
        assertEquals(View.GONE, categories.findViewById(R.id.error_textview).getVisibility());

        // Position 2 with a null view means the click listener must act on the position alone. It
        // stores 2, which then picks Noire for the next screen's title.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, PuzzlePrefs.getCategoryPosition(app));
        ChoosePhotosGridActivity photos = follow(categories, ChoosePhotosGridActivity.class);
        assertEquals("Choose Noire Puzzle", ((TextView) photos.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void photoGridShowsTheCategorysPhotos() {
        String[] titles = {"Choose Veyron Puzzle", "Choose Chiron Puzzle", "Choose Noire Puzzle"};
        int[] counts = {15, 18, 14};
        for (int category = 0; category < 3; category++) {
            // The category is stored before start because the photo grid takes it when it is
            // created. For example, category 1 gives the Chiron title and 18 photos.
            PuzzlePrefs.setCategoryPosition(app, category);
            ChoosePhotosGridActivity photos = start(ChoosePhotosGridActivity.class);
            assertEquals(titles[category], ((TextView) photos.findViewById(R.id.title)).getText().toString());
            assertEquals(counts[category], ((GridView) photos.findViewById(R.id.grid_view)).getCount());
        }
    }

    @Test
    public void photoTapOpensThePuzzleDirectlyOfflineAndThroughTheInterstitialOnline() {
        ChoosePhotosGridActivity photos = start(ChoosePhotosGridActivity.class);
        // The device is online by default, so the ad is ready before any tap. The tap at 4 goes
        // through it, and once the puzzle is reached a new ad has been loaded.
        assertTrue(photos.interstitialAd.isLoaded());
        ((GridView) photos.findViewById(R.id.grid_view)).performItemClick(null, 4, 4);
        assertEquals(4, PuzzlePrefs.getPhotoPosition(app));
        follow(photos, SlidePuzzleActivity.class);
        assertTrue("reloaded after it closed", photos.interstitialAd.isLoaded());

        // Offline, the grid creates no interstitial at all (null), and the tap at 6 still opens
        // the puzzle directly.
        offline();
        photos = start(ChoosePhotosGridActivity.class);
        assertNull(photos.interstitialAd);
        ((GridView) photos.findViewById(R.id.grid_view)).performItemClick(null, 6, 6);
        assertEquals(6, PuzzlePrefs.getPhotoPosition(app));
        follow(photos, SlidePuzzleActivity.class);
    }
}
