/*
 * An Android screen that edits or deletes one stored medicine reminder, identified by the numeric
 * "id" extra of the launching Intent. onCreate wires pop-up pickers for meal, before/after and
 * reminder time, fills every field from the Intent's string extras, and opens the database
 * controller that onDestroy closes. Save checks title and duration, asks for confirmation,
 * schedules one alarm per meal whose time text holds a colon, then writes all eleven values back
 * by id. Delete cancels the three meal alarms and removes the row. Save, delete and back all
 * return to the medicine list and finish this screen.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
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

public class DiaryRem_MedicineUpdate extends Activity implements
		View.OnClickListener {

	/**
	 * Title and duration are the only fields save requires; blank or whitespace-only text in
	 * either stops the update.
	 */
	EditText update_medicine_title_et;
	EditText update_medicine_duration_et;
	/**
	 * Meal labels; each is chosen from the meals list through a dialog, so any slot can hold any
	 * meal name.
	 */
	TextView update_breakfast_tv;
	TextView update_lunch_tv;
	TextView update_dinner_tv;
	/**
	 * Before/after labels, chosen from before_after_list the same way.
	 */
	TextView update_breakfast_dropdown_tv;
	TextView update_lunch_dropdown_tv;
	TextView update_dinner_dropdown_tv;
	/**
	 * Reminder times as "hour:minute" text. They are set by the time pickers or by the Intent, and
	 * save schedules an alarm only for those containing a colon.
	 */
	TextView update_breakfast_reminder_et;
	TextView update_lunch_reminder_et;
	TextView update_dinner_reminder_et;

	Button update_medicine_update_bt, update_medicine_delete_bt,
			update_medicine_back;

	/**
	 * The dialog's "which" index is used directly on this array, so its order must match the
	 * adapter built from it.
	 */
	private String[] before_after_list = { "Before", "After" };
	private String[] meals = { "Breakfast", "Lunch", "Dinner" };

	/**
	 * Opened at the end of onCreate and closed in onDestroy; the update and delete callbacks use
	 * it in between.
	 */
	SQLREM_MEDICINE_Controller dbcon;

	/**
	 * hour and minute are shared: every time-set listener overwrites them, and so does each pass
	 * of the save loop, so they hold whatever was written last.
	 */
	public int hour, minute, year, month, day;

	/**
	 * mYear, mMonth, mDay, mHour and mMinute are read once, when the instance is built. Time
	 * pickers open at mHour:mMinute, and alarms are dated on that day, not on the day save is
	 * pressed.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	private int mHour;

	private int mMinute;

	static final int DATE_DIALOG_ID = 0;
	/**
	 * Passed to showDialog and matched in onCreateDialog; each id picks the listener that writes
	 * back to its own meal's reminder field.
	 */
	static final int TIME_DIALOG_ID1 = 1;
	static final int TIME_DIALOG_ID2 = 2;
	static final int TIME_DIALOG_ID3 = 3;

	public DiaryRem_MedicineUpdate() {
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		// get current time
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);

	}

	/**
	 * Parsed in onCreate with Long.parseLong, so a missing or non-numeric "id" extra throws there.
	 * It keys the row for updateData and deleteData and is part of each alarm's data URI.
	 */
	long update_list_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_updatemedicine);

		update_medicine_title_et = (EditText) findViewById(R.id.update_medicine_title_et);
		update_medicine_duration_et = (EditText) findViewById(R.id.update_medicine_duration_et);

		update_breakfast_tv = (TextView) findViewById(R.id.update_breakfast);
		// TYPE_NULL keeps the soft keyboard closed, so the value changes only through the dialog
		// below.
		update_breakfast_tv.setInputType(InputType.TYPE_NULL);
		// Declared final so the anonymous click listener can capture it.
		final ArrayAdapter<String> breakfast_adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_dropdown_item, meals);
		update_breakfast_tv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				new AlertDialog.Builder(DiaryRem_MedicineUpdate.this)
						.setTitle("select interval")
						.setAdapter(breakfast_adapter,
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog, int which) {
										// which is the tapped row, e.g. 2 gives meals[2],
										// "Dinner".
										update_breakfast_tv
												.setText(meals[which]);
										dialog.dismiss();
									}
								}).create().show();
			}
		});

		update_lunch_tv = (TextView) findViewById(R.id.update_lunch);
		update_lunch_tv.setInputType(InputType.TYPE_NULL);
		final ArrayAdapter<String> lunch_adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_dropdown_item, meals);
		update_lunch_tv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				new AlertDialog.Builder(DiaryRem_MedicineUpdate.this)
						.setTitle("select interval")
						.setAdapter(lunch_adapter,
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog, int which) {
										update_lunch_tv.setText(meals[which]);
										dialog.dismiss();
									}
								}).create().show();
			}
		});

		update_dinner_tv = (TextView) findViewById(R.id.update_dinner);
		update_dinner_tv.setInputType(InputType.TYPE_NULL);
		final ArrayAdapter<String> dinner_adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_dropdown_item, meals);
		update_dinner_tv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				new AlertDialog.Builder(DiaryRem_MedicineUpdate.this)
						.setTitle("select interval")
						.setAdapter(dinner_adapter,
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog, int which) {
										update_dinner_tv.setText(meals[which]);
										dialog.dismiss();
									}
								}).create().show();
			}
		});

		// Before/after pickers follow the same pattern as the meal pickers, indexing
		// before_after_list.
		update_breakfast_dropdown_tv = (TextView) findViewById(R.id.update_breakfast_dropdown);
		update_breakfast_dropdown_tv.setInputType(InputType.TYPE_NULL);
		final ArrayAdapter<String> breakfast_timing_adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_dropdown_item,
				before_after_list);
		update_breakfast_dropdown_tv
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						new AlertDialog.Builder(DiaryRem_MedicineUpdate.this)
								.setTitle("select reminder")
								.setAdapter(breakfast_timing_adapter,
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog,
													int which) {
												update_breakfast_dropdown_tv
														.setText(before_after_list[which]);
												dialog.dismiss();
											}
										}).create().show();
					}
				});

		update_lunch_dropdown_tv = (TextView) findViewById(R.id.update_lunch_dropdown);
		update_lunch_dropdown_tv.setInputType(InputType.TYPE_NULL);
		final ArrayAdapter<String> lunch_timing_adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_dropdown_item,
				before_after_list);
		update_lunch_dropdown_tv
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						new AlertDialog.Builder(DiaryRem_MedicineUpdate.this)
								.setTitle("select reminder")
								.setAdapter(lunch_timing_adapter,
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog,
													int which) {
												update_lunch_dropdown_tv
														.setText(before_after_list[which]);
												dialog.dismiss();
											}
										}).create().show();
					}
				});

		update_dinner_dropdown_tv = (TextView) findViewById(R.id.update_dinner_dropdown);
		update_dinner_dropdown_tv.setInputType(InputType.TYPE_NULL);
		final ArrayAdapter<String> dinner_timing_adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_dropdown_item,
				before_after_list);
		update_dinner_dropdown_tv
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						new AlertDialog.Builder(DiaryRem_MedicineUpdate.this)
								.setTitle("select reminder")
								.setAdapter(dinner_timing_adapter,
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog,
													int which) {
												update_dinner_dropdown_tv
														.setText(before_after_list[which]);
												dialog.dismiss();
											}
										}).create().show();
					}
				});

		update_breakfast_reminder_et = (TextView) findViewById(R.id.update_breakfast_reminder);
		update_lunch_reminder_et = (TextView) findViewById(R.id.update_lunch_reminder);
		update_dinner_reminder_et = (TextView) findViewById(R.id.update_dinner_reminder);

		update_breakfast_reminder_et.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// With managed dialogs, onCreateDialog runs only the first time an id is shown;
				// later taps reuse the same dialog, which keeps the last time picked.
				showDialog(TIME_DIALOG_ID1);
			}
		});

		update_lunch_reminder_et.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID2);
			}
		});

		update_dinner_reminder_et.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID3);
			}
		});

		update_medicine_update_bt = (Button) findViewById(R.id.update_medicine_save);

		update_medicine_delete_bt = (Button) findViewById(R.id.update_medicine_delete);

		Intent i = getIntent();
		// The remaining keys must match the ones the launching screen puts; extras are shown as
		// given, with no check of format.
		update_list_id = Long.parseLong(i.getStringExtra("id"));

		update_medicine_title_et.setText(i.getStringExtra("medicine_title"));
		update_medicine_duration_et.setText(i
				.getStringExtra("medicine_duration"));
		update_breakfast_tv.setText(i.getStringExtra("medicine_breakfast"));
		update_lunch_tv.setText(i.getStringExtra("medicine_lunch"));
		update_dinner_tv.setText(i.getStringExtra("medicine_dinner"));
		System.out.println("check box: " + i.getStringExtra("medicine_breakfast"));
		update_breakfast_dropdown_tv.setText(i
				.getStringExtra("breakfast_dropdown"));
		update_lunch_dropdown_tv.setText(i.getStringExtra("lunch_dropdown"));
		update_dinner_dropdown_tv.setText(i.getStringExtra("dinner_dropdown"));
		update_breakfast_reminder_et.setText(i
				.getStringExtra("breakfast_reminder"));
		update_lunch_reminder_et.setText(i.getStringExtra("lunch_reminder"));
		update_dinner_reminder_et.setText(i.getStringExtra("dinner_reminder"));

		// Both buttons share this activity as listener and are told apart by view id in onClick.
		update_medicine_update_bt.setOnClickListener(this);
		update_medicine_delete_bt.setOnClickListener(this);

		dbcon = new SQLREM_MEDICINE_Controller(this);
		// Opened after the views are set up; it is only used later, from dialog callbacks.
		dbcon.open();

	}

	/**
	 * Each reminder id maps to a TimePickerDialog in 12-hour mode (the false argument). Any other
	 * id, including DATE_DIALOG_ID, returns null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case TIME_DIALOG_ID1:
			// set time picker as current time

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
	 * Writes hour and minute without zero padding, e.g. 9:05 shows as "9:5"; save parses it back
	 * with split(":") and parseInt, giving hour 9 and minute 5, so the loss of padding does no
	 * harm.
	 */
	private TimePickerDialog.OnTimeSetListener mBreakfastTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view,
				int hourOfDay, int min) {
			hour = hourOfDay;
			minute = min;

			update_breakfast_reminder_et.setText(
					new StringBuilder().append(hour).append(":").append(minute)
							.toString());

		}
	};
	private TimePickerDialog.OnTimeSetListener mLunchTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view,
				int hourOfDay, int min) {
			hour = hourOfDay;
			minute = min;
			update_lunch_reminder_et.setText(new StringBuilder().append(hour)
					.append(":").append(minute).toString());

		}
	};

	private TimePickerDialog.OnTimeSetListener mDinnerTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view,
				int hourOfDay, int min) {
			hour = hourOfDay;
			minute = min;
			update_dinner_reminder_et.setText(new StringBuilder().append(hour)
					.append(":").append(minute).toString());

		}
	};

	/**
	 * super is not called: a new list activity replaces the one below, and this activity finishes.
	 */
	public void onBackPressed() {
		Intent launchactivity = new Intent(DiaryRem_MedicineUpdate.this,
				DiaryRemList_MEDICINE.class);
		launchactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(launchactivity);
		finish();
		// Called right after finish so the slide animation replaces the default transition.
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	public void onClick(View v) {
		// Only the save and delete buttons are registered here; any other id falls through.
		switch (v.getId()) {

		case R.id.update_medicine_delete:

			AlertDialog.Builder alert = new AlertDialog.Builder(
					DiaryRem_MedicineUpdate.this);

			alert.setTitle("Delete");
			alert.setMessage("Are you sure you want to delete this?");
			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						// The cancel matches the pending intents made on save because action, data
						// URI and request code 0 are the same; extras such as the title are not
						// part of the match.
						public void onClick(DialogInterface dialog, int whichButton) {
							// Deletion uses the id parsed in onCreate; the alarms set for the
							// row's meals go with it.
							for (int slot = 0; slot < 3; slot++) {
								((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getActivity(
										getBaseContext(), 0, new Intent("com.dranetro.mydiary.remainder.demoactivity")
										.setData(Uri.parse("reminder://medicine/" + update_list_id + "/" + slot)),
										PendingIntent.FLAG_UPDATE_CURRENT));
							}
							dbcon.deleteData(update_list_id);
							// Goes to the list only after the row is gone, so the list never shows
							// the deleted row.
							returnHome();
						}
					});

			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Canceled.
						}
					});

			alert.show();
			break;

		case R.id.update_medicine_save:

			String update_medicine_title = update_medicine_title_et.getText()
					.toString();
			String update_medicine_duration = update_medicine_duration_et
					.getText().toString();

			// Meal, before/after and reminder fields are not checked, so they may be saved empty.
			if (update_medicine_title.trim().equals("")
					|| update_medicine_duration.trim().equals("")) {
				Toast.makeText(getApplicationContext(),
						"Please Enter mandatory fields", Toast.LENGTH_LONG)
						.show();
			} else {

				AlertDialog.Builder alertup = new AlertDialog.Builder(
						DiaryRem_MedicineUpdate.this);

				alertup.setTitle("Update");
				alertup.setMessage("Are you sure you want to update this?");
				alertup.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Every value is read again when Yes is pressed, so the row stores
								// the fields as they are at confirmation.
								String update_medicine_title = update_medicine_title_et
										.getText().toString();
								String update_medicine_duration = update_medicine_duration_et
										.getText().toString();
								String update_breakfast = update_breakfast_tv
										.getText().toString();
								String update_lunch = update_lunch_tv.getText()
										.toString();
								String update_dinner = update_dinner_tv
										.getText().toString();
								String update_breakfast_dropdown = update_breakfast_dropdown_tv
										.getText().toString();
								String update_lunch_dropdown = update_lunch_dropdown_tv
										.getText().toString();
								String update_dinner_dropdown = update_dinner_dropdown_tv
										.getText().toString();
								String update_breakfast_reminder = update_breakfast_reminder_et
										.getText().toString();
								String update_lunch_reminder = update_lunch_reminder_et
										.getText().toString();
								String update_dinner_reminder = update_dinner_reminder_et
										.getText().toString();

								// Taken from the base context; the same service also serves the
								// cancel calls in delete.
								AlarmManager alarmManager = (AlarmManager) DiaryRem_MedicineUpdate.this
										.getBaseContext().getSystemService(
												ALARM_SERVICE);

								// One alarm for each meal that has a reminder time, today (the
								// day this screen was built) at that time. The data names the row
								// and the meal, so each replaces the alarm set for that meal
								// before. RTC_WAKEUP wakes the device when the time is reached; a
								// time already in the past fires straight away.
								String[] times = { update_breakfast_reminder,
										update_lunch_reminder, update_dinner_reminder };
								for (int slot = 0; slot < times.length; slot++) {
									// Skips a slot whose text has no colon, such as an empty
									// field. Text with a colon but non-numeric parts makes
									// parseInt below throw.
									if (!times[slot].contains(":")) continue;
									Intent i = new Intent(
											"com.dranetro.mydiary.remainder.demoactivity");
									i.putExtra("title", update_medicine_title);
									i.setData(Uri.parse("reminder://medicine/" + update_list_id
											+ "/" + slot));
									// FLAG_UPDATE_CURRENT updates the extras of an existing
									// matching PendingIntent, so a renamed medicine shows its new
									// title in an alarm that has been replaced.
									PendingIntent operation = PendingIntent.getActivity(
											DiaryRem_MedicineUpdate.this
													.getBaseContext(), 0, i,
											PendingIntent.FLAG_UPDATE_CURRENT);
									// Worked case: "14:30" gives hour 14 and minute 30.
									// GregorianCalendar takes a 0-based month, like mMonth from
									// Calendar.MONTH, so a screen built on day 10 of month index 4
									// sets the alarm at 14:30 that day, local time.
									hour = Integer.parseInt(times[slot].split(":")[0]);
									minute = Integer.parseInt(times[slot].split(":")[1]);
									long alarm_time = new GregorianCalendar(mYear,
											mMonth, mDay, hour, minute)
											.getTimeInMillis();
									// The same manager call serves every slot; only the URI, and
									// so the slot, differs.
									alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time,
											operation);
								}

								// The toast is shown before updateData runs, so it appears even if
								// the write does not take effect.
								Toast.makeText(getBaseContext(),
										"Reminder is updated successfully",
										Toast.LENGTH_SHORT).show();

								// Stores all displayed text as is, including reminder times that
								// got no alarm.
								dbcon.updateData(update_list_id,
										update_medicine_title,
										update_medicine_duration,
										update_breakfast, update_lunch,
										update_dinner,
										update_breakfast_dropdown,
										update_lunch_dropdown,
										update_dinner_dropdown,
										update_breakfast_reminder,
										update_lunch_reminder,
										update_dinner_reminder);
								returnHome();
							}
						});

				alertup.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Canceled.
							}
						});

				alertup.show();

			}

			break;

		}
	}

	/**
	 * Same return path as onBackPressed, but built from the application context. CLEAR_TOP brings
	 * an existing list screen to the top and removes the screens above it, and finish removes this
	 * one.
	 */
	private void returnHome() {
		Intent home_intent = new Intent(getApplicationContext(),
				DiaryRemList_MEDICINE.class);
		home_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(home_intent);
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	protected void onDestroy() {
		// Closes the controller opened in onCreate before the platform's own teardown.
		dbcon.close();
		super.onDestroy();
	}
}
