/*
 * Reads and writes income and expense rows in one table, plus a second table that holds balances
 * keyed by year, all through the database field set by open. Callers pass months as full names
 * such as "March". Each query turns that name into the two-digit form "03" with SimpleDateFormat
 * before matching MONTH, and the month-list methods turn stored values back into names. Each
 * insert stores a running balance supplied by the caller as text. The balance look-ups return the
 * first column of the first row they find, or null when nothing matches.
 */
package com.dranetro.expenseapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * All income (TYPE 1) and expense (TYPE 2) rows share the INC_EXP table; the year, month, list
 * and total queries filter on TYPE to keep them apart, the balance look-ups and the changes by _id
 * do not. Call open before any other method.
 */
public class Diary_SQLExpense {
	
/**
 * Shared by income and expense rows.
 */
private static final String TABLE_INCOM = "INC_EXP";
	
	public static final String INCOME = "INCOME";
	public static final String DATE = "DATE";
	public static final String MONTH = "MONTH";
	public static final String YEAR = "YEAR";
	public static final String CON_DATE = "CON_DATE";
	public static final String DESC = "DESCRIPTION";
	public static final String PAYMENT_METHOD = "PAYMENT_METHOD";
	public static final String TITLE = "EXP_TITLE";
	public static final String TYPE = "TYPE";
	public static final String EXP = "EXPENSE";
	public static final String ID = "_id";
	public static final String BAL ="BALANCE";
	
	/**
	 * One or more balance rows per year, written by insertYrBal and read by readYrBalance and
	 * readYrbalance.
	 */
	public static final String TABLE_YR_BAL = "TABLE_YR_BAL";
	public static final String PRE_BAL = "PRE_BAL";
	public static final String PRE_YR = "PRE_YEAR";
	

	/**
	 * Created in open; close relies on it being set.
	 */
	private Diary_Exp_Database handler;
	private Context con;
	/**
	 * Stays null until open runs, so every query method depends on open having been called first.
	 */
	private SQLiteDatabase database;

	

	public Diary_SQLExpense(Context c) {
		con = c;
	}

	public Diary_SQLExpense open() throws SQLException {
		handler = new Diary_Exp_Database(con);
		database = handler.getWritableDatabase();
		return this;
	}

	public void close() {
		handler.close();
	}

	
	/**
	 * The date parts are stored both separately and joined with "/". For example, date "05", month
	 * "03" and year "2021" give CON_DATE "05/03/2021". The EXPENSE and EXP_TITLE columns are not
	 * set on income rows.
	 */
	public void insertIncome(String desc ,String amount, String date,String month,String year, BigDecimal bal){
		String c_date=date+"/"+month+"/"+year;
		// type 1 = income
		int type=1;
		String balance = String.valueOf(bal);
		ContentValues cv = new ContentValues();
		cv.put(DESC, desc);
		cv.put(INCOME, amount);
		cv.put(CON_DATE, c_date);
		cv.put(DATE, date);
		cv.put(MONTH, month);
		cv.put(YEAR, year);
		cv.put(TYPE, type);
		cv.put(BAL, balance);
		database.insert(TABLE_INCOM, null, cv);
		
	}
	public ArrayList<String> getYears(){
		
		// Only income years are listed, each once, with the highest first.
		String SELECT_YEARS = "select distinct "+YEAR+" from "+TABLE_INCOM+" where "+TYPE+"= 1 order by YEAR desc ;";
		
		Cursor c = database.rawQuery(SELECT_YEARS, null);
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop adds
		// nothing and an empty list is returned. The same holds for every list method below.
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
	
	public ArrayList<String> getMonths(String year) {
		
		// MONTH is sorted ascending, so zero-padded months come back in calendar order ("01"
		// before "12").
		String SELECT_MON = "select distinct "+MONTH+" from "+TABLE_INCOM+" where "+YEAR+"= ? "
				+ "and "+TYPE+"= '1'  order by "+MONTH+" asc ;";
		
		Cursor c = database.rawQuery(SELECT_MON, new String[] { String.valueOf(year) });
		c.moveToFirst();
		ArrayList<String> mon = new ArrayList<String>();
		
		
		if (c != null) {
			
			while (!c.isAfterLast()) {
				SimpleDateFormat gvn_date = new SimpleDateFormat("MM");
				SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
				// An unparseable month value is skipped; the cursor moves on either way.
				try {
					// For example, "03" parses to a date in March and formats as "March" in the
					// default locale.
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
	public ArrayList<String> readIncAmount(String yr, String month) {
		
		// The name is parsed in the default locale, so it must match that locale's month names. If
		// parsing fails, month_no stays null and String.valueOf turns it into the text "null" for
		// the query.
		SimpleDateFormat gvn_date = new SimpleDateFormat("MMMM");
		SimpleDateFormat month_date = new SimpleDateFormat("MM");
		String month_no = null;
		try {
			Date d = gvn_date.parse(month);
			month_no = month_date.format(d);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		String allColumns = "select "+INCOME+" from "+TABLE_INCOM+" where "+MONTH+"= ? and "+YEAR+"= ? and "+TYPE+"= '1';";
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
	/**
	 * This mirrors readIncAmount, but reads the EXPENSE column of TYPE 2 rows.
	 */
	public ArrayList<String> readExpAmount(String yr, String month) {
		
		SimpleDateFormat gvn_date = new SimpleDateFormat("MMMM");
		SimpleDateFormat month_date = new SimpleDateFormat("MM");
		String month_no = null;
		try {
			Date d = gvn_date.parse(month);
			month_no = month_date.format(d);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		String allColumns = "select "+EXP+" from "+TABLE_INCOM+" where "+MONTH+"= ? and "+YEAR+"= ? and "+TYPE+"= '2';";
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
	
	
	/**
	 * Returns the income rows of one month, with the cursor already on the first row. The caller
	 * must close the cursor.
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
		String SELECT_MON = "select * from "+TABLE_INCOM+" where "+MONTH+"= ? and "+YEAR+"= ? and "+TYPE+"= '1';";
		Cursor c = database.rawQuery(SELECT_MON, new String[] { String.valueOf(month_no), String.valueOf(yr) });
		if (c != null) {
		c.moveToFirst();
		}

		return c;
	}
	/**
	 * TYPE and BALANCE are left as they were; only the description, amount and date fields change.
	 */
	public int updateIncome(long id, String desc,String amt, String date,String month,String year){
		
		String c_date=date+"/"+month+"/"+year;
		
		ContentValues cvUpd = new ContentValues();
		  cvUpd.put(DESC, desc);
		  cvUpd.put(INCOME, amt);
		  cvUpd.put(CON_DATE, c_date);
		  cvUpd.put(DATE, date);
		  cvUpd.put(MONTH, month);
		  cvUpd.put(YEAR, year);
		  // The id is placed straight into the where clause. The return value is the number of
		  // rows changed, which is 0 when no row has that _id.
		  int i = database.update(TABLE_INCOM,cvUpd ,ID + "=" + id ,null);
		  return i;
		
	}
	public void deleteIncome(long id) {
		database.delete(TABLE_INCOM, ID+"="+id, null);
	}
	public void insertPersonalExp(String title, String amount,String desc,String payment,
			String date, String month,String year, BigDecimal bal){
		// type 2 = expense
		int type=2;
		// Expense rows join the date parts with "-". For example, "05", "03" and "2021" give
		// "05-03-2021".
		String c_date=date+"-"+month+"-"+year;
		String balance = String.valueOf(bal);
		ContentValues cv = new ContentValues();
		cv.put(TITLE, title);
		cv.put(DESC, desc);
		cv.put(EXP, amount);
		cv.put(PAYMENT_METHOD, payment);
		cv.put(CON_DATE, c_date);
		cv.put(DATE, date);
		cv.put(MONTH, month);
		cv.put(YEAR, year);
		cv.put(TYPE, type);
		cv.put(BAL, balance);
		database.insert(TABLE_INCOM, null, cv);
		
	}
	
public ArrayList<String> getExpYears(){
		
		// This mirrors getYears for expense rows.
		String SELECT_YEARS = "select distinct "+YEAR+" from "+TABLE_INCOM+" where "+TYPE+"= 2 order by YEAR desc ;";
		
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
	 * This mirrors getMonths for expense rows, turning "03" into "March".
	 */
	public ArrayList<String> getExpMonths(String year) {
		
		String SELECT_MON = "select distinct "+MONTH+" from "+TABLE_INCOM+" where "+YEAR+"= ? "
				+ "and "+TYPE+"= '2'  order by "+MONTH+" asc ;";
		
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
	/**
	 * Returns the number of expense rows. Diary_PersonalExpense uses a non-zero result to choose
	 * between the list screen and the add screen.
	 */
	public long fetchCount(){
		
		String sql = "SELECT COUNT(*) FROM "+TABLE_INCOM+" where "+TYPE+"= 2;";
		SQLiteStatement statement = database.compileStatement(sql);
		long count = statement.simpleQueryForLong();
		
		return count;
	}
	/**
	 * Takes month before year, the reverse of readYrData. It returns the expense rows of that
	 * month with the cursor on the first row, and the caller must close the cursor.
	 */
	public Cursor readData(String month,String year) {
		
		SimpleDateFormat gvn_date = new SimpleDateFormat("MMMM");
		SimpleDateFormat month_date = new SimpleDateFormat("MM");
		String month_no = null;
		try {
			Date d = gvn_date.parse(month);
			month_no = month_date.format(d);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		String SELECT_MON = "select * from "+TABLE_INCOM+" where "+MONTH+"= ? and "+YEAR+"= ? and "+TYPE+"= '2';";
		Cursor c = database.rawQuery(SELECT_MON, new String[] { String.valueOf(month_no), String.valueOf(year) });
		if (c != null) {
		c.moveToFirst();
		}

		return c;
	}
	public int updatePersonalExp(long id,String title, String desc, String amt, String date,String month,String year,String payment){
		// The update joins the date parts with "/".
		String c_date=date+"/"+month+"/"+year;
		
		ContentValues cvUpd = new ContentValues();
		  cvUpd.put(TITLE, title);
		  cvUpd.put(DESC, desc);
		  cvUpd.put(EXP, amt);
		  cvUpd.put(CON_DATE, c_date);
		  cvUpd.put(DATE, date);
		  cvUpd.put(MONTH, month);
		  cvUpd.put(YEAR, year);
		  cvUpd.put(PAYMENT_METHOD, payment);
		 
		  int i = database.update(TABLE_INCOM,cvUpd ,ID + "=" + id ,null);
		  return i;
	}
	public void deletePersonalExp(long id) {
		database.delete(TABLE_INCOM, ID+"="+id, null);
	}
	/**
	 * Looks across both types. Sorting by _id descending makes the first row the most recently
	 * inserted one, whatever its date. An empty table gives null.
	 */
	String readBalance() {
		// balance of the most recent entry
		String query= "select  " + BAL + " from " + TABLE_INCOM+" order by "+ID+" desc ;";
		Cursor c = database.rawQuery(query, null);

	    Log.d("TAG", DatabaseUtils.dumpCursorToString(c));
	    String balance = null;
	    if(c != null){
	    	// From the cursor's starting position, moveToNext lands on the first row.
	    	if(c.moveToNext()){
	    		balance = c.getString(0);
	    	}
	    	c.close();
	    }
	 
	    return balance;
		
	}
	/**
	 * No ordering is given, so when a year has several rows, the row returned is whichever SQLite
	 * yields first. readYrbalance instead takes the highest _id.
	 */
	String readYrBalance(String year) {
	  String query= "select  " + PRE_BAL + " from " + TABLE_YR_BAL + " where "
		         +PRE_YR+ "= ?;";
		
	  Cursor c = database.rawQuery(query, new String[] { String.valueOf(year) });

	   
	    String balance = null;
	    if(c != null){
	    	if(c.moveToNext()){
	    		balance = c.getString(0);
	    	}
	    	c.close();
	    }
	 
	    return balance;
		
	}

	 /**
	  * For yr "2021", rows from "2020" or earlier count. Among those, the highest _id wins, which
	  * is the latest insert and not necessarily the latest date. It returns null when no earlier
	  * row exists.
	  */
	 public String preYrbalance(String yr){
		 String allColumns = "select "+BAL+" from "+TABLE_INCOM+" where "+YEAR+"< ? " +
		 		" order by "+ID+" desc LIMIT 0, 1;";
		 Cursor c = database.rawQuery(allColumns, new String[] { String.valueOf(yr) });
		 Log.d("TAG", DatabaseUtils.dumpCursorToString(c));
		    String balance = null;
		    if(c != null){
		     if(c.moveToNext()){
		      balance = c.getString(0);
		      
		     }
		     c.close();
		    }
		 
		    return balance;
	  }
	 /**
	  * Takes the balance of the most recently inserted row that falls before the given month: any
	  * month of an earlier year, or an earlier month of the same year. For example, with month
	  * "03" and year "2021", a row from "05/2020" counts.
	  */
	 public String preBalanceCalc(String yr, String month){
		 SimpleDateFormat gvn_date = new SimpleDateFormat("MMMM");
		 SimpleDateFormat month_date = new SimpleDateFormat("MM");
		 String month_no = null;
		 try {
		  Date d = gvn_date.parse(month);
		  month_no = month_date.format(d);
		  
		  
		 } catch (ParseException e) {
		  e.printStackTrace();
		 }
		 // The three placeholders are filled in order: yr for the earlier-year test, yr again for
		 // the same-year test, and the two-digit month.
		 String allColumns = "select "+BAL+" from "+TABLE_INCOM+" where ("+YEAR+"< ? or ("+YEAR+"= ? and "
		 		+MONTH+"< ?)) "+ " order by "+ID+" desc LIMIT 0, 1;";
		 Cursor c = database.rawQuery(allColumns, new String[] { String.valueOf(yr), String.valueOf(yr), String.valueOf(month_no) });
		    String balance = null;
		    if(c != null){
		     if(c.moveToNext()){
		      balance = c.getString(0);
		      
		     }
		     c.close();
		    }
		 
		    return balance;
	}
	 /**
	  * Each call adds a new row and leaves any existing row for that year in place.
	  */
	 public void insertYrBal(String year, String bal){
		 ContentValues cv = new ContentValues();
		 cv.put(PRE_YR, year);
			cv.put(PRE_BAL, bal);
			database.insert(TABLE_YR_BAL, null, cv);
		 
	 }
	 
	 /**
	  * When a year has several rows, the highest _id, meaning the latest insert, decides the
	  * result. It returns null when the year has no row.
	  */
	 public String readYrbalance(String yr){
		 String allColumns = "select "+PRE_BAL+" from "+TABLE_YR_BAL+" where "+PRE_YR+"= ? " +
			 		" order by "+ID+" desc LIMIT 0, 1;";
			 Cursor c = database.rawQuery(allColumns, new String[] { String.valueOf(yr) });
			 Log.d("TAG", DatabaseUtils.dumpCursorToString(c));
			    String balance = null;
			    if(c != null){
			     if(c.moveToNext()){
			      balance = c.getString(0);
			      
			     }
			     c.close();
			    }
			 
			    return balance;
	 }
	
}
