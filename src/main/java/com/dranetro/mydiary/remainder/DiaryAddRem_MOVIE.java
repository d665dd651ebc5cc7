/*
 * Collects a movie reminder with a title, a location, a date from tomorrow on and a time. On save
 * it stores one row and schedules one wake-up alarm for that date and time. The date and time
 * fields open pickers through showDialog and onCreateDialog. Their listeners write the chosen
 * values into the shared year, month, day, hour and minute fields and also show them as text. Save
 * checks that all four texts are filled, inserts the row through the controller opened in
 * onCreate, then builds the alarm time from those shared fields rather than by parsing the text.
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

public class DiaryAddRem_MOVIE extends Activity implements OnClickListener
{

	EditText movie_title_et, movie_location_et;
	TextView movie_date_et, movie_time_et, movie_reminder_et;
	Button movie_save, movie_cancel;
	SQLREM_MOVIE_Controller dbcon;
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;

	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;

	/**
	 * Captures the current date and time so the pickers open there. These values are never used
	 * for the alarm itself.
	 */
	public DiaryAddRem_MOVIE()
	{
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_movie);

		movie_title_et = (EditText) findViewById(R.id.movie_title);
		movie_location_et = (EditText) findViewById(R.id.movie_location);

		movie_date_et = (TextView) findViewById(R.id.movie_date);
		movie_time_et = (TextView) findViewById(R.id.movie_time);

		movie_date_et.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				showDialog(DATE_DIALOG_ID);
			}
		});

		movie_time_et.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				showDialog(TIME_DIALOG_ID);
			}
		});

		movie_save = (Button) findViewById(R.id.movie_save);
		movie_cancel = (Button) findViewById(R.id.movie_cancel);

		// Cancel starts the movie list with the slide animation and saves nothing.
		movie_cancel.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent launchactivity = new Intent(DiaryAddRem_MOVIE.this,
						DiaryRemList_MOVIE.class);
				startActivity(launchactivity);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				
			}

		});

		dbcon = new SQLREM_MOVIE_Controller(this);
		dbcon.open();

		movie_save.setOnClickListener(this);
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
	{

		public void onDateSet(DatePicker view, int yearSelected,
				int monthOfYear, int dayOfMonth)
		{
			// monthOfYear is zero-based. The text adds one, while month keeps the raw value that
			// GregorianCalendar expects; a pick in the first month stores 0 and shows 1.
			year = yearSelected;
			month = monthOfYear;
			day = dayOfMonth;
			final int n_mon = month + 1;
			movie_date_et.setText(day + "-" + n_mon + "-" + year);
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener()
	{
		public void onTimeSet(TimePicker view, int hourOfDay, int min)
		{
			// hourOfDay is on a 24-hour clock and the minute is shown unpadded, as in "18:5". Save
			// reads the hour and minute fields, not this text.
			hour = hourOfDay;
			minute = min;
			movie_time_et.setText(hour + ":" + minute);
		}
	};

	@Override
	protected Dialog onCreateDialog(int id)
	{

		AlertDialog dialog = null;
		switch (id)
		{
		case DATE_DIALOG_ID:
			DatePickerDialog dpd = new DatePickerDialog(this, mDateSetListener,
					mYear, mMonth, mDay);
			dialog = dpd;

			Calendar c = Calendar.getInstance();
			// The minimum date is one day from now, so today and earlier days cannot be picked and
			// the chosen day is later than today.
			c.add(Calendar.DATE, 1); // number of days to add

			Date newDate = c.getTime();
			dpd.getDatePicker().setMinDate(newDate.getTime());
			break;

		case TIME_DIALOG_ID:
			dialog = new TimePickerDialog(this, mTimeSetListener, mHour,
					mMinute, false);
			break;
		}

		return dialog;
	}

	public void onBackPressed()
	{
		Intent launchactivity = new Intent(this, DiaryRemList_MOVIE.class);
		startActivity(launchactivity);

	}

	public void onClick(View v)
	{
		
		switch (v.getId())
		{
		case R.id.movie_save:
			String movie_title = movie_title_et.getText().toString();
			String movie_location = movie_location_et.getText().toString();
			String movie_date = movie_date_et.getText().toString();
			String movie_time = movie_time_et.getText().toString();

			// All four texts are required. When the date and time texts come from the pickers,
			// their listeners have also set the fields the alarm time is built from.
			if (movie_title.trim().equals("")
					|| movie_location.trim().equals("")
					|| movie_date.trim().equals("")
					|| movie_time.trim().equals(""))
			{
				Toast.makeText(getApplicationContext(),
						" Please enter mandatory ", Toast.LENGTH_LONG).show();
			}
			else
			{
				long id = dbcon.insertData(movie_title, movie_location,
						movie_date,
						movie_time);
				Intent i = new Intent(
						"com.dranetro.mydiary.remainder.demoactivity");
				i.putExtra("title", movie_title);
				// The row id in the data gives each saved movie its own pending intent despite the
				// shared request code 0.
				i.setData(Uri.parse("reminder://movie/" + id));
				PendingIntent operation = PendingIntent.getActivity(
						getBaseContext(), 0, i,
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) getBaseContext()
						.getSystemService(Context.ALARM_SERVICE);

				GregorianCalendar calendar = new GregorianCalendar(year, month,
						day, hour, minute);

				long alarm_time = calendar.getTimeInMillis();

				alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time, operation);
				Toast.makeText(getBaseContext(),
						"Reminder is set successfully", Toast.LENGTH_SHORT)
						.show();

				// CLEAR_TOP brings an existing list instance below this form to the front and
				// finishes the activities above it.
				Intent mov = new Intent(this, DiaryRemList_MOVIE.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mov);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}

		}
	}

	@Override
	protected void onDestroy() {
		// Releases the controller opened in onCreate before the activity is torn down.
		dbcon.close();
		super.onDestroy();
	}
}
