/*
 * Defines the NOTES_DB schema for SQLiteOpenHelper: onCreate makes the MY_NOTES table, and any
 * change of DB_VERSION makes onUpgrade drop and recreate it, discarding the stored notes.
 */
package com.dranetro.notesapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Diary_Notes_DBHandler extends SQLiteOpenHelper{

	public static final String DB_NAME = "NOTES_DB";	
	public static final int DB_VERSION = 21;
	public static final String TABLE_NAME = "MY_NOTES" ;
	public static final String TABLE_PERSONAL = "PERSONAL_NOTES" ;
	/**
	 * Named "_id" because CursorAdapter, which SimpleCursorAdapter extends, requires a column with
	 * this name.
	 */
	public static final String ID = "_id";
	public static final String TITLE = "TITLE" ;
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String YEAR = "YEAR";
	public static final String DATE = "DATE";
	public static final String MENU_TITLE = "MENU_TITLE";
	
	/**
	 * Every column except _id is NOT NULL; YEAR and DATE are stored as text and filled by
	 * insertNotes.
	 */
	private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + TITLE + " TEXT NOT NULL," + DESCRIPTION + " TEXT NOT NULL,"+ YEAR +" TEXT NOT NULL,"+ DATE +" TEXT NOT NULL);";


	public Diary_Notes_DBHandler(Context context) {
		
		super(context, DB_NAME, null, DB_VERSION);
	
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		db.execSQL(CREATE_TABLE);
	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

}
