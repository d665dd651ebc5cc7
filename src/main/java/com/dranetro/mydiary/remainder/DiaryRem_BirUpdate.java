/*
 * Edits or deletes one stored birthday reminder and moves or cancels its alarm to match. onCreate
 * fills the form from the launching intent's string extras and parses the stored date into the
 * shared year, month and day fields, which the date picker later overwrites. A confirmed update
 * sets an alarm through a PendingIntent whose data URI carries the row id, then writes the row
 * through SQLREM_BIR_Controller. A confirmed delete cancels the matching PendingIntent and deletes
 * the row. Both paths, like Back, restart the birthday list with FLAG_ACTIVITY_CLEAR_TOP and
 * finish this screen.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dranetro.mydiary.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DiaryRem_BirUpdate extends Activity implements View.OnClickListener 
{
	String text1;
	EditText update_birth_title_et, update_birth_location_et,
	update_birth_contactno_et, update_birth_email_et;

	TextView update_birth_date_et, update_birth_reminder_sp;

	Button update_birth_update_bt, update_birth_delete_bt;

	/**
	 * Row id taken from the "id" extra; it is both the database key and the last path segment of
	 * the alarm URI, which keeps each row paired with its own alarm.
	 */
	long update_list_id;
	SQLREM_BIR_Controller dbcon;

	/**
	 * Date the alarm is built from, filled by onCreate and then by the picker; month is zero-based
	 * as Calendar expects, so a stored middle part of 3 gives month 2.
	 */
	public int year;
	public int month;
	public int day;
	
	/**
	 * Current date and time, read when the activity is constructed; the date dialog opens at these
	 * values and not at the stored birthday.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;

	public int hour;
	public int minute;
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;

	/**
	 * Keeps the picked values in year, month and day so the update handler schedules on the new
	 * date. The label shows the month plus one in the same day-month-year dash form that onCreate
	 * parses, so day 9 with monthOfYear 0 shows "9-1-" followed by the year.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int yearSelected, int monthOfYear, int dayOfMonth) {
			year = yearSelected;
			month = monthOfYear;
			day = dayOfMonth;
			// set selected date into textview
			int n_mon=month+1;
			update_birth_date_et.setText(new StringBuilder().append(day)
					.append("-").append(n_mon).append("-").append(year));


		}
	};
		
	public DiaryRem_BirUpdate() 
	{
		// Calendar.getInstance gives the default time zone and locale, so these are local
		// wall-clock fields.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);

	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The feature request has to come before setContentView, or Android throws when it is
		// made.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_updatebirthday);

		update_birth_title_et = (EditText) findViewById(R.id.update_birth_title);

		update_birth_date_et = (TextView) findViewById(R.id.update_birth_date);
		
	

		update_birth_date_et.setOnClickListener(new View.OnClickListener() 
				{
			public void onClick(View v) 
			{
				showDialog(DATE_DIALOG_ID);
			}
				});
		

		update_birth_location_et = (EditText) findViewById(R.id.update_birth_location);
		update_birth_contactno_et = (EditText) findViewById(R.id.update_birth_contactno);
		update_birth_email_et = (EditText) findViewById(R.id.update_birth_email);
		

		

		update_birth_update_bt = (Button) findViewById(R.id.update_birthday_update);
		update_birth_delete_bt = (Button) findViewById(R.id.update_birthday_delete);

		Intent i = getIntent();
		String id = i.getStringExtra("id");
		String update_birth_title = i.getStringExtra("birth_title");
		String update_birth_date = i.getStringExtra("birth_date");
		String update_birth_location = i.getStringExtra("birth_location");
		String update_birth_contactno = i.getStringExtra("birth_contactno");
		String update_birth_email = i.getStringExtra("birth_email");
		

		

		// A missing or non-numeric "id" extra makes Long.parseLong throw NumberFormatException,
		// and the screen fails to open.
		update_list_id = Long.parseLong(id);
		update_birth_title_et.setText(update_birth_title);
		update_birth_date_et.setText(update_birth_date);
		// The stored date needs at least three dash-separated integers in day-month-year order;
		// any other shape throws from parseInt or the array index, and a null date throws on
		// split.
		String[] date = update_birth_date.split("-");
		day = Integer.parseInt(date[0]);
		month = Integer.parseInt(date[1]) - 1;
		year = Integer.parseInt(date[2]);
		update_birth_location_et.setText(update_birth_location);
		update_birth_contactno_et.setText(update_birth_contactno);
		update_birth_email_et.setText(update_birth_email);
		

		update_birth_update_bt.setOnClickListener(this);
		update_birth_delete_bt.setOnClickListener(this);

		// The connection stays open for the life of the activity so the dialog handlers can use
		// it; onDestroy closes it.
		dbcon = new SQLREM_BIR_Controller(this);
		dbcon.open();
	}
	
	/**
	 * showDialog calls this once per id; the activity then keeps the returned dialog and shows it
	 * again on later clicks. Any id other than DATE_DIALOG_ID yields null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		switch (id) 
		{
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);

			break;

		default:
			dialog = null;

			break;

		}
		return dialog;
	}

	/**
	 * Back starts the list screen again, in place of the one below, and finishes this activity.
	 */
	public void onBackPressed() {

		Intent launchactivity = new Intent(this, DiaryRemList_BIR.class);
		launchactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(launchactivity);
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);

	}

	public void onClick(View v) 
	{

		switch (v.getId()) 
		{

		case R.id.update_birthday_update:

			final String update_birth_title = update_birth_title_et
			.getText().toString();
			final String update_birth_date = update_birth_date_et
			.getText().toString();
		

			// Only the title and the date label are required; a blank or all-space value shows a
			// toast, and nothing is scheduled or saved.
			if (update_birth_title.trim().equals("")
					|| update_birth_date.trim().equals("")) 
			{
				Toast.makeText(getApplicationContext(), "Please Enter Mandatory fields", Toast.LENGTH_LONG).show();
			}
			else
			{
				AlertDialog.Builder alertup = new AlertDialog.Builder(this);
				alertup.setTitle("Update");
				alertup.setMessage("Are you sure you want to update this?");

				alertup.setPositiveButton("Yes",
						new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which) 
					{
						// The fields are read again at the moment Yes is pressed, and those values
						// are the ones saved.
						final String update_birth_title = update_birth_title_et
						.getText().toString();
						 final String update_birth_date = update_birth_date_et
						.getText().toString();
						final String update_birth_location = update_birth_location_et
						.getText().toString();
						final String update_birth_contactno = update_birth_contactno_et
						.getText().toString();
						final String update_birth_email = update_birth_email_et
						.getText().toString();
						

						
						Intent i = new Intent(
						"com.dranetro.mydiary.remainder.demoactivity");
	                     i.putExtra("title", update_birth_title);
	                     // Because the URI carries the row id, reminders with different ids get
	                     // distinct PendingIntents even though the request code is 0 for all of
	                     // them.
	                     i.setData(Uri.parse("reminder://birthday/" + update_list_id));
	                    
	                    // The data names this row, so the new alarm replaces the one set for this
	                    // reminder before, and no other.
	                    PendingIntent operation = PendingIntent
	                  .getActivity(getBaseContext(),
	                                 0, i,
	                                 PendingIntent.FLAG_UPDATE_CURRENT);
	                    
	                    AlarmManager alarmManager = (AlarmManager) getBaseContext()
	                   .getSystemService(Context.ALARM_SERVICE);

	                    // The alarm fires at 07:00 on the stored date, or on the date picked since.
	                    GregorianCalendar calendar = new GregorianCalendar(
	                   year, month, day,7,0);
	                     
	                    long alarm_time = calendar.getTimeInMillis();
	                    
	                   // A single non-repeating alarm; on newer Android versions set may deliver
	                   // it somewhat late.
	                   alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time,
	                    operation);
	                   
	                 // The toast appears before the database write runs.
	                 Toast.makeText(
	                   getBaseContext(),"Reminder is updated successfully", Toast.LENGTH_SHORT)
	                  .show();

						// The date is saved as the label text and not as year, month and day, so
						// the next open parses exactly what was shown.
						dbcon.updateData(update_list_id, update_birth_title,
								update_birth_date, update_birth_location,
								update_birth_contactno, update_birth_email);

						returnHome();
					}
				});
				alertup.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {

					}
				});
				alertup.show();
			}
			break;

		case R.id.update_birthday_delete:
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Delete");
			alert.setMessage("Are you sure you want to delete this?");

			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog,int which) 
				{
					
					// The alarm set for this row goes with it.
					((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getActivity(
							getBaseContext(), 0, new Intent("com.dranetro.mydiary.remainder.demoactivity")
							.setData(Uri.parse("reminder://birthday/" + update_list_id)),
							PendingIntent.FLAG_UPDATE_CURRENT));
					// The alarm is cancelled before the row is deleted, while update_list_id still
					// names both.
					dbcon.deleteData(update_list_id);
					
					returnHome();
				}
			});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog,int which) 
				{
					
				}
			});
			alert.show();

			break;

		default:
			break;
		}

	}

	/**
	 * Same navigation as Back, but the intent is built from the application context.
	 */
	private void returnHome() 
	{

		Intent home_intent = new Intent(getApplicationContext(), DiaryRemList_BIR.class);
		home_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(home_intent);
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	protected void onDestroy() {
		// Closes the connection opened in onCreate before the activity is torn down.
		dbcon.close();
		super.onDestroy();
	}
}
