/*
 * Collects a title, location, date and time for a dating reminder, saves them through the
 * controller and schedules a single wake-up alarm. Tapping the date or time field opens a picker
 * dialog. The dialog's listener writes the chosen values into the public day, month, year, hour
 * and minute fields and shows them as text. The save handler then reads the text to check that
 * every field is filled, and reads those fields to build the alarm time. The controller is opened
 * in onCreate and closed in onDestroy, and both save and cancel lead back to the dating reminder
 * list.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
 * Screen for adding a dating reminder: it stores the entry through the controller, then
 * schedules a one-shot alarm for the picked date and time.
 */
public class DiaryAddRem_DATING extends Activity implements View.OnClickListener {
	EditText dating_title_et,dating_location_et;
	TextView dating_date_et,dating_time_et,dating_reminder_et;

	Button dating_save,dating_cancel;
	
	
	/**
	 * Ids passed to showDialog and matched again in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
    static final int TIME_DIALOG_ID = 1;
    /**
     * Picked values, written only by the two dialog listeners and read on save; as int fields they
     * are zero until the matching dialog has been used.
     */
    public int day,month,year,hour,minute;
    /**
     * The current date and time, taken once when the activity object is built and used only as the
     * starting values of the picker dialogs.
     */
    private int mYear,mMonth,mDay,mHour,mMinute;
    SQLREM_DATING_Controller dbcon;

    public DiaryAddRem_DATING() {

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
            // monthOfYear is zero-based, so it is stored as is for GregorianCalendar but shown
            // plus one: picking the fifth of March gives month 2 and the text 5-3 followed by the
            // year.
            public void onDateSet(DatePicker view, int year_sel,
                                  int monthOfYear, int dayOfMonth) {
            	year= year_sel;
            	month= monthOfYear;
            	day= dayOfMonth;
            	int n_mon=monthOfYear+1;
                dating_date_et.setText(new StringBuilder().append(day).append("-").append(n_mon).append("-").append(year).toString());
            }
        };

        private TimePickerDialog.OnTimeSetListener mTimeSetListener =
                new TimePickerDialog.OnTimeSetListener() {
                    // hourOfDay runs from 0 to 23, so an evening pick shows as, for example,
                    // 18:30.
                    public void onTimeSet(TimePicker view, int hourOfDay, int min) {

                    	hour=hourOfDay;
                        minute=min;
                        dating_time_et.setText(new StringBuilder().append(hour).append(":").append(minute).toString());
                }
                };

	@Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	// requestWindowFeature has to run before setContentView, or Android throws when the
    	// feature is requested after content is added.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.diary_rem_dating);
        

        dating_title_et = (EditText) findViewById(R.id.dating_title);
        dating_location_et= (EditText) findViewById(R.id.dating_location);
        dating_date_et= (TextView) findViewById(R.id.dating_date);
        dating_time_et= (TextView) findViewById(R.id.dating_time);

       
        // Tapping these fields opens the dialogs, and the dialog listeners set their text.
        dating_date_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);
            }
        });
        dating_time_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(TIME_DIALOG_ID);
            }
        });
        
        dating_save= (Button) findViewById(R.id.dating_save);
                dating_cancel= (Button) findViewById(R.id.dating_cancel);
        
        // Cancel starts the list without finishing this screen, so this screen stays below the
        // list in the back stack.
        dating_cancel.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent launchactivity = new Intent(DiaryAddRem_DATING.this,DiaryRemList_DATING.class);
			startActivity(launchactivity);
			overridePendingTransition(R.anim.right_in,R.anim.left_out);
			
		}
	});
        

        // The controller is opened here and stays open for the save handler, until destroy.
        dbcon = new SQLREM_DATING_Controller(this);
	    dbcon.open();
	    dating_save.setOnClickListener(this);

        }
        @Override
        protected Dialog onCreateDialog(int id) {
            switch (id) {
            case DATE_DIALOG_ID:
            	 DatePickerDialog dialog = new DatePickerDialog(this,
                         mDateSetListener,
                         mYear, mMonth, mDay);
            	// Only dates from tomorrow on can be picked
            	Calendar c = Calendar.getInstance();
            	c.add(Calendar.DAY_OF_MONTH, 1);

            	Date newDate = c.getTime();
            	dialog.getDatePicker().setMinDate(newDate.getTime());
                return dialog;
            case TIME_DIALOG_ID:
        		return new TimePickerDialog(this,
        		mTimeSetListener, mHour, mMinute, false);
            }
            return null;
        }
        

        
        /**
         * super.onBackPressed is not called, so Back opens the list instead of finishing this
         * screen.
         */
        public void onBackPressed() {
       	 Intent launchactivity = new Intent(this,DiaryRemList_DATING.class);
			startActivity(launchactivity);
			overridePendingTransition(R.anim.right_in,R.anim.left_out);
       	}
        
        
        
		@Override
		public void onClick(View v) {
			// All four texts are read before the switch, on every click that reaches this handler.
			String dating_title = dating_title_et.getText().toString();
			String dating_location = dating_location_et.getText().toString();
			String dating_date = dating_date_et.getText().toString();
			String dating_time = dating_time_et.getText().toString();
			
			switch (v.getId()) {
			
			case R.id.dating_save:
				
				
				 // trim makes a field holding only spaces count as empty, so nothing is saved or
				 // scheduled.
				 if (dating_title.trim().equals("") || dating_location.trim().equals("") || dating_date.trim().equals("") || dating_time.trim().equals(""))
				 {
					 Toast.makeText(getApplicationContext()," Please enter mandatory fields ", Toast.LENGTH_LONG).show();
				 }
				 else
				 {
					 System.out.println("dating_title" + dating_title);
					 // The value returned by insertData is used as the new row's id in the data
					 // URI below; the row is written before the alarm is set.
					 long id = dbcon.insertData(dating_title,dating_location,dating_date,dating_time);
					 Intent i = new Intent("com.dranetro.mydiary.remainder.demoactivity");
					 i.putExtra("title", dating_title);
					 i.setData(Uri.parse("reminder://dating/" + id));
					 // The data names this reminder's row, so each reminder has its own pending
					 // intent and alarm, which its edit screen replaces and its delete cancels.
					 PendingIntent operation = PendingIntent.getActivity(getBaseContext(), 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
					 AlarmManager alarmManager = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);
					 // Built in local time from the picked fields, with seconds set to zero; month
					 // is still zero-based here, as GregorianCalendar expects.
					 long alarm_time = new GregorianCalendar(year, month, day, hour, minute).getTimeInMillis();
					 // RTC_WAKEUP fires once at that wall-clock time and wakes the device if it is
					 // asleep.
					 alarmManager.set(AlarmManager.RTC_WAKEUP,alarm_time,operation);
					 
					 Toast.makeText(getBaseContext(),"Reminder is set successfully", Toast.LENGTH_SHORT).show();

						// If a list instance is already in the task, CLEAR_TOP removes the screens
						// above it, including this one, and onDestroy then closes the controller.
						Intent dat = new Intent(this, DiaryRemList_DATING.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(dat);
						overridePendingTransition(R.anim.right_in,R.anim.left_out);	
					}
				
			break;
			}
		}

	@Override
	protected void onDestroy() {
		// Pairs with the open in onCreate, since the save handler needs the controller for as long
		// as this screen lives.
		dbcon.close();
		super.onDestroy();
	}
}
