package com.dranetro.expenseapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.dranetro.mydiary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Edit screen for one personal expense row. Its values arrive as string extras from the personal
 * expense list.
 */
public class Diary_UpdatePersonalExpenses extends Activity implements
		android.view.View.OnClickListener {

	EditText edit_title, edit_desc, edit_amt, edit_date, edit_month,
			edit_year, edit_income;
	Spinner edit_payment;
	ImageView update, delete;
	Diary_SQLExpense dbcon;
	long persExp_id;
	String[] spinner;
	String month_name = null;
	String persYear;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.diary_update_personal_expenses);

		dbcon = new Diary_SQLExpense(this);
		dbcon.open();

		edit_title = (EditText) findViewById(R.id.updExp_title_et);
		edit_desc = (EditText) findViewById(R.id.updExp_desc_et);
		edit_amt = (EditText) findViewById(R.id.updExp_amt_et);
		edit_date = (EditText) findViewById(R.id.upExpDate_et);
		edit_month = (EditText) findViewById(R.id.upExpMonth_et);
		edit_year = (EditText) findViewById(R.id.upExpYear_et);
		edit_payment = (Spinner) findViewById(R.id.updExp_payment_sp);

		update = (ImageView) findViewById(R.id.update_bt);
		delete = (ImageView) findViewById(R.id.delete_bt);

		// Index 0 is a prompt label. The three entries after it are the payment values matched
		// against the stored PAYMENT_METHOD.
		spinner = new String[4];
		spinner[0] = "--Payment Method--";
		spinner[1] = "Cash";
		spinner[2] = "Card";
		spinner[3] = "Cheque";

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, spinner);

		edit_payment.setAdapter(adapter);

		Intent i = getIntent();

		String persID = i.getStringExtra("pers_id");
		String persTitle = i.getStringExtra("pers_title");
		String persDesc = i.getStringExtra("pers_desc");
		String persAmt = i.getStringExtra("pers_amt");
		String persDat = i.getStringExtra("pers_dat");
		String persMonth = i.getStringExtra("pers_month");
		persYear = i.getStringExtra("pers_year");
		String persPayment = i.getStringExtra("pers_payment");
		System.out.println(persPayment);

		// The stored two-digit month is turned back into a full name, for example "03" becomes
		// "March". returnPage and onBackPressed pass it to the list screen, which does not read it.
		// If parsing fails, month_name stays null.
		SimpleDateFormat gvn_date = new SimpleDateFormat("MM");
		SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
		try {

			Date d = gvn_date.parse(persMonth);
			month_name = month_date.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		persExp_id = Long.parseLong(persID);
		edit_title.setText(persTitle);
		edit_desc.setText(persDesc);
		edit_amt.setText(persAmt);
		edit_date.setText(persDat);
		edit_month.setText(persMonth);
		edit_year.setText(persYear);
		System.out.println("SPINNER " + adapter.getPosition(persPayment));
		// Preselects the spinner entry whose text equals the stored payment method.
		edit_payment.setSelection(adapter.getPosition(persPayment));
		// Month and year are locked, so the expense stays in the month and year the list was
		// showing. That keeps month_name and persYear valid for the return trip.
		edit_month.setEnabled(false);
		edit_year.setEnabled(false);
		update.setOnClickListener(this);
		delete.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_bt:

			final String up_title = edit_title.getText().toString();
			final String up_desc = edit_desc.getText().toString();
			final String up_amt = edit_amt.getText().toString();
			final String up_date = edit_date.getText().toString();
			final String up_month = edit_month.getText().toString();
			final String up_year = edit_year.getText().toString();
			final String up_payment = edit_payment.getSelectedItem()
					.toString();

			// Every field must be non-blank, the amount more than a decimal point, and the spinner
			// must hold a method, not its prompt.
			// After that come the numeric range checks and then the length checks, and the first
			// failure stops the update.
			if (up_title.trim().equals("") || up_desc.trim().equals("")
					|| up_amt.trim().equals("") || up_amt.trim().equals(".") || up_date.trim().equals("")
					|| up_month.trim().equals("") || up_year.trim().equals("")
					|| up_payment.trim().equals("") || up_payment.equals(spinner[0])) {

				Toast.makeText(getApplicationContext(),
						"All Fields are Mandatory", 5000).show();
				break;

			} else {
				if (Integer.parseInt(up_date) > 31) {
					Toast.makeText(getApplicationContext(), "InValid Date", 5000)
							.show();
					break;

				}
				if (Integer.parseInt(up_month) > 12) {
					Toast.makeText(getApplicationContext(), "InValid Month",
							5000).show();
					break;

				}
				// Requires a two-digit month, such as "03", so the stored value matches what the
				// month lookups produce.
				if (up_month.length() < 2) {
					Toast.makeText(getApplicationContext(),
							"Type Month in MM format", 5000).show();
					break;

				}
				if (up_year.length() < 4) {
					Toast.makeText(getApplicationContext(), "InValid Year", 5000)
							.show();
					break;

				}
			}

			// The update runs only after confirmation. The values captured above are the ones
			// saved.
			AlertDialog.Builder alertup = new AlertDialog.Builder(this);
			alertup.setTitle("Update");
			alertup.setMessage("Are you sure you want to update this?");
			alertup.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							dbcon.updatePersonalExp(persExp_id, up_title,
									up_desc, up_amt, up_date, up_month, up_year,
									up_payment);

							returnPage();

						}
					});

			alertup.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {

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
			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							dbcon.deletePersonalExp(persExp_id);
							returnPage();

						}
					});

			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {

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
	 * Goes back to the expense list, with month and year extras that it does not read; that list is
	 * rebuilt and this screen is closed.
	 */
	public void returnPage() {

		Intent in = new Intent(getApplicationContext(), Diary_ListOfPersonalExpenses.class);
		in.putExtra("month_name", month_name);
		in.putExtra("year", persYear);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
		finish();

	}

	/**
	 * Back opens the expense list with the same unread extras as returnPage, instead of the default
	 * back behaviour; the list the user came from is rebuilt and this screen is closed.
	 */
	@Override
	public void onBackPressed() {

		Intent in = new Intent(getApplicationContext(), Diary_ListOfPersonalExpenses.class);
		in.putExtra("month_name", month_name);
		in.putExtra("year", persYear);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbcon.close();
	}
}
