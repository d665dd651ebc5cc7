/*
 * Stores sports reminders, a title, date and time per row, in sports_reminder. open() sets up the
 * handler and the writable database used by insertData, readData, updateData and deleteData, so it
 * must come first; close() shuts it.
 */
package com.dranetro.mydiary.remainder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLREM_SPORTS_Controller 
{
private Context ourcontext;
private SQLiteDatabase database;
private DiaryRemDatabasehandler dbhandler;

public SQLREM_SPORTS_Controller(Context c)
{
	ourcontext = c;
}
/**
 * Returns this so a caller can chain the calls, as in new SQLREM_SPORTS_Controller(ctx).open().
 */
public SQLREM_SPORTS_Controller open() throws SQLException 
{ 
		dbhandler = new DiaryRemDatabasehandler(ourcontext);
		database =dbhandler.getWritableDatabase(); 
		return this; 
}
public void close()
{	    dbhandler.close();	}

public long insertData(String sports_title,String sports_date,String sports_time)
{
		ContentValues cv = new ContentValues();
		
		
		cv.put("sports_title", sports_title);
		cv.put("sports_date", sports_date);
		cv.put("sports_time", sports_time);
		
		return database.insert("sports_reminder", null, cv);
}


public Cursor readData()
{
	 String[] allColumns = new String[]{
	    		"_id",
	    		"sports_title",
	    		"sports_date",
	    		"sports_time"};  
	Cursor c = database.query("sports_reminder", allColumns, null, null, null, null, null);  
	
    // moveToFirst returns false when there are no rows; the cursor is returned either way.
    if (c != null) { c.moveToFirst(); }
    return c;
}

public int updateData(long listid,String sports_title,String sports_date, String sports_time)
 {  

	 ContentValues cvUpdate = new ContentValues();  

	 cvUpdate.put("sports_title", sports_title);
	 cvUpdate.put("sports_date", sports_date);  
	 cvUpdate.put("sports_time", sports_time); 
	 
	 // A result of 0 means the id matched nothing.
	 int i = database.update("sports_reminder", cvUpdate, "_id = " + listid, null);  
	 return i;  
}  
public void deleteData(long listid)
{
	database.delete("sports_reminder", "_id=" + listid,null);
}

}
