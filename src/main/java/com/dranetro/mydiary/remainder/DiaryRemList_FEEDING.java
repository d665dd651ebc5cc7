/*
 * Displays the stored feeding reminders with only their id, title and time. A tapped row opens
 * DiaryRem_FeedingUpdate, and the add button opens DiaryAddRem_FEEDING. The controller opened in
 * onCreate backs the adapter's cursor, and onDestroy closes both.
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

/**
 * Lists baby-feeding reminders. Like the vaccination list, back returns to Diary_rem_BABYCARE.
 */
public class DiaryRemList_FEEDING extends Activity {

	SQLREM_FEEDING_Controller dbcon;
	Button add_remainder_bt, home;
	ListView lv;
	TextView babyfeeding_list_id, babyfeeding_title_tv, babyfeeding_timing_tv,babyfeeding_reminder_tv;
	ImageView rem_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_feeding_reminderlist);

		// The connection stays open for the whole life of the screen, because the adapter keeps
		// reading rows from the cursor as the list scrolls.
		dbcon= new SQLREM_FEEDING_Controller(this);
		dbcon.open();
		add_remainder_bt =(Button) findViewById(R.id.add_feeding_remainder_bt);
		lv =(ListView) findViewById(R.id.feeding_remainderlist_id);
		add_remainder_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(DiaryRemList_FEEDING.this, DiaryAddRem_FEEDING.class);
				startActivity(i);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});


		Cursor cursor = dbcon.readData();

		// Only three columns are bound. The column "babyfeeding_time" lands in the view
		// babyfeeding_timing_tv, and its text later leaves under the extra key
		// "babyfeeding_timing", so the update screen has to read that key rather than the column
		// name.
		String[] fromFieldNames =  new String[]{"_id", "babyfeeding_title", "babyfeeding_time"};
		int[] toViewIDs = new int[]{R.id.babyfeeding_list_id,R.id.babyfeeding_title_tv, R.id.babyfeeding_timing_tv};
		
		SimpleCursorAdapter myCursorAdapter =new SimpleCursorAdapter(this, R.layout.diary_rem_viewfeeding, cursor, fromFieldNames, toViewIDs);
		myCursorAdapter.notifyDataSetChanged();
		
		lv.setAdapter(myCursorAdapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> a, View v, int position, long id) 
			{
				babyfeeding_list_id =((TextView) v.findViewById(R.id.babyfeeding_list_id));
				babyfeeding_title_tv =((TextView) v.findViewById(R.id.babyfeeding_title_tv));
				babyfeeding_timing_tv =((TextView) v.findViewById(R.id.babyfeeding_timing_tv));
					
				// Because the values come from the views, they are whatever the adapter bound for
				// this row at the moment of the tap, and the id travels as text.
				String babyfeeding_id =babyfeeding_list_id.getText().toString();
				String babyfeeding_title =babyfeeding_title_tv.getText().toString();
				String babyfeeding_timing =babyfeeding_timing_tv.getText().toString(); 
								
				Intent modify_intent =new Intent(getApplicationContext(),DiaryRem_FeedingUpdate.class);
				modify_intent.putExtra("id", babyfeeding_id);
				modify_intent.putExtra("babyfeeding_title", babyfeeding_title);
				modify_intent.putExtra("babyfeeding_timing", babyfeeding_timing);
				
				startActivity(modify_intent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});

	}


	@Override
	public void onBackPressed() {
		Intent launchactivity = new Intent(this, Diary_rem_BABYCARE.class);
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
