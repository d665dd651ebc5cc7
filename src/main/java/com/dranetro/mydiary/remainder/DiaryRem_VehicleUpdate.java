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
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dranetro.mydiary.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Edits or deletes one vehicle reminder and reschedules its alarm when it is updated.
 */
public class DiaryRem_VehicleUpdate extends Activity implements View.OnClickListener {
	/**
	 * Today's date, set in the constructor, used only as the date the picker opens on.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * The due date used for the alarm; month is zero-based as Calendar expects, so "6-3-2024"
	 * gives day 6, month 2, year 2024.
	 */
	public int year;
	public int month;
	public int day;

	/**
	 * Id passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;

	EditText update_vehicle_name_et, update_vehicle_vehicleno_et, update_vehicle_amount_et;
	TextView update_vehicle_duedate_et;
	Button update_vehicle_update_bt, update_vehicle_delete_bt;
	/**
	 * Row id from the "id" extra; keys the database update and delete and the alarm's data URI.
	 */
	long update_list_id;
	SQLREM_VEHICLE_Controller dbcon;

	/**
	 * Captures the current date once, when the activity object is created.
	 */
	public DiaryRem_VehicleUpdate() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_updatevehicle);

		update_vehicle_name_et = (EditText) findViewById(R.id.update_vehicle_name);
		update_vehicle_vehicleno_et = (EditText) findViewById(R.id.update_vehicle_vehicleno);
		update_vehicle_duedate_et = (TextView) findViewById(R.id.update_vehicle_duedate);
		update_vehicle_duedate_et.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		update_vehicle_amount_et = (EditText) findViewById(R.id.update_vehicle_amount);
		update_vehicle_update_bt = (Button) findViewById(R.id.update_vehicle_update);
		update_vehicle_delete_bt = (Button) findViewById(R.id.update_vehicle_delete);

		// Precondition: "id" must hold a decimal long and "vehicle_duedate" must be day-month-year
		// joined by "-"; otherwise the parsing below throws and onCreate fails.
		Intent i = getIntent();
		String id = i.getStringExtra("id");
		String update_vehicle_name = i.getStringExtra("vehicle_name");
		String update_vehicle_vehicleno = i.getStringExtra("vehicle_vehicleno");
		String update_vehicle_duedate = i.getStringExtra("vehicle_duedate");
		String update_vehicle_amount = i.getStringExtra("vehicle_amount");

		update_list_id = Long.parseLong(id);

		update_vehicle_name_et.setText(update_vehicle_name);
		update_vehicle_vehicleno_et.setText(update_vehicle_vehicleno);
		update_vehicle_duedate_et.setText(update_vehicle_duedate);
		// Example: "15-8-2025" splits into "15", "8" and "2025", giving day 15, month 7 and year
		// 2025.
		String[] date = update_vehicle_duedate.split("-");
		day = Integer.parseInt(date[0]);
		month = Integer.parseInt(date[1]) - 1;
		year = Integer.parseInt(date[2]);
		update_vehicle_amount_et.setText(update_vehicle_amount);

		update_vehicle_update_bt.setOnClickListener(this);
		update_vehicle_delete_bt.setOnClickListener(this);

		// Opened here and closed in onDestroy, so it stays open for the dialog handlers that run
		// later.
		dbcon = new SQLREM_VEHICLE_Controller(this);
		dbcon.open();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		DatePickerDialog da;
		switch (id) {

		case DATE_DIALOG_ID:
			da = new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
			// Only dates from tomorrow on can be picked
			Calendar cal = Calendar.getInstance();
			// Adds one day to now, so the earliest selectable moment is this time of day tomorrow,
			// in epoch millis.
			cal.add(Calendar.DATE, 1);
			Date newDate = cal.getTime();
			da.getDatePicker().setMinDate(newDate.getTime());
			return da;
		}
		return null;
	}

	/**
	 * Stores the picked date in the fields the alarm uses and shows it with a one-based month, so
	 * picker month 2 on day 6 of 2024 shows as "6-3-2024".
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int yearSelected,
				int monthOfYear, int dayOfMonth) {
			year = yearSelected;
			month = monthOfYear;
			day = dayOfMonth;
			int n_mon = month + 1;
			update_vehicle_duedate_et.setText(new StringBuilder().append(day)
					.append("-").append(n_mon).append("-").append(year).toString());
		}
	};

	@Override
	public void onBackPressed() {
		// FLAG_ACTIVITY_CLEAR_TOP brings back a list already in the task instead of stacking
		// another, and finish drops this screen.
		Intent launchactivity = new Intent(this, DiaryRemList_VEHICLE.class);
		launchactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(launchactivity);
		finish();
		// Called after finish so the list slides in with these animations instead of the default
		// ones.
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	public void onClick(View v) {
		// Both buttons share this listener, and the view id picks the action.
		switch (v.getId()) {
		case R.id.update_vehicle_update:
			final String update_vehicle_name = update_vehicle_name_et.getText()
					.toString();
			final String update_vehicle_vehicleno = update_vehicle_vehicleno_et.getText()
					.toString();
			final String update_vehicle_duedate = update_vehicle_duedate_et.getText()
					.toString();
			final String update_vehicle_amount = update_vehicle_amount_et.getText()
					.toString();

			// Whitespace-only text counts as empty, so all four fields need a visible character
			// before the confirmation dialog appears.
			if (!update_vehicle_name.trim().equals("")
					&& !update_vehicle_vehicleno.trim().equals("")
					&& !update_vehicle_duedate.trim().equals("")
					&& !update_vehicle_amount.trim().equals("")) {

				AlertDialog.Builder alertup = new AlertDialog.Builder(this);

				alertup.setTitle("Update");
				alertup.setMessage("Are you sure you want to update this?");

				alertup.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Fields are read again when Yes is tapped, shadowing the copies
								// checked above.
								final String update_vehicle_name = update_vehicle_name_et
										.getText().toString();
								final String update_vehicle_vehicleno = update_vehicle_vehicleno_et
										.getText().toString();
								final String update_vehicle_duedate = update_vehicle_duedate_et
										.getText().toString();
								String update_vehicle_amount = update_vehicle_amount_et
										.getText().toString();
								Intent i = new Intent(
										"com.dranetro.mydiary.remainder.demoactivity");
								i.putExtra("title", update_vehicle_name);
								// The data URI makes the PendingIntent distinct per row, since
								// every row uses request code 0. Extras do not take part in that
								// match, so FLAG_UPDATE_CURRENT below only swaps in the new title.
								i.setData(Uri.parse("reminder://vehicle/" + update_list_id));

								PendingIntent operation = PendingIntent
										.getActivity(getBaseContext(), 0, i,
												PendingIntent.FLAG_UPDATE_CURRENT);
								AlarmManager alarmManager = 
										(AlarmManager) getBaseContext()
										.getSystemService(
												Context.ALARM_SERVICE);

								// Reminder fires at 7:00 on the picked date
								GregorianCalendar calendar = new GregorianCalendar(
										year, month, day, 07, 00);
								// Built in the default time zone; year 2024, month 2, day 6 is 6
								// March 2024 at 07:00 local time.
								long alarm_time = calendar.getTimeInMillis();

								// RTC_WAKEUP wakes the device at that wall-clock time, and setting
								// an equal PendingIntent replaces the row's earlier alarm.
								alarmManager.set(AlarmManager.RTC_WAKEUP,alarm_time, operation);
								Toast.makeText(
										getBaseContext(),
										"Reminder is updated successfully",
										Toast.LENGTH_SHORT).show();

								// The row is saved after the alarm is set, then the screen returns
								// to the list.
								dbcon.updateData(update_list_id,
										update_vehicle_name, update_vehicle_vehicleno,
										update_vehicle_duedate, update_vehicle_amount);
								returnHome();
							}
						});

				// Cancel only dismisses the dialog, and nothing is saved.
				alertup.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				alertup.show();
			} else {
				Toast.makeText(getApplicationContext(),
						"All fields are mandatory", Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.update_vehicle_delete:
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Delete");
			alert.setMessage("Are you sure you want to delete this?");

			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The alarm set for this row goes with it.
							((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getActivity(
									getBaseContext(), 0, new Intent("com.dranetro.mydiary.remainder.demoactivity")
									.setData(Uri.parse("reminder://vehicle/" + update_list_id)),
									PendingIntent.FLAG_UPDATE_CURRENT));
							// The cancel above matches only because it repeats the update path's
							// action, data URI and request code 0.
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
	}

	/**
	 * The same return path as the back button, used after a confirmed update or delete.
	 */
	private void returnHome() {
		Intent home_intent = new Intent(getApplicationContext(),
				DiaryRemList_VEHICLE.class);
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
