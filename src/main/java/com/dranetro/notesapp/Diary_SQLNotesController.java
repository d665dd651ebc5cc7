/*
 * Wraps all note reads and writes on the MY_NOTES table. open() must run before any other method,
 * since it creates the helper and the writable database that the others use, and close() closes
 * the helper. Each screen builds its own instance, opens it in onCreate and closes it in
 * onDestroy. readData, readDataSearch and readYrData return open cursors for the caller to close,
 * while getYear closes its cursor itself.
 */
package com.dranetro.notesapp;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Diary_SQLNotesController {
	
	private Diary_Notes_DBHandler handler;
	private SQLiteDatabase database;
	private Context con;
	
	
	public Diary_SQLNotesController(Context context) {
		con = context;
	}
	
	public Diary_SQLNotesController open() throws SQLException
	{
		handler = new Diary_Notes_DBHandler(con);		
		database = handler.getWritableDatabase();
		
		return this;
	}
	
	
	public void close()
	{
		handler.close();
	}


	@SuppressLint("SimpleDateFormat")
	public void insertNotes(String title, String desc){
		
		// Year and date come from the current time in the default time zone and locale: a
		// four-digit year, and an abbreviated month name followed by a two-digit day. updateNotes
		// never changes them, so they record when the note was created.
		SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
		SimpleDateFormat dayFormat = new SimpleDateFormat("MMM dd");
		
		Calendar cal = Calendar.getInstance();
		System.out.println("time => "+ yearFormat.format(cal.getTime()));
		String year = yearFormat.format(cal.getTime());
		String date = dayFormat.format(cal.getTime());
		
		
		ContentValues cv = new ContentValues();
		cv.put(Diary_Notes_DBHandler.TITLE, title);
		cv.put(Diary_Notes_DBHandler.DESCRIPTION, desc);
		cv.put(Diary_Notes_DBHandler.YEAR , year);
		cv.put(Diary_Notes_DBHandler.DATE, date);		
		
		database.insert(Diary_Notes_DBHandler.TABLE_NAME, null, cv);
	
	}


	public Cursor readData() {
		
		String[] columns = new String[] {
				Diary_Notes_DBHandler.ID , Diary_Notes_DBHandler.TITLE , Diary_Notes_DBHandler.DESCRIPTION, Diary_Notes_DBHandler.DATE};
		
		Cursor c = database.query(Diary_Notes_DBHandler.TABLE_NAME, columns, null, null, null, null, null);
		
		if(c!= null)
		{
			c.moveToFirst();
		}
		
		
		return c;
	}
	
	public Cursor readDataSearch(CharSequence cs) {
		
		
		String SELECT_Text = "select * from " + Diary_Notes_DBHandler.TABLE_NAME + " where "
				+ Diary_Notes_DBHandler.TITLE + " like ?" + " ;";
		
		// LIKE with the text plus "%" is a prefix match, which SQLite compares case-insensitively
		// for ASCII letters; empty text matches every row.
		Cursor c = database.rawQuery(SELECT_Text, new String[] { cs + "%" });
		
		if(c!= null)
		{
			c.moveToFirst();
		}
		
		return c;
	}
	
	public Cursor readYrData(String yr)
	{
		String SELECT_YEAR = "select * from " + Diary_Notes_DBHandler.TABLE_NAME + " where "
				+ Diary_Notes_DBHandler.YEAR + "= ?" + " ;";
		
		// Compared as text against YEAR, so the value must be written the same way insertNotes
		// writes it.
		Cursor c = database.rawQuery(SELECT_YEAR, new String[] { String.valueOf(yr) });
		if(c!= null){
			c.moveToFirst();
			}
		
		return c;
		
	}


	public int updateNotes(long id, String title, String desc) {
		
		ContentValues cvUpd = new ContentValues();
		cvUpd.put(Diary_Notes_DBHandler.TITLE, title);
		cvUpd.put(Diary_Notes_DBHandler.DESCRIPTION, desc);
		
		// Returns the number of rows changed: 1 when a note with that _id exists, otherwise 0,
		// since _id is the primary key.
		int i = database.update(Diary_Notes_DBHandler.TABLE_NAME, cvUpd, Diary_Notes_DBHandler.ID + "=" + id, null);
		
		return i;
	}


	public void deleteNotes(long id) {
		
		database.delete(Diary_Notes_DBHandler.TABLE_NAME,Diary_Notes_DBHandler.ID + "=" + id, null);
		
	}
	
	
	public ArrayList<String> getYear()
	{
		// Selects YEAR from every row, so duplicates are returned; on an empty table isAfterLast
		// is true at once and the list stays empty.
		String SELECT_YEAR = "select YEAR from " + Diary_Notes_DBHandler.TABLE_NAME + ";" ;
		
		Cursor c = database.rawQuery(SELECT_YEAR, null);
		c.moveToFirst();
		ArrayList<String> yrs = new ArrayList<String>();
		
		if(c!= null){
	        while(!c.isAfterLast()){
	        	yrs.add(c.getString(0));
	        	c.moveToNext();
	        	}
		    c.close();
		    return yrs;
			} 
	    return yrs;
		
	}

}
