/*
 * Defines the schema of one local SQLite reminder database and creates it through Android's
 * SQLiteOpenHelper. Each reminder kind has a block of constants: a table name, its column names,
 * and a CREATE TABLE string built by joining them. The list and edit screens reuse the public
 * column constants as query columns and adapter keys, so renaming a constant's value changes the
 * schema and every caller together. The helper runs every create string on first open, and when
 * DB_VERSION rises it drops every table and builds them again.
 */
package com.dranetro.mydiary.remainder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DiaryRemDatabasehandler extends SQLiteOpenHelper{
	/**
	 * File name inside the app's databases directory; changing it makes the helper open a new,
	 * empty file instead of the existing one.
	 */
	static final String DB_NAME = "REM_Dairy.DB";
	/**
	 * Kept in the file as its schema version; raising it above the value stored on a device
	 * triggers onUpgrade, which here wipes every reminder table, not only the ones whose shape
	 * changed.
	 */
	static final int DB_VERSION = 31;

	/**
	 * Every table names its key column _id because CursorAdapter, and so the SimpleCursorAdapter
	 * lists built on these tables, requires a column with exactly that name.
	 */
	public static final String BIR_ID = "_id";
	public static final String REM_TABLE_NAME = "reminder";
	public static final String BIRTH_TITLE = "birth_title";
	public static final String BIRTH_DATE = "birth_date";
	public static final String BIRTH_LOCATION = "birh_location";
	public static final String BIRTH_CONTACTNO = "birth_contactno";
	public static final String BIRTH_EMAIL = "birth_email";

	/**
	 * Expands to "create table reminder(_id INTEGER PRIMARY KEY AUTOINCREMENT,birth_title  TEXT
	 * NOT NULL,...)". AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. Every data
	 * column is TEXT NOT NULL, so an insert that omits one of the five or passes null fails with a
	 * constraint error.
	 */
	public static final String REM_CREATE_TABLE = "create table " + REM_TABLE_NAME + "(" + BIR_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + BIRTH_TITLE +  
			"  TEXT NOT NULL,"+ BIRTH_DATE+ " TEXT NOT NULL,"+ BIRTH_LOCATION+ " TEXT NOT NULL,"+ BIRTH_CONTACTNO+ " TEXT NOT NULL,"+ BIRTH_EMAIL+ " TEXT NOT NULL);";

	/*
	 BILL TABLE 
	 */
	public static final String BILL_ID = "_id";
	public static final String BILL_TABLE_NAME = "bill_reminder";
	public static final String BILL_TITLE = "bill_title";
	public static final String BILL_DUEDATE = "bill_duedate";
	public static final String BILL_AMOUNT = "bill_amount";

	/**
	 * The amount is stored as TEXT like the due date, so SQL ordering compares strings: "9" sorts
	 * after "10".
	 */
	public static final String BILL_CREATE_TABLE = " create table " + BILL_TABLE_NAME + "(" + BILL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
			+ BILL_TITLE+  "  TEXT NOT NULL,"+ BILL_DUEDATE+ " TEXT NOT NULL,"+ BILL_AMOUNT+ " TEXT NOT NULL );";

	/*
		TRAVEL TABLE
	 */

	public static final String TRAVEL_ID = "_id";
	public static final String TRAVEL_TABLE_NAME = "travel_reminder";
	public static final String TRAVEL_LOCATION = "travel_location";
	public static final String TRAVEL_DATE = "travel_date";
	public static final String TRAVEL_TIME= "travel_time";
	/**
	 * Travel rows have three data columns, location, date and time, and no title column.
	 */
	public static final String TRAVEL_CREATE_NAME = "create table " + TRAVEL_TABLE_NAME + "(" + TRAVEL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + TRAVEL_LOCATION +
			" TEXT NOT NULL," + TRAVEL_DATE+ " TEXT NOT NULL," + TRAVEL_TIME+ " TEXT NOT NULL);";


	/*
		PARTY TABLE
	 */

	public static final String PARTY_ID = "_id";
	public static final String PARTY_TABLE_NAME = "party_reminder";
	public static final String PARTY_TITLE = "party_title";
	public static final String PARTY_LOCATION = "party_location";
	public static final String PARTY_DATE = "party_date";
	public static final String PARTY_TIME = "party_time";
	/**
	 * Party, wedding, movie and dating tables share one shape: title, location, date and time, all
	 * required text.
	 */
	public static final String PARTY_CREATE_NAME = "create table " + PARTY_TABLE_NAME + "(" + PARTY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + PARTY_TITLE +  
			" TEXT NOT NULL,"+ PARTY_LOCATION+ " TEXT NOT NULL,"+ PARTY_DATE+ " TEXT NOT NULL,"+PARTY_TIME+" TEXT NOT NULL);";

	/*
		SPORTS TABLE
	 */

	public static final String SPORTS_ID = "_id";
	public static final String SPORTS_TABLE_NAME = "sports_reminder";
	public static final String SPORTS_TITLE = "sports_title";
	public static final String SPORTS_DATE = "sports_date";
	public static final String SPORTS_TIME = "sports_time";
	/**
	 * Sports has no location column, only title, date and time.
	 */
	public static final String SPORTS_CREATE_NAME = "create table " + SPORTS_TABLE_NAME + "(" + SPORTS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + SPORTS_TITLE +  
			" TEXT NOT NULL,"+ SPORTS_DATE+ " TEXT NOT NULL,"+SPORTS_TIME+" TEXT NOT NULL);";


	/*
		WEDDING TABLE
	 */

	public static final String WEDDING_ID = "_id";
	public static final String WEDDING_TABLE_NAME = "wedding_reminder";
	public static final String WEDDING_TITLE = "wedding_title";
	public static final String WEDDING_LOCATION = "wedding_location";
	public static final String WEDDING_DATE = "wedding_date";
	public static final String WEDDING_TIME = "wedding_time";
	public static final String WEDDING_CREATE_NAME = "create table " + WEDDING_TABLE_NAME + "(" + WEDDING_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + WEDDING_TITLE +  
			" TEXT NOT NULL,"+ WEDDING_LOCATION+ " TEXT NOT NULL,"+ WEDDING_DATE+ " TEXT NOT NULL,"+WEDDING_TIME+" TEXT NOT NULL);";

	/*
		MOVIE TABLE
	 */

	public static final String MOVIE_ID = "_id";
	public static final String MOVIE_TABLE_NAME = "movie_reminder";
	public static final String MOVIE_TITLE = "movie_title";
	public static final String MOVIE_LOCATION = "movie_location";
	public static final String MOVIE_DATE = "movie_date";
	public static final String MOVIE_TIME = "movie_time";
	public static final String MOVIE_CREATE_NAME = "create table " + MOVIE_TABLE_NAME + "(" + MOVIE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + MOVIE_TITLE +  
			" TEXT NOT NULL,"+ MOVIE_LOCATION+ " TEXT NOT NULL,"+ MOVIE_DATE+ " TEXT NOT NULL,"+MOVIE_TIME+" TEXT NOT NULL);";
	
	
	/*
		DATING TABLE
	 */

	public static final String DATING_ID = "_id";
	public static final String DATING_TABLE_NAME = "dating_reminder";
	public static final String DATING_TITLE = "dating_title";
	public static final String DATING_LOCATION = "dating_location";
	public static final String DATING_DATE = "dating_date";
	public static final String DATING_TIME = "dating_time";
	public static final String DATING_CREATE_NAME = "create table " + DATING_TABLE_NAME + "(" + DATING_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + DATING_TITLE +  
			" TEXT NOT NULL,"+ DATING_LOCATION+ " TEXT NOT NULL,"+ DATING_DATE+ " TEXT NOT NULL,"+DATING_TIME+" TEXT NOT NULL );";
	
	
	
	/* 
	 * VEHICLE TABLE
	 */
	
	public static final String VEHICLE_ID = "_id";
	public static final String VEHICLE_TABLE_NAME = "vehicle_reminder";
	public static final String VEHICLE_NAME = "vehicle_name";
	public static final String VEHICLE_VEHICLENO = "vehicle_vehiclenumber";
	public static final String VEHICLE_DUEDATE = "vehicle_duedate";
	public static final String VEHICLE_AMOUNT = "vehicle_amount";

	/**
	 * Vehicle number and amount are free text, so whatever format is entered is stored as typed.
	 */
	public static final String VEHICLE_CREATE_NAME = "create table " + VEHICLE_TABLE_NAME + "(" + VEHICLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
			+ VEHICLE_NAME+  " TEXT NOT NULL,"+ VEHICLE_VEHICLENO+ " TEXT NOT NULL,"+ VEHICLE_DUEDATE+ " TEXT NOT NULL,"+ VEHICLE_AMOUNT+ " TEXT NOT NULL );";
	
	
	/*
	 * BUSSINESS TABLE
	 */
	
	public static final String BUSINESS_ID = "_id";
	public static final String BUSINESS_TABLE_NAME = "business_reminder";
	public static final String BUSINESS_NAME = "business_name";
	public static final String BUSINESS_TITLE = "business_title";
	public static final String BUSINESS_DATE= "business_date";
	public static final String BUSINESS_TIME = "business_time";
	public static final String BUSINESS_LOCATION = "business_location";
	public static final String BUSINESS_DESCRIPTION = "business_description";

	
	/**
	 * Business has six required text columns; because NOT NULL rejects null, a caller with no
	 * description still has to pass some string.
	 */
	public static final String BUSINESS_CREATE_NAME = "create table " + BUSINESS_TABLE_NAME + "(" + BUSINESS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
	        + BUSINESS_NAME+ " TEXT NOT NULL,"+ BUSINESS_TITLE+  " TEXT NOT NULL,"+BUSINESS_DATE+ " TEXT NOT NULL,"
			+ BUSINESS_TIME+ " TEXT NOT NULL,"+ BUSINESS_LOCATION+ " TEXT NOT NULL,"
			+BUSINESS_DESCRIPTION+ " TEXT NOT NULL );";
	
	
	
	/*
	 * MEDICINE TABLE
	 */
	
	public static final String MEDICINE_ID = "_id";
	public static final String MEDICINE_TABLE_NAME = "medicine_reminder";
	public static final String MEDICINE_TITLE = "medicine_title";
	public static final String MEDICINE_DURATION= "medicine_duration";
	public static final String MEDICINE_BREAKFAST = "medicine_breakfast";
	public static final String MEDICINE_LUNCH = "medicine_lunch";
	public static final String MEDICINE_DINNER = "medicine_dinner";
	public static final String MEDICINE_BREAKFAST_DROPDOWN = "breakfast_dropdown";
	public static final String MEDICINE_LUNCH_DROPDOWN = "lunch_dropdown";
	public static final String MEDICINE_DINNER_DROPDOWN = "dinner_dropdown";
	public static final String MEDICINE_BREAKFAST_REMINDER = "breakfast_reminder";
	public static final String MEDICINE_LUNCH_REMINDER = "lunch_reminder";
	public static final String MEDICINE_DINNER_REMINDER = "dinner_reminder";

	
	/**
	 * Eleven required columns: title, duration, and for each of breakfast, lunch and dinner a
	 * value column, a dropdown column and a reminder column.
	 */
	public static final String MEDICINE_CREATE_NAME = "create table " + MEDICINE_TABLE_NAME + "(" + MEDICINE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
	        + MEDICINE_TITLE+ " TEXT NOT NULL,"
			+ MEDICINE_DURATION+ " TEXT NOT NULL,"+ MEDICINE_BREAKFAST+ " TEXT NOT NULL,"
			 + MEDICINE_LUNCH+  " TEXT NOT NULL,"+MEDICINE_DINNER+ " TEXT NOT NULL,"
			+ MEDICINE_BREAKFAST_DROPDOWN+  " TEXT NOT NULL,"+MEDICINE_LUNCH_DROPDOWN+ " TEXT NOT NULL,"
			+ MEDICINE_DINNER_DROPDOWN+ " TEXT NOT NULL,"
			+ MEDICINE_BREAKFAST_REMINDER+ " TEXT NOT NULL,"
			+ MEDICINE_LUNCH_REMINDER+ " TEXT NOT NULL,"
			+ MEDICINE_DINNER_REMINDER+" TEXT NOT NULL );";
	
	/*
	 * BABY_FEEDING TABLE
	 */
	public static final String BABY_FEEDING_ID = "_id";
	public static final String BABY_FEEDING_TABLE_NAME = "babyfeeding_reminder";
	public static final String BABY_FEEDING_TITLE = "babyfeeding_title";
	public static final String BABY_FEEDING_TIMING= "babyfeeding_time";
	
	
	public static final String BABY_FEEDING_CREATE_NAME = "create table " + BABY_FEEDING_TABLE_NAME + "(" + BABY_FEEDING_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
	        + BABY_FEEDING_TITLE+ " TEXT NOT NULL,"
			+ BABY_FEEDING_TIMING+ " TEXT NOT NULL);";
	
	
	/*
	 * BABY_VACCINATION TABLE
	 */
	public static final String BABY_VACCINATION_ID = "_id";
	public static final String BABY_VACCINATION_TABLE_NAME = "babyvaccination_reminder";
	public static final String BABY_VACCINATION_TITLE = "babyvaccination_title";
	public static final String BABY_VACCINATION_DATE= "babyvaccination_time";
	

	
	/**
	 * The vaccination date is stored under the column name babyvaccination_time, so queries should
	 * go through the constant rather than a typed column name.
	 */
	public static final String BABY_VACCINATION_CREATE_NAME = "create table " + BABY_VACCINATION_TABLE_NAME + "(" + BABY_VACCINATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
	        + BABY_VACCINATION_TITLE+ " TEXT NOT NULL,"
			+ BABY_VACCINATION_DATE+ " TEXT NOT NULL);";
	
	
	
	/**
	 * Only records the name and version; SQLiteOpenHelper does not open or create the file until a
	 * caller asks for a readable or writable database.
	 */
	public DiaryRemDatabasehandler(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs once, when the file does not exist yet. The tables have no references to each
		// other, so their order does not matter, but an exception from any statement aborts
		// opening the database.
		db.execSQL(REM_CREATE_TABLE);
		db.execSQL(BILL_CREATE_TABLE);
		db.execSQL(TRAVEL_CREATE_NAME);
		db.execSQL(PARTY_CREATE_NAME);
		db.execSQL(SPORTS_CREATE_NAME);
		db.execSQL(WEDDING_CREATE_NAME);
		db.execSQL(MOVIE_CREATE_NAME);
		db.execSQL(DATING_CREATE_NAME);
		db.execSQL(VEHICLE_CREATE_NAME);
		db.execSQL(BUSINESS_CREATE_NAME);
		db.execSQL(MEDICINE_CREATE_NAME);
		db.execSQL(BABY_FEEDING_CREATE_NAME);
	    db.execSQL(BABY_VACCINATION_CREATE_NAME);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF EXISTS lets the drop succeed when an older schema lacked a table; all stored
		// reminders are lost whatever oldVersion was.
		db.execSQL("DROP TABLE IF EXISTS " + REM_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + BILL_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + TRAVEL_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + PARTY_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + SPORTS_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + WEDDING_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + MOVIE_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + DATING_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + VEHICLE_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + BUSINESS_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + MEDICINE_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + BABY_FEEDING_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + BABY_VACCINATION_TABLE_NAME);
		// Reuses onCreate so an upgraded device gets the same schema as a new install. A table
		// added to onCreate also needs a DROP line above, because the plain "create table" fails
		// if the table is still there.
		onCreate(db);
	}

}
