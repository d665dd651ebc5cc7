/*
 * Collects a vaccination title and a date, then on save stores the entry through
 * SQLREM_VACCINATION_Controller and schedules one wake-up alarm at a fixed hour on that date. Only
 * a date picker is offered; its listener fills year, month and day, which onClick reads once the
 * date label is non-empty. The controller is opened in onCreate and closed in onDestroy. Cancel,
 * back and a successful save all start DiaryRemList_VACCINATION.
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
 * Form for a baby vaccination reminder: validates title and date, schedules one alarm for 07:00 on
 * that date, stores the entry and returns to the list.
 */
public class DiaryAddRem_VACCINATION extends Activity implements OnClickListener {
	EditText babyvaccination_title_et;
	TextView babyvaccination_date_et;
	Button babyvaccination_save, babyvaccination_cancel;
	static final int DATE_DIALOG_ID = 0;
	SQLREM_VACCINATION_Controller dbcon;
	/**
	 * Filled only by the date picker listener, with month zero-based; all stay 0 until a date is
	 * picked.
	 */
	public  int year,month,day;
    private int mYear;
    private int mMonth;
    private int mDay;
    
	/**
	 * Captures today's date once; it is used only as the picker's starting value.
	 */
	public DiaryAddRem_VACCINATION() {
        // Initialize current date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the form opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Has to precede setContentView, which adds the window content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_babyvaccination);

		babyvaccination_title_et = (EditText) findViewById(R.id.babyvaccination_title);
		babyvaccination_date_et = (TextView) findViewById(R.id.babyvaccination_date);
		babyvaccination_date_et.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		babyvaccination_save = (Button) findViewById(R.id.babyvaccination_save);
		babyvaccination_cancel = (Button) findViewById(R.id.babyvaccination_cancel);

		babyvaccination_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent launchactivity = new Intent(DiaryAddRem_VACCINATION.this,
						DiaryRemList_VACCINATION.class);
				startActivity(launchactivity);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});
		dbcon = new SQLREM_VACCINATION_Controller(this);
		dbcon.open();

		babyvaccination_save.setOnClickListener(this);
	}

	/**
	 * Handles only DATE_DIALOG_ID; the activity caches the result by id, so this runs once per
	 * instance and the minimum date is fixed at that first opening.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			
			// Only dates from tomorrow on can be picked
			Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            Date newDate = c.getTime();
            ((DatePickerDialog) dialog).getDatePicker().setMinDate(newDate.getTime());
			
			break;
		}
		return dialog;
	}
	
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // The parameter year shadows the field, hence the qualified assignments; the label then
        // reads the fields, so day 9 with monthOfYear 0 shows as "9-1-" followed by the year.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            
        	DiaryAddRem_VACCINATION.this.year=year;
            DiaryAddRem_VACCINATION.this.month = monthOfYear;
            DiaryAddRem_VACCINATION.this.day = dayOfMonth;
           
           int n_mon=monthOfYear+1;
            babyvaccination_date_et.setText(new StringBuilder().append(day)
                    .append("-").append(n_mon).append("-").append(DiaryAddRem_VACCINATION.this.year));
        }
    };
 
    
    @Override
	public void onBackPressed() {
    	Intent launchactivity = new Intent(DiaryAddRem_VACCINATION.this,
				DiaryRemList_VACCINATION.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.babyvaccination_save:
			String babyvaccination_title, babyvaccination_date;
			babyvaccination_title = babyvaccination_title_et.getText().toString();
			babyvaccination_date = babyvaccination_date_et.getText().toString();
			
			// Both title and date must be non-blank; a title of only spaces is empty after trim
			// and fails.
			if (!(babyvaccination_title.trim().equals("")) && !(babyvaccination_date.trim().equals(""))) {
				// The controller stores the date text in the babyvaccination_time column.
				long id = dbcon.insertData(babyvaccination_title, babyvaccination_date);
				// Implicit intent matched by its action when the alarm fires; the title rides as
				// an extra.
				Intent reminderIntent = new Intent(
						"com.dranetro.mydiary.remainder.demoactivity");
				reminderIntent.putExtra("title", babyvaccination_title);
				reminderIntent.setData(Uri.parse("reminder://vaccination/" + id));
				PendingIntent operation = PendingIntent.getActivity(
						getBaseContext(), 0, reminderIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) getBaseContext()
						.getSystemService(ALARM_SERVICE);
				// The alarm fires at 07:00 local time on the picked date.
				GregorianCalendar calendar = new GregorianCalendar(year, month, day, 7, 0);
				long alarm_time = calendar
						.getTimeInMillis();
				// RTC_WAKEUP wakes the device at that wall-clock time; set schedules one alarm.
				alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time, operation);
				Toast.makeText(getBaseContext(),
						"Reminder is set successfully", Toast.LENGTH_SHORT)
						.show();
				// CLEAR_TOP brings back an existing list instance, dropping this form above it.
				Intent listIntent = new Intent(DiaryAddRem_VACCINATION.this,
						DiaryRemList_VACCINATION.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(listIntent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);

				// Both branches break out of the switch, so default is reached only for other view
				// ids.
				break;

			} else {
				Toast.makeText(getApplicationContext(),
						"Please enter mandatory fields", Toast.LENGTH_LONG)
						.show();
				break;
			}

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
