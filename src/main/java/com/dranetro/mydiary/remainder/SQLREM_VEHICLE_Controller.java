/*
 * Tracks vehicle reminders in vehicle_reminder: a name, a vehicle number, a due date and an
 * amount, all kept as text. open() must be called before any insert, read, update or delete, since
 * it creates DiaryRemDatabasehandler and the writable database they use; close() ends the session.
 */
package com.dranetro.mydiary.remainder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLREM_VEHICLE_Controller 
{
private Context ourcontext;
private SQLiteDatabase database;
private DiaryRemDatabasehandler dbhandler;

public SQLREM_VEHICLE_Controller(Context c)
{
	ourcontext = c;
}
public SQLREM_VEHICLE_Controller open() throws SQLException 
{ 
		dbhandler = new DiaryRemDatabasehandler(ourcontext);
		database =dbhandler.getWritableDatabase(); 
		return this; 
}
public void close()
{	    dbhandler.close();	}

/**
 * Returns the new _id, or -1 if the row could not be added.
 */
public long insertData(String vehicle_name,String vehicle_vehicleno,String vehicle_duedate, String vehicle_amount)
{
		ContentValues cv = new ContentValues();
		
		
		cv.put("vehicle_name", vehicle_name);
		// The vehicle_vehicleno argument lands in the vehicle_vehiclenumber column, so readers
		// must use that longer name.
		cv.put("vehicle_vehiclenumber", vehicle_vehicleno);
		cv.put("vehicle_duedate", vehicle_duedate);
		cv.put("vehicle_amount", vehicle_amount);
		
		return database.insert("vehicle_reminder", null, cv);
}


public Cursor readData()
{
	 String[] allColumns = new String[]{
	    		"_id",
	    		"vehicle_name",
	    		"vehicle_vehiclenumber",
	    		"vehicle_duedate",
	    		"vehicle_amount"};  
	// The amount is read as stored text, so any sorting or sums need a conversion by the caller.
	Cursor c = database.query("vehicle_reminder", allColumns, null, null, null, null, null);  
	
    if (c != null) { c.moveToFirst(); }
    return c;
}

public int updateData(long listid,String vehicle_name,String vehicle_vehicleno,String vehicle_duedate, String vehicle_amount)
 {  

	 ContentValues cvUpdate = new ContentValues();  

	 cvUpdate.put("vehicle_name", vehicle_name);
	 cvUpdate.put("vehicle_vehiclenumber", vehicle_vehicleno);
	 cvUpdate.put("vehicle_duedate", vehicle_duedate);  
	 cvUpdate.put("vehicle_amount", vehicle_amount); 
	 
	 // Returns 0 when no row carries this id.
	 int i = database.update("vehicle_reminder", cvUpdate, "_id = " + listid, null);  
	 return i;  
}  
public void deleteData(long listid)
{
	database.delete("vehicle_reminder", "_id=" + listid,null);
}

}
