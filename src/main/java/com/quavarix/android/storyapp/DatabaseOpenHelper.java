/*
 * Opens the music.db database at version 1 through SQLiteAssetHelper, which supplies a database
 * packaged in the app's assets rather than creating tables in code.
 */
package com.quavarix.android.storyapp;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper
{  
	//databasename
    private static final String DATABASE_NAME = "music.db";   
    
    //version number of the database
   
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
