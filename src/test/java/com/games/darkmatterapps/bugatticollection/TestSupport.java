/*
 * Sets up the states that tests start from and drives Robolectric for them. app clears static
 * singletons so each test uses its fresh Application; start, follow and click create activities or
 * act on them, then run pending main-looper work; almostSolved launches the puzzle from a
 * hand-made saved state.
 */
package com.games.darkmatterapps.bugatticollection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.games.darkmatterapps.bugatticollection.activity.SlidePuzzleActivity;
import com.games.darkmatterapps.bugatticollection.activity.Tile;
import com.games.darkmatterapps.bugatticollection.database.DatabaseHelper;
import com.games.darkmatterapps.bugatticollection.model.PuzzleBoard;
import com.games.darkmatterapps.bugatticollection.preferences.AppUtils;
import com.games.darkmatterapps.bugatticollection.preferences.PuzzlePrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Helpers shared by the tests: each test gets a new application and data folder, so the app's
 * static singletons that hold the previous one are cleared first.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static Application app() {
        // The fields are found by name through reflection, so renaming any of them makes setStatic
        // fail with an AssertionError.
        setStatic(DatabaseHelper.class, "instance", null);
        setStatic(AppUtils.class, "vibrator", null);
        setStatic(AppUtils.class, "mediaPlayer", null);
        return RuntimeEnvironment.getApplication();
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Code that asks ConnectivityManager for the active network now gets none.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() creates, starts and resumes the activity and makes it visible; idle then runs
        // what it posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Follows the next intent that the activity started, checking that it names the expected screen. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Taking the next started intent also removes it, so each call sees a different one; a
        // null means nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return start(type, next);
    }

    /**
     * The puzzle started from a saved 3 x 3 board one move from solved (41 moves, 75 seconds): the
     * blank, whose place is 0, at place 1; a tap on place 0 wins.
     */
    public static SlidePuzzleActivity almostSolved(Application app, int category, int photo, boolean hint) {
        // The preferences are set before the activity is built, because onCreate reads them to
        // pick the photo.
        PuzzlePrefs.setCategoryPosition(app, category);
        PuzzlePrefs.setPhotoPosition(app, photo);
        PuzzlePrefs.setShowHintEnabled(app, hint);
        Tile[] tiles = new Tile[9];
        for (int i = 0; i < 9; i++) {
            tiles[i] = new Tile(i);
        }
        // After these three lines, only places 0 and 1 are out of the solved order.
        tiles[0] = tiles[1];
        tiles[1] = new Tile(0);
        tiles[1].setEmpty(true);
        PuzzleBoard board = new PuzzleBoard();
        board.setColumns(3);
        board.setRows(3);
        board.setTiles(tiles);
        // The keys must match the ones SlidePuzzleActivity saves and reads: board, moves and
        // seconds.
        Bundle state = new Bundle();
        state.putSerializable("board", board);
        state.putInt("moves", 41);
        state.putInt("seconds", 75);
        // setup(state) passes the bundle to onCreate as the saved state, so the restore path runs
        // instead of a shuffle.
        SlidePuzzleActivity puzzle = Robolectric.buildActivity(SlidePuzzleActivity.class)
                .setup(state).get();
        idle();
        return puzzle;
    }

    public static void idle() {
        // Runs only tasks that are already due; the puzzle's one-second clock tick stays pending,
        // so the time stays at 75 seconds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
