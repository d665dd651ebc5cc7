/*
 * Edits or deletes one existing note. The note's id, title and description arrive as the string
 * extras "n_id", "title" and "description", and the id is parsed into notes_id, the row key for
 * both update and delete. The activity is its own click listener for the update and delete icons.
 * Each icon asks for confirmation in an AlertDialog, and only "Yes" touches the database through
 * dbcon, after which returnPage replaces this screen with a fresh list. The font and size spinners
 * act as on the add screen and change only how the description is shown.
 */
package com.dranetro.notesapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.dranetro.mydiary.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Diary_UpdateNotes extends Activity implements OnClickListener{

	/**
	 * Row key for updateNotes and deleteNotes, parsed from the "n_id" extra in onCreate.
	 */
	long notes_id;
	EditText edit_title;
	EditText edit_desc;
	ImageView update;
	ImageView delete;
	Diary_SQLNotesController dbcon;
	Spinner font_style;
	Spinner font_size;
	String sizes[];
	String files[];
	List<String> new_files;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_update_notes);
		
		dbcon = new Diary_SQLNotesController(this);
		dbcon.open();
		
		font_style = (Spinner)findViewById(R.id.spinner1);
		font_size = (Spinner)findViewById(R.id.spinner2);
		edit_title = (EditText)findViewById(R.id.upd_title_et);
		edit_desc = (EditText)findViewById(R.id.upd_description_et);
		update = (ImageView)findViewById(R.id.update_bt);
		delete = (ImageView)findViewById(R.id.delete_bt);
		
		AssetManager am = this.getAssets();
        
        
        try {
            files = am.list("fonts");
            new_files = new ArrayList<String>();
            for(int i=0; i<files.length;i++){
            	// Same mapping as on the add screen: "abc.ttf" is listed as "abc" and loaded again
            	// from "fonts/abc.ttf".
            	String fnt = files[i].replace(".ttf", "");
            	new_files.add(fnt);
            }
        } catch (IOException e) {
	e.printStackTrace();
}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_layout ,new_files);
		font_style.setAdapter(adapter);	
		
		font_style.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos , long l) {
				
				String fontName = parent.getItemAtPosition(pos).toString();
				Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontName + ".ttf");
				edit_desc.setTypeface(typeface);	
					
	}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				font_style.setPrompt("Fonts");
			}
		});
		
		sizes = new String[10];
		sizes[0] = "12";
		sizes[1] = "14";
		sizes[2] = "16";
		sizes[3] = "18";
		sizes[4] = "22";
		sizes[5] = "24";
		sizes[6] = "28";
		sizes[7] = "32";
		sizes[8] = "36";
		sizes[9] = "48";
		
		
		ArrayAdapter adapter1 =new ArrayAdapter(this,android.R.layout.simple_spinner_item,sizes);
		font_size.setAdapter(adapter1);
		font_size.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
				
				String fnt_size = parent.getItemAtPosition(pos).toString();
				// The size is in sp, parsed from the chosen label, such as "24".
				edit_desc.setTextSize(Float.valueOf(fnt_size));
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		Intent i = getIntent();
		String notesID = i.getStringExtra("n_id");
		String notesTitle = i.getStringExtra("title");
		String notesDesc = i.getStringExtra("description");
		// Long.parseLong throws NumberFormatException if the extra is missing or not a plain
		// number, so callers must put the row's _id text under "n_id".
		notes_id = Long.parseLong(notesID);
		edit_title.setText(notesTitle);
		edit_desc.setText(notesDesc);
		
		update.setOnClickListener(this);
		delete.setOnClickListener(this);
		
		
	}

	@Override
	public void onClick(View v) {
		
		
		// Both icons share this handler, so it tells them apart by view id; any other id does
		// nothing.
		switch (v.getId()) {
		
		
		case R.id.update_bt:
			
			AlertDialog.Builder alertup = new AlertDialog.Builder(this);
			
			alertup.setTitle("Update");
			alertup.setMessage("Are you sure you want to update this?");
			
			alertup.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String up_title = edit_title.getText().toString();
					String up_desc = edit_desc.getText().toString();
					// This check runs only after "Yes". A blank field shows the toast, the dialog
					// has already closed, and nothing is written, so the user can fix the text and
					// press update again.
					if(up_title.trim().equals("") || up_desc.trim().equals(""))
					{
						Toast.makeText(getApplicationContext(), "All Fields are Mandatory", Toast.LENGTH_LONG).show();
					}
					else{
						// Changes only TITLE and DESCRIPTION; YEAR and DATE keep the values from
						// when the note was added.
						dbcon.updateNotes(notes_id, up_title, up_desc);
						returnPage();
					}
					
				}
			});
			
			alertup.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			
			alertup.show();
			break;
			
			
		case R.id.delete_bt:
			 
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			
			alert.setTitle("Delete");
			alert.setMessage("Are you sure you want to delete this?");
			
			alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {

					 // Deletes by _id with no further check; the new list screen from returnPage
					 // no longer shows the note.
					 dbcon.deleteNotes(notes_id);
					 returnPage();
					
				}
			});
			
			 alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			 
			alert.show();
			
			break;

		default:
			break;
		}
		

	}
	
	
	/**
	 * Starts a new list screen, so the list reloads from the database, and finishes this one.
	 */
	public void returnPage(){
		
		Intent in = new Intent(getApplicationContext(), Diary_ListOfNotes.class);
		startActivity(in);
		finish();
	}
	
	public void onBackPressed() {
		Intent i = new Intent(Diary_UpdateNotes.this, Diary_ListOfNotes.class );
		startActivity(i);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		dbcon.close();
		super.onDestroy();
	}

}
