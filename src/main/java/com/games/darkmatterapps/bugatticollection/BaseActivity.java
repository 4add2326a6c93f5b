/*
 * Base class for the app's screens. Each instance adds itself to one list shared by all activities
 * in onCreate and removes itself in onDestroy, so the list holds the screens created and not yet
 * destroyed. On phones every screen except the slide puzzle is locked to portrait, using the
 * tablet flag that the Application subclass sets before any activity starts.
 */
package com.games.darkmatterapps.bugatticollection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.games.darkmatterapps.bugatticollection.activity.SlidePuzzleActivity;

import java.util.ArrayList;

public class BaseActivity extends Activity {

    private AlertDialog dialog;
    private Context context;
    /**
     * Static, so every subclass instance shares one list; the first onCreate to run creates it.
     */
    private static ArrayList<Activity> activeActivities;
    private boolean dialogShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MainActivity.isTablet is filled in Application.onCreate, which runs before any activity,
        // so it is current here.
        if (!(this instanceof SlidePuzzleActivity) && !MainActivity.isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (activeActivities == null) {
            activeActivities = new ArrayList<Activity>();
        }

        activeActivities.add(this);
        context = this;

    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (activeActivities != null && activeActivities.contains(this)) {
            activeActivities.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Saved under "dialog_shown" so a recreated activity can read the flag back from its
        // bundle.
        savedInstanceState.putBoolean("dialog_shown", dialogShown);
    }
}
