/*
 * Lets the user enter a birthday reminder, stores it through SQLREM_BIR_Controller and schedules a
 * wake-up alarm that starts the reminder activity at 03:03 on the chosen day. The controller is
 * opened in onCreate and closed in onDestroy, and each save in between uses that same opened
 * controller. Tapping the date text shows a date picker. Its listener writes the chosen year,
 * month and day into fields that the save handler later reads to build the alarm time. A valid
 * save, cancel and back each start the birthday list screen.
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

public class DiaryAddRem_BIR extends Activity implements OnClickListener {
	EditText birth_title_et, birth_location_et, birth_contactno_et,
			birth_email_et;
	TextView birth_date_et, birth_reminder_et;
	String text;
	Button birthday_save, birthday_cancel;
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	SQLREM_BIR_Controller dbcon;
	
	/**
	 * Written by the date listener and read by the save handler; month keeps Calendar's zero-based
	 * numbering, so January is 0.
	 */
	public  int year,month,day,hour,minute;
	/**
	 * Together with the fields below, a snapshot of the moment the activity object is built;
	 * mYear, mMonth and mDay are where the date picker first opens.
	 */
	private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    
	public DiaryAddRem_BIR() {
        // Initialize current timestamp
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
		// The no-title feature has to be requested before setContentView, or the window rejects
		// the request with an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_birthday);

		birth_title_et = (EditText) findViewById(R.id.birth_title);
		birth_date_et = (TextView) findViewById(R.id.birth_date);
		// Tapping the date text opens the picker kept under DATE_DIALOG_ID instead of accepting
		// typed text.
		birth_date_et.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});
		
		
		birth_location_et = (EditText) findViewById(R.id.birth_location);
		birth_contactno_et = (EditText) findViewById(R.id.birth_contactno);
		birth_email_et = (EditText) findViewById(R.id.birth_email);

		birthday_save = (Button) findViewById(R.id.birthday_save);
		birthday_cancel = (Button) findViewById(R.id.birthday_cancel);
		
		// Unlike save, cancel sets no clear-top flag, so the new list screen is placed above this
		// form.
		birthday_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent launchactivity = new Intent(DiaryAddRem_BIR.this,
						DiaryRemList_BIR.class);
				startActivity(launchactivity);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});
		// Opened once here and closed in onDestroy, so the save handler can insert without opening
		// its own connection.
		dbcon = new SQLREM_BIR_Controller(this);
		dbcon.open();

		birthday_save.setOnClickListener(this);
	}

	/**
	 * showDialog calls this only the first time an id is shown and the Activity caches the result,
	 * so the minimum date below is computed once per activity instance.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			
			// The minimum date is this moment plus one day, so today and earlier days cannot be
			// picked. Even the earliest allowed day, tomorrow, gives an alarm at 03:03 that is
			// still in the future.
			Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            Date newDate = c.getTime();
            ((DatePickerDialog) dialog).getDatePicker().setMinDate(newDate.getTime());
			
			break;

		}
		return dialog;
	}
	
    /**
     * Keeps monthOfYear zero-based for GregorianCalendar and adds one only for the shown text. For
     * example, day 5 and monthOfYear 2 display as 5-3- followed by the year.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            
        	DiaryAddRem_BIR.this.year=year;
            DiaryAddRem_BIR.this.month = monthOfYear;
            DiaryAddRem_BIR.this.day = dayOfMonth;
           
           int n_mon=monthOfYear+1;
            birth_date_et.setText(new StringBuilder().append(day)
                    .append("-").append(n_mon).append("-").append(DiaryAddRem_BIR.this.year));
        }
    };
    
    /**
     * Back does not call super, so the default finish is skipped and a new list screen is started
     * above this form instead.
     */
    @Override
	public void onBackPressed() {
    	Intent launchactivity = new Intent(DiaryAddRem_BIR.this,
    			DiaryRemList_BIR.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	/**
	 * Only the save button is routed here, because cancel and the date text have their own
	 * listeners.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.birthday_save:
			String birth_title, birth_date, birth_location, birth_contactno, birth_email;
			birth_title = birth_title_et.getText().toString();
			birth_date = birth_date_et.getText().toString();
			birth_location = birth_location_et.getText().toString();
			birth_contactno = birth_contactno_et.getText().toString();
			birth_email = birth_email_et.getText().toString();
			
			// Only title and date are required, and whitespace-only input counts as empty;
			// location, contact number and email may be blank.
			if (!(birth_title.trim().equals("")) && !(birth_date.trim().equals(""))) {
				long id = dbcon.insertData(birth_title,birth_date,
						birth_location, birth_contactno, birth_email);
				Intent reminderIntent = new Intent(
						"com.dranetro.mydiary.remainder.demoactivity");
				reminderIntent.putExtra("title", birth_title);
				reminderIntent.setData(Uri.parse("reminder://birthday/" + id));
				// The data names this reminder's row, so each reminder has its own pending intent
				// and alarm, which its edit screen replaces and its delete cancels.
				PendingIntent operation = PendingIntent.getActivity(
						getBaseContext(), 0, reminderIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) getBaseContext()
						.getSystemService(ALARM_SERVICE);
				// Fixed at 03:03 in the default time zone on the picked day, built from the
				// zero-based month that the date listener stored.
				long alarm_time = new GregorianCalendar(year, month, day, 3, 3)
						.getTimeInMillis();
				// RTC_WAKEUP reads the time as wall-clock milliseconds and wakes the device if it
				// is asleep.
				alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time, operation);
				Toast.makeText(getBaseContext(),
						"Reminder is set successfully", Toast.LENGTH_SHORT)
						.show();
				// If a list screen is already in the task, CLEAR_TOP removes this form and
				// everything else above that list.
				Intent bir = new Intent(this,
						DiaryRemList_BIR.class).setFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(bir);
				overridePendingTransition(R.anim.right_in,
						R.anim.left_out);
				break;
			} else {
				// Nothing is stored and no alarm is set, and the form stays open so the user can
				// fill in the missing fields.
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
	 * Closes the controller opened in onCreate before the Activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		dbcon.close();
		super.onDestroy();
	}
}
