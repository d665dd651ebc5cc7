/*
 * Lists personal expenses for a year and month picked from two spinners, with the month's total
 * expense and a running balance. The year spinner comes from getExpYears, and picking a year
 * reloads months from getExpMonths. Picking a month sums income through readIncAmount and expenses
 * through readExpAmount. The starting figure is readYrbalance for January and preBalanceCalc
 * otherwise. The rows from readData are then bound to the list, and a row-click listener sends a
 * tapped row's fields to Diary_UpdatePersonalExpenses. Two database helpers are opened in onCreate
 * and closed in onDestroy.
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

public class Diary_ListOfPersonalExpenses extends Activity {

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

	// textfields in personal expenses list view
	TextView pExp_id, pExp_title, pExp_desc, pExp_amt, pExp_date, pExp_dat,
			pExp_mon, pExp_yr, pExp_payment;

	TextView pIncome;

	/**
	 * Opened in onCreate and closed in onDestroy together with dbcon.
	 */
	Diary_SQLIncomeController inc_dbcon;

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

		setContentView(R.layout.list_of_personal_expenses);

		dbcon = new Diary_SQLExpense(this);
		dbcon.open();

		inc_dbcon = new Diary_SQLIncomeController(this);
		inc_dbcon.open();

		year_sp = (Spinner) findViewById(R.id.year_sp);
		month_sp = (Spinner) findViewById(R.id.month_sp);

		list = (ListView) findViewById(R.id.exp_list);
		add_bt = (ImageView) findViewById(R.id.exp_add_icon);

		ArrayList<String> years = dbcon.getExpYears();

		// The spinner layout is made visible only when at least one expense year exists.
		if (!(years.size() == 0)) {
			// show the spinners when there are years
			RelativeLayout rr = (RelativeLayout) findViewById(R.id.spinners);
			rr.setVisibility(View.VISIBLE);

		}

		ArrayAdapter adt = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, years);

		year_sp.setAdapter(adt);
		// Spinner reports its first item as selected once laid out, so the first year and its
		// first month load without a tap.
		year_sp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {

				yr = parentView.getItemAtPosition(position).toString();
				ArrayList<String> months = dbcon.getExpMonths(yr);
				ArrayAdapter adpt = new ArrayAdapter(
						Diary_ListOfPersonalExpenses.this,
						android.R.layout.simple_spinner_item, months);
				month_sp.setAdapter(adpt);

				// A new month listener replaces the old one on every year change; it reads the yr
				// field this callback has just set.
				month_sp.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id)

					{
						month = parentView.getItemAtPosition(position)
								.toString();

						TextView exp_total_rs, exp_bal_rs;

						exp_total_rs = (TextView) findViewById(R.id.exp_rs);
						exp_bal_rs = (TextView) findViewById(R.id.exp_bal_rs);

						// Income for the same year and month enters the balance but is not shown
						// on its own here.
						ArrayList<String> amt = dbcon.readIncAmount(yr, month);
						BigDecimal total_income = BigDecimal.ZERO;

						// Each amount must parse as a BigDecimal, or NumberFormatException stops
						// the callback.
						for (String amount : amt) {
							BigDecimal amount_rs = new BigDecimal(amount);

							total_income = total_income.add(amount_rs);
						}

						ArrayList<String> exp = dbcon.readExpAmount(yr, month);
						BigDecimal total_exp = BigDecimal.ZERO;

						for (String amount : exp) {
							BigDecimal amount_rs = new BigDecimal(amount);

							total_exp = total_exp.add(amount_rs);
						}

						// If balance is null set balance to 0
						String pre_bal = dbcon.preBalanceCalc(yr, month);

						if (pre_bal == null) {
							pre_bal = "0";
						}

						BigDecimal total;

						System.out.println("Month " + month);

						// January starts from the year balance rather than the previous month's;
						// the match is exact and case-sensitive, so it holds only where the default
						// locale gives English month names (getExpMonths formats the stored "MM").
						if (month.equals("January")) {
							String balance = dbcon.readYrbalance(yr);
							if (balance == null) {
								balance = "0";
							}

							System.out.println("SSSSSSS "
									+ new BigDecimal(balance));

							// With a year balance of "200", income 150.00 and expenses 80.25, the
							// balance shown is 269.75.
							total = new BigDecimal(balance).add(total_income)
									.subtract(total_exp);

							exp_total_rs.setText(String.valueOf(total_exp));
							exp_bal_rs.setText(String.valueOf(total));
						} else {

							// With a previous balance of "50", income 0 and expenses 70, the
							// balance goes negative to -20.
							total = new BigDecimal(pre_bal).add(total_income)
									.subtract(total_exp);

							exp_total_rs.setText(String.valueOf(total_exp));
							exp_bal_rs.setText(String.valueOf(total));
						}

						// readData takes the month first and the year second, the reverse of the
						// order used by the amount queries above.
						Cursor c = dbcon.readData(month, yr);

						// Nine columns pair by index with nine views, so DATE fills persDat_tv and
						// CON_DATE fills persDate_tv.
						final String[] from = new String[] { "_id",
								"EXP_TITLE", "DESCRIPTION", "EXPENSE",
								"PAYMENT_METHOD", "CON_DATE", "DATE", "MONTH",
								"YEAR" };

						final int[] to = new int[] { R.id.persID_tv,
								R.id.persTitle_tv, R.id.persDesc_tv,
								R.id.persAmt_tv, R.id.persPaymethod_tv,
								R.id.persDate_tv, R.id.persDat_tv,
								R.id.persMonth_tv, R.id.persYear_tv };

						// The cursor of the month shown before is closed as this one replaces it.
						if (adapter != null) {
							// changeCursor(null) closes the cursor of the month shown before the
							// new adapter takes over.
							adapter.changeCursor(null);
						}
						adapter = new SimpleCursorAdapter(
								Diary_ListOfPersonalExpenses.this,
								R.layout.diary_personal_exp_entries, c, from,
								to);

						adapter.notifyDataSetChanged();
						list.setAdapter(adapter);

						list.setTextFilterEnabled(true);

						// The row listener is set again on every month change; it reads the tapped
						// row's views, so extras hold the text as shown.
						list.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

								pExp_id = (TextView) view
										.findViewById(R.id.persID_tv);
								pExp_title = (TextView) view
										.findViewById(R.id.persTitle_tv);
								pExp_desc = (TextView) view
										.findViewById(R.id.persDesc_tv);
								pExp_amt = (TextView) view
										.findViewById(R.id.persAmt_tv);
								pExp_date = (TextView) view
										.findViewById(R.id.persDate_tv);
								pExp_dat = (TextView) view
										.findViewById(R.id.persDat_tv);
								pExp_mon = (TextView) view
										.findViewById(R.id.persMonth_tv);
								pExp_yr = (TextView) view
										.findViewById(R.id.persYear_tv);
								pExp_payment = (TextView) view
										.findViewById(R.id.persPaymethod_tv);

								Intent in = new Intent(getApplicationContext(),
										Diary_UpdatePersonalExpenses.class);
								// The update screen must read these same nine keys, and both date
								// columns are sent, under "pers_date" and "pers_dat".
								in.putExtra("pers_id", pExp_id.getText()
										.toString());
								in.putExtra("pers_title", pExp_title.getText()
										.toString());
								in.putExtra("pers_desc", pExp_desc.getText()
										.toString());
								in.putExtra("pers_amt", pExp_amt.getText()
										.toString());
								in.putExtra("pers_date", pExp_date.getText()
										.toString());
								in.putExtra("pers_dat", pExp_dat.getText()
										.toString());
								in.putExtra("pers_month", pExp_mon.getText()
										.toString());
								in.putExtra("pers_year", pExp_yr.getText()
										.toString());
								in.putExtra("pers_payment", pExp_payment
										.getText().toString());

								startActivity(in);
							}
						});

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

		// add header text view to list view
		RelativeLayout header = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.diary_expense_header, null);
		// The header is not selectable, so taps on it never reach the row listener, which needs
		// the persID_tv and other row views.
		list.addHeaderView(header, null, false);

		add_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Diary_ListOfPersonalExpenses.this,
						Diary_AddPersonalExpenses.class);
				startActivity(i);

			}
		});
	}

	@Override
	public void onBackPressed() {

		// Back starts the expense screen again and finishes this one.
		Intent i = new Intent(Diary_ListOfPersonalExpenses.this,
				Diary_PersonalExpense.class);
		startActivity(i);
		// finish() removes this screen, so Back from the expense screen does not return here.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both helpers are closed, as both were opened in onCreate.
		dbcon.close();
		inc_dbcon.close();
	}
}
