/*
 * Collects a title and a time of day for a feeding reminder, saves them through the controller and
 * schedules an alarm that repeats daily. Tapping the time field opens a time picker, whose
 * listener stores the hour and minute in fields and shows them as text. The save handler checks
 * that text, inserts the row and puts the returned id in the alarm intent's data. The controller
 * opens in onCreate and closes in onDestroy, and both save and cancel return to the feeding
 * reminder list.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dranetro.mydiary.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Screen for adding a daily feeding reminder: only a time is chosen, and the alarm goes off every
 * day at that time, from the next time it comes.
 */
public class DiaryAddRem_FEEDING extends Activity implements View.OnClickListener {
	EditText babyfeeding_title_et;
	TextView babyfeeding_timing_et;
	TextView babyfeeding_reminder_et;
	Button babyfeeding_save,babyfeeding_cancel;
	 static final int DATE_DIALOG_ID = 0;
	 static final int TIME_DIALOG_ID = 1;
	 /**
	  * The current time, taken when the object is built; mHour and mMinute are the time picker's
	  * starting values.
	  */
	 private int mYear,mMonth,mDay,mHour,mMinute;
	 /**
	  * hour and minute are written by the time listener and read on save to build the alarm time.
	  */
	 public int hour,minute,year,month,day;
	 SQLREM_FEEDING_Controller dbcon;
	
public DiaryAddRem_FEEDING() {

	        final Calendar c = Calendar.getInstance();
	        mYear = c.get(Calendar.YEAR);
	        mMonth = c.get(Calendar.MONTH);
	        mDay = c.get(Calendar.DAY_OF_MONTH);

	        mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);
	    }

                private TimePickerDialog.OnTimeSetListener mTimeSetListener =
                        new TimePickerDialog.OnTimeSetListener() {
                            // hourOfDay runs from 0 to 23, so the text reads, for example, 18:30.
                            public void onTimeSet(TimePicker view, int hourOfDay, int min) {

                            	hour=hourOfDay;
                                minute=min;
                                babyfeeding_timing_et.setText(new StringBuilder().append(hour).append(":").append(minute).toString());
                        }
                        };
            

    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	// requestWindowFeature has to come before setContentView, or Android throws when the
    	// feature is requested after content is added.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.diary_rem_babyfeeding);
        
        babyfeeding_title_et= (EditText) findViewById(R.id.babyfeeding_title);
        babyfeeding_timing_et= (TextView) findViewById(R.id.babyfeeding_timing);

        

        babyfeeding_timing_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen has no date dialog.
                showDialog(TIME_DIALOG_ID);
            }
        });
        
        babyfeeding_save= (Button) findViewById(R.id.babyfeeding_save);
        babyfeeding_cancel= (Button) findViewById(R.id.babyfeeding_cancel);
        
        // Cancel starts the list without finishing this screen, so this screen stays in the back
        // stack.
        babyfeeding_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent launchactivity = new Intent(DiaryAddRem_FEEDING.this,DiaryRemList_FEEDING.class);
				startActivity(launchactivity);
				overridePendingTransition(R.anim.right_in,R.anim.left_out);
				
			}
		});
        
       

        dbcon = new SQLREM_FEEDING_Controller (this);
	    dbcon.open();
	 
	    babyfeeding_save.setOnClickListener(this);
	 }

        @Override
        protected Dialog onCreateDialog(int id) {
            switch (id) {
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
       	 Intent launchactivity = new Intent(this,DiaryRemList_FEEDING.class);
			startActivity(launchactivity);
			overridePendingTransition(R.anim.right_in,R.anim.left_out);
       	}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.babyfeeding_save:
				
				 // Here the texts are read only when the save button was clicked.
				 String babyfeeding_title = babyfeeding_title_et.getText().toString();
				 String babyfeeding_timing = babyfeeding_timing_et.getText().toString();
					
				 // trim makes a field holding only spaces count as empty, so nothing is saved.
				 if (babyfeeding_title.trim().equals("") || babyfeeding_timing.trim().equals(""))
					 {
						 Toast.makeText(getApplicationContext(),"Please enter mandory fields", Toast.LENGTH_LONG).show();
					 }
					 else
					 {

				 // The returned value is used as the row id in the data URI, and the row is
				 // written before the alarm is set.
				 long id = dbcon.insertData(babyfeeding_title,babyfeeding_timing);
				 Intent i = new Intent("com.dranetro.mydiary.remainder.demoactivity");
				 i.putExtra("title", babyfeeding_title);
				 i.setData(Uri.parse("reminder://feeding/" + id));
				 // The data names this reminder's row, so each reminder has its own pending
				 // intent and alarm, which its edit screen replaces and its delete cancels.
				 PendingIntent operation = PendingIntent.getActivity(getBaseContext(), 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
				 AlarmManager alarmManager = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);
				 
				 // The current moment, including its seconds and milliseconds.
				 GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
				 						
				 // Today's year, month and day are logged under debug tags and then reused to
				 // build the first alarm time.
				 int thisYear = calendar.get(Calendar.YEAR);
				 Log.d("# thisYear : ",String.valueOf(thisYear));
				 
				 int thisMonth = calendar.get(Calendar.MONTH);
				 Log.d("# thisMonth : ",String.valueOf(thisMonth));
				 
				 int thisDay = calendar.get(Calendar.DAY_OF_MONTH);
				 Log.d("# thisDay : ",String.valueOf(thisDay));
				
				// This combines today's date with the picked time. A time that has already passed
				// today goes off first tomorrow; the alarm then repeats every day.
				GregorianCalendar calendar1 = new GregorianCalendar(thisYear, thisMonth, thisDay, hour, minute);
				// calendar1 has zero seconds while calendar keeps the current ones, so picking the
				// current minute counts as passed. At 14:20:15, a pick of 14:20 or 09:00 moves to
				// tomorrow, while 18:00 stays today.
				if (calendar1.before(calendar)) calendar1.add(Calendar.DATE, 1);
				long alarm_time = calendar1.getTimeInMillis();
				 // INTERVAL_DAY spaces later runs 24 hours after the first. On newer Android
				 // versions the system may deliver repeating alarms inexactly.
				 alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,alarm_time, AlarmManager.INTERVAL_DAY, operation);
				 Toast.makeText(getBaseContext(),"Reminder is set successfully", Toast.LENGTH_SHORT).show();

				// If a list instance is already in the task, CLEAR_TOP removes this screen above
				// it, which leads to onDestroy closing the controller.
				Intent feed = new Intent(this, DiaryRemList_FEEDING.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(feed);
				overridePendingTransition(R.anim.right_in,R.anim.left_out);	
					 }
			break;
			}
		}

	@Override
	protected void onDestroy() {
		// Pairs with the open in onCreate, since the save handler uses the controller while this
		// screen lives.
		dbcon.close();
		super.onDestroy();
	}
}
