/*
 * Keeps one favourite string per integer id in a local SQLite table, favourite(id INTEGER PRIMARY
 * KEY, is_fav TEXT), which the nested DatabaseHandler creates. Constructing an instance installs
 * the shared static handler, and open() stores that handler's writable database in the static
 * m_db. The static getLikes and insertLike then work only through m_db, so open() has to run on an
 * instance before either is called.
 */
package com.quavarix.android.storyapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBHelper {
	private final Context m_context;
	private static DatabaseHandler m_dbHelper;

	public static SQLiteDatabase m_db;

	private static MyDBHelper instance = null;

	// Database Name
	private static final String DATABASE_NAME = "favouritedb";
	// Tables name
	private static final String TABLE_FAV = "favourite";


	private static final String KEY_ID = "id";

	private static final String IS_FAV = "is_fav";


	private static final int DATABASE_VERSION = 1;


	public MyDBHelper(Context ctx) {
		this.m_context = ctx;
		// The handler is static, so each new instance replaces the one the static methods share.
		this.m_dbHelper = new DatabaseHandler(m_context);
	}


	/**
	 * Only the first call creates the instance; later calls return it and ignore the context they
	 * pass.
	 */
	public static MyDBHelper getInstance(Context context) {
		if (instance == null)
			instance = new MyDBHelper(context);
		return instance;
	}

	/**
	 * Returns the is_fav text of the row with this id, or an empty string when no such row exists.
	 */
	public static String getLikes(int id) {
		m_dbHelper.getReadableDatabase();
		String query = "SELECT "+IS_FAV+" FROM " + TABLE_FAV+ " "
				+"WHERE "+KEY_ID+"="+id;
		Cursor cursor = m_db.rawQuery(query, null);
		cursor.moveToFirst();

		String like = "";
		if (cursor != null) {
			if(cursor.moveToFirst())
			{
				like = cursor.getString(0);
			}
			cursor.close();
		}
		return like;
	}

	/**
	 * Stores likes for this id, replacing the row that already has it.
	 */
	public static void insertLike(int id, String likes) {
		ContentValues cv = new ContentValues();
		cv.put(KEY_ID, id);
		cv.put(IS_FAV, likes);
		// Since id is the primary key, a second insert for id 5 overwrites the first row instead
		// of failing on the constraint.
		m_db.insertWithOnConflict(TABLE_FAV, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}
	/**
	 * open and close database  methods
	 * 
	 */
	public void open() {
		m_db = m_dbHelper.getWritableDatabase();
	}

	public void close() {
		if (m_db != null) m_db.close();
		if (m_dbHelper != null) m_dbHelper.close();
	}


	private static class DatabaseHandler extends SQLiteOpenHelper {

		DatabaseHandler(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			String CREATE_FAV_TABLE = "CREATE TABLE " + TABLE_FAV + "(" + KEY_ID +" INTEGER PRIMARY KEY,"+ IS_FAV +" TEXT "
					+ ")";

			db.execSQL(CREATE_FAV_TABLE);
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// Dropping the table discards every stored favourite before onCreate rebuilds it
			// empty.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);

			onCreate(db);

		}
	}
}
