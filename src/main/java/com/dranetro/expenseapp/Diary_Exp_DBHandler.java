/*
 * A SQLiteOpenHelper for the EXPENSE_DB database, which holds three tables: incomes, personal
 * expenses and balances. Apart from each autoincrement _id, every column is TEXT NOT NULL, so
 * amounts and dates are stored as strings and any insert that leaves one out fails. Raising
 * DB_VERSION makes onUpgrade drop all three tables and rebuild them through onCreate, which
 * deletes every stored row.
 */
package com.dranetro.expenseapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Diary_Exp_DBHandler extends SQLiteOpenHelper{

	   //database name
		public static final String DB_NAME="EXPENSE_DB";
	     //database version
		public static final int DB_VERSION=27;
		 //table name
		public static final String TABLE_INCOME="TABLE_INCOMES";
		public static final String TABLE_PERSONAL="TABLE_PERSONAL";
		public static final String TABLE_BALANCE="TABLE_BALANCE";
	    //Table elements
		public static final String MENU_TITLE="MENU_TITLE";
		/**
		 * Android's CursorAdapter needs a column named _id, which is why each table's key uses
		 * this name.
		 */
		public static final String ID="_id";
		//Income Table elements
		public static final String INC_DESC="INC_DESC";
		/**
		 * The amount is held as text, so any sum has to be done outside SQL, for example with
		 * BigDecimal.
		 */
		public static final String INC_AMT_CREDITED="INC_AMT_CREDITED";
		public static final String INC_CON_DATE="INC_CON_DATE";
		public static final String INC_DATE="INC_DATE";
		public static final String INC_MONTH="INC_MONTH";
		public static final String INC_YEAR="INC_YEAR";
		//Personal Expense Table elements
		public static final String PERSONAL_ID="_id";
		public static final String PERSONAL_TITLE="PERSONAL_TITLE";
		public static final String PERSONAL_DESC="PERSONAL_DESC";
		public static final String PERSONAL_AMT_SPENT="PERSONAL_AMT_SPENT";
		public static final String PERSONAL_PAYMETHOD="PERSONAL_PAYMETHOD";
		public static final String PERSONAL_CON_DATE="PERSONAL_CON_DATE";
		public static final String PERSONAL_DATE="PERSONAL_DATE";
		public static final String PERSONAL_MONTH="PERSONAL_MONTH";
		public static final String PERSONAL_YEAR="PERSONAL_YEAR";
		
		//Balance 
		public static final String BAL_ID="_id";
		public static final String BAL_MONTH="BAL_MONTH";
		public static final String BAL_YEAR="BAL_YEAR";
		public static final String BAL_AMOUNT="BAL_AMOUNT";
		
		//Table Creation statement  Income
				private final static String CREATE_TABLE="CREATE TABLE "+TABLE_INCOME+"("+
				ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
				INC_DESC+" TEXT NOT NULL,"+
				INC_AMT_CREDITED+" TEXT NOT NULL,"+
				INC_CON_DATE+" TEXT NOT NULL,"+
				INC_DATE+" TEXT NOT NULL,"+
				INC_MONTH+" TEXT NOT NULL,"+
				INC_YEAR+" TEXT NOT NULL"
				+");";
				/**
				 * Every personal-expense column is NOT NULL, so an insert must supply the title,
				 * description, payment method and all date parts.
				 */
				private final static String CREATE_TABLE_PERSONAL="CREATE TABLE "+TABLE_PERSONAL+"("+
						PERSONAL_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
						PERSONAL_TITLE+" TEXT NOT NULL,"+
						PERSONAL_DESC+" TEXT NOT NULL,"+
						PERSONAL_AMT_SPENT+" TEXT NOT NULL,"+
						PERSONAL_PAYMETHOD+" TEXT NOT NULL,"+
						PERSONAL_CON_DATE+" TEXT NOT NULL,"+
						PERSONAL_DATE+" TEXT NOT NULL,"+
						PERSONAL_MONTH+" TEXT NOT NULL,"+
						PERSONAL_YEAR+" TEXT NOT NULL"
						+");";
				/**
				 * Each balance row ties an amount to a month and a year, all three kept as text.
				 */
				private final static String CREATE_TABLE_BALANCE="CREATE TABLE "+TABLE_BALANCE+"("+
						BAL_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
						BAL_MONTH+" TEXT NOT NULL,"+
						BAL_YEAR+" TEXT NOT NULL,"+
						BAL_AMOUNT+" TEXT NOT NULL"
						+");";
		//Constructor
		public Diary_Exp_DBHandler(Context c)
		{
			
			// A null cursor factory makes SQLite use its default cursors. The version passed here
			// decides whether onUpgrade runs.
			super(c, DB_NAME, null, DB_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet, and creates the three tables in
			// a single pass.
			db.execSQL(CREATE_TABLE);
			db.execSQL(CREATE_TABLE_PERSONAL);
			db.execSQL(CREATE_TABLE_BALANCE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
			
			// Drops the existing tables without migrating them, so every income, expense and
			// balance row is lost on a version change.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_INCOME);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSONAL);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_BALANCE);
			// Recreates empty tables after the drops.
			onCreate(db);

		}

	
}
