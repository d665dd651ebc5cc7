/*
 * Manages baby feeding reminders in babyfeeding_reminder, each row holding a title and a time
 * keyed by _id. Every call must come after open(), which sets the shared database field, and the
 * session ends with close().
 */
package com.dranetro.mydiary.remainder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLREM_FEEDING_Controller 
{
private Context ourcontext;
private SQLiteDatabase database;
private DiaryRemDatabasehandler dbhandler;

public SQLREM_FEEDING_Controller(Context c)
{
	ourcontext = c;
}
public SQLREM_FEEDING_Controller open() throws SQLException 
{ 
		dbhandler = new DiaryRemDatabasehandler(ourcontext);
		database =dbhandler.getWritableDatabase(); 
		return this; 
}
public void close()
{	    dbhandler.close();	}

/**
 * The babyfeeding_timing argument is written to the babyfeeding_time column; the result is the new
 * _id, or -1 on failure.
 */
public long insertData(String babyfeeding_title,String babyfeeding_timing)
{
		ContentValues cv = new ContentValues();
		
		
		cv.put("babyfeeding_title", babyfeeding_title);
		cv.put("babyfeeding_time", babyfeeding_timing);
		
		
		return database.insert("babyfeeding_reminder", null, cv);
}


public Cursor readData()
{
	 String[] allColumns = new String[]{
	    		"_id",
	    		"babyfeeding_title",
	    		"babyfeeding_time"};  
	// The three columns come back in the order _id, title, time, so index 2 of the cursor is the
	// time.
	Cursor c = database.query("babyfeeding_reminder", allColumns, null, null, null, null, null);  
	
    if (c != null) { c.moveToFirst(); }
    return c;
}

public int updateData(long listid,String babyfeeding_title,String babyfeeding_timing)
 {  

	 ContentValues cvUpdate = new ContentValues();  

	 cvUpdate.put("babyfeeding_title", babyfeeding_title);
	 cvUpdate.put("babyfeeding_time", babyfeeding_timing);  
	 
	 // A count of 0 means no row had this id.
	 int i = database.update("babyfeeding_reminder", cvUpdate, "_id = " + listid, null);  
	 return i;  
}  
public void deleteData(long listid)
{
	database.delete("babyfeeding_reminder", "_id=" + listid,null);
}

}
