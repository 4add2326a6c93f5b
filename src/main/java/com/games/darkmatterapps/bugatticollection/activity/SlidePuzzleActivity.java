/*
 * Runs one sliding-tile game from start to win. onCreate resolves the photo from the stored
 * category and photo positions, then either restores a saved board or shuffles a new one. layBoard
 * cuts the photo into cells tagged with their places, and showTiles paints each cell from the tile
 * now at that place. A tap goes through moveTile, which swaps the tile with the blank, repaints
 * and checks for the win; win stores the score and hands over to DetailsActivity. The one-second
 * clock runs only between onResume and onPause and stops for good once solved.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.games.darkmatterapps.bugatticollection.BaseActivity;
import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.catalog.ImageCatalog;
import com.games.darkmatterapps.bugatticollection.database.ScoreDao;
import com.games.darkmatterapps.bugatticollection.model.ImageInfo;
import com.games.darkmatterapps.bugatticollection.model.PuzzleBoard;
import com.games.darkmatterapps.bugatticollection.preferences.AppUtils;
import com.games.darkmatterapps.bugatticollection.preferences.PuzzlePrefs;

import java.util.Random;

/**
 * The sliding-tile puzzle: the chosen photo cut into N x N tiles (N is the difficulty level), one
 * of them blank. A tap on a tile beside the blank slides it there; the game is won when every tile
 * is back in its place.
 */
public class SlidePuzzleActivity extends BaseActivity {

    /**
     * Category positions 0, 1 and 2, as in ChoosePhotosGridActivity.
     */
    private static final String[] CATEGORIES = {"veyron", "chiron", "noire"};
    /**
     * Score keys for the levels 3, 4 and 5, as ScoreActivity reads them.
     */
    private static final String[] LEVEL_KEYS = {"easy_level", "medium_level", "hard_level"};
    /**
     * Request code that onActivityResult matches to tell the settings result apart from others.
     */
    private static final int SETTINGS_REQUEST = 401;

    private Context context;
    /**
     * Holds the tiles in place order, where index i is place i read row by row; with size 3, place
     * 5 is row 1, column 2.
     */
    private PuzzleBoard board;
    /**
     * Photo pieces are indexed by tile number, not by place, so a tile keeps its picture wherever
     * it moves.
     */
    private Bitmap[] pieces;
    /**
     * One view per place, each tagged with its place index, which tileClickListener passes to
     * moveTile.
     */
    private TextView[] cells;
    private int photoId;
    private int moves;
    private int seconds;
    /**
     * Set by win; while true, taps are ignored and onResume leaves the clock stopped.
     */
    private boolean solved;
    /**
     * Copied from PuzzlePrefs in every onResume, so changes made in settings apply when the game
     * comes back.
     */
    private boolean soundEnabled;
    private boolean vibrateEnabled;
    private boolean showHint;
    private TextView movesView;
    private TextView timeView;
    private GridLayout boardLayout;
    private final Random random = new Random();
    /**
     * Bound to the main looper, so clock ticks run on the UI thread and may touch the views
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each tick adds a second, redraws the labels and reposts itself, so the clock keeps going
     * until its callbacks are removed.
     */
    private final Runnable clockTick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            updateStatus();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for as long as the
     * activity exists.
     */
    private final BroadcastReceiver difficultyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            newBoardIfLevelChanged();
        }
    };

    private final View.OnClickListener tileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the boxed place index that layBoard set.
            moveTile((Integer) v.getTag());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_puzzle_layout);
        context = this;
        movesView = (TextView) findViewById(R.id.moves_textview);
        timeView = (TextView) findViewById(R.id.time_textview);
        boardLayout = (GridLayout) findViewById(R.id.board_layout);

        // The category position indexes CATEGORIES, so a value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException; the photo position then indexes that category's image
        // list.
        String category = CATEGORIES[PuzzlePrefs.getCategoryPosition(context)];
        photoId = ImageCatalog.getInstance().getImagesForCategory(category).get(PuzzlePrefs.getPhotoPosition(context));

        // After a rotation the board, the moves and the clock carry on where they were.
        if (savedInstanceState != null && savedInstanceState.getSerializable("board") != null) {
            board = (PuzzleBoard) savedInstanceState.getSerializable("board");
            moves = savedInstanceState.getInt("moves");
            seconds = savedInstanceState.getInt("seconds");
            // A restored board keeps its own column count even if the stored level has changed
            // since, because layBoard sizes everything from the board.
            layBoard();
        } else {
            newBoard();
        }

        IntentFilter filter = new IntentFilter("com.intent.action.UPDATE_DIFFICULTY_LEVEL");
        // From Android 13 on, the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(difficultyReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(difficultyReceiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The settings may have changed while the game was away.
        soundEnabled = PuzzlePrefs.isSoundEnabled(context);
        vibrateEnabled = PuzzlePrefs.isVibrateEnabled(context);
        showHint = PuzzlePrefs.isShowHintEnabled(context);
        showTiles();
        // Removing first stops a second tick from being queued when onResume runs again, which
        // would make the clock count twice as fast.
        handler.removeCallbacks(clockTick);
        if (!solved) {
            handler.postDelayed(clockTick, 1000);
        }
    }

    @Override
    protected void onPause() {
        // Time spent paused is not counted.
        handler.removeCallbacks(clockTick);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(difficultyReceiver);
        AppUtils.resetMediaPlayer();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the keys onCreate reads back; the board is stored as a Serializable, and the
        // Tile objects it holds are Serializable too.
        outState.putSerializable("board", board);
        outState.putInt("moves", moves);
        outState.putInt("seconds", seconds);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTINGS_REQUEST && resultCode == RESULT_OK) {
            newBoardIfLevelChanged();
        }
    }

    public void viewClickHandler(View view) {
        switch (view.getId()) {
            case R.id.settings_button:
                Intent intent = new Intent(context, SettingsActivity.class);
                intent.putExtra("game_running", true);
                startActivityForResult(intent, SETTINGS_REQUEST);
                break;
            default:
                break;
        }
    }

    /**
     * The broadcast and the settings result both report a new level; only the first of them finds
     * the board at the old size and lays a new one.
     */
    private void newBoardIfLevelChanged() {
        // Example: a 3 x 3 board with stored level 4 gets a new 4 x 4 board, while any other
        // preference change keeps the current game.
        if (PuzzlePrefs.getDifficultyLevel(context) != board.getColumns()) {
            newBoard();
        }
    }

    /**
     * Lays a shuffled board at the stored level: random legal moves from the solved board, so it
     * can always be solved.
     */
    private void newBoard() {
        // The level is the side length, so level 4 gives 16 tiles.
        int size = PuzzlePrefs.getDifficultyLevel(context);
        Tile[] tiles = new Tile[size * size];
        for (int i = 0; i < tiles.length; i++) {
            // Tile i starts at place i, which is the solved order that isSolved checks.
            tiles[i] = new Tile(i);
        }
        int blank;
        // With size 3, case 1 puts the blank at place 8, case 2 at a random place from 0 to 8, and
        // any other value at place 0.
        switch (PuzzlePrefs.getEmptyLocation(context)) {
            case 1:
                blank = tiles.length - 1;
                break;
            case 2:
                blank = random.nextInt(tiles.length);
                break;
            default:
                blank = 0;
                break;
        }
        // The blank is the tile whose number is that place, so in the solved board the gap returns
        // to where it started.
        tiles[blank].setEmpty(true);
        // The board is built before shuffling because isNextTo and isSolved read the size and the
        // tiles from it.
        board = new PuzzleBoard();
        board.setColumns(size);
        board.setRows(size);
        board.setTiles(tiles);
        // The whole shuffle repeats until the result differs from the solved order.
        do {
            // Makes 20 tries per tile, for example 180 on a 3 x 3 board; tries that leave the grid
            // or wrap to another row are skipped, so fewer moves are actually made.
            for (int step = 0; step < tiles.length * 20; step++) {
                // The offsets are left, right, up and down by one place.
                int next = blank + new int[]{-1, 1, -size, size}[random.nextInt(4)];
                // Only swaps with a neighbour are made, so the board stays reachable from the
                // solved one and can always be solved by play.
                if (isNextTo(next, blank)) {
                    AppUtils.swap(tiles, next, blank);
                    blank = next;
                }
            }
        } while (isSolved());
        moves = 0;
        seconds = 0;
        solved = false;
        layBoard();
    }

    /**
     * Cuts the photo into the board's pieces and makes a cell for each place.
     */
    private void layBoard() {
        int size = board.getColumns();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The cell side fits 90% of the smaller of the screen width and three quarters of its
        // height. Example: 1080 x 1920 gives min(1080, 1440) = 1080, then 972, then 324 on a 3 x 3
        // board; for 5 x 5, integer division gives 194 and a 970-pixel board.
        int cellSize = Math.min(metrics.widthPixels, metrics.heightPixels * 3 / 4) * 9 / 10 / size;
        // Decoding near the board size keeps memory down; scaling to exactly cellSize * size lets
        // every piece cut evenly.
        Bitmap photo = AppUtils.decodeSampledBitmap(context, photoId, cellSize * size, cellSize * size);
        photo = Bitmap.createScaledBitmap(photo, cellSize * size, cellSize * size, true);
        pieces = new Bitmap[size * size];
        cells = new TextView[size * size];
        // Old cells are removed so a board of another size does not add to the previous grid.
        boardLayout.removeAllViews();
        boardLayout.setColumnCount(size);
        for (int i = 0; i < pieces.length; i++) {
            // Piece i is cut from column i % size and row i / size, which is tile number i's place
            // in the solved board.
            pieces[i] = Bitmap.createBitmap(photo, (i % size) * cellSize, (i / size) * cellSize, cellSize, cellSize);
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextSize(20);
            cells[i].setTag(i);
            cells[i].setOnClickListener(tileClickListener);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cellSize;
            params.height = cellSize;
            // The 1-pixel margins leave thin gaps between the cells.
            params.setMargins(1, 1, 1, 1);
            boardLayout.addView(cells[i], params);
        }
        showTiles();
    }

    /**
     * Paints each place from the tile now there, so it runs after every move, on every resume to
     * apply the hint setting, and after each new board.
     */
    private void showTiles() {
        Tile[] tiles = board.getTiles();
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i].isEmpty()) {
                cells[i].setBackground(null);
                cells[i].setText("");
            } else {
                cells[i].setBackground(new BitmapDrawable(getResources(), pieces[tiles[i].getNumber()]));
                // Hints count from 1, so tile number 0 is labelled 1.
                cells[i].setText(showHint ? String.valueOf(tiles[i].getNumber() + 1) : "");
            }
        }
        updateStatus();
    }

    private void updateStatus() {
        movesView.setText(getString(R.string.moves_made, moves));
        timeView.setText(getString(R.string.time_passed, formatTime(seconds)));
    }

    /**
     * Example: 75 seconds give 01:15; minutes are not capped at 59, so 6000 seconds give 100:00.
     */
    private static String formatTime(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Gives -1 when no tile is empty.
     */
    private int findBlank() {
        Tile[] tiles = board.getTiles();
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i].isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * One step apart in the same row or the same column.
     */
    private boolean isNextTo(int place, int blank) {
        int size = board.getColumns();
        if (place < 0 || place >= size * size) {
            return false;
        }
        // The same-row test stops wrapping: with size 3, places 2 and 3 differ by 1 but lie in
        // rows 0 and 1, so they are not neighbours, while places 0 and 3 differ by size and are.
        return (place / size == blank / size && Math.abs(place - blank) == 1) || Math.abs(place - blank) == size;
    }

    /**
     * True only when every tile number equals its place, the blank included.
     */
    private boolean isSolved() {
        Tile[] tiles = board.getTiles();
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i].getNumber() != i) {
                return false;
            }
        }
        return true;
    }

    private void moveTile(int place) {
        int blank = findBlank();
        // A tap after the win, or on a place not beside the blank, does nothing and counts no
        // move.
        if (solved || !isNextTo(place, blank)) {
            return;
        }
        AppUtils.swap(board.getTiles(), place, blank);
        moves++;
        if (soundEnabled) {
            AppUtils.playSound(context, R.raw.click);
        }
        if (vibrateEnabled) {
            AppUtils.vibrate(context, 0);
        }
        // The board is repainted before the win check so the last move and the final count are
        // drawn.
        showTiles();
        if (isSolved()) {
            win();
        }
    }

    /**
     * Stops the clock, saves the score in ScoreDao's mapping and shows the solved photo.
     */
    private void win() {
        // Set first so no further tap is taken.
        solved = true;
        handler.removeCallbacks(clockTick);
        String time = formatTime(seconds);
        // The score travels in ImageInfo's fields: the thumbnail URL holds the level key, the
        // title the formatted time, the author the seconds, the category the moves and the
        // description the hint flag.
        ImageInfo score = new ImageInfo();
        // Board sizes 3, 4 and 5 map to indexes 0, 1 and 2.
        score.setThumbnailUrl(LEVEL_KEYS[board.getColumns() - 3]);
        score.setTitle(time);
        score.setAuthor(String.valueOf(seconds));
        score.setCategory(String.valueOf(moves));
        score.setDescription(String.valueOf(showHint));
        ScoreDao.saveScore(context, score);

        // finish removes the puzzle from the back stack, so the player cannot return to the solved
        // board.
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("WinStats", getString(R.string.win_stats, moves, time));
        intent.putExtra("ImageResourceInt", photoId);
        startActivity(intent);
        finish();
    }
}
