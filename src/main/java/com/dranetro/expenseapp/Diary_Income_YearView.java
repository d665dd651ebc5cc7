package com.dranetro.expenseapp;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetro.mydiary.R;

import java.util.ArrayList;

/**
 * Lists the months that have income in the year passed as the "s_yr" extra; a tap opens that
 * month's entries.
 */
public class Diary_Income_YearView extends ListActivity {

	ListView list;
	Diary_SQLExpense dbcon;
	TextView year;
	String yr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// takes away the focus from edit text on first screen load
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// to remove title bar from view
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.diary_inc_month);

		dbcon = new Diary_SQLExpense(this);
		dbcon.open();

		year = (TextView) findViewById(R.id.year);

		// getting selected year from the intent
		Intent in = getIntent();

		// The key here is "s_yr", while the month view expects "year"; both screens must keep
		// these names in step.
		yr = in.getExtras().getString("s_yr");

		year.setText(yr);

		// months of the selected year
		ArrayList<String> months = dbcon.getMonths(yr);
		list = (ListView) findViewById(R.id.list);

		System.out.println(months);

		// adapter to show the months in the list
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, months);

		// An empty months list shows an empty list, not an error.
		setListAdapter(adapter);

	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		super.onListItemClick(parent, v, position, id);
		// getting values from selected ListItem
		String itemValue = (String) parent.getItemAtPosition(position);

		Intent next = new Intent(Diary_Income_YearView.this,
				Diary_Income_MonthView.class);
		next.putExtra("month_name", itemValue);
		// yr is the year this screen was opened with, not one read from the row.
		next.putExtra("year", yr);
		startActivity(next);
	}

	@Override
	public void onBackPressed() {
		// Back opens the income list screen as a new activity instead of returning along the
		// stack, and finishes this one.
		Intent i = new Intent(this, Diary_ListOfIncomeDetails.class);
		startActivity(i);
		finish();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbcon.close();
	}
}
