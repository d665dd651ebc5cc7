/*
 * Shows every row the business-reminder controller returns in a list, and turns a tap on a row
 * into an edit screen filled from that row. onCreate opens the controller, reads a cursor, binds
 * it through a SimpleCursorAdapter, and wires two ways out: the add button leads to
 * DiaryAddRem_BUSINESS and each row leads to DiaryRem_BusinessUpdate. The open controller and the
 * adapter's cursor are shared by onCreate and onDestroy, and onDestroy closes them in the reverse
 * of the order they were opened.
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

public class DiaryRemList_BUSINESS extends Activity{

	SQLREM_BUSINESS_Controller dbcon;
	Button add_remainder_bt, home;
	ListView lv;
	TextView business_list_id, business_name_tv, business_title_tv,business_date_tv, business_time_tv, business_location_tv, business_description_tv, business_reminder_tv;
	ImageView rem_share;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The title-less window feature has to be requested before setContentView, or the
		// framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_business_reminderlist);

		// The controller is opened here and closed in onDestroy, so the cursor read from it stays
		// tied to this open connection while the screen lives.
		dbcon= new SQLREM_BUSINESS_Controller(this);
		dbcon.open();
		add_remainder_bt =(Button) findViewById(R.id.add_business_remainder_bt);
		lv =(ListView) findViewById(R.id.business_remainderlist_id);
		add_remainder_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(DiaryRemList_BUSINESS.this, DiaryAddRem_BUSINESS.class);
				startActivity(i);
				// overridePendingTransition only takes effect when it is called right after
				// startActivity, which is why it follows each launch in this class.
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});


		Cursor cursor = dbcon.readData();

		// Column names pair with view ids by position, so the i-th column fills the i-th view and
		// both arrays must keep the same order and length. The cursor adapter also needs an "_id"
		// column to be present in the cursor.
		String[] fromFieldNames =  new String[]{"_id", "business_name", "business_title", "business_date", "business_time", "business_location", "business_description"};
		int[] toViewIDs = new int[]{R.id.business_list_id,R.id.business_name_tv, R.id.business_title_tv, R.id.business_date_tv,R.id.business_time_tv,R.id.business_location_tv,R.id.business_description_tv};
		
		SimpleCursorAdapter myCursorAdapter =new SimpleCursorAdapter(this, R.layout.diary_rem_viewbusiness, cursor, fromFieldNames, toViewIDs);
		myCursorAdapter.notifyDataSetChanged();
		
		lv.setAdapter(myCursorAdapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> a, View v, int position, long id) 
			{
				// The values are read back from the tapped row's views rather than from the
				// cursor, so what is sent is exactly the text the adapter bound, all of it as
				// strings. The row id, for example, arrives as the text of business_list_id and
				// goes out under the key "id".
				business_list_id =((TextView) v.findViewById(R.id.business_list_id));
				business_name_tv =((TextView) v.findViewById(R.id.business_name_tv));
				business_title_tv =((TextView) v.findViewById(R.id.business_title_tv));
				business_date_tv =((TextView) v.findViewById(R.id.business_date_tv));
				business_time_tv =((TextView) v.findViewById(R.id.business_time_tv));
				business_location_tv =((TextView) v.findViewById(R.id.business_location_tv));
				business_description_tv =((TextView) v.findViewById(R.id.business_description_tv));

				String business_id =business_list_id.getText().toString();
				String business_name =business_name_tv.getText().toString();
				String business_title =business_title_tv.getText().toString(); 
				String business_date =business_date_tv.getText().toString();
				String business_time =business_time_tv.getText().toString();
				String business_location =business_location_tv.getText().toString();
				String business_description =business_description_tv.getText().toString();
								
				Intent modify_intent =new Intent(getApplicationContext(),DiaryRem_BusinessUpdate.class);
				modify_intent.putExtra("id", business_id);
				modify_intent.putExtra("business_name", business_name);
				modify_intent.putExtra("business_title", business_title);
				modify_intent.putExtra("business_date", business_date);
				modify_intent.putExtra("business_time", business_time);
				modify_intent.putExtra("business_location", business_location);
				modify_intent.putExtra("business_description", business_description);
				
				startActivity(modify_intent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				
			}
		});

	}


	@Override
	public void onBackPressed() {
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
