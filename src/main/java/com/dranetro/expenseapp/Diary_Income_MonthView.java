/*
 * Shows one month's income entries for one year, with their total. The year and month name come
 * from the starting intent. onCreate opens Diary_SQLExpense, binds the month's rows to the list by
 * pairing columns with views, adds a non-selectable header, and sums the month's amounts into the
 * total view. Tapping a row sends its shown fields to Diary_UpdateIncome. The database helper and
 * cursor stay in fields for the activity's life and are closed in onDestroy; Back reopens the year
 * view for the same year.
 */
package com.dranetro.expenseapp;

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
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.dranetro.mydiary.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Diary_Income_MonthView extends Activity {

	TextView month, year;
	ListView lv;
	String yr;
	Diary_SQLExpense dbcon;
	Cursor cursor;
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

		// This comes after requestWindowFeature, because Android rejects window features requested
		// once content is set.
		setContentView(R.layout.diary_year_income);

		month = (TextView) findViewById(R.id.month);
		year = (TextView) findViewById(R.id.yr);
		lv = (ListView) findViewById(R.id.yr_inclist);

		// getting data from list view activity
		Intent in = getIntent();
		// Both extras must be present, since getExtras() is null for an intent that has none;
		// Diary_Income_YearView supplies "year" and "month_name".
		yr = in.getExtras().getString("year");
		String mon = in.getExtras().getString("month_name");

		year.setText(yr);
		month.setText(mon);

		dbcon = new Diary_SQLExpense(this);
		dbcon.open();

		// The cursor is kept in a field so onDestroy can close it; it must stay open while the
		// adapter shows its rows.
		cursor = dbcon.readYrData(yr, mon);

		// from and to pair by index, so "DATE" fills incDat_tv and "CON_DATE" fills incDate_tv; a
		// CursorAdapter needs the "_id" column in the cursor.
		final String[] from = new String[] { "_id", "DESCRIPTION",
				"INCOME", "CON_DATE", "DATE", "MONTH",
				"YEAR" };

		final int[] to = new int[] { R.id.incID_tv, R.id.incDesc_tv,
				R.id.incAmt_tv, R.id.incDate_tv, R.id.incDat_tv,
				R.id.incMonth_tv, R.id.incYear_tv };

		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				R.layout.diary_income_entries, cursor, from, to);

		adapter.notifyDataSetChanged();
		lv.setAdapter(adapter);

		// add header text view to list view
		RelativeLayout header = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.diary_income_header, null);
		// The header is passed as not selectable, so taps on it never reach the item listener,
		// which reads the row fields a header lacks.
		lv.addHeaderView(header, null, false);

		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Values are read from the tapped row's views rather than the cursor, so the
				// update screen gets the text as shown; incm_date carries the DATE column from
				// incDat_tv.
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

		ArrayList<String> amt = dbcon.readIncAmount(yr, mon);
		System.out.println("Amount " + amt);
		// The total starts at zero, so a month with no amounts shows "0"; "12.50" plus "7.5" gives
		// 20.00, keeping the larger scale.
		BigDecimal total = BigDecimal.ZERO;

		// Each amount must parse as a BigDecimal, or the constructor throws NumberFormatException
		// and onCreate fails.
		for (String amount : amt) {
			System.out.println(amount);
			// Amounts are summed as decimals, so cents such as 12.50 are kept.
			BigDecimal amount_rs = new BigDecimal(amount);

			total = total.add(amount_rs);
		}

		TextView income_rs = (TextView) findViewById(R.id.income_rs);
		income_rs.setText(String.valueOf(total));

	}

	@Override
	public void onBackPressed() {

		// Back starts the year view again with the same year and finishes this one.
		Intent i = new Intent(Diary_Income_MonthView.this,
				Diary_Income_YearView.class);
		// "s_yr" is the key Diary_Income_YearView reads for its year.
		i.putExtra("s_yr", yr);
		startActivity(i);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor is closed before the database helper that produced it.
		cursor.close();
		dbcon.close();
	}
}
