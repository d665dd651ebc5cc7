/*
 * Lists dating reminders from the dating controller and hands the shown values of a tapped row to
 * DiaryRem_DatingUpdate, while the add button leads to DiaryAddRem_DATING. onCreate builds the
 * cursor, the adapter and both listeners in one pass. onDestroy releases the cursor first and then
 * the controller it came from.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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

public class DiaryRemList_DATING extends Activity {

	SQLREM_DATING_Controller dbcon;
	Button add_remainder_bt, home;
	ListView lv;
	TextView dating_list_id, dating_title_tv, dating_location_tv, dating_date_tv, dating_time_tv;
	ImageView rem_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_dating_reminderlist);

		// Opened once per onCreate and left open for the adapter's cursor until onDestroy.
		dbcon= new SQLREM_DATING_Controller(this);
		dbcon.open();
		add_remainder_bt =(Button) findViewById(R.id.add_dating_remainder_bt);
		lv =(ListView) findViewById(R.id.dating_remainderlist_id);
		add_remainder_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(DiaryRemList_DATING.this, DiaryAddRem_DATING.class);
				startActivity(i);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});


		Cursor cursor = dbcon.readData();

		// Five columns go to five views in matching order, so dropping or reordering one entry in
		// either array shifts every later column into the wrong view.
		String[] fromFieldNames =  new String[]{"_id", "dating_title", "dating_location", "dating_date", "dating_time"};
		int[] toViewIDs = new int[]{R.id.dating_list_id,R.id.dating_title_tv, R.id.dating_location_tv, R.id.dating_date_tv,R.id.dating_time_tv};
		
		// Each row uses the diary_rem_viewdating layout, which must contain all five target ids,
		// because the item listener below looks up each of them on the tapped row.
		SimpleCursorAdapter myCursorAdapter =new SimpleCursorAdapter(this, R.layout.diary_rem_viewdating, cursor, fromFieldNames, toViewIDs);
		myCursorAdapter.notifyDataSetChanged();
		
		lv.setAdapter(myCursorAdapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> a, View v, int position, long id) 
			{
				dating_list_id =((TextView) v.findViewById(R.id.dating_list_id));
				dating_title_tv =((TextView) v.findViewById(R.id.dating_title_tv));
				dating_location_tv =((TextView) v.findViewById(R.id.dating_location_tv));
				dating_date_tv =((TextView) v.findViewById(R.id.dating_date_tv));
				dating_time_tv =((TextView) v.findViewById(R.id.dating_time_tv));
				
					
				// Every extra is a String, the id included. The receiver gets the key "id" plus
				// the column names, so a row showing a title and a time sends them under
				// "dating_title" and "dating_time".
				String dating_id =dating_list_id.getText().toString();
				String dating_title =dating_title_tv.getText().toString();
				String dating_location =dating_location_tv.getText().toString(); 
				String dating_date =dating_date_tv.getText().toString();
				String dating_time =dating_time_tv.getText().toString();
				
								
				Intent modify_intent =new Intent(getApplicationContext(),DiaryRem_DatingUpdate.class);
				modify_intent.putExtra("id", dating_id);
				modify_intent.putExtra("dating_title", dating_title);
				modify_intent.putExtra("dating_location", dating_location);
				modify_intent.putExtra("dating_date", dating_date);
				modify_intent.putExtra("dating_time", dating_time);
				
				startActivity(modify_intent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});

	}


	@Override
	public void onBackPressed() {
		// Back leads to the reminder submenu by starting it rather than by the default back
		// handling, so the back key does not finish this activity.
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
