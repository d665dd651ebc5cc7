/*
 * Lists the stored vehicle reminders and leads to the screens that add or edit them. onCreate
 * opens the controller's database and binds the cursor from readData to the row layout through a
 * SimpleCursorAdapter. From there the user has two ways out. The add button starts the add screen,
 * and tapping a row copies that row's shown values into extras for the update screen. The cursor
 * and the controller stay open while the activity lives and are closed together in onDestroy.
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

public class DiaryRemList_VEHICLE extends Activity {
	
	SQLREM_VEHICLE_Controller dbcon;
	Button add_remainder_bt, home;
	ListView lv ;
	TextView vehicle_list_id, vehicle_name_tv, vehicle_vehicleno_tv, vehicle_duedate_tv, vehicle_amount_tv, vehicle_reminder_tv; 
	ImageView rem_share;
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because the platform throws if a
		// window feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_vehicle_reminderlist);
		
		
		dbcon = new SQLREM_VEHICLE_Controller(this);
		dbcon.open();
		
		add_remainder_bt = (Button) findViewById(R.id.add_vehicle_remainder_bt);
		lv = (ListView) findViewById(R.id.vehicle_remainderlist_id);
		add_remainder_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DiaryRemList_VEHICLE.this,
						DiaryAddRem_VEHICLE.class);
				startActivity(i);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				
				
			}
		});
		
		Cursor cursor = dbcon.readData();
		// Each column is shown in the view whose id sits at the same index in to, so both arrays
		// must keep the same order and length. _id is listed because CursorAdapter needs that
		// column, and showing it in a row view lets the click handler read the row's id back.
		String[] from = new String[] {
				"_id",
				"vehicle_name",
				"vehicle_vehiclenumber",
				"vehicle_duedate",
				"vehicle_amount",
				
				 
		};
		int[] to = new int[] { R.id.vehicle_list_id, R.id.vehicle_name_tv, R.id.vehicle_vehicleno_tv, R.id.vehicle_duedate_tv, R.id.vehicle_amount_tv,
		};

		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				R.layout.diary_rem_viewvehicle, cursor, from, to);
		adapter.notifyDataSetChanged();
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Values come from the tapped row's views, not from the cursor, so each one
				// arrives as the shown text, the id included.
				vehicle_list_id = (TextView) view.findViewById(R.id.vehicle_list_id);
				vehicle_name_tv = (TextView) view.findViewById(R.id.vehicle_name_tv);
				vehicle_vehicleno_tv = (TextView) view.findViewById(R.id.vehicle_vehicleno_tv);
				vehicle_duedate_tv = (TextView) view.findViewById(R.id.vehicle_duedate_tv);
				vehicle_amount_tv = (TextView) view.findViewById(R.id.vehicle_amount_tv);
				
				
				String vehicle_id = vehicle_list_id.getText().toString();
				String vehicle_name =vehicle_name_tv.getText().toString();
				String vehicle_vehicleno = vehicle_vehicleno_tv.getText().toString();
				String vehicle_duedate = vehicle_duedate_tv.getText().toString();
				String vehicle_amount = vehicle_amount_tv.getText().toString();
				
				Intent modify_intent = new Intent(getApplicationContext(),
						DiaryRem_VehicleUpdate.class);
				modify_intent.putExtra("id", vehicle_id);
				modify_intent.putExtra("vehicle_name", vehicle_name);
				modify_intent.putExtra("vehicle_vehicleno", vehicle_vehicleno);
				modify_intent.putExtra("vehicle_duedate", vehicle_duedate);
				modify_intent.putExtra("vehicle_amount", vehicle_amount);
				
				
				
				startActivity(modify_intent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});
		
	}
		
	@Override
	public void onBackPressed() {
		// There is no finish here, so this list stays on the back stack under the submenu.
		Intent launchactivity = new Intent(this, Diary_RemSubMenu.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	protected void onDestroy() {
		((SimpleCursorAdapter) lv.getAdapter()).getCursor().close();
		// The adapter's cursor is closed just before this, while the database it reads from is
		// still open.
		dbcon.close();
		super.onDestroy();
	}

}
