package com.games.darkmatterapps.bugatticollection.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Singleton database helper providing an opened database
 * instance for CRUD operations
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper{

	/**
	 * Passed to the open helper. Raising it runs onUpgrade, which only calls the empty onCreate,
	 * so the Scores table must already exist in the file.
	 */
	public static int databaseVersion = 1;
	private static DatabaseHelper instance;
	
	private SQLiteDatabase database;

	/**
	 * The database is opened eagerly, so construction fails if it cannot be opened.
	 */
	private DatabaseHelper(Context context) {
		super(context, "photopuzzle.sqlite", null, databaseVersion);
		database = getWritableDatabase();
	}

	/**
	 * Returns the singleton instance of the database helper
	 * @param context instance of {@link Context}
	 * @return instance of {@link DatabaseHelper}
	 */
	public static DatabaseHelper getInstance(Context context){
		// Lazy creation without locking. Only the context from the first call is used.
		if(null == instance){
			instance = new DatabaseHelper(context);
		}
		// Reopens if the shared database was closed elsewhere, so callers always get an open
		// handle.
		if (!instance.database.isOpen()) {
            instance.database = instance.getWritableDatabase();
        }
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	public int delete(String table, String whereClause, String[] whereArgs){
		return database.delete(table, whereClause, whereArgs);
	}
	
	/**
	 * Returns opened database's instance
	 * @return instance of {@link SQLiteDatabase}
	 */
	public SQLiteDatabase getDatabase() {
		return database;
	}
	
	public Cursor query(String table, String[] columns,
                       String selection, String[] selectionArgs, String groupBy,
                       String having, String orderBy){
		return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

}
