/*
 * Reads and writes rows of the bill_reminder table through the shared reminder database helper.
 * Callers must call open before any other method and close when done. Inserts and updates store
 * title, due date and amount as text, and rows are chosen by _id.
 */
package com.dranetro.mydiary.remainder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLREM_BILL_Controller {
	private SQLiteDatabase database;
	private DiaryRemDatabasehandler dbhandler; // DataBaseHandler Class
	private Context ourcontext; // For Context

	public SQLREM_BILL_Controller(Context c) {
		ourcontext = c;

	}

	/**
	 * Opens the helper in writable mode; returns this so construction and opening can be chained.
	 */
	public SQLREM_BILL_Controller open() throws SQLException {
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

	public long insertData(String bill_title,
			String bill_duedate, String bill_amount) {

		ContentValues cv = new ContentValues();
		cv.put("bill_title", bill_title);
		cv.put("bill_duedate", bill_duedate);
		cv.put("bill_amount", bill_amount);

		// Returns the new row id, or -1 if the insert fails.
		return database.insert("bill_reminder", null, cv);
	}

	/*****
	 * Reading data from database
	 **********/

	public Cursor readData() {
		String[] allColumns = new String[] { "_id",
				"bill_title","bill_duedate", "bill_amount"};
		// Fetches every row in the table's default order and moves the cursor to the first row; on
		// an empty table moveToFirst returns false and the cursor has no current row.
		Cursor c = database.query("bill_reminder", allColumns,
				null, null, null, null, null);
		if (c != null) {
			c.moveToFirst();

		}
		return c;
	}

	/*****
	 * Updating a record
	 **********/

	public int updateData(long listid, String bill_title,
			String bill_duedate, String bill_amount)
	 {
		ContentValues cvUpdate = new ContentValues();

		cvUpdate.put("bill_title", bill_title);
		cvUpdate.put("bill_duedate", bill_duedate);
		cvUpdate.put("bill_amount", bill_amount);
		
		// Matches the row whose _id equals listid and returns the number of rows changed, 0 when
		// no such row exists.
		int i = database.update("bill_reminder", cvUpdate, "_id"
				+ " = " + listid, null);
		return i;

	}

	/*****
	 * Deleting a record
	 **********/

	public void deleteData(long listid) {
		// Removes the row with that _id; no result is returned, so a missing row goes unnoticed.
		database.delete("bill_reminder", "_id" + "=" + listid, null);

	}

}
