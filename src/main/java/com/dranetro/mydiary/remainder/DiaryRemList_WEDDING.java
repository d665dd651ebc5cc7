/*
 * Lists the stored wedding reminders and hands off to the add or update screens. onCreate opens
 * the controller and fills the list through a SimpleCursorAdapter over the cursor from readData.
 * The add button starts the add screen. A row tap gathers the title, location, date and time shown
 * in that row, along with its hidden id, and passes them as string extras to the update screen.
 * The adapter's cursor and the controller are closed in onDestroy.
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

public class DiaryRemList_WEDDING extends Activity {
	
	SQLREM_WEDDING_Controller dbcon;
	Button add_remainder_bt, home;
	ListView lv ;
	TextView wedding_list_id, wedding_title_tv, wedding_location_tv, wedding_date_tv, wedding_time_tv; 
	ImageView rem_share;
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come before setContentView, since asking for a window feature after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_wedding_reminderlist);
		
		
		dbcon = new SQLREM_WEDDING_Controller(this);
		dbcon.open();
		
		add_remainder_bt = (Button) findViewById(R.id.add_wedding_remainder_bt);
		lv = (ListView) findViewById(R.id.wedding_remainderlist_id);
		add_remainder_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DiaryRemList_WEDDING.this,
						DiaryAddRem_WEDDING.class);
				startActivity(i);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				
				
			}
		});
		
		Cursor cursor = dbcon.readData();
		// Column names pair by index with the view ids in to, so adding a column means adding its
		// view id at the same position. _id must be present for CursorAdapter, and here it also
		// fills the view that the click handler reads the id from.
		String[] from = new String[] {
				"_id",
				"wedding_title",
				"wedding_location",
				"wedding_date",
				"wedding_time",
				
				 
		};
		int[] to = new int[] { R.id.wedding_list_id, R.id.wedding_title_tv, R.id.wedding_location_tv, R.id.wedding_date_tv, R.id.wedding_time_tv,
		};

		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				R.layout.diary_rem_viewwedding, cursor, from, to);
		adapter.notifyDataSetChanged();
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row's own views are searched, so each value is the text of the tapped row as
				// shown.
				wedding_list_id = (TextView) view.findViewById(R.id.wedding_list_id);
				wedding_title_tv = (TextView) view.findViewById(R.id.wedding_title_tv);
				wedding_location_tv = (TextView) view.findViewById(R.id.wedding_location_tv);
				wedding_date_tv = (TextView) view.findViewById(R.id.wedding_date_tv);
				wedding_time_tv = (TextView) view.findViewById(R.id.wedding_time_tv);
				
				
				String wedding_id = wedding_list_id.getText().toString();
				String wedding_title =wedding_title_tv.getText().toString();
				String wedding_location = wedding_location_tv.getText().toString();
				String wedding_date = wedding_date_tv.getText().toString();
				String wedding_time = wedding_time_tv.getText().toString();
				
				Intent modify_intent = new Intent(getApplicationContext(),
						DiaryRem_WeddingUpdate.class);
				modify_intent.putExtra("id", wedding_id);
				modify_intent.putExtra("wedding_title", wedding_title);
				modify_intent.putExtra("wedding_location", wedding_location);
				modify_intent.putExtra("wedding_date", wedding_date);
				modify_intent.putExtra("wedding_time", wedding_time);
				
				
				
				startActivity(modify_intent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});
		
	}
		
	@Override
	public void onBackPressed() {
		// Back starts the submenu without finishing, so this list stays on the stack.
		Intent launchactivity = new Intent(this, Diary_RemSubMenu.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	protected void onDestroy() {
		((SimpleCursorAdapter) lv.getAdapter()).getCursor().close();
		// The cursor is closed first, before the database it came from.
		dbcon.close();
		super.onDestroy();
	}

}
