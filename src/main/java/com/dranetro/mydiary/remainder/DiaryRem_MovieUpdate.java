/*
 * Edits or deletes one stored movie reminder and keeps its scheduled alarm in step with the
 * database row. onCreate fills the form from the launching Intent's extras, parses the stored date
 * and time into the year to minute fields, and opens the SQLREM_MOVIE_Controller; the date and
 * time pickers overwrite those fields as the user changes them. Confirming Update schedules an
 * alarm from the fields and then writes the row, and confirming Delete cancels the alarm and
 * removes the row. Both then return to DiaryRemList_MOVIE. The controller opened in onCreate stays
 * open until onDestroy closes it.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dranetro.mydiary.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DiaryRem_MovieUpdate extends Activity implements View.OnClickListener {
	SQLREM_MOVIE_Controller dbcon;
	
	/**
	 * Row id of the reminder being edited, parsed from the "id" extra; it keys both the database
	 * calls and the alarm's data URI.
	 */
	long update_list_id;
	Button update_movie_update_bt, update_movie_delete_bt;
	Button update_movie_back;
	EditText  update_movie_title_et,update_movie_location_et;
	
	 TextView update_movie_time_et,update_movie_date_et,update_movie_reminder_et;
	
	/**
	 * Ids passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	/**
	 * Start at the reminder's stored date and time, are overwritten by the picker callbacks and
	 * are read when the alarm is set.
	 */
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;

	/**
	 * Clock reading taken when the activity object is built; it only sets where the pickers open
	 * and is never used for the alarm.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	
	public DiaryRem_MovieUpdate() {
		// Get current time by getting the current date and time
				Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);
				mHour = c.get(Calendar.HOUR_OF_DAY);
				mMinute = c.get(Calendar.MINUTE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_updatemovie);
		update_movie_title_et = (EditText) findViewById(R.id.update_movie_title);
		update_movie_location_et = (EditText) findViewById(R.id.update_movie_location);
		
		 update_movie_date_et = (TextView) findViewById(R.id.update_movie_date);
		 update_movie_time_et = (TextView) findViewById(R.id.update_movie_time);
		//date time corresponding to edittext
			
			update_movie_date_et.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View v) {
					
					showDialog(DATE_DIALOG_ID);
				}
			   });
			
			update_movie_time_et.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View v) {
					
					showDialog(TIME_DIALOG_ID);
				}
			   });

		update_movie_update_bt = (Button) findViewById(R.id.update_movie_update);
		update_movie_delete_bt = (Button) findViewById(R.id.update_movie_delete);
		
		// The Intent must carry "id" as a decimal string and "movie_date" and "movie_time" in
		// "d-m-y" and "h:m" form; a missing extra or another format makes the parsing below throw,
		// and onCreate fails.
		Intent i = getIntent();
		// Receiving the Data
		String id = i.getStringExtra("id");
		String update_movie_title = i.getStringExtra("movie_title");
		String update_movie_location = i.getStringExtra("movie_location");
		String update_movie_date = i.getStringExtra("movie_date");	
		String update_movie_time = i.getStringExtra("movie_time");	

		update_list_id = Long.parseLong(id);
		// Displaying Received data
		update_movie_title_et.setText(update_movie_title);
		update_movie_location_et.setText(update_movie_location);
		
		update_movie_date_et.setText(update_movie_date);
		update_movie_time_et.setText(update_movie_time);
		// The stored month is 1-based but Calendar months are 0-based, hence the minus one: a
		// stored date "7-3-Y" gives day 7 and month 2, and a time "9:5" gives hour 9 and minute 5.
		String[] date = update_movie_date.split("-"), time = update_movie_time.split(":");
		day = Integer.parseInt(date[0]);
		month = Integer.parseInt(date[1]) - 1;
		year = Integer.parseInt(date[2]);
		hour = Integer.parseInt(time[0]);
		minute = Integer.parseInt(time[1]);
		
		
		update_movie_update_bt.setOnClickListener(this);
		update_movie_delete_bt.setOnClickListener(this);
		
		// Opened last and kept open for the activity's life, so the confirmation handlers can
		// write without reopening it.
		dbcon = new SQLREM_MOVIE_Controller(this);
		dbcon.open();
	}
	//date and time
	// the callback received when the user "sets" the date in the dialog
		
		private DatePickerDialog.OnDateSetListener mDateSetListener =
		 new DatePickerDialog.OnDateSetListener() {

		 // The picker's 0-based month is kept in the field and shown plus one, so the label keeps
		 // the d-m-y form that onCreate parses.
		 public void onDateSet(DatePicker view, int yearSelected,
		 int monthOfYear, int dayOfMonth) {
		 year = yearSelected;
		month = monthOfYear;
		 day = dayOfMonth;
		 int n_mon;
		 n_mon = month+1;
		 update_movie_date_et.setText(new StringBuilder().append(day)
		 .append("-").append(n_mon).append("-").append(year));
		 }
		 };
		 
		 //the call back received when the user "sets" the time in the dialog
			private TimePickerDialog.OnTimeSetListener mTimeSetListener =
			    new TimePickerDialog.OnTimeSetListener() {
			        // The picker reports hours 0 to 23 even with a 12-hour display; minutes are
			        // not zero-padded, so 9:05 shows as "9:5", which onCreate's split still reads
			        // back as 9 and 5.
			        public void onTimeSet(TimePicker view, int hourOfDay, int min) {
			            hour = hourOfDay;
			            minute = min;
			            update_movie_time_et.setText(new StringBuilder().append(hour)
						 .append(":").append(minute));
	
			        }
			    };

			   @Override
				protected Dialog onCreateDialog(int id) {
				    switch (id) {
				    case DATE_DIALOG_ID:
				    	
				    	DatePickerDialog dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);

				    	// only dates from tomorrow on can be picked
				    Calendar c = Calendar.getInstance();
						c.add(Calendar.DAY_OF_MONTH, 1);
						Date newDate = c.getTime();
				  dialog.getDatePicker().setMinDate(newDate.getTime());
				    	
				    	return dialog;
				    case TIME_DIALOG_ID:
				        // The false argument gives a 12-hour clock display.
				        return new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, false);
				    }
				    return null;
				}
		 

	@Override
	public void onBackPressed() {
		// Clear-top brings an existing list activity forward and drops the activities above it;
		// this one then finishes with a slide animation.
		Intent launchactivity = new Intent(DiaryRem_MovieUpdate.this,
				DiaryRemList_MOVIE.class);
		launchactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(launchactivity);
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Update Button Click
		case R.id.update_movie_update:
			final String update_movie_title = update_movie_title_et
					.getText().toString();
			final String update_movie_location = update_movie_location_et
					.getText().toString();
			
			final String update_movie_date = update_movie_date_et
					.getText().toString();
			final String update_movie_time = update_movie_time_et
					.getText().toString();

			// Validation for Empty Fields
			if (update_movie_title.trim().equals("") || update_movie_location.trim().equals("") || update_movie_date.trim().equals("") || update_movie_time.trim().equals("")) {
				Toast.makeText(getApplicationContext(),
						"Please enter mandatory fields",
						Toast.LENGTH_LONG).show();
			} else {
				// Confirmation message to the user on Update button click
				AlertDialog.Builder alertup = new AlertDialog.Builder(
						DiaryRem_MovieUpdate.this);
				alertup.setTitle("Update");
				alertup.setMessage("Are you sure you want to update this?");
				alertup.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
								// Read again when Yes is pressed; these locals shadow the outer
								// finals of the same names.
								String update_movie_title = update_movie_title_et
										.getText().toString();
								String update_movie_location = update_movie_location_et
										.getText().toString();
								String update_movie_date = update_movie_date_et
										.getText().toString();
								String update_movie_time = update_movie_time_et
										.getText().toString();
							
								Intent i = new Intent(
										"com.dranetro.mydiary.remainder.demoactivity");
								// The title rides along as an extra; extras play no part when
								// PendingIntents are matched, so the delete path can cancel with
								// an Intent that lacks it.
								i.putExtra("title", update_movie_title);
								i.setData(Uri.parse("reminder://movie/" + update_list_id));
								
									// The data names this row, so the new alarm replaces the one set for this
									// reminder before, and no other.
									PendingIntent operation = PendingIntent
											.getActivity(getBaseContext(), 0, i,
													PendingIntent.FLAG_UPDATE_CURRENT);

									AlarmManager alarmManager = (AlarmManager) getBaseContext()
											.getSystemService(Context.ALARM_SERVICE);

									// alarm time from the picked date and time
									Calendar calendar = new GregorianCalendar(year,month,day,hour,minute);
									
									long alarm_time = calendar.getTimeInMillis();
									alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time, operation);

									Toast.makeText(getBaseContext(),
											"Reminder is updated successfully", Toast.LENGTH_SHORT)
											.show();
								
								// Updating data to SQLite database
								dbcon.updateData(update_list_id, update_movie_title, update_movie_location,
										update_movie_date,update_movie_time);
								returnHome();
							}
						});

				alertup.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						});
				alertup.show();
			}

			break;

		// Delete button click
		case R.id.update_movie_delete:

			// Alert Dialog for deleting
			AlertDialog.Builder alert = new AlertDialog.Builder(
					DiaryRem_MovieUpdate.this);
			alert.setTitle("Delete");
			alert.setMessage("Are you sure you want to delete this?");
			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Deleting from the reminder database
							// The alarm set for this row goes with it.
							((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getActivity(
									getBaseContext(), 0, new Intent("com.dranetro.mydiary.remainder.demoactivity")
									.setData(Uri.parse("reminder://movie/" + update_list_id)),
									PendingIntent.FLAG_UPDATE_CURRENT));
							dbcon.deleteData(update_list_id);
							// After deleting, returns to the list view
							returnHome();
						}
					});

			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alert.show();
			break;
		}
	}

	private void returnHome() {
		// Same navigation as the back button: clear-top to the list, finish, and the slide
		// animation.
		Intent home_intent = new Intent(getApplicationContext(),
				DiaryRemList_MOVIE.class);
		home_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(home_intent);
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	protected void onDestroy() {
		// Releases the controller opened in onCreate before the activity is torn down.
		dbcon.close();
		super.onDestroy();
	}
}
