/*
 * Persists medicine reminders in medicine_reminder: a title, a duration, and for each of
 * breakfast, lunch and dinner a dose value, a dropdown choice and a reminder setting. open() must
 * be called first, since it creates DiaryRemDatabasehandler and the writable database that
 * insertData, readData, updateData and deleteData all use; close() ends the session. Every value
 * is passed and stored as text, and insert and update each write all eleven columns.
 */
package com.dranetro.mydiary.remainder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLREM_MEDICINE_Controller 
{
private Context ourcontext;
private SQLiteDatabase database;
/**
 * Kept so close() can shut the helper that owns the open database.
 */
private DiaryRemDatabasehandler dbhandler;

public SQLREM_MEDICINE_Controller(Context c)
{
	ourcontext = c;
}
public SQLREM_MEDICINE_Controller open() throws SQLException 
{ 
		dbhandler = new DiaryRemDatabasehandler(ourcontext);
		database =dbhandler.getWritableDatabase(); 
		return this; 
}
public void close()
{	    dbhandler.close();	}

/**
 * The arguments map one to one, in order, onto the eleven columns of the same names; because all
 * are strings, a swapped argument is stored silently in the wrong column. Returns the new _id, or
 * -1 if the insert fails.
 */
public long insertData(String medicine_title,String medicine_duration,String medicine_breakfast,String medicine_lunch,String medicine_dinner,String breakfast_dropdown,String lunch_dropdown,String dinner_dropdown,String breakfast_reminder,String lunch_reminder, String dinner_reminder)
{
		ContentValues cv = new ContentValues();
		
		
		cv.put("medicine_title", medicine_title);
		cv.put("medicine_duration", medicine_duration);
		cv.put("medicine_breakfast", medicine_breakfast);
		cv.put("medicine_lunch", medicine_lunch);
		cv.put("medicine_dinner", medicine_dinner);
		cv.put("breakfast_dropdown", breakfast_dropdown);
		cv.put("lunch_dropdown", lunch_dropdown);
		cv.put("dinner_dropdown", dinner_dropdown);
		cv.put("breakfast_reminder", breakfast_reminder);
		cv.put("lunch_reminder", lunch_reminder);
		cv.put("dinner_reminder", dinner_reminder);
		
		return database.insert("medicine_reminder", null, cv);
}


public Cursor readData()
{
	 // Cursor indexes follow this array: 0 is _id, 1 the title, 2 the duration, 3 to 5 the meal
	 // values, 6 to 8 the dropdowns and 9 to 11 the reminders.
	 String[] allColumns = new String[]{
	    		"_id",
	    		"medicine_title",
	    		"medicine_duration",
	    		"medicine_breakfast",
	    		"medicine_lunch",
	    		"medicine_dinner",
	    		"breakfast_dropdown",
	    		"lunch_dropdown", 
	    		"dinner_dropdown",
	    		"breakfast_reminder",
	    		"lunch_reminder",
	    		"dinner_reminder"};  
	Cursor c = database.query("medicine_reminder", allColumns, null, null, null, null, null);  
	
    // On an empty table moveToFirst returns false, so callers should check getCount() first.
    if (c != null) { c.moveToFirst(); }
    return c;
}

/**
 * Overwrites all eleven fields; the columns are NOT NULL, so a null argument makes it throw.
 * Returns rows changed, which is 0 when the id is absent.
 */
public int updateData(long listid,String medicine_title,String medicine_duration,String medicine_breakfast,String medicine_lunch,String medicine_dinner,String breakfast_dropdown,String lunch_dropdown,String dinner_dropdown,String breakfast_reminder,String lunch_reminder, String dinner_reminder)
 {  

	 ContentValues cvUpdate = new ContentValues();  

	 cvUpdate.put("medicine_title", medicine_title);
	 cvUpdate.put("medicine_duration", medicine_duration);
	 cvUpdate.put("medicine_breakfast", medicine_breakfast);
	 cvUpdate.put("medicine_lunch", medicine_lunch);
	 cvUpdate.put("medicine_dinner", medicine_dinner);
	 cvUpdate.put("breakfast_dropdown", breakfast_dropdown);
	 cvUpdate.put("lunch_dropdown", lunch_dropdown);
	 cvUpdate.put("dinner_dropdown", dinner_dropdown);
	 cvUpdate.put("breakfast_reminder", breakfast_reminder);
	 cvUpdate.put("lunch_reminder", lunch_reminder);
	 cvUpdate.put("dinner_reminder", dinner_reminder);
	 
	 int i = database.update("medicine_reminder", cvUpdate, "_id = " + listid, null);  
	 return i;  
}  
public void deleteData(long listid)
{
	// The number of deleted rows is thrown away, so a missing id passes unnoticed.
	database.delete("medicine_reminder", "_id=" + listid,null);
}

}
