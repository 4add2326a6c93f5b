/*
 * Robolectric tests of SettingsActivity, covering the check-box rows for sound, vibration and
 * hints, the dialogs that pick the blank tile's place and the difficulty level, and the share,
 * rate and more-apps rows. Each pick is checked both in PuzzlePrefs and in the row's label. When
 * the screen is opened with game_running true, as the puzzle screen does, a level change first
 * asks for confirmation. A confirmed change sends the UPDATE_DIFFICULTY_LEVEL broadcast, and back
 * then ends the screen with RESULT_OK; a cancelled change ends it with RESULT_CANCELED. The last
 * tests check that an open dialog and a pending level change survive recreation.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import static com.games.darkmatterapps.bugatticollection.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.preferences.PuzzlePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Application app;

    @Before
    public void setUp() {
        app = app();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row of the dialog that is showing. */
    private static void pick(int id) {
        // Finds the view in whichever dialog was shown last, so the test need not hold the dialog.
        // idle then runs anything the click posted.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private SettingsActivity fromGame() {
        // The game_running extra marks the screen as opened from a running puzzle, which is what
        // makes level changes ask for confirmation.
        return start(SettingsActivity.class, new Intent(app, SettingsActivity.class).putExtra("game_running", true));
    }

    @Test
    public void eachTapOnARowOrItsCheckBoxFlipsTheSettingOnce() {
        SettingsActivity settings = start(SettingsActivity.class);
        // Each pair is a row and its own check box, and tapping either one must flip the same
        // setting.
        int[][] rows = {{R.id.sound_layout, R.id.sound_checkbox}, {R.id.vibration_layout, R.id.vibration_checkbox},
                {R.id.show_hint_layout, R.id.show_hint_checkbox}};
        for (int[] row : rows) {
            CheckBox box = settings.findViewById(row[1]);
            boolean before = box.isChecked();
            // Row, then box, then box gives three flips, so each setting ends opposite to its
            // default. The asserts after the loop therefore show the defaults: sound and vibration
            // on, hints off.
            click(settings, row[0]);
            assertEquals(!before, box.isChecked());
            click(settings, row[1]);
            assertEquals(before, box.isChecked());
            click(settings, row[1]);
            assertEquals(!before, box.isChecked());
        }
        assertFalse(PuzzlePrefs.isSoundEnabled(app));
        assertFalse(PuzzlePrefs.isVibrateEnabled(app));
        assertTrue(PuzzlePrefs.isShowHintEnabled(app));
    }

    @Test
    public void dialogsStoreThePickAndShowIt() {
        SettingsActivity settings = start(SettingsActivity.class);
        assertEquals("First", text(settings, R.id.choose_location_textview));
        int[] places = {R.id.last, R.id.random_radiobutton, R.id.first};
        String[] names = {"Last", "Random", "First"};
        for (int i = 0; i < places.length; i++) {
            click(settings, R.id.empty_location_layout);
            pick(places[i]);
            // The stored codes are Last 1, Random 2 and First 0, so the code is i + 1 except for
            // the last pick. For example, Random at i = 1 stores 2.
            assertEquals(i == 2 ? 0 : i + 1, PuzzlePrefs.getEmptyLocation(app));
            assertEquals(names[i], text(settings, R.id.choose_location_textview));
            // A pick also closes the dialog, so the next pass opens a new one.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        int[] levels = {R.id.hard, R.id.medium_radiobutton, R.id.easy};
        String[] levelNames = {"Hard", "Medium", "Easy"};
        for (int i = 0; i < levels.length; i++) {
            click(settings, R.id.difficulty_layout);
            pick(levels[i]);
            // The levels are 5, 4 and 3 for Hard, Medium and Easy, so the code is 5 - i; Easy at i
            // = 2 gives 3.
            assertEquals(5 - i, PuzzlePrefs.getDifficultyLevel(app));
            assertEquals(levelNames[i], text(settings, R.id.difficulty_selected_textview));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void levelChangeInARunningGameAsksFirst() {
        SettingsActivity settings = fromGame();
        click(settings, R.id.difficulty_layout);
        Dialog difficulty = ShadowDialog.getLatestDialog();
        // Easy is the level already stored (3 by default), so picking it neither closes the dialog
        // nor asks for confirmation.
        pick(R.id.easy);
        assertSame("the stored level does nothing", difficulty, ShadowDialog.getLatestDialog());
        assertTrue(difficulty.isShowing());
        // Picking a different level while a game runs opens a Confirmation dialog instead of
        // storing the level at once.
        pick(R.id.hard);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Confirmation", ((TextView) confirm.findViewById(R.id.title_textview)).getText().toString());
        confirm.findViewById(R.id.cancel_button).performClick();
        idle();
        // Cancel keeps level 3 and sends no broadcast, and back then reports RESULT_CANCELED.
        assertEquals(3, PuzzlePrefs.getDifficultyLevel(app));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        settings.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());

        settings = fromGame();
        click(settings, R.id.difficulty_layout);
        pick(R.id.medium_radiobutton);
        // Confirming stores 4, relabels the row and broadcasts the level change so the running
        // puzzle can rebuild its board. Back now finishes with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        idle();
        assertEquals(4, PuzzlePrefs.getDifficultyLevel(app));
        assertEquals("Medium", text(settings, R.id.difficulty_selected_textview));
        assertEquals("com.intent.action.UPDATE_DIFFICULTY_LEVEL", shadowOf(app).getBroadcastIntents().get(0).getAction());
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void difficultyDialogAndLevelChangeOutliveRecreation() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        click(controller.get(), R.id.difficulty_layout);
        // Recreation must show the difficulty dialog again.
        controller.recreate();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Difficulty level", ((TextView) dialog.findViewById(R.id.title_textview)).getText().toString());

        // A new level, the screen turned, then back: the caller still hears of the change.
        pick(R.id.hard);
        // The screen was not opened from a game, so there is no confirmation and the pick of Hard
        // has stored the level by itself.
        controller.recreate();
        idle();
        controller.get().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void shareRateAndMoreAppsSendTheirIntents() {
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.share_layout);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, a plain-text message carrying this package's
        // web store address.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // No store app: both fall back to the web address.
        shadowOf(app).checkActivities(true);
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent no
        // activity resolves. Only the addresses registered here can therefore be opened, and the
        // market address is not yet one of them.
        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        // The developer page address, which the more-apps row opens.
        String webApps = "https://play.google.com/store/apps/developer?id=Example Studio&hl=en";
        for (String address : new String[]{web, webApps}) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(address)), new ResolveInfo());
        }
        // With only web addresses resolvable, help starts the web store page for this package.
        click(settings, R.id.help_layout);
        assertEquals(web, shadowOf(settings).getNextStartedActivity().getData().toString());
        click(settings, R.id.moreapp_layout);
        assertEquals(webApps, shadowOf(settings).getNextStartedActivity().getData().toString());

        // A store app answers the market address.
        String market = "market://details?id=" + app.getPackageName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(market)), new ResolveInfo());
        // The same tap now starts the market address, so that address wins whenever something
        // handles it.
        click(settings, R.id.help_layout);
        assertEquals(market, shadowOf(settings).getNextStartedActivity().getData().toString());
    }
}
