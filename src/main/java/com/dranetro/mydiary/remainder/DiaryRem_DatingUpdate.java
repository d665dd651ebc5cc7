/*
 * Shows one dated reminder passed in through the launching intent and lets the user change its
 * title, location, date and time, then either reschedule and save it or cancel and delete it.
 * onCreate parses the stored date and time text into the year, month, day, hour and minute fields,
 * and the date and time pickers overwrite them. On a confirmed update those fields set a one-shot
 * alarm while the visible text is written to the database. Both update and delete end in
 * returnHome. The controller opened in onCreate is closed in onDestroy.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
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

public class DiaryRem_DatingUpdate extends Activity implements OnClickListener {

	EditText update_dating_title_et,update_dating_location_et;
	TextView update_dating_reminder_et,update_dating_date_et,update_dating_time_et;
	Button update_dating_update_bt,update_dating_delete_bt,update_dating_back;
	/**
	 * Row id parsed from the "id" extra; it keys the database update and delete and forms the
	 * alarm's data URI, so it must be set before either button can act.
	 */
	long update_list_id;

	//Date and TIme
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	/**
	 * Target moment of the alarm; month is zero-based as Calendar expects, so the fourth month is
	 * 3.
	 */
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	/**
	 * Snapshot of the clock taken when the activity object is built; used only as the pickers'
	 * opening values, so they open at that moment rather than at the stored date and time.
	 */
	private int mYear, mMonth, mDay;
	private int mHour, mMinute;
	SQLREM_DATING_Controller dbcon;

	
	
	
	/**
	 * Runs before onCreate, so the pickers' opening values reflect the construction time, not a
	 * later dialog-open time.
	 */
	public DiaryRem_DatingUpdate() {
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);

	}

	/**
	 * The launching intent must carry "id" as a numeric string plus the four text extras. Those
	 * texts fill the fields, and the date and time also give the alarm its values.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_updatedating);

		update_dating_title_et = (EditText) findViewById(R.id.update_dating_title);
		update_dating_location_et =(EditText) findViewById(R.id.update_dating_location);
		update_dating_date_et = (TextView) findViewById(R.id.update_dating_date);
		update_dating_time_et = (TextView) findViewById(R.id.update_dating_time);
		update_dating_date_et.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);

			}
		});
		update_dating_time_et.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID);

			}
		});
		update_dating_update_bt=(Button) findViewById(R.id.update_dating_update);
		update_dating_delete_bt=(Button) findViewById(R.id.update_dating_delete);
		

		Intent i = getIntent();
		String id = i.getStringExtra("id");
		String update_dating_title = i.getStringExtra("dating_title");
		String update_dating_location =i.getStringExtra("dating_location");
		String update_dating_date =i.getStringExtra("dating_date");
		String update_dating_time =i.getStringExtra("dating_time");
		// Long.parseLong throws NumberFormatException on a null or non-numeric extra, so a missing
		// "id" ends the activity here.
		update_list_id = Long.parseLong(id);



		update_dating_title_et.setText(update_dating_title);
		update_dating_location_et.setText(update_dating_location);
		update_dating_date_et.setText(update_dating_date);
		update_dating_time_et.setText(update_dating_time);
		// Date text is day-month-year and time text is hour:minute; for example a time of "9:05"
		// gives hour 9 and minute 5, since parseInt accepts leading zeros.
		String[] date = update_dating_date.split("-"), time = update_dating_time.split(":");
		day = Integer.parseInt(date[0]);
		// The stored text uses 1-based months, so a stored month of 4 becomes Calendar index 3.
		month = Integer.parseInt(date[1]) - 1;
		year = Integer.parseInt(date[2]);
		hour = Integer.parseInt(time[0]);
		minute = Integer.parseInt(time[1]);

		
		update_dating_update_bt.setOnClickListener(this);
		update_dating_delete_bt.setOnClickListener(this);


		// The controller stays open for the life of the activity. Both update and delete use it;
		// onDestroy closes it.
		dbcon = new SQLREM_DATING_Controller(DiaryRem_DatingUpdate.this);
		dbcon.open();

	}
	
	/**
	 * A date picked here overrides the stored one that onCreate put into the alarm fields.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
			new DatePickerDialog.OnDateSetListener() {

				public void onDateSet(DatePicker view, int yearSelected,
						int monthOfYear, int dayOfMonth) {
					
					// These fields feed the alarm; month arrives zero-based from the picker and
					// stays so.
					year = yearSelected;
					month = monthOfYear;
					day = dayOfMonth;
					
					// Adds one back for display so the text matches the day-month-year form that
					// onCreate parses with its minus-one step.
					int n_mon=month+1;
					update_dating_date_et.setText(new StringBuilder().append(day).append("-")
						      .append(n_mon).append("-").append(year));

				}
			};
	private TimePickerDialog.OnTimeSetListener mTimeSetListener =
			new TimePickerDialog.OnTimeSetListener() {

				// Text has no zero padding, so 7:03 shows as "7:3"; onCreate's split reads that
				// back as hour 7, minute 3.
				public void onTimeSet(TimePicker view, int hourOfDay, int min) {
					
					 hour=hourOfDay;
					 minute=min;
					update_dating_time_et.setText(new StringBuilder().append(hour).append(":")
							.append(minute));

				}
			};
	/**
	 * Called by showDialog only the first time each id is requested; the dialog is then reused, so
	 * the minimum date below is fixed at that first opening. Unknown ids get null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		case DATE_DIALOG_ID:
			DatePickerDialog dialog1=new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			dialog=dialog1;
			// Current time plus one day, in milliseconds, becomes the picker's minimum, so today
			// and earlier days cannot be chosen.
			Calendar c = Calendar.getInstance();
	        c.add(Calendar.DATE, 1);  
	        Date newDate = c.getTime();
	        dialog1.getDatePicker().setMinDate(newDate.getTime()); 			
			break;
			
		case TIME_DIALOG_ID:
			dialog = new TimePickerDialog(this,
					mTimeSetListener, mHour, mMinute, false);
			
			break;
        
		
		}
		
		return dialog;
	}
	/**
	 * CLEAR_TOP brings an existing list screen forward and drops what sits above it, and finish
	 * removes this screen, so back always lands on the list.
	 */
	@Override
	public void onBackPressed(){
		Intent launchactivity = new Intent(DiaryRem_DatingUpdate.this,DiaryRemList_DATING.class);
		launchactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(launchactivity);
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);

		
	}

	
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.update_dating_update: {
			String update_dating_title = update_dating_title_et.getText().toString();
			String update_dating_location = update_dating_location_et.getText().toString();
			String update_dating_date = update_dating_date_et.getText().toString();
			String update_dating_time = update_dating_time_et.getText().toString();
			// All four texts must be non-blank after trimming; otherwise no dialog opens and only
			// the toast below appears.
			if (!update_dating_title.trim().equals("") &&!update_dating_location.trim().equals("") &&!update_dating_date.trim().equals("") &&!update_dating_time.trim().equals("")) {
				AlertDialog.Builder alertup = new AlertDialog.Builder(
						DiaryRem_DatingUpdate.this);
				alertup.setTitle("Update");
				alertup.setMessage("Are you sure you want to update this?");
				alertup.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Read again at confirmation time, so these are the values
								// actually sent in the alarm and saved.
								String update_dating_title = update_dating_title_et.getText().toString();
								String update_dating_location = update_dating_location_et.getText().toString();
								String update_dating_date = update_dating_date_et.getText().toString();
								String update_dating_time = update_dating_time_et.getText().toString();
								Intent i = new Intent("com.dranetro.mydiary.remainder.demoactivity");
								i.putExtra("title", update_dating_title);
								i.setData(Uri.parse("reminder://dating/" + update_list_id));
								// The data names this row, so the new alarm replaces the one set for this
								// reminder before, and no other.
								PendingIntent operation = PendingIntent.getActivity(getBaseContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
								//creating the alarm manager
								AlarmManager alarmManager = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);
								//Creating an instance of calendar with the particular date entered by the user.
								//We use this to get the time in milliseconds
								GregorianCalendar calendar = new GregorianCalendar(year, month, day, hour, minute);
								//Getting the time in milliseconds
								long alarm_time = calendar.getTimeInMillis();
								//calling Alarm manager to set the alarm
								alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time, operation);
								// Shown before the row is written below.
								Toast.makeText(getBaseContext(), "Reminder is updated successfully", Toast.LENGTH_SHORT).show();
								
							 // Saves the displayed text, not the numeric fields; both agree
							 // because the pickers write the same values into each.
							 dbcon.updateData(update_list_id,update_dating_title,update_dating_location,update_dating_date,update_dating_time);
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

			} else {
				Toast.makeText(getApplicationContext(),
						"Please Enter the mandatory fields",
						Toast.LENGTH_LONG).show();
			}

		}
		break;

		case R.id.update_dating_delete: {
			AlertDialog.Builder alert = new AlertDialog.Builder(DiaryRem_DatingUpdate.this);
			alert.setTitle("Delete");
			alert.setMessage("Are you sure you want to delete this?");
			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						// cancel matches a PendingIntent by action and data (extras are ignored),
						// so an intent without the title still finds the alarm set by update, as
						// long as the request code 0 and the row URI match.
						public void onClick(DialogInterface dialog, int which) {
							// The alarm set for this row goes with it.
							((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getActivity(
									getBaseContext(), 0, new Intent("com.dranetro.mydiary.remainder.demoactivity")
									.setData(Uri.parse("reminder://dating/" + update_list_id)),
									PendingIntent.FLAG_UPDATE_CURRENT));
							// The alarm is cancelled before the row goes, so no alarm is left
							// pointing at a deleted reminder.
							dbcon.deleteData(update_list_id);
							returnHome();

						}

					});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

						}
					});

			alert.show();
		}
		break;

		}
	}

	/**
	 * Same return path as onBackPressed, used after a confirmed update or delete.
	 */
	private void returnHome() {
		Intent home_intent = new Intent(getApplicationContext(),
				DiaryRemList_DATING.class);
		home_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(home_intent);
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);

	}

	@Override
	protected void onDestroy() {
		// Closes the controller opened in onCreate before the framework tears the activity down.
		dbcon.close();
		super.onDestroy();
	}
}
