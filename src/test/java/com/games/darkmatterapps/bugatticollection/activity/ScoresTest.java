/*
 * Robolectric tests of the score summary and the per-level score list, fed by rows written
 * straight through ScoreDao. Setup saves three easy_level rows and one hard_level row, with none
 * for medium. It also makes AsyncTask work run inline, so the screens are filled before start
 * returns. ScoreActivity shows each level's best time and opens ScoreDetailActivity with an
 * extra_level of 3, 4 or 5. The detail screen lists that level's rows and marks the best one; its
 * reset button deletes those rows and answers RESULT_OK so that the summary reloads.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import static com.games.darkmatterapps.bugatticollection.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.database.ScoreDao;
import com.games.darkmatterapps.bugatticollection.model.ImageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    private Application app;

    @Before
    public void setUp() {
        app = app();
        // Runs AsyncTask bodies on the calling thread, so score queries done in the background
        // have finished before the assertions read the views.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        save("easy_level", "01:40", 100, 30, true);
        save("easy_level", "00:50", 50, 40, false);
        save("easy_level", "02:00", 120, 20, false);
        save("hard_level", "10:00", 600, 300, false);
    }

    /**
     * Packs a score into the ImageInfo fields that ScoreDao stores, all as strings: thumbnailUrl
     * holds the level key, title the shown time, author the seconds, category the move count and
     * description the hint flag.
     */
    private void save(String level, String time, int seconds, int moves, boolean hint) {
        ImageInfo score = new ImageInfo();
        score.setThumbnailUrl(level);
        score.setTitle(time);
        score.setAuthor(String.valueOf(seconds));
        score.setCategory(String.valueOf(moves));
        score.setDescription(String.valueOf(hint));
        assertTrue(ScoreDao.saveScore(app, score));
    }

    private static TextView line(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void scoresShowTheBestTimeOfEachLevelThatHasOne() {
        // Clears earlier CloseGuard reports, so only leaks from this screen's queries are checked
        // below.
        ShadowCloseGuard.reset();
        ScoreActivity scores = start(ScoreActivity.class);
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse("a score query left its cursor open", open.getMessage().contains("Cursor"));
        }
        // Of the easy rows, 00:50 (50 s) is shown rather than the first saved 01:40 or the 02:00
        // row, so the best is the lowest time.
        assertEquals("High score 00:50", line(scores, R.id.easy_highscore_textview).getText().toString());
        // Medium has no rows, so its line is hidden rather than showing an empty time.
        assertEquals(View.GONE, line(scores, R.id.medium_highscore_textview).getVisibility());
        assertEquals("High score 10:00", line(scores, R.id.hard_highscore_textview).getText().toString());

        int[] rows = {R.id.easy_level_layout, R.id.medium_level_layout, R.id.hard_level_layout};
        for (int i = 0; i < 3; i++) {
            click(scores, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees the intent
            // started by its own click.
            Intent next = shadowOf(scores).getNextStartedActivity();
            assertEquals(ScoreDetailActivity.class.getName(), next.getComponent().getClassName());
            // The rows map to levels 3, 4 and 5 for easy, medium and hard.
            assertEquals(3 + i, next.getIntExtra("extra_level", 0));
        }
    }

    private static ScoreDetailActivity detail(Application app, int level) {
        return start(ScoreDetailActivity.class, new Intent(app, ScoreDetailActivity.class).putExtra("extra_level", level));
    }

    @Test
    public void scoreListShowsTheLevelsRowsWithTheBestMarked() {
        ScoreDetailActivity detail = detail(app, 3);
        assertEquals("Easy level scores", line(detail, R.id.title).getText().toString());
        ListView list = detail.findViewById(R.id.list_view);
        assertEquals(3, list.getCount());
        // Rows come in saving order and are numbered from 1. The hint flag true shows as Yes.
        String[][] rows = {{"1", "01:40", "30", "Yes"}, {"2", "00:50", "40", "No"}, {"3", "02:00", "20", "No"}};
        int[] cells = {R.id.no_textview, R.id.time_textview, R.id.moves_textview, R.id.helptaken_textview};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int c = 0; c < cells.length; c++) {
                assertEquals(rows[i][c], ((TextView) row.findViewById(cells[c])).getText().toString());
            }
            // Only the second row, the 00:50 score, gets the blue-border background that marks the
            // best.
            assertEquals(i == 1, shadowOf(row.getBackground()).getCreatedFromResId()
                    == R.drawable.rounded_rectangle_blue_border);
        }

        detail = detail(app, 4);
        // Level 4 has no rows, so a notice replaces the list and neither button is offered.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_scorefound_textview).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.reset_button).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ok_button).getVisibility());
    }

    @Test
    public void resetDeletesOnlyThatLevelAndTheScoresReload() {
        ScoreActivity scores = start(ScoreActivity.class);
        click(scores, R.id.hard_level_layout);
        ScoreDetailActivity detail = follow(scores, ScoreDetailActivity.class);
        click(detail, R.id.reset_button);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // With no rows left the DAO returns null rather than an empty list, while the easy rows
        // are untouched.
        assertNull(ScoreDao.getScoresForLevel(app, "hard_level"));
        assertEquals(3, ScoreDao.getScoresForLevel(app, "easy_level").size());

        // Hands the summary the OK result the detail screen set. idle then lets the reload run,
        // after which the hard best time is gone and the easy one stays.
        shadowOf(scores).receiveResult(new Intent(app, ScoreDetailActivity.class), Activity.RESULT_OK, null);
        idle();
        assertEquals(View.GONE, line(scores, R.id.hard_highscore_textview).getVisibility());
        assertEquals(View.VISIBLE, line(scores, R.id.easy_highscore_textview).getVisibility());

        detail = detail(app, 3);
        // OK only closes the screen; unlike reset, it leaves the three easy rows in place.
        click(detail, R.id.ok_button);
        assertTrue(detail.isFinishing());
        assertEquals(3, ScoreDao.getScoresForLevel(app, "easy_level").size());
    }
}
