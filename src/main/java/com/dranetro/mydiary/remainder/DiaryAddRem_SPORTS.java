/*
 * Collects a sports title, date and time, then on save stores the entry through
 * SQLREM_SPORTS_Controller and sets a one-shot wake-up alarm for the picked moment. The date and
 * time labels open picker dialogs; their listeners fill year, month, day, hour and minute, which
 * onClick reads once the label texts pass the empty check. The controller must be open before a
 * save, so onCreate opens it before attaching the save listener, and onDestroy closes it. Cancel,
 * back and a successful save all start DiaryRemList_SPORTS.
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

/**
 * Screen for adding a sports reminder. Saving schedules one alarm at the picked date and time and
 * stores the entry through SQLREM_SPORTS_Controller.
 */
public class DiaryAddRem_SPORTS extends Activity implements OnClickListener
{

	EditText sports_title_et;
	TextView sports_date_et, sports_time_et;
	Button sports_save, sports_cancel;
	SQLREM_SPORTS_Controller dbcon;
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;

	/**
	 * Set only by the two picker listeners; month keeps DatePicker's zero-based value and hour is
	 * on a 24-hour scale.
	 */
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	/**
	 * Today's date and the current time, read once when the activity object is built and used only
	 * as the pickers' starting values.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;

	public DiaryAddRem_SPORTS()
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
		// Must come before setContentView, which adds the window content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_sports);

		sports_title_et = (EditText) findViewById(R.id.sports_title);

		sports_date_et = (TextView) findViewById(R.id.sports_date);
		sports_time_et = (TextView) findViewById(R.id.sports_time);

		sports_date_et.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				showDialog(DATE_DIALOG_ID);
			}
		});

		sports_time_et.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				showDialog(TIME_DIALOG_ID);
			}
		});

		sports_save = (Button) findViewById(R.id.sports_save);
		sports_cancel = (Button) findViewById(R.id.sports_cancel);

		sports_cancel.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent launchactivity = new Intent(DiaryAddRem_SPORTS.this,
						DiaryRemList_SPORTS.class);
				startActivity(launchactivity);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}

		});

		dbcon = new SQLREM_SPORTS_Controller(this);
		dbcon.open();

		sports_save.setOnClickListener(this);
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
	{

		public void onDateSet(DatePicker view, int yearSelected,
				int monthOfYear, int dayOfMonth)
		{
			year = yearSelected;
			month = monthOfYear;
			day = dayOfMonth;
			// Only the label adds one to the month; picking the twelfth month gives monthOfYear
			// 11, shown as 12, while month keeps 11 for GregorianCalendar.
			final int n_mon = month + 1;
			sports_date_et.setText(day + "-" + n_mon + "-" + year);
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener()
	{
		public void onTimeSet(TimePicker view, int hourOfDay, int min)
		{
			hour = hourOfDay;
			minute = min;
			sports_time_et.setText(hour + ":" + minute);
		}
	};

	@Override
	protected Dialog onCreateDialog(int id)
	{

		AlertDialog dialog = null;
		switch (id)
		{
		// Only dates from tomorrow on can be picked.
		case DATE_DIALOG_ID:
			DatePickerDialog dpd = new DatePickerDialog(this, mDateSetListener,
					mYear, mMonth, mDay);
			dialog = dpd;

			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, 1);

			Date newDate = c.getTime();
			dpd.getDatePicker().setMinDate(newDate.getTime());
			break;

		case TIME_DIALOG_ID:
			// The false argument asks for a 12-hour view; onTimeSet still reports 0 to 23, so 3 PM
			// arrives as 15.
			dialog = new TimePickerDialog(this, mTimeSetListener, mHour,
					mMinute, false);
			break;
		}

		return dialog;
	}

	/**
	 * Starts the list screen as a new activity rather than finishing, and without the CLEAR_TOP
	 * flag used after a save.
	 */
	public void onBackPressed()
	{
		Intent launchactivity = new Intent(this, DiaryRemList_SPORTS.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	public void onClick(View v)
	{
		
		switch (v.getId())
		{
		case R.id.sports_save:
			String sports_title = sports_title_et.getText().toString();
			String sports_date = sports_date_et.getText().toString();
			String sports_time = sports_time_et.getText().toString();

			// The date and time labels are only filled by the pickers, so passing this check
			// means year, month, day, hour and minute were set.
			if (sports_title.trim().equals("")
					|| sports_date.trim().equals("")
					|| sports_time.trim().equals(""))
			{
				Toast.makeText(getApplicationContext(),
						" Please enter mandatory ", Toast.LENGTH_LONG).show();
			}
			else
			{
				// The stored date and time are the display strings.
				long id = dbcon.insertData(sports_title, sports_date,
						sports_time);
				// Implicit intent resolved by this action when the alarm fires; the title extra
				// carries the reminder's name.
				Intent i = new Intent(
						"com.dranetro.mydiary.remainder.demoactivity");
				i.putExtra("title", sports_title);
				i.setData(Uri.parse("reminder://sports/" + id));
				PendingIntent operation = PendingIntent.getActivity(
						getBaseContext(), 0, i,
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) getBaseContext()
						.getSystemService(Context.ALARM_SERVICE);

				// The fields are interpreted in the default time zone; an 18:30 pick becomes 18:30
				// local time, with seconds at 0.
				GregorianCalendar calendar = new GregorianCalendar(year, month,
						day, hour, minute);

				long alarm_time = calendar.getTimeInMillis();

				// set schedules a single alarm; RTC_WAKEUP wakes the device at that wall-clock
				// time.
				alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time, operation);
				Toast.makeText(getBaseContext(),
						"Reminder is set successfully", Toast.LENGTH_SHORT)
						.show();

				Intent spo = new Intent(this, DiaryRemList_SPORTS.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(spo);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}

		}
	}

	/**
	 * Pairs with the open in onCreate, so the controller lives exactly as long as the activity.
	 */
	@Override
	protected void onDestroy() {
		dbcon.close();
		super.onDestroy();
	}
}
