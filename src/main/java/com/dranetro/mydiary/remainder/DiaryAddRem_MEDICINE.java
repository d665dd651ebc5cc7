/*
 * Collects a medicine reminder from a full-screen form and, on save, writes one database row and
 * schedules up to three wake-up alarms. Tapping a meal field or a before/after field opens a list
 * dialog, and the chosen item is copied into that field's text. Tapping a reminder field opens a
 * time picker through showDialog and onCreateDialog, and its listener writes the time as
 * hour:minute text. Save reads every field's text back and inserts it through the controller
 * opened in onCreate. It then parses each reminder text to set an alarm on the day the activity
 * object was built. The controller stays open until onDestroy closes it.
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
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dranetro.mydiary.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Screen for adding a medicine reminder: a title, a duration, three meal slots, a before/after
 * choice and a reminder time for each slot. Saving stores one row through SQLREM_MEDICINE_Controller
 * and schedules an alarm for each slot that has a time.
 */
public class DiaryAddRem_MEDICINE extends Activity implements OnClickListener
{

	EditText medicine_title_et, medicine_duration_et;
	TextView medicine_breakfast, medicine_lunch, medicine_dinner;
	TextView breakfast_dropdown_tv, lunch_dropdown_tv, dinner_dropdown_tv;
	TextView breakfast_reminder_et, lunch_reminder_et, dinner_reminder_et;
	Button medicine_save, medicine_cancel;
	SQLREM_MEDICINE_Controller dbcon;
	static final int DATE_DIALOG_ID = 0;
	/**
	 * Each of these IDs makes onCreateDialog pair the picker with one meal's listener, so the
	 * picked time lands in that meal's reminder field.
	 */
	static final int TIME_DIALOG_ID1 = 1;
	static final int TIME_DIALOG_ID2 = 2;
	static final int TIME_DIALOG_ID3 = 3;
	int checked = 0;

	/**
	 * hour and minute are written by the three time listeners, then by the save loop with each
	 * meal's time in turn; year, month and day are never written.
	 */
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
	private String[] before_after_list =
	{ "Before", "After" };
	private String[] meals =
	{ "Breakfast", "Lunch", "Dinner" };

	/**
	 * Captures the moment the activity object is built. mHour and mMinute are where every time
	 * picker starts. mYear, mMonth and mDay are the day every medicine alarm is set for, even if
	 * the screen stays open past midnight.
	 */
	public DiaryAddRem_MEDICINE()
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
		// The no-title feature has to be requested before setContentView; the framework rejects it
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_medicine);

		medicine_title_et = (EditText) findViewById(R.id.medicine_title_et);
		medicine_duration_et = (EditText) findViewById(R.id.medicine_duration_et);
		medicine_breakfast = (TextView) findViewById(R.id.breakfast);
		// TYPE_NULL keeps the soft keyboard from opening, so a tap on this field acts as a button
		// that opens the dialog below.
		medicine_breakfast.setInputType(InputType.TYPE_NULL);
		final ArrayAdapter<String> breakfast_adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_dropdown_item, meals);
		medicine_breakfast.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				new AlertDialog.Builder(DiaryAddRem_MEDICINE.this)
						.setTitle("select interval")
						.setAdapter(breakfast_adapter,
								new DialogInterface.OnClickListener()
								{

									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{

										// The adapter shows the meals array in order, so the
										// tapped row index picks the same entry. For example, the
										// second row has which equal to 1 and writes Lunch.
										medicine_breakfast
												.setText(meals[which]);
										dialog.dismiss();

									}
								}).create().show();
			}

		});

		medicine_lunch = (TextView) findViewById(R.id.lunch);
		medicine_lunch.setInputType(InputType.TYPE_NULL);
		// Same pattern as breakfast, with its own adapter and dialog. All three slots offer the
		// full meals list, so any slot can hold any meal name.
		final ArrayAdapter<String> lunch_adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_dropdown_item, meals);
		medicine_lunch.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				new AlertDialog.Builder(DiaryAddRem_MEDICINE.this)
						.setTitle("select interval")
						.setAdapter(lunch_adapter,
								new DialogInterface.OnClickListener()
								{

									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{

										medicine_lunch
												.setText(meals[which]);
										dialog.dismiss();

									}
								}).create().show();
			}

		});

		medicine_dinner = (TextView) findViewById(R.id.dinner);
		medicine_dinner.setInputType(InputType.TYPE_NULL);
		final ArrayAdapter<String> dinner_adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_dropdown_item, meals);
		medicine_dinner.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				new AlertDialog.Builder(DiaryAddRem_MEDICINE.this)
						.setTitle("select interval")
						.setAdapter(dinner_adapter,
								new DialogInterface.OnClickListener()
								{

									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{

										medicine_dinner
												.setText(meals[which]);
										dialog.dismiss();

									}
								}).create().show();
			}

		});

		breakfast_dropdown_tv = (TextView) findViewById(R.id.breakfast_dropdown);
		breakfast_dropdown_tv.setInputType(InputType.TYPE_NULL);
		// The before/after fields follow the same pattern with before_after_list: row 0 writes
		// Before and row 1 writes After.
		final ArrayAdapter<String> breakfast_timing_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item,
				before_after_list);
		breakfast_dropdown_tv.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				new AlertDialog.Builder(DiaryAddRem_MEDICINE.this)
						.setTitle("select reminder")
						.setAdapter(breakfast_timing_adapter,
								new DialogInterface.OnClickListener()
								{

									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{

										breakfast_dropdown_tv
												.setText(before_after_list[which]);
										dialog.dismiss();

									}
								}).create().show();
			}

		});
		lunch_dropdown_tv = (TextView) findViewById(R.id.lunch_dropdown);
		lunch_dropdown_tv.setInputType(InputType.TYPE_NULL);
		final ArrayAdapter<String> lunch_timing_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item,
				before_after_list);
		lunch_dropdown_tv.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				new AlertDialog.Builder(DiaryAddRem_MEDICINE.this)
						.setTitle("select reminder")
						.setAdapter(lunch_timing_adapter,
								new DialogInterface.OnClickListener()
								{

									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{

										lunch_dropdown_tv
												.setText(before_after_list[which]);
										dialog.dismiss();

									}
								}).create().show();
			}

		});

		dinner_dropdown_tv = (TextView) findViewById(R.id.dinner_dropdown);
		dinner_dropdown_tv.setInputType(InputType.TYPE_NULL);
		final ArrayAdapter<String> dinner_timing_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item,
				before_after_list);
		dinner_dropdown_tv.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				new AlertDialog.Builder(DiaryAddRem_MEDICINE.this)
						.setTitle("select reminder")
						.setAdapter(dinner_timing_adapter,
								new DialogInterface.OnClickListener()
								{

									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{

										dinner_dropdown_tv
												.setText(before_after_list[which]);
										dialog.dismiss();

									}
								}).create().show();
			}

		});

		breakfast_reminder_et = (TextView) findViewById(R.id.breakfast_reminder);
		breakfast_reminder_et.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// showDialog builds the picker through onCreateDialog the first time this ID is
				// used and reuses that same dialog on later taps.
				showDialog(TIME_DIALOG_ID1);
			}
		});

		lunch_reminder_et = (TextView) findViewById(R.id.lunch_reminder);
		lunch_reminder_et.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				showDialog(TIME_DIALOG_ID2);
			}
		});

		dinner_reminder_et = (TextView) findViewById(R.id.dinner_reminder);
		dinner_reminder_et.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				showDialog(TIME_DIALOG_ID3);
			}
		});

		medicine_save = (Button) findViewById(R.id.medicine_save);
		medicine_cancel = (Button) findViewById(R.id.medicine_cancel);

		medicine_cancel.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Cancel opens the medicine list with the same slide animation and finishes this
				// form without saving anything, as Back does.
				Intent launchactivity = new Intent(DiaryAddRem_MEDICINE.this,
						DiaryRemList_MEDICINE.class);
				startActivity(launchactivity);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				finish();
			}

		});

		// The controller is opened once here and closed in onDestroy. Save uses it in between, so
		// it has to be open before the save listener below can fire.
		dbcon = new SQLREM_MEDICINE_Controller(this);
		dbcon.open();
		medicine_save.setOnClickListener(this);
	}

	/**
	 * The three time listeners show the picked time in their own meal's field; save sets an alarm
	 * from each field's text.
	 */
	private TimePickerDialog.OnTimeSetListener mBreakfastTimeSetListener = new TimePickerDialog.OnTimeSetListener()
	{
		public void onTimeSet(TimePicker view, int hourOfDay, int min)
		{
			// hourOfDay is on a 24-hour clock even though the picker shows a 12-hour view. The
			// minute is not zero-padded, so 9:05 pm becomes "21:5", which the save loop splits
			// back into 21 and 5.
			hour = hourOfDay;
			minute = min;
			breakfast_reminder_et.setText(hour + ":" + minute);
		}
	};

	private TimePickerDialog.OnTimeSetListener mLunchTimeSetListener = new TimePickerDialog.OnTimeSetListener()
	{
		public void onTimeSet(TimePicker view, int hourOfDay, int min)
		{
			hour = hourOfDay;
			minute = min;
			lunch_reminder_et.setText(hour + ":" + minute);
		}
	};

	private TimePickerDialog.OnTimeSetListener mDinnerTimeSetListener = new TimePickerDialog.OnTimeSetListener()
	{
		public void onTimeSet(TimePicker view, int hourOfDay, int min)
		{
			hour = hourOfDay;
			minute = min;
			dinner_reminder_et.setText(hour + ":" + minute);
		}
	};

	@Override
	protected Dialog onCreateDialog(int id)
	{

		AlertDialog dialog = null;
		switch (id)
		{
		case TIME_DIALOG_ID1:
			// The last argument, false, selects the 12-hour view. Every picker starts at the
			// construction-time mHour and mMinute.
			dialog = new TimePickerDialog(this, mBreakfastTimeSetListener, mHour,
					mMinute, false);
			break;

		case TIME_DIALOG_ID2:
			dialog = new TimePickerDialog(this, mLunchTimeSetListener, mHour, mMinute, false);
			break;

		case TIME_DIALOG_ID3:
			dialog = new TimePickerDialog(this, mDinnerTimeSetListener, mHour, mMinute, false);
			break;

		}

		return dialog;
	}

	/**
	 * Back opens the list screen and finishes this form. The list activity is started without flags.
	 */
	public void onBackPressed()
	{
		Intent launchactivity = new Intent(this, DiaryRemList_MEDICINE.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
		finish();
	}

	public void onClick(View v)
	{

		// Only the save button is registered with this listener, so the save ID is the only one
		// handled.
		switch (v.getId())
		{
		case R.id.medicine_save:

			String medicine_title = medicine_title_et.getText().toString();
			String medicine_duration = medicine_duration_et.getText()
					.toString();
			String medicine_breakfast1 = medicine_breakfast.getText()
					.toString();
			String medicine_lunch1 = medicine_lunch.getText().toString();
			String medicine_dinner1 = medicine_dinner.getText().toString();
			String breakfast_dropdown1= breakfast_dropdown_tv.getText().toString();
			String lunch_dropdown1=lunch_dropdown_tv.getText().toString();
			String dinner_dropdown1=dinner_dropdown_tv.getText().toString();
			String breakfast_reminder1= breakfast_reminder_et.getText().toString();
			String lunch_reminder1=lunch_reminder_et.getText().toString();
			String dinner_reminder1=dinner_reminder_et.getText().toString();
			
			Log.d("medicine_breakfast1", medicine_breakfast1);
			Log.d("medicine_lunch1", medicine_lunch1);
			Log.d("medicine_dinner1", medicine_dinner1);

			// Only title and duration are required. The meal, before/after and reminder texts are
			// passed as they are, empty or not.
			if (medicine_title.trim().equals("")
					|| medicine_duration.trim().equals(""))
			{
				Toast.makeText(getApplicationContext(),
						"Please enter mandatory fields", Toast.LENGTH_LONG)
						.show();

			}
			else
			{

				// The returned row id goes into each alarm's data URI, which ties every alarm to
				// this row.
				long id = dbcon.insertData(medicine_title, medicine_duration,
						medicine_breakfast1, medicine_lunch1, medicine_dinner1,breakfast_dropdown1,lunch_dropdown1,dinner_dropdown1,breakfast_reminder1,lunch_reminder1,dinner_reminder1);
				AlarmManager alarmManager = (AlarmManager) getBaseContext()
						.getSystemService(Context.ALARM_SERVICE);
				// One alarm for each meal that has a reminder time, today (the day this screen was
				// built) at that time. The data names the row and the meal, so each alarm has its
				// own pending intent, which the edit screen replaces and delete cancels.
				String[] times = { breakfast_reminder1, lunch_reminder1, dinner_reminder1 };
				for (int slot = 0; slot < times.length; slot++) {
					// A reminder text without a colon, such as an empty field, gets no alarm and
					// its slot is skipped.
					if (!times[slot].contains(":")) continue;
					Intent i = new Intent("com.dranetro.mydiary.remainder.demoactivity");
					i.putExtra("title", medicine_title);
					i.setData(Uri.parse("reminder://medicine/" + id + "/" + slot));
					// Request code 0 is shared by all alarms. FLAG_UPDATE_CURRENT keeps an
					// existing pending intent with the same action and data and swaps in the new
					// title extra.
					PendingIntent operation = PendingIntent.getActivity(
							getBaseContext(), 0, i,
							PendingIntent.FLAG_UPDATE_CURRENT);
					hour = Integer.parseInt(times[slot].split(":")[0]);
					minute = Integer.parseInt(times[slot].split(":")[1]);
					// GregorianCalendar takes a zero-based month, which matches mMonth from
					// Calendar.MONTH. A time earlier than the construction time lies in the past,
					// and AlarmManager fires a trigger time in the past at once.
					long alarm_time = new GregorianCalendar(mYear, mMonth, mDay, hour,
							minute).getTimeInMillis();
					alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time, operation);
				}
				Toast.makeText(getBaseContext(),
						"Reminder is set successfully", Toast.LENGTH_SHORT)
						.show();

				// With CLEAR_TOP, a list instance already below this form in the task is brought
				// forward and the activities above it, this form included, are finished. Otherwise
				// a new list is started on top.
				Intent med = new Intent(this, DiaryRemList_MEDICINE.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(med);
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
