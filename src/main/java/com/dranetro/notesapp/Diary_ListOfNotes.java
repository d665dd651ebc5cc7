/*
 * Main list of notes. It reads every note through its own Diary_SQLNotesController into a
 * SimpleCursorAdapter, filters that list by title prefix as the user types, and adds one button
 * for each distinct note year. Tapping a row passes the row's id, title and description as text
 * extras to Diary_UpdateNotes, tapping a year button passes that year to Diary_Year_ListOfNotes,
 * and the add icon opens Diary_AddNotes. The adapter field holds the cursor currently shown, and
 * onDestroy closes that cursor before closing the database.
 */
package com.dranetro.notesapp;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.dranetro.mydiary.MainActivity;
import com.dranetro.mydiary.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Diary_ListOfNotes extends Activity{
	
	ListView list;
	EditText inputSearch;
	ImageView add_bt;
	TextView notes_id;
	TextView title;
	TextView desc;
	/**
	 * Replaced on each search keystroke; whichever adapter is current owns the open cursor that
	 * onDestroy closes.
	 */
	SimpleCursorAdapter adapter;
	Diary_SQLNotesController dbcon;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.list_of_notes);
		
		dbcon = new Diary_SQLNotesController(this);
		dbcon.open();
		
		list = (ListView)findViewById(R.id.list);
		inputSearch = (EditText)findViewById(R.id.inputSearch);
		add_bt = (ImageView)findViewById(R.id.add_icon);
		
		add_bt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Diary_ListOfNotes.this, Diary_AddNotes.class );
				startActivity(i);
				
				
			}
		});
		
		Cursor c = dbcon.readData();
		// The from columns map by position onto the row view ids, so _id fills notesID_tv, which
		// the item click reads back as the note id; the two arrays must keep the same order and
		// length.
		String[] from = new String[]{Diary_Notes_DBHandler.ID , Diary_Notes_DBHandler.TITLE , Diary_Notes_DBHandler.DESCRIPTION, Diary_Notes_DBHandler.DATE};
	
		adapter = new SimpleCursorAdapter(this, R.layout.diary_notes_entries, c, from, new int[]{R.id.notesID_tv, R.id.notesTitle_tv, R.id.notesDesc_tv, R.id.notesDate_tv});
		
		adapter.notifyDataSetChanged();
		
		list.setAdapter(adapter);
		
		
	     list.setTextFilterEnabled(true);
	      
	      inputSearch.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
				
				// Each keystroke runs a new prefix query on TITLE: typing "ab" searches "ab%", and
				// clearing the field searches "%", which matches every note again.
				Cursor cr = dbcon.readDataSearch(cs);
				TextView no_match = (TextView)findViewById(R.id.no_match);
				// An empty result shows the no_match view and any other result hides it; the empty
				// cursor is still set as the list's adapter.
				if(cr.getCount() == 0){
					
					no_match.setVisibility(View.VISIBLE);
					
				}
				else{
				no_match.setVisibility(View.GONE);
				}
				
				String[] from = new String[]{Diary_Notes_DBHandler.ID , Diary_Notes_DBHandler.TITLE , Diary_Notes_DBHandler.DESCRIPTION, Diary_Notes_DBHandler.DATE};
				
				// A new adapter is built and set for each search result instead of swapping the
				// cursor; the previous adapter's cursor is closed first.
				adapter.getCursor().close();
				adapter = new SimpleCursorAdapter(Diary_ListOfNotes.this, R.layout.diary_notes_entries, cr, from, new int[]{R.id.notesID_tv, R.id.notesTitle_tv, R.id.notesDesc_tv, R.id.notesDate_tv});
					
				adapter.notifyDataSetChanged();
					
				list.setAdapter(adapter);
			}
	    	  
	      });
	      
	
	      
	      list.setOnItemClickListener(new OnItemClickListener() {

	  		@Override
	  		public void onItemClick(AdapterView<?> parent, View view, int position,
	  				long id) {
	  			
	  			notes_id = (TextView)view.findViewById(R.id.notesID_tv);
	  			title = (TextView)view.findViewById(R.id.notesTitle_tv);
	  			desc = (TextView)view.findViewById(R.id.notesDesc_tv);
	  			
	  			// The id comes from the row's text view, not the id argument; Diary_UpdateNotes
	  			// parses it with Long.parseLong, so notesID_tv must show the bare number.
	  			String nt_id = notes_id.getText().toString();
	  			String nt_title = title.getText().toString();
	  			String nt_desc = desc.getText().toString();
	  			
	  			Intent in = new Intent(getApplicationContext(), Diary_UpdateNotes.class);
	  			// The keys "n_id", "title" and "description" must match the names
	  			// Diary_UpdateNotes reads.
	  			in.putExtra("n_id", nt_id);
	  			in.putExtra("title", nt_title);
	  			in.putExtra("description", nt_desc);
	    		
	    		startActivity(in);
	  			
	  		}
	      });
	      
	      // getYear returns one entry per note, so a year repeats once for each of its notes; the
	      // HashSet keeps one copy of each, and the buttons follow the set's iteration order, not
	      // sorted order.
	      ArrayList<String> yrs = dbcon.getYear();
	      
	   
	     final Set<String> mySet = new HashSet<String>(yrs);
	     
         int buttonId = 1;
         
         
	      // One button per distinct year, each placed to the right of the previous one
	      for(final String year:mySet)
	      {
	          System.out.println(year);
	          // Ids start at 2 and rise by one per button, so each button's RIGHT_OF rule points
	          // at the button added just before it, which lays the buttons out in a row.
	          buttonId++;
	         Button btn=new Button(this);
	         btn.setId(buttonId);		    
			    btn.setText(String.valueOf(year));
			    
			    ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(100,50);
			    btn.setLayoutParams(params1);
			    btn.setBackgroundResource(R.drawable.year);	

			    
			    RelativeLayout ll=(RelativeLayout)findViewById(R.id.rel_layout);			   
			   
			    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			    if (buttonId > 0) {
			        params.addRule(RelativeLayout.RIGHT_OF, buttonId-1);
			     
			    }
			   
			    
			    ll.addView(btn,params); 
			    
			    btn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Intent ln = new Intent(Diary_ListOfNotes.this, Diary_Year_ListOfNotes.class);
						// year is final, so each button's listener keeps its own value; "s_yr" is
						// the key Diary_Year_ListOfNotes reads.
						ln.putExtra("s_yr", year);
						startActivity(ln);
						
					}
				});
		      }
	       
	      
	      }
	    
	
	public void onBackPressed() {
		Intent i = new Intent(Diary_ListOfNotes.this, MainActivity.class );
		startActivity(i);
		
	}
	
	@Override
	protected void onDestroy() {
		// Closes the current cursor, either the initial one or the last search result, before the
		// helper closes the database.
		adapter.getCursor().close();
		dbcon.close();
		super.onDestroy();
	}
	
	
	}
