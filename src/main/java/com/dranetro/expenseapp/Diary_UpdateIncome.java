/*
 * Lets the user edit or delete one income record whose id and values arrive as string extras on
 * the launching intent. onCreate opens a Diary_SQLExpense connection, fills the form from the
 * extras and locks the month and year fields; onDestroy closes that connection. Tapping update
 * runs the field checks, and only when they all pass does it ask for confirmation before calling
 * updateIncome. Tapping delete asks for confirmation before calling deleteIncome. After either
 * change, returnPage sends the user back to the income list.
 */
package com.dranetro.expenseapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dranetro.mydiary.R;

public class Diary_UpdateIncome extends Activity implements
		android.view.View.OnClickListener {

	EditText edit_desc, edit_amt, edit_date, edit_month, edit_year;
	ImageView update, delete;
	Diary_SQLExpense dbcon;
	/**
	 * Row id of the record being edited. It is parsed once in onCreate and used by both the update
	 * and the delete callbacks.
	 */
	long inc_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The keyboard stays hidden on entry, and the title bar is removed before setContentView,
		// which requestWindowFeature requires.
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.diary_update_income);

		dbcon = new Diary_SQLExpense(this);
		dbcon.open();

		edit_desc = (EditText) findViewById(R.id.upd_desc_et);
		edit_amt = (EditText) findViewById(R.id.upd_amt_et);
		edit_date = (EditText) findViewById(R.id.up_incDate_et);
		edit_month = (EditText) findViewById(R.id.up_incMonth_et);
		edit_year = (EditText) findViewById(R.id.up_incYear_et);

		update = (ImageView) findViewById(R.id.update_bt);
		delete = (ImageView) findViewById(R.id.delete_bt);

		Intent i = getIntent();
		String incID = i.getStringExtra("incm_id");
		String incDesc = i.getStringExtra("incm_desc");
		String incAmt = i.getStringExtra("incm_amt");
		String incDate = i.getStringExtra("incm_date");
		String incMonth = i.getStringExtra("incm_month");
		String incYear = i.getStringExtra("incm_yr");

		// The incm_id extra must hold a decimal number; a missing or non-numeric value makes
		// parseLong throw NumberFormatException.
		inc_id = Long.parseLong(incID);
		edit_desc.setText(incDesc);
		edit_amt.setText(incAmt);
		edit_date.setText(incDate);
		edit_month.setText(incMonth);
		// Month and year cannot be edited, so an update keeps the record in the same month and
		// year, while the checks below still read both fields.
		edit_month.setEnabled(false);
		edit_year.setText(incYear);
		edit_year.setEnabled(false);

		update.setOnClickListener(this);
		delete.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_bt:
			final String up_desc = edit_desc.getText().toString();
			final String up_amt = edit_amt.getText().toString();
			final String up_date = edit_date.getText().toString();
			final String up_mon = edit_month.getText().toString();
			final String up_yr = edit_year.getText().toString();
			// The checks run in order, and the first failure shows its message and stops the
			// update. Empty fields, and an amount of a decimal point alone, are tested first,
			// because the range checks and the totals parse the text as numbers.
			if (up_desc.trim().equals("") || up_amt.trim().equals("") || up_amt.trim().equals(".")
					|| up_date.trim().equals("") || up_mon.trim().equals("")
					|| up_yr.trim().equals("")) {
				Toast.makeText(getApplicationContext(),
						"All Fields are Mandatory", 5000).show();
				// Leaving the switch here means no confirmation dialog is built.
				break;

			} else {
				// A day of "32" is rejected here, while "31" goes on to the month checks.
				if (Integer.parseInt(up_date) > 31) {
					Toast.makeText(getApplicationContext(), "InValid Date", 5000)
							.show();
					break;

				}
				if (Integer.parseInt(up_mon) > 12) {
					Toast.makeText(getApplicationContext(), "InValid Month",
							5000).show();
					break;

				}
				// A month of "3" passes the range check but fails here, while "03" is accepted, so
				// months keep their two-digit form.
				if (up_mon.length() < 2) {
					Toast.makeText(getApplicationContext(),
							"Type Month in MM format", 5000).show();
					break;

				}
				if (up_yr.length() < 4) {
					Toast.makeText(getApplicationContext(), "InValid Year", 5000)
							.show();
					break;

				}
			}
			// Reached only when every check has passed. The values were captured as final locals,
			// so the Yes callback writes exactly the text that was validated.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Update");
			alert.setMessage("Are you sure you want to update this?");
			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// YES
							dbcon.updateIncome(inc_id, up_desc, up_amt, up_date, 
									up_mon, up_yr);
							// Navigating only after the write lets the list read the updated row.
							returnPage();

						}
					});

			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {

						// Cancel only dismisses the dialog, and nothing is written.
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			alert.show();

			break;
		case R.id.delete_bt:
			AlertDialog.Builder alert2 = new AlertDialog.Builder(this);
			alert2.setTitle("Delete");
			alert2.setMessage("Are you sure you want to delete this?");
			alert2.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// Deletes only the row with this id, and only after the user confirms.
							dbcon.deleteIncome(inc_id);
							returnPage();
						}
					});

			alert2.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			alert2.show();

			break;

		default:
			break;
		}

	}

	/**
	 * Opens the income list again after a change, so the list is rebuilt from the database; the
	 * screens above the list the user came from, this one included, are closed.
	 */
	public void returnPage() {
		Intent in = new Intent(getApplicationContext(), Diary_ListOfIncomeDetails.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the connection that onCreate opened.
		dbcon.close();
	}
}
