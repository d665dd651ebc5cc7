/*
 * Adds, lists, edits and removes rows of the business_reminder table through a writable SQLite
 * database obtained from DiaryRemDatabasehandler. A caller must call open() first, because every
 * data method uses the database field and only open() sets it; before that they throw
 * NullPointerException. readData returns a Cursor already moved to its first row, and close()
 * shuts the handler when the caller is done.
 */
package com.dranetro.mydiary.remainder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLREM_BUSINESS_Controller 
{
private Context ourcontext;
/**
 * Null until open() runs; all four data methods share it.
 */
private SQLiteDatabase database;
private DiaryRemDatabasehandler dbhandler;

public SQLREM_BUSINESS_Controller(Context c)
{
	ourcontext = c;
}
public SQLREM_BUSINESS_Controller open() throws SQLException 
{ 
		dbhandler = new DiaryRemDatabasehandler(ourcontext);
		// getWritableDatabase creates or upgrades the database on first use and throws
		// SQLiteException, a subclass of SQLException, if it cannot be opened.
		database =dbhandler.getWritableDatabase(); 
		return this; 
}
public void close()
{	    dbhandler.close();	}

/**
 * Writes one new row, with the values given in the same order as the columns, and returns its row
 * id (-1 on failure).
 */
public long insertData(String business_name,String business_title,String business_date,String business_time,String business_location,String business_description)
{
		ContentValues cv = new ContentValues();
		
		
		cv.put("business_name", business_name);
		cv.put("business_title", business_title);
		cv.put("business_date", business_date);
		cv.put("business_time", business_time);
		cv.put("business_location", business_location);
		cv.put("business_description", business_description);
		
		return database.insert("business_reminder", null, cv);
}


public Cursor readData()
{
	 String[] allColumns = new String[]{
	    		"_id",
	    		"business_name",
	    		"business_title",
	    		"business_date",
	    		"business_time",
	    		"business_location",
	    		"business_description"};  
	// With no selection or order, every row comes back in no set order.
	Cursor c = database.query("business_reminder", allColumns, null, null, null, null, null);  
	
    // On an empty table moveToFirst returns false, so callers should check getCount() before
    // reading a column.
    if (c != null) { c.moveToFirst(); }
    return c;
}

/**
 * Overwrites all six fields; the columns are NOT NULL, so a null argument makes it throw. Returns
 * rows changed: 1 when the id exists, 0 otherwise.
 */
public int updateData(long listid,String business_name,String business_title,String business_date,String business_time,String business_location,String business_description)
 {  

	 ContentValues cvUpdate = new ContentValues();  

	 cvUpdate.put("business_name", business_name);
	 cvUpdate.put("business_title", business_title);
	 cvUpdate.put("business_date", business_date);  
	 cvUpdate.put("business_time", business_time); 
	 cvUpdate.put("business_location", business_location);
	 cvUpdate.put("business_description", business_description); 
	 
	 // Because the id is a long, the where text comes out as, for example, "_id = 7".
	 int i = database.update("business_reminder", cvUpdate, "_id = " + listid, null);  
	 return i;  
}  
public void deleteData(long listid)
{
	// The row count is discarded, so an unknown id deletes nothing and raises no error.
	database.delete("business_reminder", "_id=" + listid,null);
}

}
