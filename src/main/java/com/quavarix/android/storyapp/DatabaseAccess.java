/*
 * Reads and writes one SQLite database through a single shared instance. getInstance creates it,
 * and open() must run before any query, since database stays null until then. getData, getLikes
 * and insertLike then run raw SQL on it, with favourite flags held in favourite_table rows
 * identified by cat_id and story_no.
 */
package com.quavarix.android.storyapp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stories of music.db and keeps each story's favourite flag in its favourite_table.
 */
public class DatabaseAccess {
    private DatabaseOpenHelper openHelper;
    /**
     * Null until open() runs; every query method reads it without a check.
     */
    private SQLiteDatabase database;
    private static DatabaseAccess instance = null;

    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Only the first caller's Context is kept. Later calls return that same instance.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseAccess(context);
        return instance;
    }

    public void open() {
        this.database = openHelper.getWritableDatabase();
    }

    /**
     * Returns the first column of each row of the query, as text. args fill its ? in order.
     */
    public List<String> getData(String sql, String... args) {
        List<String> list = new ArrayList<>();
        // args are bound as the selection arguments, so a call with no args needs SQL without any
        // ?.
        Cursor cursor = database.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            // getString(0) gives a numeric column as text, which favourite_activity turns back
            // into numbers with Integer.parseInt.
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the flag stored for this story, 0 when none is.
     */
    public int getLikes(int story_no, int cat_id) {
        // The ints are made into strings because rawQuery binds only string arguments.
        Cursor cursor = database.rawQuery("SELECT likes FROM favourite_table WHERE story_no=? AND cat_id=?",
                new String[]{"" + story_no, "" + cat_id});
        // moveToFirst is false when no row matches, which gives 0; if several rows matched, only
        // the first would be read.
        int like = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return like;
    }

    /**
     * Stores the flag for this story with its title, replacing any earlier one.
     */
    public void insertLike(int story_no, int like, int cat_id, String title) {
        // Values are bound in the listed column order, cat_id, story_no, title, likes, which is
        // not the order of this method's parameters.
        database.execSQL("INSERT OR REPLACE INTO favourite_table (cat_id, story_no, title, likes) VALUES (?,?,?,?)",
                new Object[]{cat_id, story_no, title, like});
    }
}
