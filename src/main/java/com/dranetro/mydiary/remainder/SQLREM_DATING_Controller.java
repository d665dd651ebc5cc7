/*
 * Keeps dating reminders in the dating_reminder table, with one method each to add, list, change
 * and delete a row keyed by _id. open() must run before any of them, because it builds the
 * DiaryRemDatabasehandler and fetches the writable database they all share; close() shuts the
 * handler.
 */
package com.dranetro.mydiary.remainder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLREM_DATING_Controller 
{
private Context ourcontext;
private SQLiteDatabase database;
private DiaryRemDatabasehandler dbhandler;

public SQLREM_DATING_Controller(Context c)
{
	ourcontext = c;
}
public SQLREM_DATING_Controller open() throws SQLException 
{ 
		dbhandler = new DiaryRemDatabasehandler(ourcontext);
		database =dbhandler.getWritableDatabase(); 
		return this; 
}
public void close()
{	    dbhandler.close();	}

/**
 * Returns the new _id, or -1 if SQLite rejects the row; the four values go into the columns of the
 * same names.
 */
public long insertData(String dating_title, String dating_location, String dating_date, String dating_time)
{
		ContentValues cv = new ContentValues();
		
		
		cv.put("dating_title", dating_title);
		cv.put("dating_location", dating_location);
		cv.put("dating_date", dating_date);
		cv.put("dating_time", dating_time);
		
		return database.insert("dating_reminder", null, cv);
}


public Cursor readData()
{
	 String[] allColumns = new String[]{
	    		"_id",
	    		"dating_title",
	    		"dating_location",
	    		"dating_date",
	    		"dating_time"};  
	Cursor c = database.query("dating_reminder", allColumns, null, null, null, null, null);  
	
    // Leaves the cursor on the first row when there is one; with no rows moveToFirst returns false
    // and the cursor holds no data.
    if (c != null) { c.moveToFirst(); }
    return c;
}

public int updateData(long listid,String dating_title, String dating_location, String dating_date, String dating_time)
 {  

	 ContentValues cvUpdate = new ContentValues();  

	 cvUpdate.put("dating_title", dating_title);
	 cvUpdate.put("dating_location", dating_location);  
	 cvUpdate.put("dating_date", dating_date); 
	 cvUpdate.put("dating_time", dating_time);
	 
	 // Returns how many rows matched the id, so 0 tells the caller nothing was changed.
	 int i = database.update("dating_reminder", cvUpdate, "_id = " + listid, null);  
	 return i;  
}  
public void deleteData(long listid)
{
	database.delete("dating_reminder", "_id=" + listid,null);
}

}
