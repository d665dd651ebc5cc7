/*
 * Reads and writes travel reminders in travel_reminder, each row a location, date and time keyed
 * by _id. open() must run before any data call, because it fetches the writable database they
 * share; close() releases DiaryRemDatabasehandler when done.
 */
package com.dranetro.mydiary.remainder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLREM_TRAVEL_Controller 
{
private Context ourcontext;
private SQLiteDatabase database;
private DiaryRemDatabasehandler dbhandler;

public SQLREM_TRAVEL_Controller(Context c)
{
	ourcontext = c;
}
public SQLREM_TRAVEL_Controller open() throws SQLException 
{ 
		dbhandler = new DiaryRemDatabasehandler(ourcontext);
		database =dbhandler.getWritableDatabase(); 
		return this; 
}
public void close()
{	    dbhandler.close();	}

/**
 * Rows have no title; the location is the first value stored. Returns the new _id, or -1 on
 * failure.
 */
public long insertData(String travel_location,String travel_date,String travel_time)
{
		ContentValues cv = new ContentValues();
		
		
		cv.put("travel_location", travel_location);
		cv.put("travel_date", travel_date);
		cv.put("travel_time", travel_time);
		
		return database.insert("travel_reminder", null, cv);
}


public Cursor readData()
{
	 String[] allColumns = new String[]{
	    		"_id",
	    		"travel_location",
	    		"travel_date",
	    		"travel_time"};  
	// The four requested columns come back for every row, in no set order.
	Cursor c = database.query("travel_reminder", allColumns, null, null, null, null, null);  
	
    if (c != null) { c.moveToFirst(); }
    return c;
}

public int updateData(long listid,String travel_location,String travel_date,String travel_time)
 {  

	 ContentValues cvUpdate = new ContentValues();  

	 cvUpdate.put("travel_location", travel_location);
	 cvUpdate.put("travel_date", travel_date);  
	 cvUpdate.put("travel_time", travel_time); 
	 
	 int i = database.update("travel_reminder", cvUpdate, "_id = " + listid, null);  
	 return i;  
}  
public void deleteData(long listid)
{
	// Nothing is returned, so a caller cannot tell whether a row was removed.
	database.delete("travel_reminder", "_id=" + listid,null);
}

}
