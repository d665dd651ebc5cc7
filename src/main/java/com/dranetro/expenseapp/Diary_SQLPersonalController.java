/*
 * Reads and writes rows of TABLE_PERSONAL through a writable SQLite database. open builds a
 * Diary_Exp_DBHandler from the stored context and takes its writable database, so it must run
 * before any other method; close releases the handler. Months are stored as the strings passed in.
 * readData and readAmount take a full month name and turn it into two digits, and getMonths turns
 * stored months back into full names, using SimpleDateFormat patterns MMMM and MM. Update and
 * delete find rows by _id.
 */
package com.dranetro.expenseapp;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Diary_SQLPersonalController {

	/**
	 * Null until open is called, and every query and write goes through it.
	 */
	private SQLiteDatabase database;
	private Diary_Exp_DBHandler handler;
	private Context con;

	public Diary_SQLPersonalController(Context c) {
		con = c;

	}

	public Diary_SQLPersonalController open() throws SQLException {
		handler = new Diary_Exp_DBHandler(con);
		database = handler.getWritableDatabase();

		return this;

	}

	public void close() {
		handler.close();
	}

	@SuppressLint("SimpleDateFormat")
	public void insertPersonalExp(String title, String amount, String desc,
			String pay, String date, String month, String year) {
		// The combined date joins the three parts with dashes, so date "5" and month "03" start it
		// as "5-03-" followed by the year. The separate parts are also stored so that queries can
		// filter on month and year.
		String c_date = date + "-" + month + "-" + year;
		ContentValues cv = new ContentValues();
		cv.put("PERSONAL_TITLE", title);
		cv.put("PERSONAL_DESC", desc);
		cv.put("PERSONAL_AMT_SPENT", amount);
		cv.put("PERSONAL_PAYMETHOD", pay);
		cv.put("PERSONAL_CON_DATE", c_date);
		cv.put("PERSONAL_DATE", date);
		cv.put("PERSONAL_MONTH", month);
		cv.put("PERSONAL_YEAR", year);

		database.insert("TABLE_PERSONAL", null, cv);

	}

	public long fetchCount() {

		String sql = "SELECT COUNT(*) FROM TABLE_PERSONAL";
		SQLiteStatement statement = database.compileStatement(sql);
		// Counts every row in the table, whatever its month or year.
		long count = statement.simpleQueryForLong();

		return count;
	}

	public Cursor readData(String month, String year) {

		// The full name is parsed and then reformatted as two digits, so "March" becomes "03", the
		// same form the month column is queried with. If parsing fails, month_no stays null.
		SimpleDateFormat gvn_date = new SimpleDateFormat("MMMM");
		SimpleDateFormat month_date = new SimpleDateFormat("MM");
		String month_no = null;
		try {
			Date d = gvn_date.parse(month);
			month_no = month_date.format(d);

		} catch (ParseException e) {

			e.printStackTrace();
		}
		String SELECT_MON = "select * from TABLE_PERSONAL where PERSONAL_MONTH= ? and PERSONAL_YEAR= ?;";
		Cursor c = database.rawQuery(SELECT_MON, new String[] {
				String.valueOf(month_no), String.valueOf(year) });

		// The cursor is moved to its first row and left open, so the caller reads it and must
		// close it.
		if (c != null) {
			c.moveToFirst();
		}

		return c;

	}

	public int updatePersonalExp(long id, String title, String desc,
			String amt, String date, String month, String year, String payment) {

		String c_date = date + "/" + month + "/" + year;
		ContentValues cvUpd = new ContentValues();
		cvUpd.put("PERSONAL_TITLE", title);
		cvUpd.put("PERSONAL_DESC", desc);
		cvUpd.put("PERSONAL_AMT_SPENT", amt);
		cvUpd.put("PERSONAL_CON_DATE", c_date);
		cvUpd.put("PERSONAL_DATE", date);
		cvUpd.put("PERSONAL_MONTH", month);
		cvUpd.put("PERSONAL_YEAR", year);
		cvUpd.put("PERSONAL_PAYMETHOD", payment);
		// Returns the number of rows changed, which is 0 when no row has that id.
		int i = database.update("TABLE_PERSONAL", cvUpd, "_id=" + id, null);
		return i;
	}

	public void deletePersonalExp(long id) {
		database.delete("TABLE_PERSONAL", "_id=" + id, null);

	}

	public ArrayList<String> getMonths(String year) {
		// Months are distinct and sorted as text, which for two-digit values such as "03" and "11"
		// matches calendar order. Each one is turned back into its full name below.
		String SELECT_MON = "select distinct PERSONAL_MONTH from TABLE_PERSONAL where PERSONAL_YEAR= ?  order by PERSONAL_MONTH asc ;";
		Cursor c = database.rawQuery(SELECT_MON,
				new String[] { String.valueOf(year) });

		c.moveToFirst();
		ArrayList<String> mon = new ArrayList<String>();
		if (c != null) {

			while (!c.isAfterLast()) {
				SimpleDateFormat gvn_date = new SimpleDateFormat("MM");
				SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
				try {

					Date d = gvn_date.parse(c.getString(0));
					String month_name = month_date.format(d);

					mon.add(month_name);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				c.moveToNext();

			}

			c.close();
			return mon;
		}
		return mon;
	}

	public ArrayList<String> getYears() {
		// Years come back without duplicates, and for four-digit values they come newest first.
		String SELECT_YEARS = "select distinct PERSONAL_YEAR from TABLE_PERSONAL order by PERSONAL_YEAR desc ;";
		Cursor c = database.rawQuery(SELECT_YEARS, null);

		c.moveToFirst();
		ArrayList<String> years = new ArrayList<String>();
		if (c != null) {

			while (!c.isAfterLast()) {
				years.add(c.getString(0));
				c.moveToNext();
			}

			c.close();
			return years;
		}
		return years;
	}

	public ArrayList<String> readAmount(String month, String year) {

		SimpleDateFormat gvn_date = new SimpleDateFormat("MMMM");
		SimpleDateFormat month_date = new SimpleDateFormat("MM");
		String month_no = null;
		try {
			Date d = gvn_date.parse(month);
			month_no = month_date.format(d);

		} catch (ParseException e) {

			e.printStackTrace();
		}
		// Only the amount column is read. Amounts come back as strings in query order, and adding
		// them up is left to the caller.
		String allColumns = "select PERSONAL_AMT_SPENT from TABLE_PERSONAL where PERSONAL_MONTH= ? and PERSONAL_YEAR= ?;";

		Cursor c = database.rawQuery(allColumns, new String[] {
				String.valueOf(month_no), String.valueOf(year) });
		c.moveToFirst();

		ArrayList<String> amt = new ArrayList<String>();
		if (c != null) {

			while (!c.isAfterLast()) {

				amt.add(c.getString(0));
				c.moveToNext();
			}

			// Unlike readData, this cursor is closed here because its values have already been
			// copied into the list.
			c.close();
			return amt;
		}
		return amt;

	}

}
