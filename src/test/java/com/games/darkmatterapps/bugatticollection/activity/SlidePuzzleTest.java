/*
 * Robolectric tests of SlidePuzzleActivity, run offline so no interstitial stands between screens.
 * The board is read through the activity's own saved state, a PuzzleBoard under the "board" key,
 * and tiles are tapped as children of the board GridLayout; helpers find the blank and a tile
 * beside it. The tests cover how the stored level, photo and blank place shape the board, and how
 * moves are counted. They also follow the win path to a saved score and DetailsActivity, check the
 * clock and board across pause and recreation, check the sound and vibration settings, and check
 * the level-change broadcast from SettingsActivity.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import static com.games.darkmatterapps.bugatticollection.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.games.darkmatterapps.bugatticollection.BaseActivity;
import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.database.ScoreDao;
import com.games.darkmatterapps.bugatticollection.model.ImageInfo;
import com.games.darkmatterapps.bugatticollection.model.PuzzleBoard;
import com.games.darkmatterapps.bugatticollection.preferences.PuzzlePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SlidePuzzleTest {

    private Application app;
    private int soundsPlayed;

    @Before
    public void setUp() {
        app = app();
        offline();
        // Every media source a MediaPlayer is given is answered here with a 100 ms clip, so
        // soundsPlayed counts the sounds the puzzle starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            soundsPlayed++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    /** Opens the puzzle as the photo grid does: a tap on the photo at the given place. */
    private SlidePuzzleActivity openPuzzle(int category, int photo) {
        PuzzlePrefs.setCategoryPosition(app, category);
        ChoosePhotosGridActivity grid = start(ChoosePhotosGridActivity.class);
        GridView gridView = grid.findViewById(R.id.grid_view);
        gridView.performItemClick(null, photo, photo);
        return follow(grid, SlidePuzzleActivity.class);
    }

    private static PuzzleBoard board(Activity activity) {
        // Saving state is the way to see the board. Each call gives the board as it is at that
        // moment, so callers read it again after every move.
        Bundle state = new Bundle();
        ((BaseActivity) activity).onSaveInstanceState(state);
        return (PuzzleBoard) state.getSerializable("board");
    }

    /**
     * Index of the empty tile, or -1 if no tile is empty.
     */
    private static int blank(PuzzleBoard board) {
        for (int i = 0; i < board.getTiles().length; i++) {
            if (board.getTiles()[i].isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    private static void tap(Activity activity, int place) {
        GridLayout layout = activity.findViewById(R.id.board_layout);
        layout.getChildAt(place).performClick();
        idle();
    }

    private static String moves(Activity activity) {
        return ((TextView) activity.findViewById(R.id.moves_textview)).getText().toString();
    }

    /** A place beside the blank, in the same row where there is one, else in the same column. */
    private static int besideBlank(PuzzleBoard board) {
        int blank = blank(board);
        // Returns the left neighbour unless the blank is in the first column, and the right one in
        // that case. On a 3-wide board, blank 4 gives 3 and blank 3 gives 4, both in the blank's
        // row.
        return blank % board.getColumns() > 0 ? blank - 1 : blank + 1;
    }

    @Test
    public void boardFollowsStoredPhotoLevelAndBlankPlace() {
        // Level 4 is a 4 x 4 board, and empty place 1 (Last) puts the blank on the highest tile,
        // 15.
        PuzzlePrefs.setDifficultyLevel(app, 4);
        PuzzlePrefs.setEmptyLocation(app, 1);
        SlidePuzzleActivity puzzle = openPuzzle(1, 2);
        assertEquals(2, PuzzlePrefs.getPhotoPosition(app));
        GridLayout layout = puzzle.findViewById(R.id.board_layout);
        assertEquals(16, layout.getChildCount());
        // Hints are off by default, so tiles show no number. Child 1 is checked instead if the
        // blank sits at 0.
        assertEquals("no hint", "", ((TextView) layout.getChildAt(blank(board(puzzle)) == 0 ? 1 : 0)).getText());
        PuzzleBoard board = board(puzzle);
        assertEquals(4, board.getColumns());
        assertEquals(15, board.getTiles()[blank(board)].getNumber());
        boolean shuffled = false;
        for (int i = 0; i < 16; i++) {
            shuffled |= board.getTiles()[i].getNumber() != i;
        }
        assertTrue(shuffled);

        PuzzlePrefs.setDifficultyLevel(app, 3);
        PuzzlePrefs.setEmptyLocation(app, 0);
        // Level 3 and place 0 (First) give nine tiles with the blank on tile 0.
        board = board(openPuzzle(2, 0));
        assertEquals(9, board.getTiles().length);
        assertEquals(0, board.getTiles()[blank(board)].getNumber());
    }

    @Test
    public void tapBesideBlankMovesAndCountsOtherTapsDoNothing() {
        SlidePuzzleActivity puzzle = openPuzzle(0, 0);
        PuzzleBoard board = board(puzzle);
        int blank = blank(board);
        // Picks a place not next to the blank on the default 3 x 3 board: a blank at 0 to 3 is
        // never beside 8, and a blank at 4 to 8 is never beside 0.
        int far = blank < 4 ? 8 : 0;
        tap(puzzle, far);
        assertEquals(blank, blank(board(puzzle)));
        assertEquals("Moves: 0", moves(puzzle));

        int beside = besideBlank(board);
        int number = board.getTiles()[beside].getNumber();
        // The tile moves into the blank, so the blank lands where the tap was and the old blank
        // place now holds the tapped tile's number.
        tap(puzzle, beside);
        board = board(puzzle);
        assertEquals(beside, blank(board));
        assertEquals(number, board.getTiles()[blank].getNumber());
        assertEquals("Moves: 1", moves(puzzle));
    }

    @Test
    public void winSavesScoreAndOpensDetails() {
        // The board starts one tap from solved with 41 moves already counted, so the winning tap
        // at 0 makes 42.
        SlidePuzzleActivity puzzle = almostSolved(app, 0, 11, true);
        assertEquals("Moves: 41", moves(puzzle));
        assertEquals("2", ((TextView) ((GridLayout) puzzle.findViewById(R.id.board_layout)).getChildAt(0)).getText());
        tap(puzzle, 0);

        ArrayList<ImageInfo> scores = ScoreDao.getScoresForLevel(app, "easy_level");
        assertEquals(1, scores.size());
        // The 75 seconds are saved both as 01:15 and as the plain count, and the hint flag is
        // saved as true.
        assertEquals("01:15", scores.get(0).getTitle());
        assertEquals("75", scores.get(0).getAuthor());
        assertEquals("42", scores.get(0).getCategory());
        assertEquals("true", scores.get(0).getDescription());

        // Photo 11 of category 0 shows veyron_image_12, and the win text repeats the saved moves
        // and time. The puzzle screen then closes.
        Intent details = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(R.drawable.veyron_image_12, details.getIntExtra("ImageResourceInt", 0));
        assertEquals("Solved in 42 moves, time 01:15", details.getStringExtra("WinStats"));
        assertTrue(puzzle.isFinishing());
    }

    @Test
    public void clockCountsOnlyWhileShownAndBoardSurvivesRotation() {
        ActivityController<SlidePuzzleActivity> controller =
                Robolectric.buildActivity(SlidePuzzleActivity.class).setup();
        // Three seconds of main-looper time advance the clock by three.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView time = controller.get().findViewById(R.id.time_textview);
        assertEquals("Time: 00:03", time.getText().toString());
        // While the screen is paused for five seconds, the clock does not move.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.resume();
        assertEquals("Time: 00:03", time.getText().toString());

        PuzzleBoard before = board(controller.get());
        tap(controller.get(), besideBlank(before));
        before = board(controller.get());
        controller.recreate();
        PuzzleBoard after = board(controller.get());
        for (int i = 0; i < 9; i++) {
            assertEquals(before.getTiles()[i].getNumber(), after.getTiles()[i].getNumber());
        }
        assertEquals("Moves: 1", moves(controller.get()));
        assertEquals("Time: 00:03", ((TextView) controller.get().findViewById(R.id.time_textview)).getText().toString());
    }

    @Test
    public void soundAndVibrationFollowTheirSettings() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        SlidePuzzleActivity puzzle = start(SlidePuzzleActivity.class);
        tap(puzzle, besideBlank(board(puzzle)));
        assertEquals(1, soundsPlayed);
        assertTrue(shadowOf(vibrator).isVibrating());

        PuzzlePrefs.setSoundEnabled(app, false);
        PuzzlePrefs.setVibrateEnabled(app, false);
        puzzle = start(SlidePuzzleActivity.class);
        // Lets the first tap's vibration run out, so the check below speaks only of the second
        // tap. The test counts on that vibration lasting at most 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(puzzle, besideBlank(board(puzzle)));
        // The count is still one, so the second tap played no sound.
        assertEquals(1, soundsPlayed);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void levelChangeFromSettingsLaysOneNewBoard() {
        SlidePuzzleActivity puzzle = start(SlidePuzzleActivity.class);
        click(puzzle, R.id.settings_button);
        Intent settings = shadowOf(puzzle).getNextStartedActivity();
        // The puzzle opens settings marked as coming from a running game.
        assertTrue(settings.getBooleanExtra("game_running", false));

        PuzzlePrefs.setDifficultyLevel(app, 5);
        // The broadcast alone rebuilds the board at the stored level 5, before any result comes
        // back.
        app.sendBroadcast(new Intent("com.intent.action.UPDATE_DIFFICULTY_LEVEL"));
        idle();
        assertEquals(5, board(puzzle).getColumns());
        tap(puzzle, besideBlank(board(puzzle)));

        // The later RESULT_OK must not lay a second board. The move made after the rebuild is
        // kept, and the layout holds 25 tiles, not more.
        shadowOf(puzzle).receiveResult(settings, Activity.RESULT_OK, null);
        idle();
        assertEquals("Moves: 1", moves(puzzle));
        assertEquals(25, ((GridLayout) puzzle.findViewById(R.id.board_layout)).getChildCount());
    }
}
