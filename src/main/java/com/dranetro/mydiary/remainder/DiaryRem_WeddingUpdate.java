/*
 * Shows one stored wedding reminder for editing and lets the user save or delete it after a
 * confirmation dialog. The reminder comes from the launching intent's extras. The stored
 * day-month-year and hour:minute texts are parsed into the public year, month, day, hour and
 * minute fields. The picker callbacks overwrite those fields, and the save path reads them to
 * schedule an alarm. Saving sets an alarm whose intent data names the row and then writes the
 * texts through the wedding controller; deleting cancels that same alarm and removes the row. Both
 * paths return to the wedding list and finish; the controller is opened in onCreate and closed in
 * onDestroy.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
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

public class DiaryRem_WeddingUpdate extends Activity implements OnClickListener {

	EditText update_wedding_title_et, update_wedding_location_et;
	TextView update_wedding_date_et, update_wedding_time_et,
			update_wedding_reminder_et;
	Button update_wedding_update_bt, update_wedding_delete_bt,
			update_wedding_back;
	/**
	 * Opened at the end of onCreate and closed in onDestroy; the update and delete handlers use it
	 * in between.
	 */
	SQLREM_WEDDING_Controller dbcon;
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	/**
	 * Start at the reminder's stored date and time, are overwritten by the picker callbacks and
	 * are read when the alarm is set.
	 */
	public int year, month, day, hour, minute;
	/**
	 * Row id parsed from the decimal "id" extra; it selects the row to update or delete and forms
	 * the alarm data URI.
	 */
	long update_list_id;
	/**
	 * Picker start values, captured once when the instance is built, so the pickers open at that
	 * moment's date and time, not at the reminder's stored ones.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;

	public DiaryRem_WeddingUpdate() {
		final Calendar c = Calendar.getInstance();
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
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_updatewedding);
		update_wedding_title_et = (EditText) findViewById(R.id.update_wedding_title);
		update_wedding_location_et = (EditText) findViewById(R.id.update_wedding_location);
		update_wedding_date_et = (TextView) findViewById(R.id.update_wedding_date);
		update_wedding_time_et = (TextView) findViewById(R.id.update_wedding_time);

		// the method for date picker
		update_wedding_date_et.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Managed dialog: onCreateDialog builds it the first time this id is shown, and
				// later calls reuse that same dialog.
				showDialog(DATE_DIALOG_ID);

			}
		});
		update_wedding_time_et.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID);

			}
		});

		update_wedding_update_bt = (Button) findViewById(R.id.update_wedding_update);
		update_wedding_delete_bt = (Button) findViewById(R.id.update_wedding_delete);

		Intent i = getIntent();
		String id = i.getStringExtra("id");
		String update_wedding_title = i.getStringExtra("wedding_title");
		String update_wedding_location = i.getStringExtra("wedding_location");
		String update_wedding_date = i.getStringExtra("wedding_date");
		String update_wedding_time = i.getStringExtra("wedding_time");
		// A missing or non-numeric id extra throws NumberFormatException here, before the buttons
		// get their listeners.
		update_list_id = Long.parseLong(id);
		update_wedding_title_et.setText(update_wedding_title);
		update_wedding_location_et.setText(update_wedding_location);
		update_wedding_date_et.setText(update_wedding_date);

		update_wedding_time_et.setText(update_wedding_time);
		// Expects the date as day-month-year joined by hyphens and the time as hour:minute; a
		// missing extra, a missing part or a part that is not a number throws here.
		String[] date = update_wedding_date.split("-"), time = update_wedding_time.split(":");
		day = Integer.parseInt(date[0]);
		// Stored months count from 1 but Calendar months from 0, so a stored month 3 becomes 2
		// here.
		month = Integer.parseInt(date[1]) - 1;
		year = Integer.parseInt(date[2]);
		hour = Integer.parseInt(time[0]);
		minute = Integer.parseInt(time[1]);

		update_wedding_update_bt.setOnClickListener(this);
		update_wedding_delete_bt.setOnClickListener(this);

		dbcon = new SQLREM_WEDDING_Controller(this);
		dbcon.open();

	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int yearSelected,
				int monthOfYear, int dayOfMonth) {
			year = yearSelected;
			month = monthOfYear;
			day = dayOfMonth;
			// Converts back to 1-based for display, matching the text onCreate parses; a picked
			// month index 0 shows as 1.
			int n_mon = month + 1;
			// DATE SHOWING THE PICKED VALUES...
			update_wedding_date_et.setText(new StringBuilder().append(day)
					.append("-").append(n_mon).append("-").append(year));

		}
	};
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int min) {

			hour = hourOfDay;
			minute = min;
			// Numbers are written without zero padding, so hour 9 and minute 5 give 9:5, which a
			// split on the colon still parses.
			update_wedding_time_et
					.setText(new StringBuilder().append(hour).append(":")
							.append(minute));

		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {

		switch (id) {
		case DATE_DIALOG_ID:

			DatePickerDialog datepick = new DatePickerDialog(this,
					mDateSetListener, mYear, mMonth, mDay);
			// The minimum is tomorrow, counted from when the dialog is first built; because the
			// dialog is reused, this bound is not recomputed on later openings.
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DAY_OF_MONTH, 1);
			Date newDate = cal.getTime();
			datepick.getDatePicker().setMinDate(newDate.getTime());

			return datepick;
		case TIME_DIALOG_ID:
			// false selects a 12-hour display; the callback still receives hourOfDay in the 0-23
			// range.
			return new TimePickerDialog(this, mTimeSetListener, mHour, mMinute,
					false);
		}
		// Any other id yields no dialog.
		return null;

	}

	/**
	 * Starts the list screen instead of calling super, and finishes this activity.
	 */
	public void onBackPressed() {
		Intent launchactivity = new Intent(this, DiaryRemList_WEDDING.class);
		// CLEAR_TOP brings an existing list instance forward and removes what sits above it,
		// instead of stacking a second list.
		launchactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(launchactivity);
		finish();

	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.update_wedding_update:
			String update_wedding_title = update_wedding_title_et.getText()
					.toString();
			String update_wedding_location = update_wedding_location_et
					.getText().toString();
			String update_wedding_date = update_wedding_date_et.getText()
					.toString();
			String update_wedding_time = update_wedding_time_et.getText()
					.toString();

			// Blank or whitespace-only text in any of the four fields stops the save with a toast,
			// and nothing is written.
			if (update_wedding_title.trim().equals("")
					|| update_wedding_location.trim().equals("")
					|| update_wedding_date.trim().equals("")
					|| update_wedding_time.trim().equals("")) {

				Toast.makeText(getApplicationContext(),
						"Please enter mandatory fields", Toast.LENGTH_LONG)
						.show();
			} else {
				AlertDialog.Builder alertup = new AlertDialog.Builder(this);

				alertup.setTitle("Update");
				alertup.setMessage("Are you sure you want to update this?");

				// Setting Positive "Yes" Button
				alertup.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Texts are read again when Yes is pressed, rather than reusing
								// the values checked above.
								String update_wedding_title = update_wedding_title_et
										.getText().toString();
								String update_wedding_location = update_wedding_location_et
										.getText().toString();
								String update_wedding_date = update_wedding_date_et
										.getText().toString();
								String update_wedding_time = update_wedding_time_et
										.getText().toString();

								// The action and the data URI must match the ones the delete path
								// cancels with; the title extra plays no part in that match.
								Intent i = new Intent(
										"com.dranetro.mydiary.remainder.demoactivity");
								i.putExtra("title", update_wedding_title);
								i.setData(Uri.parse("reminder://wedding/" + update_list_id));
								// The data names this row, so the new alarm replaces the one set for this
								// reminder before, and no other.
								PendingIntent operation = PendingIntent
										.getActivity(getBaseContext(), 0, i,
												PendingIntent.FLAG_UPDATE_CURRENT);
								AlarmManager alarmManager = (AlarmManager) getBaseContext()
										.getSystemService(ALARM_SERVICE);
								// Built from the fields, not the texts, and month is 0-based.
								// Month 2, day 7, hour 18 and minute 30 fire on the 7th of the
								// third month at 18:30 local time.
								GregorianCalendar calendar = new GregorianCalendar(
										year, month, day, hour, minute);
								long alarm_time = calendar.getTimeInMillis();

								// RTC_WAKEUP wakes the device at that wall-clock time. The alarm
								// is set before the row is updated, so the new alarm exists even
								// if the update changes nothing.
								alarmManager.set(AlarmManager.RTC_WAKEUP,
										alarm_time, operation);
								Toast.makeText(getBaseContext(),
										"Reminder is set successfully",
										Toast.LENGTH_SHORT).show();

								dbcon.updateData(update_list_id,
										update_wedding_title,
										update_wedding_location,
										update_wedding_date,
										update_wedding_time);

								returnHome();
							}
						});

				// Setting Negative "Cancel" Button
				alertup.setNegativeButton("Cancel",
				        new DialogInterface.OnClickListener() {
				            // Empty handler: the dialog dismisses itself and nothing changes.
				            public void onClick(DialogInterface dialog, int which) {
				            	
				            }
				        });

				alertup.show();

			}

			break;

		case R.id.update_wedding_delete:

			// Showing Alert Message

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Delete");
			alert.setMessage("Are you sure you want to delete this?");

			// Setting Positive "Yes" Button
			alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The alarm set for this row goes with it.
							((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getActivity(
									getBaseContext(), 0, new Intent("com.dranetro.mydiary.remainder.demoactivity")
									.setData(Uri.parse("reminder://wedding/" + update_list_id)),
									PendingIntent.FLAG_UPDATE_CURRENT));
							// Runs after the cancel above. The cancel finds the saved alarm
							// because its action and data equal those set on save, and extras are
							// not compared.
							dbcon.deleteData(update_list_id);
							returnHome();
						}
					});

			// Setting Negative "Cancel" Button
			alert.setNegativeButton("Cancel",
			        new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	
			            }
			        });

			alert.show();
			break;

		default:
			break;
		}

	}	

	/**
	 * Shared exit of both confirm paths: brings the wedding list forward, finishes this screen and
	 * plays the slide animation.
	 */
	private void returnHome() {
		Intent home_intent = new Intent(getApplicationContext(),
				DiaryRemList_WEDDING.class);
		home_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(home_intent);		
		finish();
		// Placed right after finish so the animation applies to this transition.
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	protected void onDestroy() {
		// Releases the database helper opened in onCreate before the activity goes away.
		dbcon.close();
		super.onDestroy();
	}
}
