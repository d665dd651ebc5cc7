/*
 * Shows the notes whose YEAR equals the "s_yr" extra sent by a year button on the main list. It
 * opens its own controller and binds the cursor from readYrData to the same row layout and column
 * mapping as the main list. A tapped row's id, title and description go to Diary_UpdateNotes under
 * the keys that screen reads. onDestroy closes the cursor and then the database.
 */
package com.dranetro.notesapp;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.dranetro.mydiary.R;

public class Diary_Year_ListOfNotes extends Activity{

	ListView lv;
	Diary_SQLNotesController dbcon;
	TextView notes_id;
	TextView title;
	TextView desc;
	TextView year;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_year_list);
		
		year = (TextView)findViewById(R.id.year);
		lv = (ListView)findViewById(R.id.yr_list);
		
		Intent in = getIntent();
		// getExtras() is used directly, so the launching intent must carry extras; the year string
		// is shown as the heading and used unchanged as the query value.
		String yr = in.getExtras().getString("s_yr");
		System.out.println(yr);
		year.setText(yr);
		
		dbcon =new Diary_SQLNotesController(this);
		dbcon.open();
		
		Cursor cursor = dbcon.readYrData(yr);
		// Positional mapping: _id goes into notesID_tv, which the item click reads back as the
		// note id.
		String[] from = new String[]{Diary_Notes_DBHandler.ID , Diary_Notes_DBHandler.TITLE , Diary_Notes_DBHandler.DESCRIPTION, Diary_Notes_DBHandler.DATE};
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.diary_notes_entries, cursor, from, new int[]{R.id.notesID_tv, R.id.notesTitle_tv, R.id.notesDesc_tv, R.id.notesDate_tv});
		adapter.notifyDataSetChanged();
		lv.setAdapter(adapter);
		
       lv.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
                
				notes_id = (TextView)view.findViewById(R.id.notesID_tv);
	  			title = (TextView)view.findViewById(R.id.notesTitle_tv);
	  			desc = (TextView)view.findViewById(R.id.notesDesc_tv);
	  			
	  			// Values come from the row's visible text views; Diary_UpdateNotes later parses
	  			// the id text as a long.
	  			String nt_id = notes_id.getText().toString();
	  			String nt_title = title.getText().toString();
	  			String nt_desc = desc.getText().toString();
	  			
	  			Intent in = new Intent(getApplicationContext(), Diary_UpdateNotes.class);
	  			in.putExtra("n_id", nt_id);
	  			in.putExtra("title", nt_title);
	  			in.putExtra("description", nt_desc);
	    		
	    		startActivity(in);
			
		}
        
    });
		
	}
	
	/**
	 * Back opens the main list and finishes this screen.
	 */
	public void onBackPressed() {
		Intent i = new Intent(Diary_Year_ListOfNotes.this, Diary_ListOfNotes.class);
		startActivity(i);
		finish();
	}
	
	/**
	 * Reaches the cursor through the list view, because the adapter exists only as a local in
	 * onCreate, and closes it before the helper.
	 */
	@Override
	protected void onDestroy() {
		((SimpleCursorAdapter) lv.getAdapter()).getCursor().close();
		dbcon.close();
		super.onDestroy();
	}
	
}
