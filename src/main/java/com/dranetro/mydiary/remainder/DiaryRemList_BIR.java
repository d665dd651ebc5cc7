/*
 * Lists every stored birthday reminder and sends the user to the add screen or the update screen.
 * The birthday controller is opened in onCreate and stays open while its cursor feeds the list
 * adapter; onDestroy closes the cursor, then the controller. Tapping a row copies the six texts
 * shown in that row into extras for the update screen.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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

public class DiaryRemList_BIR extends Activity{
	Button add_remainder_bt,home;
	ListView lv;
	SQLREM_BIR_Controller dbcon;
	ImageView rem_share;
	TextView list_id,birth_title_tv,birth_date_tv,birth_location_tv,birth_contactno_tv,birth_email_tv;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_birthday_reminderlist);

		dbcon=new SQLREM_BIR_Controller(this);
		// Opened before the list is built and closed only in onDestroy, matching the lifetime of
		// the cursor that readData returns.
		dbcon.open();

		add_remainder_bt=(Button)findViewById(R.id.add_bir_remainder_bt);
		lv=(ListView)findViewById(R.id.bir_remainderlist_id);

		add_remainder_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i=new Intent(DiaryRemList_BIR.this,DiaryAddRem_BIR.class);
				startActivity(i);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});

		//Set to ListView


		Cursor cursor=dbcon.readData();


		// The six columns map by position onto the six view ids below: BIR_ID fills list_id,
		// BIRTH_EMAIL fills birth_email_tv. Adding a column means adding its view id at the same
		// index.
		String from[]={DiaryRemDatabasehandler.BIR_ID,DiaryRemDatabasehandler.BIRTH_TITLE,DiaryRemDatabasehandler.BIRTH_DATE,DiaryRemDatabasehandler.BIRTH_LOCATION,DiaryRemDatabasehandler.BIRTH_CONTACTNO,DiaryRemDatabasehandler.BIRTH_EMAIL};
		int to[]={R.id.list_id,R.id.birth_title_tv,R.id.birth_date_tv,R.id.birth_location_tv,R.id.birth_contactno_tv,R.id.birth_email_tv};
		// This five-argument constructor sets auto-requery, so the adapter requeries the cursor
		// when its content changes, and that query runs on the UI thread.
		SimpleCursorAdapter adapter=new SimpleCursorAdapter(this, R.layout.diary_view_reminderlist, cursor, from, to);
		adapter.notifyDataSetChanged();
		lv.setAdapter(adapter);


		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id){
				
				// Each field is looked up inside the tapped row view, not the activity layout, so
				// it reads that row's values; the fields are overwritten on every tap.
				list_id = (TextView)view.findViewById(R.id.list_id);
				birth_title_tv=(TextView)view.findViewById(R.id.birth_title_tv);
				birth_date_tv=(TextView)view.findViewById(R.id.birth_date_tv);
				birth_location_tv=(TextView)view.findViewById(R.id.birth_location_tv);
				birth_contactno_tv=(TextView)view.findViewById(R.id.birth_contactno_tv);
				birth_email_tv=(TextView)view.findViewById(R.id.birth_email_tv);

				// The id comes from the displayed text rather than the id parameter, so it is
				// passed on as a String.
				String bir_id = list_id.getText().toString();
				String bir_title=birth_title_tv.getText().toString();
				String bir_date=birth_date_tv.getText().toString();
				String bir_location=birth_location_tv.getText().toString();
				String bir_contactno=birth_contactno_tv.getText().toString();
				String bir_email=birth_email_tv.getText().toString();


				// The receiving screen has to read each value under these exact key strings.
				Intent modify_intent = new Intent(getApplicationContext(), DiaryRem_BirUpdate.class);
				modify_intent.putExtra("id", bir_id);
				modify_intent.putExtra("birth_title", bir_title);
				modify_intent.putExtra("birth_date", bir_date);
				modify_intent.putExtra("birth_location", bir_location);
				modify_intent.putExtra("birth_contactno", bir_contactno);
				modify_intent.putExtra("birth_email", bir_email);
				startActivity(modify_intent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);

			}


		});




	}
	/**
	 * Without a call to super, back does not finish this activity; it opens the submenu on top of
	 * it.
	 */
	public void onBackPressed(){
		Intent launchactivity=new Intent(DiaryRemList_BIR.this,Diary_RemSubMenu.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	protected void onDestroy() {
		((SimpleCursorAdapter) lv.getAdapter()).getCursor().close();
		// Runs after the cursor close above, so the cursor is released before its database closes.
		dbcon.close();
		super.onDestroy();
	}

}
