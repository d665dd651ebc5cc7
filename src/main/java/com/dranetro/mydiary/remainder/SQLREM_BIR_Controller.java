/*
 * Reads and writes birthday reminders in the reminder table through the shared reminder database
 * helper. Callers must call open before any other method and close when done. Each row holds a
 * title, date, location, contact number and e-mail as text, and rows are chosen by _id. The column
 * name birh_location is used the same way in insert, read and update, so all three must change
 * together.
 */
package com.dranetro.mydiary.remainder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLREM_BIR_Controller {
	private SQLiteDatabase database;
	private DiaryRemDatabasehandler dbhandler; // DataBaseHandler Class
	private Context ourcontext; // For Context

	public SQLREM_BIR_Controller(Context c) {
		ourcontext = c;

	}

	/**
	 * Opens the helper in writable mode and returns this for chaining; every later call depends on
	 * it.
	 */
	public SQLREM_BIR_Controller open() throws SQLException {
		dbhandler = new DiaryRemDatabasehandler(ourcontext);
		database = dbhandler.getWritableDatabase();
		return this;
	}

	public void close() {
		dbhandler.close();
	}

	/*****
	 * Creating a record
	 **********/

	public long insertData(String birth_title, String birth_date,
			String birth_location, String birth_contactno, String birth_email) 
	{

		ContentValues cv = new ContentValues();
		cv.put("birth_title", birth_title);
		cv.put("birth_date", birth_date);
		cv.put("birh_location", birth_location);
		cv.put("birth_contactno", birth_contactno);
		cv.put("birth_email", birth_email);

		// Returns the new row id, or -1 if the insert fails.
		return database.insert("reminder", null, cv);
	}

	/*****
	 * Reading data from database
	 **********/

	public Cursor readData() {
		String[] allColumns = new String[] { "_id",
				"birth_title", "birth_date",
				"birh_location", "birth_contactno",
				"birth_email",

		};
		// Returns all rows with the cursor moved to the first one; when the table is empty the
		// cursor has no current row, and callers must check it before reading.
		Cursor c = database.query("reminder", allColumns, null, null,
				null, null, null);
		if (c != null) {
			c.moveToFirst();

		}
		return c;
	}

	/*****
	 * Updating a record
	 **********/

	public int updateData(long listid, String birth_title, String birth_date,
			String birth_location, String birth_contactno, String birth_email) 
	{
		ContentValues cvUpdate = new ContentValues();

		cvUpdate.put("birth_title", birth_title);
		cvUpdate.put("birth_date", birth_date);
		cvUpdate.put("birh_location", birth_location);
		cvUpdate.put("birth_contactno", birth_contactno);
		cvUpdate.put("birth_email", birth_email);

		// Matches the row whose _id equals listid and returns how many rows changed, 0 when no row
		// has that id.
		int i = database.update("reminder", cvUpdate, "_id"
				+ " = " + listid, null);
		return i;

	}

	/*****
	 * Deleting a record
	 **********/

	public void deleteData(long listid) {
		// Deletes the row with that _id; nothing is returned, so deleting a missing row is silent.
		database.delete("reminder", "_id" + "=" + listid, null);

	}

}
