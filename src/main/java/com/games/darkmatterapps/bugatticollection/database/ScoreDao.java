package com.games.darkmatterapps.bugatticollection.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.games.darkmatterapps.bugatticollection.NumericIdComparator;
import com.games.darkmatterapps.bugatticollection.model.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Database Access object allowing persistence for achieved scores on puzzles
 *
 */
public class ScoreDao {

	/**
	 * Saves the score of the game to the database
	 * @param context instance of {@link Context}
	 * @param object of {@link ImageInfo} 
	 * @return boolean
	 */
	public synchronized static boolean saveScore(
			Context context, ImageInfo object) {

		boolean status = false;

		try {
			SQLiteDatabase dbInstance = 
					DatabaseHelper.getInstance(context).getDatabase();
			dbInstance.beginTransaction();
			DatabaseUtils.InsertHelper ih =
					new DatabaseUtils.InsertHelper(dbInstance, "Scores");

			final int levelCol = ih.getColumnIndex("level");
			final int timeCol = ih.getColumnIndex("time");
			final int secondsCol = ih.getColumnIndex("seconds");
			final int movesCol = ih.getColumnIndex("moves");
			final int hintCol = ih.getColumnIndex("hint_taken");

			try {

				// Locking is off only around this single insert and is restored in the finally
				// block.
				dbInstance.setLockingEnabled(false);
				ih.prepareForInsert();

				// The mapping is level←thumbnailUrl, time←title, seconds←author, moves←category,
				// hint_taken←description. getScoresForLevel reads it back the same way.
				ih.bind(levelCol, object.getThumbnailUrl());
				ih.bind(timeCol, object.getTitle());
				ih.bind(secondsCol, object.getAuthor());
				ih.bind(movesCol, object.getCategory());
				ih.bind(hintCol, object.getDescription());

				ih.execute();
				// Marked successful only after execute(). On an exception, endTransaction rolls
				// back and false is returned.
				dbInstance.setTransactionSuccessful();
				status = true;

			} catch (Exception e) {
				e.printStackTrace();
			}  finally {

				ih.close();
				dbInstance.setLockingEnabled(true);
				dbInstance.endTransaction();
			}

		} catch (Exception e) {
			// failures outside the insert itself are ignored silently
		}

		return status;
	}

	/**
	 * Returns best score for the level 
	 * @param context instance of {@link Context}
	 * @param level for which best score will be returned
	 * @return instance of {@link ImageInfo}
	 */
	public synchronized static ImageInfo getBestScore(
			Context context, String level) {

		ImageInfo bestScore = null;
		// Null means no rows. Otherwise the list is non-empty, so get(0) below cannot fail.
		ArrayList<ImageInfo> scores = getScoresForLevel(context, level);
		if (null != scores) {

			// A copy is sorted so the caller-visible list keeps its order.
			ArrayList<ImageInfo> finalScores = new ArrayList<ImageInfo>(scores);
			Collections.sort(finalScores, new NumericIdComparator(true));
			bestScore = finalScores.get(0);
		}

		return bestScore;
	}

	/**
	 * Returns the index of the best score among the given items
	 * @param items scores to compare
	 * @return index of the best score
	 */
	public synchronized static int getBestMoves(
			ArrayList<ImageInfo> items) {

		// items must be non-empty: an empty list throws on get(0). The result is the index
		// assigned in getScoresForLevel, not a database id.
		ArrayList<ImageInfo> finalItems = new ArrayList<ImageInfo>(items);
		Collections.sort(finalItems, new NumericIdComparator(true));
		ImageInfo item = finalItems.get(0);
		return item.getIndex();
	}

	/**
	 * Returns scores for completed puzzle levels
	 * @param context instance of {@link Context}
	 * @param level for which scores will be returned
	 * @return array of {@link ImageInfo} objects
	 */
	public synchronized static ArrayList<ImageInfo> getScoresForLevel(
			Context context, String level) {

		ArrayList<ImageInfo> scores = null;
		String where = "level=?";
		Cursor c = DatabaseHelper.getInstance(context).query("Scores", 
				null, where, new String[]{String.valueOf(level)}, null, null, null);
		// Returns null, not an empty list, when no rows match.
		if (c != null && c.getCount() > 0) {
			scores = new ArrayList<ImageInfo>();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {

				ImageInfo object = new ImageInfo();
				object.setThumbnailUrl(
						c.getString(c.getColumnIndex("level")));
				object.setTitle(c.getString(c.getColumnIndex("time")));
				object.setAuthor(c.getString(c.getColumnIndex("seconds")));
				object.setCategory(c.getString(c.getColumnIndex("moves")));
				object.setDescription(
						c.getString(c.getColumnIndex("hint_taken")));
				// The index is the row's position in this query's result order, and no ORDER BY is
				// given.
				object.setIndex(i);

				scores.add(object);
				c.moveToNext();
			}
		}
		if (c != null) {
			c.close();
		}

		return scores;
	}
	
	/**
	 * Deletes scores for a particular level from persistence
	 * @param context instance of {@link Context}
	 * @param level_name for which scores will be deleted
	 * @return boolean
	 */
	public synchronized static boolean deleteLevelScores(Context context,
			String level_name) {

		String where = "level=?";

		int affectedRows = DatabaseHelper.getInstance(
				context).delete("Scores", where, new String[]{String.valueOf(level_name)});
		// True only when at least one row was removed.
		return (affectedRows > 0) ? true : false;
	}
}
