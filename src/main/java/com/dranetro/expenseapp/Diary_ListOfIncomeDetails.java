/*
 * Lists income for a year and month picked from two spinners, showing the month's total and its
 * entries. The year spinner is filled from getYears. Picking a year reloads the month spinner from
 * getMonths and installs a month listener. That listener sums readIncAmount, binds readYrData rows
 * through a new cursor adapter, and hides the total layout for a month with no rows. The yr and
 * month fields hold the current choice, which the nested listeners share. Buttons open the year
 * view and the add-income screen, and tapping a row sends its shown fields to Diary_UpdateIncome.
 */
package com.dranetro.expenseapp;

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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranetro.mydiary.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Diary_ListOfIncomeDetails extends Activity {

	Diary_SQLExpense dbcon;
	ListView list;
	String yr, month;
	ImageView add_bt;
	EditText inputSearch;
	/**
	 * Holds the adapter for the month now shown, so the next month change can release its cursor.
	 */
	SimpleCursorAdapter adapter;

	Spinner year_sp, month_sp;

	// income textfields in list view
	TextView inc_id, inc_desc, inc_amt, inc_date, inc_month, inc_yr;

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

		setContentView(R.layout.list_of_income_details);

		dbcon = new Diary_SQLExpense(this);
		dbcon.open();

		year_sp = (Spinner) findViewById(R.id.year_sp);
		month_sp = (Spinner) findViewById(R.id.month_sp);

		list = (ListView) findViewById(R.id.list);
		add_bt = (ImageView) findViewById(R.id.add_icon);

		// The spinner layout is made visible only when at least one year exists.
		ArrayList<String> year_list = dbcon.getYears();

		if (!(year_list.size() == 0)) {
			// show the spinners when there are years
			RelativeLayout rr = (RelativeLayout) findViewById(R.id.spinners);
			rr.setVisibility(View.VISIBLE);
		}

		ArrayAdapter adt = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, year_list);

		year_sp.setAdapter(adt);
		// Spinner reports its first item as selected once laid out, so opening the screen with
		// years loads the first year and then its first month without a tap.
		year_sp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {

				yr = parentView.getItemAtPosition(position).toString();
				ArrayList<String> months = dbcon.getMonths(yr);
				ArrayAdapter adpt = new ArrayAdapter(
						Diary_ListOfIncomeDetails.this,
						android.R.layout.simple_spinner_item, months);
				month_sp.setAdapter(adpt);

				// A fresh month listener is set on each year change; it reads the yr field, which
				// this callback has just set.
				month_sp.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id)

					{
						month = parentView.getItemAtPosition(position)
								.toString();

						// For amounts "100" and "25.75", total becomes 125.75; an empty list
						// leaves it at 0.
						ArrayList<String> amt = dbcon.readIncAmount(yr, month);
						BigDecimal total = BigDecimal.ZERO;

						for (String amount : amt) {
							// Amounts are summed as decimals, so cents such as 12.50 are kept.
							BigDecimal amount_rs = new BigDecimal(amount);

							total = total.add(amount_rs);
						}

						TextView income_rs = (TextView) findViewById(R.id.income_rs);
						income_rs.setText(String.valueOf(total));

						// This cursor belongs to the new adapter and is closed by
						// changeCursor(null) when the next month replaces it.
						Cursor c = dbcon.readYrData(yr, month);

						RelativeLayout rl = (RelativeLayout) findViewById(R.id.total);

						final String[] from = new String[] { "_id",
								"DESCRIPTION", "INCOME", "CON_DATE", "DATE",
								"MONTH", "YEAR" };

						final int[] to = new int[] { R.id.incID_tv,
								R.id.incDesc_tv, R.id.incAmt_tv,
								R.id.incDate_tv, R.id.incDat_tv,
								R.id.incMonth_tv, R.id.incYear_tv };

						// The cursor of the month shown before is closed as this one replaces it.
						if (adapter != null) {
							adapter.changeCursor(null);
						}
						adapter = new SimpleCursorAdapter(
								Diary_ListOfIncomeDetails.this,
								R.layout.diary_income_entries, c, from, to);

						adapter.notifyDataSetChanged();

						// A month with no rows hides the total layout, while the list still shows
						// its header.
						if (c.getCount() == 0) {
							rl.setVisibility(View.GONE);
						} else {
							rl.setVisibility(View.VISIBLE);
						}
						// The list is given a new cursor adapter on each month change.
						list.setAdapter(adapter);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {

					}
				});
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}
		});

		// The year button opens the picked year's income month by month.
		findViewById(R.id.year_bt).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Diary_ListOfIncomeDetails.this,
						Diary_Income_YearView.class);
				// This needs a selected year, since getSelectedItem returns null when the spinner
				// has no items.
				i.putExtra("s_yr", year_sp.getSelectedItem().toString());
				startActivity(i);

			}
		});

		add_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Diary_ListOfIncomeDetails.this,
						Diary_AddIncomeDetails.class);
				startActivity(i);

			}
		});

		// add header text view to list view
		RelativeLayout header = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.diary_income_header, null);
		// The header is added in onCreate, before any spinner callback calls setAdapter, an order
		// that older Android versions require.
		list.addHeaderView(header, null, false);

		// Set once here, this listener serves every adapter the month spinner installs later.
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// incDat_tv holds the DATE column and incDate_tv holds CON_DATE; the DATE value is
				// the one sent as incm_date.
				inc_id = (TextView) view.findViewById(R.id.incID_tv);
				inc_desc = (TextView) view.findViewById(R.id.incDesc_tv);
				inc_amt = (TextView) view.findViewById(R.id.incAmt_tv);
				inc_date = (TextView) view.findViewById(R.id.incDat_tv);
				inc_month = (TextView) view.findViewById(R.id.incMonth_tv);
				inc_yr = (TextView) view.findViewById(R.id.incYear_tv);

				String incm_id = inc_id.getText().toString();
				String incm_desc = inc_desc.getText().toString();
				String incm_amt = inc_amt.getText().toString();
				String incm_date = inc_date.getText().toString();
				String incm_month = inc_month.getText().toString();
				String incm_year = inc_yr.getText().toString();

				Intent in = new Intent(getApplicationContext(),
						Diary_UpdateIncome.class);
				in.putExtra("incm_id", incm_id);
				in.putExtra("incm_desc", incm_desc);
				in.putExtra("incm_amt", incm_amt);
				in.putExtra("incm_date", incm_date);
				in.putExtra("incm_month", incm_month);
				in.putExtra("incm_yr", incm_year);

				startActivity(in);
			}
		});
	}

	@Override
	public void onBackPressed() {

		// Back starts the expense screen as a new activity and finishes this one.
		Intent i = new Intent(Diary_ListOfIncomeDetails.this,
				Diary_PersonalExpense.class);
		startActivity(i);
		// finish() removes this screen, so Back does not return to it from the expense screen.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Once closed, dbcon can no longer serve the spinner listeners, so none should run after
		// this.
		dbcon.close();
	}
}
