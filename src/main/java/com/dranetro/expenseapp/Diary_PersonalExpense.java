/*
 * A menu screen with two image buttons, one for income and one for personal expenses. The income
 * button always opens the income list. The expense button asks the Diary_SQLExpense helper how
 * many expense rows exist and opens either the expense list or the add-expense screen. The helper
 * is opened in onCreate and closed in onDestroy, so one connection serves every tap while the
 * activity lives.
 */
package com.dranetro.expenseapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dranetro.mydiary.MainActivity;
import com.dranetro.mydiary.R;

public class Diary_PersonalExpense extends Activity {

	ImageView income,personal;
	Diary_SQLExpense dbcon;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Android requires window features to be requested before content is added, so this call
		// has to stay ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_personal_expenses);
		
		income=(ImageView)findViewById(R.id.income_bt);
		personal=(ImageView)findViewById(R.id.personalExp_bt);
		
		// The connection opened here stays open until onDestroy.
		dbcon = new Diary_SQLExpense(this);
		dbcon.open();
		
		income.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Diary_PersonalExpense.this,
						Diary_ListOfIncomeDetails.class);
				startActivity(i);
				
			}
		});
		
	personal.setOnClickListener(new View.OnClickListener() {
			
			// The count is read again on every tap, so expenses added or deleted on other screens
			// are seen. fetchCount counts only TYPE 2 rows, so a database with income entries
			// alone still leads to the add screen.
			@Override
			public void onClick(View v) {
				// show the list if expenses exist, otherwise go straight to adding one
				if(dbcon.fetchCount()!=0){
					Intent i = new Intent(Diary_PersonalExpense.this,
							Diary_ListOfPersonalExpenses.class);
					startActivity(i);
				}
				else{
					Intent i = new Intent(Diary_PersonalExpense.this,
							Diary_AddPersonalExpenses.class);
					startActivity(i);
				}
				
			}
		});
	}
	/**
	 * Back always starts MainActivity and finishes this screen.
	 */
	@Override
	public void onBackPressed() {

		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		finish();

		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the helper opened in onCreate.
		dbcon.close();
	}
}
