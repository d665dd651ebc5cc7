/*
 * Lets the user enter a bill reminder with a title, due date and amount, all three required. It
 * stores the reminder through SQLREM_BILL_Controller and sets a wake-up alarm that starts the
 * reminder activity at 07:00 on the due date. The due-date text opens a date picker whose listener
 * stores the numeric year, month and day for the save handler. The controller is opened in
 * onCreate and closed in onDestroy. A valid save, cancel and back each start the bill list screen.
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

public class DiaryAddRem_Bill extends Activity implements OnClickListener {
	EditText bill_title_et, bill_amount_et;
	TextView bill_duedate_et, bill_reminder_et;
	String bill_reminder;
	Button bill_save, bill_cancel;
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	SQLREM_BILL_Controller dbcon;
	String text;
	/**
	 * The date listener fills year, month and day for the save handler, and month stays zero-based
	 * as Calendar counts it.
	 */
	public  int year,month,day,hour,minute;
    /**
     * Like the fields after it, read from the clock when the activity object is built; the date
     * picker opens on mYear, mMonth and mDay.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    
	public DiaryAddRem_Bill() {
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
		

		    // Keeps the soft keyboard hidden when the screen opens, even though the title field is
		    // an EditText.
		    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Placed before setContentView because the no-title feature cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_bills);

		bill_title_et = (EditText) findViewById(R.id.bill_title);
		bill_duedate_et = (TextView) findViewById(R.id.bill_duedate);
		// Tapping the due-date text opens the picker cached under DATE_DIALOG_ID.
		bill_duedate_et.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});
		
		bill_amount_et = (EditText) findViewById(R.id.bill_amount);

		bill_save = (Button) findViewById(R.id.bill_save);
		bill_cancel = (Button) findViewById(R.id.bill_cancel);

		// Cancel starts the list screen without clear-top, so the list is placed above this form.
		bill_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent launchactivity = new Intent(DiaryAddRem_Bill.this,
						DiaryRemList_BILL.class);
				startActivity(launchactivity);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});
		// Opened once for the life of this screen; onDestroy closes it.
		dbcon = new SQLREM_BILL_Controller(this);
		dbcon.open();

	

		bill_save.setOnClickListener(this);
	}

	/**
	 * Runs only the first time showDialog is called for an id, because the Activity keeps the
	 * dialog it returns, so the minimum date is taken at that first showing.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			
			// Sets the earliest selectable day to tomorrow, so the 07:00 alarm built at save time
			// is always after the current moment.
			Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            Date newDate = c.getTime();
            ((DatePickerDialog) dialog).getDatePicker().setMinDate(newDate.getTime());
			
			break;


		}
		return dialog;
	}
	
    /**
     * The zero-based monthOfYear is stored unchanged for GregorianCalendar, and only the displayed
     * text adds one. For example, day 28 and monthOfYear 11 show 28-12- followed by the year.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            
        	DiaryAddRem_Bill.this.year=year;
            DiaryAddRem_Bill.this.month = monthOfYear;
            DiaryAddRem_Bill.this.day = dayOfMonth;
           
           int n_mon=monthOfYear+1;
            bill_duedate_et.setText(new StringBuilder().append(day)
                    .append("-").append(n_mon).append("-").append(DiaryAddRem_Bill.this.year));
        }
    };
 
    
    /**
     * Without a call to super the form is not finished; a new list screen is simply started over
     * it.
     */
    @Override
	public void onBackPressed() {
    	Intent launchactivity = new Intent(DiaryAddRem_Bill.this,
				DiaryRemList_BILL.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
	/**
	 * Reached only from the save button; cancel and the due-date text have separate listeners.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bill_save:
			String bill_title, bill_duedate, bill_amount;
			bill_title = bill_title_et.getText().toString();
			bill_duedate = bill_duedate_et.getText().toString();
			bill_amount = bill_amount_et.getText().toString();
			
			// All three fields are required, and input made only of spaces counts as empty.
			if (!(bill_title.trim().equals("")) && !(bill_duedate.trim().equals("")) && !(bill_amount.trim().equals(""))) {
				long id = dbcon.insertData(bill_title, bill_duedate,
						bill_amount);
				Intent reminderIntent = new Intent(
						"com.dranetro.mydiary.remainder.demoactivity");
				reminderIntent.putExtra("title", bill_title);
				reminderIntent.setData(Uri.parse("reminder://bill/" + id));
				// The data names this reminder's row, so each reminder has its own pending intent
				// and alarm, which its edit screen replaces and its delete cancels.
				PendingIntent operation = PendingIntent.getActivity(
						getBaseContext(), 0, reminderIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) getBaseContext()
						.getSystemService(ALARM_SERVICE);
				// The alarm is fixed at 07:00 in the default time zone on the due date, using the
				// zero-based month that the date listener stored.
				GregorianCalendar calendar = new GregorianCalendar(year, month, day, 7, 0);
				long alarm_time = calendar
						.getTimeInMillis();
				// RTC_WAKEUP treats alarm_time as wall-clock milliseconds and wakes the device to
				// fire the pending intent.
				alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time, operation);
				Toast.makeText(getBaseContext(),
						"Reminder is set successfully", Toast.LENGTH_SHORT)
						.show();
				// If a list screen already exists in the task, CLEAR_TOP removes this form and
				// everything else above it.
				Intent listIntent = new Intent(DiaryAddRem_Bill.this,
						DiaryRemList_BILL.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(listIntent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);

				break;

			} else {
				// Nothing is stored or scheduled, and the user stays on the form.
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
	 * Closes the controller that onCreate opened.
	 */
	@Override
	protected void onDestroy() {
		dbcon.close();
		super.onDestroy();
	}
}
