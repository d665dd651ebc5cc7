/*
 * Keeps baby vaccination reminders in babyvaccination_reminder, one title and one date per row,
 * with methods to add, list, change and delete a row by _id. Callers must call open() first to get
 * the shared writable database, and close() at the end.
 */
package com.dranetro.mydiary.remainder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLREM_VACCINATION_Controller 
{
private Context ourcontext;
private SQLiteDatabase database;
private DiaryRemDatabasehandler dbhandler;

public SQLREM_VACCINATION_Controller(Context c)
{
	ourcontext = c;
}
public SQLREM_VACCINATION_Controller open() throws SQLException 
{ 
		dbhandler = new DiaryRemDatabasehandler(ourcontext);
		database =dbhandler.getWritableDatabase(); 
		return this; 
}
public void close()
{	    dbhandler.close();	}

public long insertData(String babyvaccination_title,String babyvaccination_date)
{
		ContentValues cv = new ContentValues();
		
		
		cv.put("babyvaccination_title", babyvaccination_title);
		// The date argument is stored in the column named babyvaccination_time, and readData
		// returns it under that name at index 2.
		cv.put("babyvaccination_time", babyvaccination_date);
		
		
		return database.insert("babyvaccination_reminder", null, cv);
}


public Cursor readData()
{
	 String[] allColumns = new String[]{
	    		"_id",
	    		"babyvaccination_title",
	    		"babyvaccination_time"};  
	// Reads the _id, title and babyvaccination_time of every row.
	Cursor c = database.query("babyvaccination_reminder", allColumns, null, null, null, null, null);  
	
    if (c != null) { c.moveToFirst(); }
    return c;
}

public int updateData(long listid,String babyvaccination_title,String babyvaccination_date)
 {  

	 ContentValues cvUpdate = new ContentValues();  

	 cvUpdate.put("babyvaccination_title", babyvaccination_title);
	 // Uses the same mapping as insertData, putting the date into babyvaccination_time; returns
	 // the number of rows changed, which is 0 for an unknown id.
	 cvUpdate.put("babyvaccination_time", babyvaccination_date);  
	 
	 int i = database.update("babyvaccination_reminder", cvUpdate, "_id = " + listid, null);  
	 return i;  
}  
public void deleteData(long listid)
{
	database.delete("babyvaccination_reminder", "_id=" + listid,null);
}

}
