/*
 * Shows one feeding reminder taken from the launching intent, with a title and a time of day only,
 * and lets the user change or delete it. onCreate parses the stored "hour:minute" text into the
 * hour and minute fields, which the time picker overwrites. A confirmed update builds today's date
 * at that time, moves it to tomorrow if it has passed, sets a daily repeating alarm, saves the
 * text and returns to the list. A confirmed delete cancels that alarm by the same intent identity
 * and removes the row. The controller opened in onCreate stays open until onDestroy.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dranetro.mydiary.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Screen for editing or deleting one baby-feeding reminder. It has only a time; the alarm
 * goes off then every day, first today or, once that time has passed, tomorrow.
 */
public class DiaryRem_FeedingUpdate extends Activity implements OnClickListener {

	EditText update_babyfeeding_title_et;
	TextView update_babyfeeding_reminder_et,update_babyfeeding_timing_et;
	Button update_babyfeeding_update_bt,update_babyfeeding_delete_bt,update_babyfeeding_back;
	/**
	 * Row id from the "id" extra; used for the database calls and in the alarm's data URI that
	 * identifies this reminder's alarm.
	 */
	long update_list_id;

	//Date and TIme
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	public int year;
	public int month;
	public int day;
	/**
	 * Alarm time of day, filled from the stored timing in onCreate and replaced by the picker.
	 */
	public int hour;
	public int minute;
	private int mYear, mMonth, mDay;
	/**
	 * Clock values captured when the object is constructed; the picker opens at these rather than
	 * at the stored timing.
	 */
	private int mHour, mMinute;
	SQLREM_FEEDING_Controller dbcon;

	
	
	
	public DiaryRem_FeedingUpdate() {
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);

	}

	/**
	 * The launching intent must carry a numeric "id" string. The title and timing extras fill the
	 * fields, and the timing also gives the alarm its hour and minute.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_updatefeeding);

		update_babyfeeding_title_et = (EditText) findViewById(R.id.update_babyfeeding_title);
		update_babyfeeding_timing_et =(TextView) findViewById(R.id.update_babyfeeding_timing);
		
		update_babyfeeding_timing_et.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID);

			}
		});
		update_babyfeeding_update_bt=(Button) findViewById(R.id.update_babyfeeding_update);
		update_babyfeeding_delete_bt=(Button) findViewById(R.id.update_babyfeeding_delete);
		

		Intent i = getIntent();
		String id = i.getStringExtra("id");
		String update_babyfeeding_title = i.getStringExtra("babyfeeding_title");
		String update_babyfeeding_timing =i.getStringExtra("babyfeeding_timing");
		// Long.parseLong throws NumberFormatException on a null or non-numeric extra, so "id" is
		// required.
		update_list_id = Long.parseLong(id);



		update_babyfeeding_title_et.setText(update_babyfeeding_title);
		update_babyfeeding_timing_et.setText(update_babyfeeding_timing);
		// Timing must hold a colon with numbers on both sides; "18:30" gives hour 18 and minute
		// 30.
		String[] time = update_babyfeeding_timing.split(":");
		hour = Integer.parseInt(time[0]);
		minute = Integer.parseInt(time[1]);
	
		
		update_babyfeeding_update_bt.setOnClickListener(this);
		update_babyfeeding_delete_bt.setOnClickListener(this);


		dbcon = new SQLREM_FEEDING_Controller(DiaryRem_FeedingUpdate.this);
		dbcon.open();

	}
	
	

	private TimePickerDialog.OnTimeSetListener mTimeSetListener =
			new TimePickerDialog.OnTimeSetListener() {

				// hour and minute start at the stored timing; this picker overrides them. The text
				// has no zero padding, so 7:03 shows as "7:3".
				public void onTimeSet(TimePicker view, int hourOfDay, int min) {
					
					 hour=hourOfDay;
					 minute=min;
					update_babyfeeding_timing_et.setText(new StringBuilder().append(hour).append(":")
							.append(minute));

				}
			};
	/**
	 * Only the time dialog is built here; any other id gives null. showDialog reuses the dialog
	 * after first creation.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		case TIME_DIALOG_ID:
			dialog = new TimePickerDialog(this,
					mTimeSetListener, mHour, mMinute, false);
			
			break;
        
		
		}
		
		return dialog;
	}
	/**
	 * CLEAR_TOP returns to an existing list screen instead of stacking a new one; finish removes
	 * this screen.
	 */
	@Override
	public void onBackPressed(){
		Intent launchactivity = new Intent(DiaryRem_FeedingUpdate.this,DiaryRemList_FEEDING.class);
		launchactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(launchactivity);
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);

		
	}

	
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.update_babyfeeding_update: {
			String update_babyfeeding_title = update_babyfeeding_title_et.getText().toString();
			String update_babyfeeding_timing = update_babyfeeding_timing_et.getText().toString();
			
			// Title and timing must both be non-blank after trimming before the confirm dialog
			// opens.
			if (!update_babyfeeding_title.trim().equals("") &&!update_babyfeeding_timing.trim().equals("") ) {
				final AlertDialog.Builder alertup = new AlertDialog.Builder(
						DiaryRem_FeedingUpdate.this);
				alertup.setTitle("Update");
				alertup.setMessage("Are you sure you want to update this?");
				alertup.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Read again when Yes is pressed, so the saved and alarmed values
								// are the ones on screen at that moment.
								String update_babyfeeding_title = update_babyfeeding_title_et.getText().toString();
								String update_babyfeeding_timing = update_babyfeeding_timing_et.getText().toString();
								Intent i = new Intent("com.dranetro.mydiary.remainder.demoactivity");
								i.putExtra("title", update_babyfeeding_title);
								i.setData(Uri.parse("reminder://feeding/" + update_list_id));
								// The data names this row, so the new alarm replaces the one set for this
								// reminder before, and no other.
								PendingIntent operation = PendingIntent.getActivity(getBaseContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
								//creating the alarm manager
								AlarmManager alarmManager = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);
								//Creating an instance of calendar for today at the time picked by the user.
								//We use this to get the time in milliseconds
								GregorianCalendar calendar = (GregorianCalendar) Calendar.getInstance();
								// Today's year, month and day are taken from the current clock and
								// logged; only the time of day comes from the reminder.
								int thisYear = calendar.get(Calendar.YEAR);
								String strthisYear = String.valueOf(thisYear);
								Log.d("# thisYear : ",strthisYear);

								int thisMonth = calendar.get(Calendar.MONTH);
								String strthisMonth = String.valueOf(thisMonth);
								Log.d("# thisMonth : ",strthisMonth);

								int thisDay = calendar.get(Calendar.DATE);
								String strthisDay = String.valueOf(thisDay);
								Log.d("# thisDay : ",strthisDay);
								// A time that has already passed today goes off first tomorrow;
								// the alarm then repeats every day.
								calendar = new GregorianCalendar(thisYear, thisMonth, thisDay, hour, minute);
								// New calendar has zero seconds, so it counts as before now even
								// within the current minute. Example: at 14:30:20 a stored 14:30
								// or 9:00 moves to tomorrow, while 15:00 stays today.
								if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DATE, 1);
								//Getting the time in milliseconds
								long alarm_time = calendar.getTimeInMillis();
								//calling Alarm manager to set the alarm
								alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarm_time, AlarmManager.INTERVAL_DAY, operation);
								// Appears before the row is written below.
								Toast.makeText(getBaseContext(), "Reminder is updated successfully", Toast.LENGTH_SHORT).show();
								
							 // The timing text saved here is what onCreate parses next time, so
							 // the picker's unpadded "7:3" form must stay colon-separated.
							 dbcon.updateData(update_list_id,update_babyfeeding_title,update_babyfeeding_timing);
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
						"Please Enter mandatory",
						Toast.LENGTH_LONG).show();
			}

		}
		break;

		case R.id.update_babyfeeding_delete: {
			AlertDialog.Builder alert = new AlertDialog.Builder(DiaryRem_FeedingUpdate.this);
			alert.setTitle("Delete");
			alert.setMessage("Are you sure you want to delete this?");
			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						// Cancel matches on action and data, ignoring extras, so this intent finds
						// the repeating alarm set for this row by update.
						public void onClick(DialogInterface dialog, int which) {
							// The alarm set for this row goes with it.
							((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getActivity(
									getBaseContext(), 0, new Intent("com.dranetro.mydiary.remainder.demoactivity")
									.setData(Uri.parse("reminder://feeding/" + update_list_id)),
									PendingIntent.FLAG_UPDATE_CURRENT));
							// Row removed after its alarm is cancelled, leaving no daily alarm for
							// a deleted reminder.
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
	 * Same return path as onBackPressed, taken after a confirmed update or delete.
	 */
	private void returnHome() {
		Intent home_intent = new Intent(getApplicationContext(),
				DiaryRemList_FEEDING.class);
		home_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(home_intent);
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);

	}

	@Override
	protected void onDestroy() {
		// Releases the controller opened in onCreate before the framework destroys the activity.
		dbcon.close();
		super.onDestroy();
	}
}
