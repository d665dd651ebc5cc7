/*
 * Adds, lists, edits and deletes rows of movie_reminder, each holding a title, location, date and
 * time as text. Only open() sets the database field, so open() has to come before the other calls,
 * and close() releases the DiaryRemDatabasehandler afterwards.
 */
package com.dranetro.mydiary.remainder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLREM_MOVIE_Controller 
{
private Context ourcontext;
private SQLiteDatabase database;
private DiaryRemDatabasehandler dbhandler;

public SQLREM_MOVIE_Controller(Context c)
{
	ourcontext = c;
}
public SQLREM_MOVIE_Controller open() throws SQLException 
{ 
		dbhandler = new DiaryRemDatabasehandler(ourcontext);
		database =dbhandler.getWritableDatabase(); 
		return this; 
}
public void close()
{	    dbhandler.close();	}

/**
 * Returns the row id SQLite assigned, or -1 when the insert does not succeed.
 */
public long insertData(String movie_title,String movie_location,String movie_date,String movie_time)
{
		ContentValues cv = new ContentValues();
		
		
		cv.put("movie_title", movie_title);
		cv.put("movie_location", movie_location);
		cv.put("movie_date", movie_date);
		cv.put("movie_time", movie_time);
		
		
		return database.insert("movie_reminder", null, cv);
}


public Cursor readData()
{
	 String[] allColumns = new String[]{
	    		"_id",
	    		"movie_title",
	    		"movie_location",
	    		"movie_date",
	    		"movie_time"};  
	Cursor c = database.query("movie_reminder", allColumns, null, null, null, null, null);  
	
    // Positions the cursor on the first row so a caller can read it straight away; for an empty
    // table the cursor has no current row.
    if (c != null) { c.moveToFirst(); }
    return c;
}

public int updateData(long listid,String movie_title,String movie_location,String movie_date,String movie_time)
 {  

	 ContentValues cvUpdate = new ContentValues();  

	 cvUpdate.put("movie_title", movie_title);
	 cvUpdate.put("movie_location", movie_location);
	 cvUpdate.put("movie_date", movie_date);  
	 cvUpdate.put("movie_time", movie_time); 
	 
	 // Returns the number of affected rows, which is 0 when no row has this id.
	 int i = database.update("movie_reminder", cvUpdate, "_id = " + listid, null);  
	 return i;  
}  
public void deleteData(long listid)
{
	database.delete("movie_reminder", "_id=" + listid,null);
}

}
