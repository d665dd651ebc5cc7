/*
 * Collects a vehicle name, vehicle number, due date and amount, then on save stores them through
 * SQLREM_VEHICLE_Controller and schedules one wake-up alarm at a fixed hour on the due date.
 * Tapping the due-date label opens a date picker whose listener fills year, month and day for
 * onClick to read. The controller is opened in onCreate before the save button is wired and closed
 * in onDestroy. Cancel, back and a successful save all lead to DiaryRemList_VEHICLE.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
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
import android.widget.Toast;

import com.dranetro.mydiary.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Form for a vehicle reminder: validates name, vehicle number, due date and amount, schedules one
 * alarm for 07:00 on the due date, stores the entry and returns to the list.
 */
public class DiaryAddRem_VEHICLE extends Activity implements OnClickListener {
	/**
	 * Name, number and amount are typed; the due-date label is filled in code only by the picker
	 * listener.
	 */
	EditText vehicle_name_et, vehicle_vehicleno_et, vehicle_amount_et;
	TextView vehicle_duedate_et;
	Button vehicle_save, vehicle_cancel;
	/**
	 * The only id used with showDialog; onCreateDialog returns null for anything else.
	 */
	static final int DATE_DIALOG_ID = 0;
	SQLREM_VEHICLE_Controller dbcon;
	/**
	 * The picked due date, with a zero-based month as DatePicker gives it; each stays 0 until a
	 * date is chosen.
	 */
	public  int year,month,day;
    private int mYear;
    private int mMonth;
    private int mDay;
    
	public DiaryAddRem_VEHICLE() {
        // Initialize current date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden on opening, even though the first fields are text inputs.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_vehicle);

		vehicle_name_et = (EditText) findViewById(R.id.vehicle_name);
		vehicle_vehicleno_et = (EditText) findViewById(R.id.vehicle_vechicleno);
		vehicle_duedate_et = (TextView) findViewById(R.id.vehicle_duedate);
		vehicle_duedate_et.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});
		
		vehicle_amount_et = (EditText) findViewById(R.id.vehicle_amount);

		vehicle_save = (Button) findViewById(R.id.vehicle_save);
		vehicle_cancel = (Button) findViewById(R.id.vehicle_cancel);

		vehicle_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent launchactivity = new Intent(DiaryAddRem_VEHICLE.this,
						DiaryRemList_VEHICLE.class);
				startActivity(launchactivity);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});
		// Must be open before a save; onDestroy closes it.
		dbcon = new SQLREM_VEHICLE_Controller(this);
		dbcon.open();

		vehicle_save.setOnClickListener(this);
	}

	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			
			// Only dates from tomorrow on can be picked
			Calendar c = Calendar.getInstance();
            // One calendar day ahead of now, so the earliest pickable due date is tomorrow.
            c.add(Calendar.DATE, 1);
            Date newDate = c.getTime();
            ((DatePickerDialog) dialog).getDatePicker().setMinDate(newDate.getTime());
			
			break;
		}
		return dialog;
	}
	
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Qualified assignments are needed because the parameter year shadows the field; the
        // display adds one to the month, so monthOfYear 11 appears as 12.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            
        	DiaryAddRem_VEHICLE.this.year=year;
            DiaryAddRem_VEHICLE.this.month = monthOfYear;
            DiaryAddRem_VEHICLE.this.day = dayOfMonth;
           
           int n_mon=monthOfYear+1;
            vehicle_duedate_et.setText(new StringBuilder().append(day)
                    .append("-").append(n_mon).append("-").append(DiaryAddRem_VEHICLE.this.year));
        }
    };
 
    
    @Override
	public void onBackPressed() {
    	// Starts the list as a new activity instead of finishing this form.
    	Intent launchactivity = new Intent(DiaryAddRem_VEHICLE.this,
				DiaryRemList_VEHICLE.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.vehicle_save:
			String vehicle_name, vehicle_vehicleno, vehicle_duedate, vehicle_amount;
			vehicle_name = vehicle_name_et.getText().toString();
			vehicle_vehicleno = vehicle_vehicleno_et.getText().toString();
			vehicle_duedate = vehicle_duedate_et.getText().toString();
			vehicle_amount = vehicle_amount_et.getText().toString();
			
			// All four fields are mandatory; the amount is kept as text.
			if (!(vehicle_name.trim().equals("")) && !(vehicle_vehicleno.trim().equals("")) && !(vehicle_duedate.trim().equals("")) && !(vehicle_amount.trim().equals(""))) {
				// The returned id goes into the alarm's URI below.
				long id = dbcon.insertData(vehicle_name, vehicle_vehicleno, vehicle_duedate,
						vehicle_amount);
				Intent reminderIntent = new Intent(
						"com.dranetro.mydiary.remainder.demoactivity");
				reminderIntent.putExtra("title", vehicle_name);
				reminderIntent.setData(Uri.parse("reminder://vehicle/" + id));
				PendingIntent operation = PendingIntent.getActivity(
						getBaseContext(), 0, reminderIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) getBaseContext()
						.getSystemService(ALARM_SERVICE);
				// The alarm fires at 07:00 local time on the due date.
				GregorianCalendar calendar = new GregorianCalendar(year, month, day, 7, 0);
				// Milliseconds since the epoch for 07:00 in the default time zone on the picked
				// day.
				long alarm_time = calendar
						.getTimeInMillis();
				alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time, operation);
				Toast.makeText(getBaseContext(),
						"Reminder is set successfully", Toast.LENGTH_SHORT)
						.show();
				// CLEAR_TOP returns to an existing list instance in the task and removes this form
				// above it.
				Intent listIntent = new Intent(DiaryAddRem_VEHICLE.this,
						DiaryRemList_VEHICLE.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(listIntent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);

				break;

			} else {
				Toast.makeText(getApplicationContext(),
						"Please enter mandatory fields", Toast.LENGTH_LONG)
						.show();
				break;
			}

		// Reached only for other view ids, since both save branches break.
		default:
			break;
		}
	}

	/**
	 * Closes the controller opened in onCreate.
	 */
	@Override
	protected void onDestroy() {
		dbcon.close();
		super.onDestroy();
	}
}
