/*
 * A second SQLiteOpenHelper, for a separate database named EXPENSE. It keeps income and expense
 * rows in one table, INC_EXP, told apart by an integer TYPE column, and per-year balances in
 * TABLE_YR_BAL. Any change of version drops both tables and recreates them empty.
 */
package com.dranetro.expenseapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Diary_Exp_Database extends SQLiteOpenHelper {

	//database name
	public static final String DB_NAME="EXPENSE";
    //database version
	public static final int DB_VERSION=6;
	 //table name
	public static final String TABLE_NAME="INC_EXP";
	 //Table elements

	public static final String ID ="_id";
	public static final String EXP_TITLE="EXP_TITLE";
	public static final String DESCRIPTION="DESCRIPTION";
	public static final String PAYMENT_METHOD="PAYMENT_METHOD";
	public static final String MONTH = "MONTH";
	public static final String YEAR = "YEAR";
	public static final String DATE="DATE";
	public static final String CON_DATE = "CON_DATE";
	public static final String TYPE = "TYPE";
	/**
	 * The INCOME, EXPENSE and BALANCE columns allow null, so one row can fill only the amount
	 * column that applies to it.
	 */
	public static final String INCOME ="INCOME";
	public static final String EXPENSE ="EXPENSE";
	public static final String BALANCE="BALANCE";
	
	public static final String TABLE_YR_BAL="TABLE_YR_BAL";
	public static final String YR_ID="_id";
	/**
	 * The year and balance are stored as text pairs in TABLE_YR_BAL, and neither column is NOT
	 * NULL.
	 */
	public static final String PRE_YEAR="PRE_YEAR";
	public static final String PRE_BAL="PRE_BAL";
	//Table Creation statement
			private final static String CREATE_TABLE="CREATE TABLE "+ TABLE_NAME+"("+
			ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
			EXP_TITLE+" TEXT,"+
			DESCRIPTION+" TEXT,"+
			PAYMENT_METHOD+" TEXT,"+
			MONTH+" TEXT NOT NULL,"+
			YEAR+" TEXT NOT NULL,"+
			DATE+" TEXT NOT NULL,"+
			CON_DATE+" TEXT NOT NULL,"+
			TYPE+" INTEGER NOT NULL,"+
			INCOME +" TEXT,"+
			EXPENSE +" TEXT,"+
			BALANCE+" TEXT"
			
			+");";
			private final static String CREATE_YR_BAL_TABLE="CREATE TABLE "+ TABLE_YR_BAL+"("+
			YR_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
			PRE_YEAR+" TEXT,"+
			PRE_BAL+" TEXT"
			+");";
			
	//Constructor
	public Diary_Exp_Database(Context c)
	{
		
		// Passes DB_VERSION, so changing it starts the drop-and-recreate path in onUpgrade.
		super(c, DB_NAME, null, DB_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only on first creation of the EXPENSE database and builds both tables.
		db.execSQL(CREATE_TABLE);
		db.execSQL(CREATE_YR_BAL_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Both tables are dropped before onCreate rebuilds them, so all earlier rows are
			// discarded.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_YR_BAL);
			onCreate(db);
		
		
	
	}

}
