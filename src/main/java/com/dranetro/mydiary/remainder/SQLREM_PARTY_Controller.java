/*
 * Handles party reminders in party_reminder: insertData returns the new _id, readData returns all
 * rows, and updateData and deleteData act on a single _id. Each instance needs open() before use,
 * which builds DiaryRemDatabasehandler and the writable database the methods share, and close()
 * when finished.
 */
package com.dranetro.mydiary.remainder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLREM_PARTY_Controller 
{
private Context ourcontext;
private SQLiteDatabase database;
private DiaryRemDatabasehandler dbhandler;

public SQLREM_PARTY_Controller(Context c)
{
	ourcontext = c;
}
public SQLREM_PARTY_Controller open() throws SQLException 
{ 
		dbhandler = new DiaryRemDatabasehandler(ourcontext);
		database =dbhandler.getWritableDatabase(); 
		return this; 
}
public void close()
{	    dbhandler.close();	}

/**
 * Values go to party_title, party_location, party_date and party_time in that order; -1 signals a
 * failed insert.
 */
public long insertData(String party_title,String party_location,String party_date, String party_time)
{
		ContentValues cv = new ContentValues();
		
		
		cv.put("party_title", party_title);
		cv.put("party_location", party_location);
		cv.put("party_date", party_date);
		cv.put("party_time", party_time);
		
		return database.insert("party_reminder", null, cv);
}


public Cursor readData()
{
	 String[] allColumns = new String[]{
	    		"_id",
	    		"party_title",
	    		"party_location",
	    		"party_date",
	    		"party_time"};  
	// No selection, grouping or order is given, so all rows come back unsorted.
	Cursor c = database.query("party_reminder", allColumns, null, null, null, null, null);  
	
    if (c != null) { c.moveToFirst(); }
    return c;
}

public int updateData(long listid,String party_title,String party_location,String party_date,  String party_time)
 {  

	 ContentValues cvUpdate = new ContentValues();  

	 cvUpdate.put("party_title", party_title);
	 cvUpdate.put("party_location", party_location);
	 cvUpdate.put("party_date", party_date);  
	 cvUpdate.put("party_time", party_time); 
	 
	 // The long id is written straight into the where text, for example "_id = 12"; 0 is returned
	 // when nothing matches.
	 int i = database.update("party_reminder", cvUpdate, "_id = " + listid, null);  
	 return i;  
}  
public void deleteData(long listid)
{
	database.delete("party_reminder", "_id=" + listid,null);
}

}
