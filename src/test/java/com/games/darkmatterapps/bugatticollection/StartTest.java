/*
 * Checks app startup end to end under Robolectric, with each test first clearing the app's static
 * singletons through TestSupport.app. The first start copies the bundled database and each home
 * row opens its screen; a later start keeps saved scores; and the ad banner follows network
 * connectivity.
 */
package com.games.darkmatterapps.bugatticollection;

import static com.games.darkmatterapps.bugatticollection.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.games.darkmatterapps.bugatticollection.activity.ChooseCategoryGridActivity;
import com.games.darkmatterapps.bugatticollection.activity.ChoosePhotosGridActivity;
import com.games.darkmatterapps.bugatticollection.activity.HomeActivity;
import com.games.darkmatterapps.bugatticollection.activity.ScoreActivity;
import com.games.darkmatterapps.bugatticollection.activity.ScoreDetailActivity;
import com.games.darkmatterapps.bugatticollection.activity.SettingsActivity;
import com.games.darkmatterapps.bugatticollection.database.DatabaseHelper;
import com.games.darkmatterapps.bugatticollection.database.ScoreDao;
import com.games.darkmatterapps.bugatticollection.model.ImageInfo;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartCopiesDatabaseAndHomeRowsOpenTheirScreens() {
        Application app = app();
        // The manifest's Application class is MainActivity, an Application subclass.
        assertTrue(app instanceof MainActivity);
        // The database file exists right after startup, before any screen has opened it.
        assertTrue(app.getDatabasePath("photopuzzle.sqlite").isFile());
        // The store link is built from the package name, so renaming the package changes it.
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                MainActivity.getPlayStoreUrl());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = start(HomeActivity.class, launch);
        // Starting the home screen requests storage read and write permissions, in that order.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // Parallel arrays: index i pairs a row id with its label and the screen it opens.
        int[] rows = {R.id.new_game_layout, R.id.setting_layout, R.id.slidepuzzle_scores_layout};
        String[] labels = {"New game", "Settings", "Scores"};
        Class<?>[] screens = {ChooseCategoryGridActivity.class, SettingsActivity.class, ScoreActivity.class};
        for (int i = 0; i < rows.length; i++) {
            TextView row = home.findViewById(rows[i]);
            assertTrue(row.isShown());
            assertEquals(labels[i], row.getText().toString());
            // follow takes each click's started intent, so the next row checks only its own
            // intent.
            click(home, rows[i]);
            follow(home, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void laterStartKeepsTheDatabase() {
        Application app = app();
        // The score fields are filled as SlidePuzzleActivity.win fills them: level key, time,
        // seconds, moves and hint flag.
        ImageInfo score = new ImageInfo();
        score.setThumbnailUrl("easy_level");
        score.setTitle("00:10");
        score.setAuthor("10");
        score.setCategory("5");
        score.setDescription("false");
        assertTrue(ScoreDao.saveScore(app, score));
        // The connection is closed before app clears the helper singleton, so the second start
        // opens the file anew.
        DatabaseHelper.getInstance(app).close();
        app();
        // Runs startup again on the same data folder; the one score that remains shows the copy
        // step did not overwrite the existing database.
        app.onCreate();
        assertEquals(1, ScoreDao.getScoresForLevel(app, "easy_level").size());
    }

    @Test
    public void bannerShowsWhileConnectedAndHidesOffline() {
        app();
        Class<?>[] screens = {HomeActivity.class, ChooseCategoryGridActivity.class, ChoosePhotosGridActivity.class,
                SettingsActivity.class, ScoreActivity.class, ScoreDetailActivity.class};
        // Robolectric reports a connected network by default, so every screen shows its banner in
        // this first pass.
        for (Class<?> screen : screens) {
            RelativeLayout ads = start(screen.asSubclass(Activity.class)).findViewById(R.id.bottom_ads_view);
            assertEquals(screen.getSimpleName(), View.VISIBLE, ads.getVisibility());
            assertTrue(ads.getChildAt(0) instanceof AdView);
        }
        // With no active network, screens started afterwards hide the banner holder with GONE.
        offline();
        for (Class<?> screen : screens) {
            RelativeLayout ads = start(screen.asSubclass(Activity.class)).findViewById(R.id.bottom_ads_view);
            assertEquals(screen.getSimpleName(), View.GONE, ads.getVisibility());
        }
    }
}
