/*
 * Lets the user write a new note with a title and a description, and stores it through a
 * Diary_SQLNotesController that is opened in onCreate and closed in onDestroy. Two spinners change
 * only how the description is displayed. One lists the .ttf fonts found in the assets "fonts"
 * folder and the other a fixed set of text sizes. Neither choice is passed to insertNotes, so
 * neither is stored. Saving, like pressing back, replaces this screen with a fresh
 * Diary_ListOfNotes, which rereads the database and so shows the new note.
 */
package com.dranetro.notesapp;

import android.app.Activity;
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

public class Diary_AddNotes extends Activity{

	
	Diary_SQLNotesController dbcon;
	EditText title;
	EditText description;
	ImageView save;
	Spinner font_style;
	Spinner font_size;
	String sizes[];
	String files[];
	/**
	 * Asset font file names with ".ttf" removed, kept in the order am.list returned them; these
	 * are the spinner's labels.
	 */
	List<String> new_files;
	
	@Override
		public void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.diary_add_notes);
			
			font_style = (Spinner)findViewById(R.id.spinner1);
			font_size = (Spinner)findViewById(R.id.spinner2);
			title = (EditText)findViewById(R.id.title_et);
			description = (EditText)findViewById(R.id.description_et);
			save = (ImageView)findViewById(R.id.save_bt);
			
			
			AssetManager am = this.getAssets();
	        
	        
	        try {
	            files = am.list("fonts");
	            new_files = new ArrayList<String>();
	            for(int i=0; i<files.length;i++){
	            	// The extension is dropped for display and added back when the font is loaded,
	            	// so "abc.ttf" is shown as "abc" and reopened as "fonts/abc.ttf"; only files
	            	// whose names end in .ttf map back to their own asset path.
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
					description.setTypeface(typeface);	
						
		}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					font_style.setPrompt("Fonts");
				}
			});
			
			// Sizes are strings because they serve directly as spinner labels and are parsed back
			// with Float.valueOf when chosen, so each must stay a valid number.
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
					// setTextSize(float) takes scaled pixels, so choosing "18" shows the
					// description at 18 sp.
					description.setTextSize(Float.valueOf(fnt_size));
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
			
			dbcon = new Diary_SQLNotesController(this);
			dbcon.open();
			
			
			save.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					String notes_title = title.getText().toString();
					String notes_desc = description.getText().toString();
					
					// Trimming makes a title or description of only spaces count as empty; in that
					// case only the toast appears and nothing is inserted.
					if(notes_title.trim().equals("") || notes_desc.trim().equals(""))
					{
						Toast.makeText(getApplicationContext(), "All Fields are Mandatory", Toast.LENGTH_LONG).show();
					}
					else{
					
					dbcon.insertNotes(notes_title, notes_desc);
					
					// The new list screen loads its cursor in onCreate, so it includes the note
					// just inserted; finish() removes this screen from the back stack.
					Intent i = new Intent(Diary_AddNotes.this, Diary_ListOfNotes.class );
					startActivity(i);
					finish();
					}
					
				}
			});
	
	}
	
	/**
	 * Back always starts the list screen, then finishes this one.
	 */
	public void onBackPressed() {
		Intent i = new Intent(Diary_AddNotes.this, Diary_ListOfNotes.class );
		startActivity(i);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// Closes the helper opened in onCreate, so no database call may follow.
		dbcon.close();
		super.onDestroy();
	}
	
	
	
	
	
	
}
