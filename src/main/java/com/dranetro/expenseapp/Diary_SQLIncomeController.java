/*
 * Stores income entries in their own table and month-end balances in a balance table, through the
 * Diary_Exp_DBHandler helper; open must run before any other method. Methods that take a month
 * name convert it to the two-digit "MM" form before querying, and getMonths converts back.
 * readData and the no-argument readAmount take the current month and year from the device clock,
 * while their overloads take them as arguments. readBalance looks up the balance of the month
 * before the one it is given.
 */
package com.dranetro.expenseapp;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Diary_SQLIncomeController {

	/**
	 * A separate table from the INC_EXP table used by Diary_SQLExpense.
	 */
	private static final String TABLE_INCOM = "TABLE_INCOMES";
	
	public static final String INC_AMOUNT = "INC_AMT_CREDITED";
	public static final String INC_DATE = "INC_DATE";
	public static final String INC_MONTH = "INC_MONTH";
	public static final String INC_YEAR = "INC_YEAR";
	public static final String INC_CON_DATE = "INC_CON_DATE";
	public static final String INC_DESC = "INC_DESC";
	public static final String ID = "_id";
	
	public static final String TABLE_BAL = "TABLE_BALANCE";
	
	public static final String BAL_AMT = "BAL_AMOUNT";
	public static final String BAL_MON = "BAL_MONTH";
	public static final String BAL_YEAR = "BAL_YEAR";

	
	
	/**
	 * Set by open; stays null before it.
	 */
	private SQLiteDatabase database;
	private Diary_Exp_DBHandler handler;
	private Context con;
	

	public Diary_SQLIncomeController(Context c) {
		con = c;
	}

	public Diary_SQLIncomeController open() throws SQLException {
		handler = new Diary_Exp_DBHandler(con);
		database = handler.getWritableDatabase();
		return this;
	}

	public void close() {
		handler.close();
	}

	@SuppressLint("SimpleDateFormat")
	public void insertIncome(String desc ,String amount, String date,String month,String year){
		// For example, "05", "03" and "2021" give CON_DATE "05/03/2021".
		String c_date=date+"/"+month+"/"+year;
		ContentValues cv = new ContentValues();
		cv.put(INC_DESC, desc);
		cv.put(INC_AMOUNT, amount);
		cv.put(INC_CON_DATE, c_date);
		cv.put(INC_DATE, date);
		cv.put(INC_MONTH, month);
		cv.put(INC_YEAR, year);
		database.insert(TABLE_INCOM, null, cv);
		
	}
	
	/**
	 * The month is passed as a name and stored as two digits, so "February" becomes "02". Each
	 * call inserts a new row; existing rows are never replaced.
	 */
	public void insertBalance(String bal, String month,String year){
		SimpleDateFormat gvn_date = new SimpleDateFormat("MMMM");
		SimpleDateFormat month_date = new SimpleDateFormat("MM");
		String month_no = null;
		try {
			Date d = gvn_date.parse(month);
			month_no = month_date.format(d);
		
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		ContentValues cv = new ContentValues();
		cv.put(BAL_MON, month_no);
		cv.put(BAL_YEAR, year);
		cv.put(BAL_AMT, bal);
		database.insert(TABLE_BAL, null, cv);
		
	}
	
	public String readBalance(String month, String year) {
		SimpleDateFormat gvn_date = new SimpleDateFormat("MMMM");
		SimpleDateFormat month_date = new SimpleDateFormat("MM");
		// If the name does not parse, mon stays 0 and the year is unchanged, so the query looks
		// for month "00".
		int mon = 0;
		try {
			Date d = gvn_date.parse(month);
			String month_no = month_date.format(d);
			// balance is looked up for the month before the given one; January's is December's
			// of the year before
			mon=Integer.parseInt(month_no)-1;
			// For example, "January" with "2022" gives 1 - 1 = 0, which becomes month 12 of
			// "2021". "March" with "2022" gives "02" of "2022".
			if (mon == 0) {
				mon = 12;
				year = String.valueOf(Integer.parseInt(year) - 1);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Months are stored zero-padded ("02"), as insertBalance writes them.
		String query = "select "+BAL_AMT+" from "+TABLE_BAL+" WHERE "+BAL_MON+"= ? and "
				+BAL_YEAR+"= ?;";
		Cursor c = database.rawQuery(query,new String[] { String.format("%02d", mon), String.valueOf(year) });
		String balance = null;
		if(c != null ){
			if(c.moveToNext()){
				// Only the first matching row is read, and null is returned when the month has no
				// balance.
				balance = c.getString(0);
			}
			c.close();
		}
		return balance;
		
	}
	/**
	 * Uses the current month as "MM" and the current year from the device clock, placing both
	 * directly in the SQL text. The caller must close the returned cursor.
	 */
	public Cursor readData() {
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
		Calendar cal = Calendar.getInstance();
		String month=dateFormat.format(cal.getTime());
		int year = Calendar.getInstance().get (Calendar.YEAR);

		String SELECT_MON = "select * from "+TABLE_INCOM+" where "+INC_MONTH+"= '"+month+"' and "+INC_YEAR+"= '"+year+"';";
		Cursor c = database.rawQuery(SELECT_MON, null);
		if (c != null) {
		c.moveToFirst();
		}
		return c;
	}
	
	/**
	 * Returns the rows of a named month, such as "March", in the given year, with the cursor on
	 * the first row. The caller must close the cursor.
	 */
	public Cursor readYrData(String yr,String month) {
		SimpleDateFormat gvn_date = new SimpleDateFormat("MMMM");
		SimpleDateFormat month_date = new SimpleDateFormat("MM");
		String month_no = null;
		try {
			Date d = gvn_date.parse(month);
			month_no = month_date.format(d);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		String SELECT_MON = "select * from "+TABLE_INCOM+" where "+INC_MONTH+"= ? and "+INC_YEAR+"= ?;";
		Cursor c = database.rawQuery(SELECT_MON, new String[] { String.valueOf(month_no), String.valueOf(yr) });
		if (c != null) {
		c.moveToFirst();
		}

		return c;
	}
	/**
	 * Distinct years across all rows, highest first.
	 */
	public ArrayList<String> getYears(){
		
		String SELECT_YEARS = "select distinct "+INC_YEAR+" from "+TABLE_INCOM+" order by INC_YEAR desc ;";
		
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
		} else
			return years;
		
	}
	
	/**
	 * Returns month names, such as "March", for the given year in calendar order when months are
	 * zero-padded.
	 */
	public ArrayList<String> getMonths(String year) {
		
		String SELECT_MON = "select distinct "+INC_MONTH+" from "+TABLE_INCOM+" where "+INC_YEAR+"= ? "
				+ " order by "+INC_MONTH+" asc ;";
		
		Cursor c = database.rawQuery(SELECT_MON, new String[] { String.valueOf(year) });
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
			
		} else
			return mon;
	}
	
	public int updateIncome(long id, String desc,String amt, String date,String month,String year){
		String c_date=date+"/"+month+"/"+year;
		
		ContentValues cvUpd = new ContentValues();
		  cvUpd.put(INC_DESC, desc);
		  cvUpd.put(INC_AMOUNT, amt);
		  cvUpd.put(INC_CON_DATE, c_date);
		  cvUpd.put(INC_DATE, date);
		  cvUpd.put(INC_MONTH, month);
		  cvUpd.put(INC_YEAR, year);
		  // Returns the number of rows changed, which is 0 for an unknown _id.
		  int i = database.update(TABLE_INCOM,cvUpd ,ID + "=" + id ,null);
		  return i;
		
	}
	
	public void deleteIncome(long id) {
		database.delete(TABLE_INCOM, ID+"="+id, null);
	}
	/**
	 * Unlike getYears, this returns one entry per row, with repeats and no ordering.
	 */
	public ArrayList<String> getYear(){
		String SELECT_YEAR = "select " + INC_YEAR + " from " + TABLE_INCOM + ";";
		
		Cursor c = database.rawQuery(SELECT_YEAR, null);
		c.moveToFirst();

		ArrayList<String> yrs = new ArrayList<String>();

		if (c != null) {

			while (!c.isAfterLast()) {

				yrs.add(c.getString(0));
				c.moveToNext();
			}
			c.close();

			return yrs;
		} else
			return yrs;
	}
	
	/**
	 * Returns the amounts for the current month and year as strings, in the order the query yields
	 * them.
	 */
	public ArrayList<String> readAmount() {

		SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
		Calendar cal = Calendar.getInstance();
		String month=dateFormat.format(cal.getTime());
		int year = Calendar.getInstance().get (Calendar.YEAR);
		
		String allColumns = "select "+INC_AMOUNT+" from "+TABLE_INCOM+" where "+INC_MONTH+"= '"+month+"' and "+INC_YEAR+"= '"+year+"';";
		Cursor c = database.rawQuery(allColumns, null);
		c.moveToFirst();
		ArrayList<String> amt = new ArrayList<String>();
		if (c != null) {
			while (!c.isAfterLast()) {
				amt.add(c.getString(0));
				c.moveToNext();
			}
			c.close();

			return amt;
		} else
			return amt;

	}
	/**
	 * Does the same as the no-argument version, for a month given by name and a given year. A name
	 * that fails to parse leaves month_no null, and String.valueOf turns it into the text "null"
	 * for the query.
	 */
	public ArrayList<String> readAmount(String yr, String month) {
		
		SimpleDateFormat gvn_date = new SimpleDateFormat("MMMM");
		SimpleDateFormat month_date = new SimpleDateFormat("MM");
		String month_no = null;
		try {
			Date d = gvn_date.parse(month);
			month_no = month_date.format(d);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		String allColumns = "select "+INC_AMOUNT+" from "+TABLE_INCOM+" where "+INC_MONTH+"= ? and "+INC_YEAR+"= ?;";
		Cursor c = database.rawQuery(allColumns, new String[] { String.valueOf(month_no), String.valueOf(yr) });
		c.moveToFirst();
		ArrayList<String> amt = new ArrayList<String>();
		if (c != null) {
			while (!c.isAfterLast()) {
				amt.add(c.getString(0));
				c.moveToNext();
			}
			c.close();

			return amt;
		} else
			return amt;

	}
	
}
