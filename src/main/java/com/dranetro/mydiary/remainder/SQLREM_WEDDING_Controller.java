/*
 * Adds, lists, edits and removes wedding reminders in wedding_reminder, each a title, location,
 * date and time keyed by _id. open() creates the DiaryRemDatabasehandler and the writable
 * database, so that call must come before any data method, and close() shuts the handler
 * afterwards.
 */
package com.dranetro.mydiary.remainder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLREM_WEDDING_Controller 
{
private Context ourcontext;
private SQLiteDatabase database;
private DiaryRemDatabasehandler dbhandler;

/**
 * Only keeps the context; no database work happens until open().
 */
public SQLREM_WEDDING_Controller(Context c)
{
	ourcontext = c;
}
public SQLREM_WEDDING_Controller open() throws SQLException 
{ 
		dbhandler = new DiaryRemDatabasehandler(ourcontext);
		database =dbhandler.getWritableDatabase(); 
		return this; 
}
public void close()
{	    dbhandler.close();	}

public long insertData(String wedding_title, String wedding_location, String wedding_date, String wedding_time)
{
		ContentValues cv = new ContentValues();
		
		
		cv.put("wedding_title", wedding_title);
		cv.put("wedding_location", wedding_location);
		cv.put("wedding_date", wedding_date);
		cv.put("wedding_time", wedding_time);
		
		// -1 means SQLite refused the row; otherwise this is the new _id.
		return database.insert("wedding_reminder", null, cv);
}


public Cursor readData()
{
	 String[] allColumns = new String[]{
	    		"_id",
	    		"wedding_title",
	    		"wedding_location",
	    		"wedding_date",
	    		"wedding_time"};  
	Cursor c = database.query("wedding_reminder", allColumns, null, null, null, null, null);  
	
    // On an empty table there is no first row and moveToFirst returns false.
    if (c != null) { c.moveToFirst(); }
    return c;
}

public int updateData(long listid, String wedding_title, String wedding_location, String wedding_date,  String wedding_time)
 {  

	 ContentValues cvUpdate = new ContentValues();  

	 cvUpdate.put("wedding_title", wedding_title);
	 cvUpdate.put("wedding_location", wedding_location);
	 cvUpdate.put("wedding_date", wedding_date);  
	 cvUpdate.put("wedding_time", wedding_time); 
	 
	 // Gives the caller the count of changed rows, which is 0 if the id is absent.
	 int i = database.update("wedding_reminder", cvUpdate, "_id = " + listid, null);  
	 return i;  
}  
public void deleteData(long listid)
{
	database.delete("wedding_reminder", "_id=" + listid,null);
}

}
