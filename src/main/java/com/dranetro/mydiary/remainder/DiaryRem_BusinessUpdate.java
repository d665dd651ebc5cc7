/*
 * Edits or deletes one stored business reminder and moves or cancels its alarm to match. onCreate
 * fills the form from the launching intent's string extras and parses the stored date and time
 * into the shared year, month, day, hour and minute fields, which the date and time pickers later
 * overwrite. A confirmed update sets an alarm at that exact moment through a PendingIntent whose
 * URI carries the row id, then rewrites the row through SQLREM_BUSINESS_Controller. A confirmed
 * delete cancels the matching PendingIntent and deletes the row. Both paths, like Back, reopen the
 * business list with FLAG_ACTIVITY_CLEAR_TOP and finish this screen.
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

public class DiaryRem_BusinessUpdate extends Activity implements View.OnClickListener 
{

	EditText update_business_name_et,update_business_title_et, update_business_location_et,
	update_business_description_et;

	TextView update_business_date_et,update_business_time_et , update_business_reminder_et,update_business_calloption_et;

	Button update_business_update_bt, update_business_delete_bt , update_business_back;

	/**
	 * Row id from the "id" extra, used both as the database key and as the last segment of the
	 * alarm URI.
	 */
	long update_list_id;
	SQLREM_BUSINESS_Controller dbcon;

	/**
	 * Moment the alarm is built from, set first by onCreate and then by the pickers; month is
	 * zero-based as Calendar expects.
	 */
	public int year;
	public int month;
	public int day;
	/**
	 * Current date and time when the activity is constructed; the pickers open at these values and
	 * not at the stored ones.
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

	private DatePickerDialog.OnDateSetListener mDateSetListener = 
		new DatePickerDialog.OnDateSetListener() {
			// Keeps the picked date so the update handler schedules on it, and shows month plus
			// one in the day-month-year dash form that onCreate parses back.
			public void onDateSet(DatePicker view, int yearSelected, int monthOfYear, int dayOfMonth) 
			{
				year = yearSelected;
				month = monthOfYear;
				day = dayOfMonth;
				// set selected date into textview
				int n_mon=month+1;
				update_business_date_et.setText(new StringBuilder().append(day)
						.append("-").append(n_mon).append("-").append(year));


			}
	};
	private TimePickerDialog.OnTimeSetListener mTimeSetListener =
		new TimePickerDialog.OnTimeSetListener() {
			// hourOfDay runs from 0 to 23 even though the dialog shows a 12-hour clock.
			public void onTimeSet(TimePicker view, int hourOfDay, int min) {

				hour = hourOfDay;
				minute = min;
				// Neither part is zero-padded, so 9:05 shows as "9:5"; onCreate's parseInt still
				// reads that back as 9 and 5.
				update_business_time_et.setText(new StringBuilder().append(hour).append(":").append(minute));

			}
	};

	public DiaryRem_BusinessUpdate()
	{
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
		setContentView(R.layout.diary_rem_updatebusiness);

		update_business_name_et = (EditText) findViewById(R.id.update_business_name);
		update_business_title_et = (EditText) findViewById(R.id.update_business_title);

		
		update_business_date_et = (TextView) findViewById(R.id.update_business_date);
		update_business_time_et = (TextView) findViewById(R.id.update_business_time);

		update_business_date_et.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				showDialog(DATE_DIALOG_ID);
			}
		});
		update_business_time_et.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				showDialog(TIME_DIALOG_ID);
			}
		});


		update_business_location_et = (EditText) findViewById(R.id.update_business_location);
		update_business_description_et = (EditText) findViewById(R.id.update_business_description);

		
		update_business_update_bt = (Button) findViewById(R.id.update_business_update);
		update_business_delete_bt = (Button) findViewById(R.id.update_business_delete);

		Intent i = getIntent();
		String id = i.getStringExtra("id");
		String update_business_name = i.getStringExtra("business_name");
		String update_business_title = i.getStringExtra("business_title");
		String update_business_date = i.getStringExtra("business_date");
		String update_business_time = i.getStringExtra("business_time");
		
		String update_business_location = i.getStringExtra("business_location");
		String update_business_description= i.getStringExtra("business_description");
	
		
		
		
		// A missing or non-numeric "id" extra makes Long.parseLong throw, and the screen fails to
		// open.
		update_list_id = Long.parseLong(id);
		update_business_name_et.setText(update_business_name);
		update_business_title_et.setText(update_business_title);
		update_business_date_et.setText(update_business_date);
		update_business_time_et.setText(update_business_time);
		// The date needs at least three dash-separated integers and the time at least two
		// colon-separated ones; anything else throws from parseInt or the array index, and a null
		// extra throws on split.
		String[] date = update_business_date.split("-"), time = update_business_time.split(":");
		day = Integer.parseInt(date[0]);
		month = Integer.parseInt(date[1]) - 1;
		year = Integer.parseInt(date[2]);
		hour = Integer.parseInt(time[0]);
		minute = Integer.parseInt(time[1]);
		
		update_business_location_et.setText(update_business_location);
		update_business_description_et.setText(update_business_description);
	
		

		update_business_update_bt.setOnClickListener(this);
		update_business_delete_bt.setOnClickListener(this);

		// Opened here for the dialog handlers and closed in onDestroy.
		dbcon = new SQLREM_BUSINESS_Controller(this);
		dbcon.open();
	}
	
	/**
	 * showDialog calls this once per id; the activity then keeps each dialog and shows the same
	 * instance on later clicks.
	 */
	protected Dialog onCreateDialog(int id) 
	{
		Dialog dialog;

		switch (id) 
		{
			case DATE_DIALOG_ID:
				DatePickerDialog dateDialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
				// The minimum is this moment plus one day, so today and earlier days can't be
				// picked, though tomorrow can.
				Calendar c = Calendar.getInstance();
		        c.add(Calendar.DAY_OF_MONTH, 1);
		        Date newDate = c.getTime();
		        dateDialog.getDatePicker().setMinDate(newDate.getTime());
		        dialog = dateDialog;
				break;
			case TIME_DIALOG_ID:
				// The false argument gives a 12-hour display.
				dialog = new TimePickerDialog(this, mTimeSetListener, mHour, mMinute,
						false);
				break;
			
			default:
				dialog = null;
				break;

		}
		return dialog;
	}

	public void onBackPressed()
	{

		// Back starts the list again, in place of the one below, and finishes this screen.
		Intent launchactivity = new Intent(this, DiaryRemList_BUSINESS.class);
		launchactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(launchactivity);
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);

	}

	public void onClick(View v) 
	{

		switch (v.getId()) 
		{

			case R.id.update_business_update:

				final String update_business_name = update_business_name_et.getText().toString();
				final String update_business_title = update_business_title_et.getText().toString();
				final String update_business_date = update_business_date_et.getText().toString();
				final String update_business_time = update_business_time_et.getText().toString();
				final String update_business_location = update_business_location_et.getText().toString();
				

				// The name, title, date, time and location are required; the description may be
				// empty. A blank or all-space value shows a toast, and nothing is scheduled or
				// saved.
				if (update_business_name.trim().equals("")
						|| update_business_title.trim().equals("")
						|| update_business_date.trim().equals("")
						|| update_business_time.trim().equals("")
						|| update_business_location.trim().equals("")) 
				{
					Toast.makeText(
							getApplicationContext(),"Please Enter mandatory fields", Toast.LENGTH_LONG).show();
				} else {

					AlertDialog.Builder alertup = new AlertDialog.Builder(this);
					alertup.setTitle("Update");
					alertup.setMessage("Are you sure you want to update this?");

					alertup.setPositiveButton("Yes",new DialogInterface.OnClickListener(
					) 
					{
						public void onClick(DialogInterface dialog, int which)
						{
							// The fields are read again when Yes is pressed, and those values are
							// the ones saved.
							final String update_business_name = update_business_name_et
									.getText().toString();
							final String update_business_title = update_business_title_et
									.getText().toString();
							final String update_business_date = update_business_date_et
									.getText().toString();

							final String update_business_time = update_business_time_et
									.getText().toString();

							final String update_business_location = update_business_location_et
									.getText().toString();
							final String update_business_description = update_business_description_et
									.getText().toString();
							

						
							
							Intent i = new Intent(
									"com.dranetro.mydiary.remainder.demoactivity");
			                i.putExtra("title", update_business_title);
			                // Because the URI carries the row id, reminders with different ids get
			                // distinct PendingIntents even though the request code is 0 for all of
			                // them.
			                i.setData(Uri.parse("reminder://business/" + update_list_id));
			               
							
							// The data names this row, so the new alarm replaces the one set for this
							// reminder before, and no other.
							PendingIntent operation = PendingIntent
							.getActivity(getBaseContext(),
											0, i,
											PendingIntent.FLAG_UPDATE_CURRENT);
							
							AlarmManager alarmManager = (AlarmManager) getBaseContext()
							.getSystemService(Context.ALARM_SERVICE);

							// year, month, day, hour and minute hold the stored date and time,
							// or what the pickers set since.
							GregorianCalendar calendar = new GregorianCalendar(
							year, month, day,hour,minute);
							 
							// Local time in the default zone. AlarmManager fires at once if this
							// moment has already passed, which the stored time of an unchanged
							// date can allow.
							long  alarm_time = calendar.getTimeInMillis();
							
							// A single non-repeating alarm; on newer Android versions set may
							// deliver it somewhat late.
							alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time,
							operation);
							
							// The toast appears before the row is written.
							Toast.makeText(
							getBaseContext(),
							"Reminder is updated successfully", Toast.LENGTH_SHORT)
							.show();

							// The date and time are saved as the label texts, so the next open
							// parses exactly what was shown.
							dbcon.updateData(update_list_id, update_business_name,
									update_business_title,
									update_business_date, update_business_time,
									update_business_location,update_business_description);
									

							returnHome();

						}
					});
					alertup.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog,int which) 
						{

						}
					});
					alertup.show();
				}
				break;

			case R.id.update_business_delete:
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Delete");
				alert.setMessage("Are you sure you want to delete this?");

				alert.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
				{

					public void onClick(DialogInterface dialog, int which) 
					{
						
                        // The alarm set for this row goes with it.
                        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getActivity(
                        		getBaseContext(), 0, new Intent("com.dranetro.mydiary.remainder.demoactivity")
                        		.setData(Uri.parse("reminder://business/" + update_list_id)),
                        		PendingIntent.FLAG_UPDATE_CURRENT));
                        // The alarm is cancelled first, while update_list_id still names both the
                        // alarm and the row.
                        dbcon.deleteData(update_list_id);
						returnHome();
					}
				});

				alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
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
	 * Same navigation as Back, with the intent built from the application context.
	 */
	private void returnHome() 
	{

		Intent home_intent = new Intent(getApplicationContext(),DiaryRemList_BUSINESS.class);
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
