/*
 * Main menu screen whose three buttons each start one feature screen with the same slide
 * animation. The buttons are looked up once the layout is set, and each gets its own click
 * listener.
 */
package com.dranetro.mydiary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dranetro.expenseapp.Diary_PersonalExpense;
import com.dranetro.mydiary.remainder.Diary_RemSubMenu;
import com.dranetro.notesapp.Diary_ListOfNotes;

/**
 * Main menu: opens the notes, the income and expenses, or the reminders.
 */
public class MainActivity extends Activity {

	Button notes, expense, reminder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView adds the window content, so
		// this call must stay ahead of it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_menu);

		notes = (Button) findViewById(R.id.button_notes);
		expense = (Button) findViewById(R.id.button_expense);
		reminder = (Button) findViewById(R.id.button_reminder);

		notes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Diary_ListOfNotes.class));
				// overridePendingTransition applies to the activity just started, so it has to
				// directly follow startActivity; the other two buttons repeat the same pair.
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});

		expense.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Diary_PersonalExpense.class));
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});

		reminder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Diary_RemSubMenu.class));
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		});
	}
}
