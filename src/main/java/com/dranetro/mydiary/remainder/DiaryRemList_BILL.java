/*
 * Shows every stored bill reminder in a list and sends the user to the add screen or the update
 * screen. The controller is opened in onCreate, and its cursor backs the list adapter for the
 * activity's lifetime; onDestroy closes the cursor and then the controller. Tapping a row copies
 * the texts shown in that row, including the id, into extras for the update screen.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.dranetro.mydiary.R;

public class DiaryRemList_BILL extends Activity {
	Button add_remainder_bt,home;
	ListView lv;
	SQLREM_BILL_Controller dbcon;
	ImageView rem_share;
	TextView bill_rem_tv,bill_title_tv,bill_duedate_tv,bill_amount_tv,bill_list_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_bill_reminderlist);

		dbcon=new SQLREM_BILL_Controller(this);
		// Opened here and closed only in onDestroy, so it stays open for as long as the adapter's
		// cursor is in use.
		dbcon.open();

		add_remainder_bt=(Button)findViewById(R.id.add_bill_remainder_bt);
		lv=(ListView)findViewById(R.id.bill_remainderlist_id);

		add_remainder_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i=new Intent(DiaryRemList_BILL.this,DiaryAddRem_Bill.class);
				startActivity(i);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});


		Cursor cursor=dbcon.readData();
		// Writes every row of the cursor to the debug log each time this screen is created.
		Log.d("TAG",DatabaseUtils.dumpCursorToString(cursor));

		// Column names and view ids pair by position: from[0], the _id column, fills bill_list_id,
		// from[1] fills bill_title_tv, and so on, so both arrays must keep the same length and
		// order.
		String from[]={DiaryRemDatabasehandler.BILL_ID,DiaryRemDatabasehandler.BILL_TITLE,DiaryRemDatabasehandler.BILL_DUEDATE,DiaryRemDatabasehandler.BILL_AMOUNT};
		int to[]={R.id.bill_list_id,R.id.bill_title_tv,R.id.bill_duedate_tv,R.id.bill_amount_tv};
		// This deprecated five-argument constructor turns on auto-requery, which runs the
		// cursor's queries on the UI thread.
		SimpleCursorAdapter adapter=new SimpleCursorAdapter(this, R.layout.diary_rem_viewbill, cursor, from, to);
		adapter.notifyDataSetChanged();
		lv.setAdapter(adapter);


		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Values are read back from the tapped row's views rather than the cursor, so each
				// extra holds the text as displayed and the id travels as a String.
				bill_list_id=(TextView)view.findViewById(R.id.bill_list_id);
				bill_title_tv=(TextView)view.findViewById(R.id.bill_title_tv);
				bill_duedate_tv=(TextView)view.findViewById(R.id.bill_duedate_tv);
				bill_amount_tv=(TextView)view.findViewById(R.id.bill_amount_tv);


				String billing_id=bill_list_id.getText().toString();
				String billing_title=bill_title_tv.getText().toString();
				String billing_duedate=bill_duedate_tv.getText().toString();
				String billing_amount=bill_amount_tv.getText().toString();

				// The extra keys are plain strings, so the receiving screen has to read each value
				// under exactly these names.
				Intent modify_intent=new Intent(getApplicationContext(),DiaryRem_BillUpdate.class);
				modify_intent.putExtra("id", billing_id);
				modify_intent.putExtra("bill_title", billing_title);
				modify_intent.putExtra("bill_duedate", billing_duedate);
				modify_intent.putExtra("bill_amount", billing_amount);
				startActivity(modify_intent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});
	}
	/**
	 * Starts the submenu without calling super, so this activity is not finished and stays in the
	 * back stack beneath it.
	 */
	public void onBackPressed(){
		Intent launchactivity=new Intent(DiaryRemList_BILL.this,Diary_RemSubMenu.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	protected void onDestroy() {
		((SimpleCursorAdapter) lv.getAdapter()).getCursor().close();
		// The cursor is closed first, while the database it reads from is still open.
		dbcon.close();
		super.onDestroy();
	}
}
