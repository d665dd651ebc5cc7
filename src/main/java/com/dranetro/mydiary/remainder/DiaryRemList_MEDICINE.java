/*
 * Lists medicine reminders through twelve bound columns: an id, a title, a duration, three meal
 * entries, three dropdown values and three reminder values. Every shown value of a tapped row is
 * handed to DiaryRem_MedicineUpdate, and the add button leads to DiaryAddRem_MEDICINE. onCreate
 * opens the controller, reads and logs the cursor, binds it, and then prints the list's row count.
 * onDestroy closes the cursor and then the controller.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.dranetro.mydiary.R;

public class DiaryRemList_MEDICINE extends Activity{

	SQLREM_MEDICINE_Controller dbcon;
	Button add_remainder_bt, home;
	ListView lv;
	TextView 
	medicine_list_id,
	medicine_title_tv,
	medicine_duration_tv,
	medicine_breakfast_tv,
	medicine_lunch_tv,
	medicine_dinner_tv,
	breakfast_dropdown_tv,
	lunch_dropdown_tv,
	dinner_dropdown_tv,
	breakfast_reminder_tv,
	lunch_reminder_tv,
	dinner_reminder_tv;
	ImageView rem_share;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_medicine_reminderlist);

		dbcon= new SQLREM_MEDICINE_Controller(this);
		dbcon.open();
		add_remainder_bt =(Button) findViewById(R.id.add_medicine_remainder_bt);
		lv =(ListView) findViewById(R.id.medicine_remainderlist_id);
		add_remainder_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(DiaryRemList_MEDICINE.this, DiaryAddRem_MEDICINE.class);
				startActivity(i);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});


		Cursor cursor = dbcon.readData();
		// dumpCursorToString walks the whole result, then puts the cursor back where it was.
		Log.d("Medicine TAG", DatabaseUtils.dumpCursorToString(cursor));

		// The twelve names here and the twelve ids below pair by index, so breakfast_dropdown
		// fills breakfast_dropdown_tv only while both sit seventh in their arrays.
		String[] fromFieldNames =  new String[]{
				"_id",
				"medicine_title", 
				"medicine_duration",
				"medicine_breakfast",
				"medicine_lunch",
				"medicine_dinner",
				"breakfast_dropdown",
				"lunch_dropdown",
				"dinner_dropdown",
				"breakfast_reminder",
				"lunch_reminder",
		"dinner_reminder"};

		int[] toViewIDs = new int[]{
				R.id.medicine_list_id,
				R.id.medicine_title_tv, 
				R.id.medicine_duration_tv,
				R.id.medicine_breakfast_tv,
				R.id.medicine_lunch_tv,
				R.id.medicine_dinner_tv,
				R.id.breakfast_dropdown_tv,
				R.id.lunch_dropdown_tv,
				R.id.dinner_dropdown_tv,
				R.id.breakfast_reminder_tv,
				R.id.lunch_reminder_tv,
				R.id.dinner_reminder_tv};

		// The diary_rem_viewmedicine row layout has to hold all twelve target views, because the
		// listener below looks up every one of them on the tapped row.
		SimpleCursorAdapter myCursorAdapter =new SimpleCursorAdapter(this, R.layout.diary_rem_viewmedicine, cursor, fromFieldNames, toViewIDs);
		myCursorAdapter.notifyDataSetChanged();

		lv.setAdapter(myCursorAdapter);
		// With no header or footer views added here, the list's count equals the number of cursor
		// rows, so an empty table prints 0.
		int count = lv.getCount();
      System.out.println("test");
      System.out.println(count);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> a, View v, int position, long id) 
			{
				// Each tap finds the views again on the tapped row, so these fields point at the
				// views of the row that was clicked last.
				medicine_list_id =((TextView) v.findViewById(R.id.medicine_list_id));
				medicine_title_tv =((TextView) v.findViewById(R.id.medicine_title_tv));
				medicine_duration_tv =((TextView) v.findViewById(R.id.medicine_duration_tv));
				medicine_breakfast_tv =((TextView) v.findViewById(R.id.medicine_breakfast_tv));
				medicine_lunch_tv =((TextView) v.findViewById(R.id.medicine_lunch_tv));
				medicine_dinner_tv =((TextView) v.findViewById(R.id.medicine_dinner_tv));
				breakfast_dropdown_tv =((TextView) v.findViewById(R.id.breakfast_dropdown_tv));
				lunch_dropdown_tv =((TextView) v.findViewById(R.id.lunch_dropdown_tv));
				dinner_dropdown_tv =((TextView) v.findViewById(R.id.dinner_dropdown_tv));
				breakfast_reminder_tv =((TextView) v.findViewById(R.id.breakfast_reminder_tv));
				lunch_reminder_tv =((TextView) v.findViewById(R.id.lunch_reminder_tv));
				dinner_reminder_tv =((TextView) v.findViewById(R.id.dinner_reminder_tv));

				Intent modify_intent =new Intent(getApplicationContext(),DiaryRem_MedicineUpdate.class);
				
				// Each extra key matches its column name except the id, which goes out as "id".
				// All the values are the strings the adapter put into the views.
				modify_intent.putExtra("id", medicine_list_id.getText().toString());
				modify_intent.putExtra("medicine_title", medicine_title_tv.getText().toString());
				modify_intent.putExtra("medicine_duration", medicine_duration_tv.getText().toString());
				modify_intent.putExtra("medicine_breakfast", medicine_breakfast_tv.getText().toString());
				modify_intent.putExtra("medicine_lunch", medicine_lunch_tv.getText().toString());
				modify_intent.putExtra("medicine_dinner", medicine_dinner_tv.getText().toString());
				modify_intent.putExtra("breakfast_dropdown", breakfast_dropdown_tv.getText().toString());
				modify_intent.putExtra("lunch_dropdown", lunch_dropdown_tv.getText().toString());
				modify_intent.putExtra("dinner_dropdown", dinner_dropdown_tv.getText().toString());
				modify_intent.putExtra("breakfast_reminder", breakfast_reminder_tv.getText().toString());
				modify_intent.putExtra("lunch_reminder", lunch_reminder_tv.getText().toString());
				modify_intent.putExtra("dinner_reminder", dinner_reminder_tv.getText().toString());
				// The three meal values are logged after they are put on the intent, so the log
				// shows what the update screen receives for them.
				Log.d("checkbox", medicine_breakfast_tv.getText().toString());
				Log.d("checkbox", medicine_lunch_tv.getText().toString());
				Log.d("checkbox", medicine_dinner_tv.getText().toString());
				startActivity(modify_intent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});

	}


	@Override
	public void onBackPressed() {
		// Back starts the reminder submenu rather than running the default back handling, so the
		// back key does not finish this activity.
		Intent launchactivity = new Intent(this, Diary_RemSubMenu.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);

	}

	@Override
	protected void onDestroy() {
		((SimpleCursorAdapter) lv.getAdapter()).getCursor().close();
		dbcon.close();
		super.onDestroy();
	}


}
