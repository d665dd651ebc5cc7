/*
 * Lets the user enter a business reminder with a name, title, date, time, location and optional
 * description. It stores the reminder through SQLREM_BUSINESS_Controller and sets a wake-up alarm
 * for the picked day, hour and minute. Two picker dialogs fill the date and time texts, and their
 * listeners also store the numeric year, month, day, hour and minute that the save handler turns
 * into the alarm time. The controller stays open from onCreate until onDestroy. A valid save,
 * cancel and back each lead to the business list screen.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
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

public class DiaryAddRem_BUSINESS extends Activity implements OnClickListener {
	EditText business_name_et, business_title_et, business_location_et,
			business_description_et;
	TextView business_date_et, business_reminder_et, business_time_et;
	
	Button business_save, business_cancel;
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	/**
	 * RQS_1 is not read anywhere in this class.
	 */
	static final int RQS_1 = 1;
	SQLREM_BUSINESS_Controller dbcon;
	
	/**
	 * The date listener sets year, month and day and the time listener sets hour and minute. The
	 * save handler reads all five, and month is zero-based as in Calendar.
	 */
	public  int year,month,day,hour,minute;
	/**
	 * Along with the following fields, captured once when the activity object is constructed;
	 * these values set where both pickers first open.
	 */
	private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    
	public DiaryAddRem_BUSINESS() {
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
		// Must come before setContentView, which is called below, or requesting the window feature
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_business);

		business_name_et = (EditText) findViewById(R.id.business_name);
		business_title_et = (EditText) findViewById(R.id.business_title);
		business_date_et = (TextView) findViewById(R.id.business_date);
		business_time_et = (TextView) findViewById(R.id.business_time);
		business_location_et = (EditText) findViewById(R.id.business_location);
		business_description_et = (EditText) findViewById(R.id.business_description);
		// The date and time texts act as buttons that open the managed dialogs for DATE_DIALOG_ID
		// and TIME_DIALOG_ID.
		business_date_et.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});
		business_time_et.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID);
			}
		});

		business_save = (Button) findViewById(R.id.business_save);
		business_cancel = (Button) findViewById(R.id.business_cancel);
		// Cancel starts the list screen without the clear-top flag that save uses, so the list is
		// placed above this form.
		business_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent launchactivity = new Intent(DiaryAddRem_BUSINESS.this,
						DiaryRemList_BUSINESS.class);
				startActivity(launchactivity);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});
		// Opened here and closed in onDestroy, so the save handler can insert rows directly.
		dbcon = new SQLREM_BUSINESS_Controller(this);
		dbcon.open();

	

		business_save.setOnClickListener(this);

	}

	/**
	 * The Activity builds each dialog through this method on the first showDialog call for that id
	 * and reuses it afterwards, so the minimum date is fixed when the date picker first appears.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			
			// Tomorrow at the current time becomes the minimum date. Because any hour on tomorrow
			// or later is after now, the alarm built at save time lies in the future.
			Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            Date newDate = c.getTime();
            ((DatePickerDialog) dialog).getDatePicker().setMinDate(newDate.getTime());
			
			break;

		case TIME_DIALOG_ID:
			// The false argument selects the 12-hour view, and the dialog opens on the hour and
			// minute captured at construction.
			dialog = new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, false);
			break;
		}
		return dialog;
	}
	
    /**
     * Stores the picked date for the alarm and shows it as day-month-year with the month shifted
     * to one-based. For example, day 9 and monthOfYear 0 give 9-1- followed by the year.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            
        	DiaryAddRem_BUSINESS.this.year=year;
            DiaryAddRem_BUSINESS.this.month = monthOfYear;
            DiaryAddRem_BUSINESS.this.day = dayOfMonth;
           
           int n_mon=monthOfYear+1;
            business_date_et.setText(new StringBuilder().append(day)
                    .append("-").append(n_mon).append("-").append(DiaryAddRem_BUSINESS.this.year));
        }
    };
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
                // hourOfDay arrives as 0 to 23 even in the 12-hour view, so 2 PM stores 14 and
                // shows as 14:30 when minute is 30.
                public void onTimeSet(TimePicker view, int hourOfDay, int min) {
                   hour = hourOfDay;
                   minute = min;
                  
                  business_time_et.setText(new StringBuilder()
                            .append(hour).append(":")
                            .append(minute));
                }
            };
    /**
     * Back skips super, so the form is not finished by the default handling; a fresh list screen
     * is started on top of it.
     */
    @Override
	public void onBackPressed() {
    	Intent launchactivity = new Intent(DiaryAddRem_BUSINESS.this,
    			DiaryRemList_BUSINESS.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	/**
	 * Only save is wired to this handler; the other clickable views use their own anonymous
	 * listeners.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.business_save:
			String business_name, business_title, business_date, business_time, business_location, business_description;
			business_name = business_name_et.getText().toString();
			business_title = business_title_et.getText().toString();
			business_date = business_date_et.getText().toString();
			business_time = business_time_et.getText().toString();
			business_location = business_location_et.getText().toString();
			business_description = business_description_et.getText().toString();
			
			// Name, title, date, time and location must each contain something other than
			// whitespace, and only the description may be blank.
			if (!(business_name.trim().equals("")) && !(business_title.trim().equals("")) && !(business_date.trim().equals("")) && !(business_time.trim().equals("")) && !(business_location.trim().equals(""))) {
				long id = dbcon.insertData(business_name, business_title,
						business_date, business_time, business_location,
						business_description);
				Intent reminderIntent = new Intent(
						"com.dranetro.mydiary.remainder.demoactivity");
				reminderIntent.putExtra("title", business_title);
				reminderIntent.setData(Uri.parse("reminder://business/" + id));
				// The data names this reminder's row, so each reminder has its own pending intent
				// and alarm, which its edit screen replaces and its delete cancels.
				PendingIntent operation = PendingIntent.getActivity(
						getBaseContext(), 0, reminderIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) getBaseContext()
						.getSystemService(ALARM_SERVICE);
				// Combines the stored date and time in the default time zone. For example, the
				// picked day with hour 14 and minute 30 fires at 14:30 on that day.
				long alarm_time = new GregorianCalendar(year, month, day, hour, minute)
						.getTimeInMillis();
				// The alarm wakes the device at that wall-clock time and fires the pending intent,
				// which starts the reminder activity.
				alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time, operation);
				Toast.makeText(getBaseContext(),
						"Reminder is set successfully", Toast.LENGTH_SHORT)
						.show();
				// CLEAR_TOP finishes this form and anything above an existing list screen in the
				// task, so the list is not stacked on top of the form.
				Intent in = new Intent(this,
						DiaryRemList_BUSINESS.class).setFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);
				overridePendingTransition(R.anim.right_in,
						R.anim.left_out);
				break;
			} else {
				// The reminder is neither saved nor scheduled, and the form stays open.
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
	 * Releases the controller opened in onCreate.
	 */
	@Override
	protected void onDestroy() {
		dbcon.close();
		super.onDestroy();
	}
}
