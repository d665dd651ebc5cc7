/*
 * An activity that records one personal expense: a title, amount, description, a payment method
 * chosen from a spinner, and day, month and year. The save handler runs the same ordered field
 * checks as the income screen. It then stores the expense through Diary_SQLExpense with a running
 * balance equal to the current balance minus the amount, and opens the expense list. The helper is
 * opened once in onCreate and closed in onDestroy.
 */
package com.dranetro.expenseapp;

import android.app.Activity;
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

import java.math.BigDecimal;

public class Diary_AddPersonalExpenses extends Activity {
	EditText title,date,month,year,amount,description;
	ImageView save;
	Diary_SQLExpense dbcon;
	String mon=null;
	String expYear=null;
	String incomeAmt=null;
	Spinner payment;
	String spinner[];
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_add_personal_expenses);
		title=(EditText)findViewById(R.id.expTitle_et);
		date=(EditText)findViewById(R.id.expDate_et);
		month=(EditText)findViewById(R.id.expMonth_et);
		year=(EditText)findViewById(R.id.expYear_et);
		amount=(EditText)findViewById(R.id.expAmt_et);
		payment=(Spinner)findViewById(R.id.expPayment_sp);
		description=(EditText)findViewById(R.id.expDesc_et);
		save=(ImageView)findViewById(R.id.save_bt);
		 // Index 0 is a prompt, not a real method; the mandatory check below refuses it.
		 spinner = new String[4];
		 spinner [0]="--Payment Method--";
		 spinner[1]="Cash";
		 spinner[2]="Card";
		 spinner[3]="Cheque";
		 // The adapter is backed by the string array, so getSelectedItem later returns one of
		 // these strings.
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinner);
			payment.setAdapter(adapter);
			
		 dbcon=new Diary_SQLExpense(this);
			// Opened before the click listener is set, so every save finds the helper ready.
			dbcon.open();
			
			save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					final String pers_title=title.getText().toString();
					final String pers_amount = amount.getText().toString();
					final String pers_desc = description.getText().toString();
					// The label of the chosen spinner row. The prompt at index 0 is compared
					// against spinner[0] in the mandatory check.
					final String pers_payment = payment.getSelectedItem().toString();
					final String pers_date = date.getText().toString();
					final String pers_month=month.getText().toString();
					final String pers_year= year.getText().toString();
					 // Every field, description included, must hold non-whitespace text before
					 // anything is saved, and the amount more than a decimal point.
					 if(pers_title.trim().equals("")||pers_amount.trim().equals("")||pers_amount.trim().equals(".")||pers_desc.trim().equals("")
		 					 ||pers_payment.trim().equals("")||pers_payment.equals(spinner[0])||pers_date.trim().equals("")||pers_month.trim().equals("")||pers_year.trim().equals("")){
							  
							  Toast.makeText(getApplicationContext(), "All Fields are Mandatory",5000).show();
						  }
					 else
					 {
						 // The checks run in order and the first failure stops the save. A day
						 // over 31, a month over 12, a month shorter than two characters or a year
						 // shorter than four characters each show their own toast.
						 if (Integer.parseInt(pers_date)>31){
			   				   
			   				   Toast.makeText(getApplicationContext(), "InValid Date",5000).show();
			   			   }else if(Integer.parseInt(pers_month)>12){
			   				   
			   				   Toast.makeText(getApplicationContext(), "InValid Month",5000).show();
			   			   }else if(pers_month.length()<2){
			   				   
			   				   Toast.makeText(getApplicationContext(), "Type Month in MM format",5000).show();
			   			   }else if(pers_year.length()<4){
			   				   
			   				   Toast.makeText(getApplicationContext(), "InValid Year",5000).show();
			   			   }else{
			   				   // A null balance counts as zero, so the subtraction below always
			   				   // has a number to work with.
			   				   String bal = dbcon.readBalance();
									if(bal==null){
								   	 bal="0"; 
								    }
								// The new balance is the previous balance minus this expense and
								// can go below zero. For example, 100 minus 30 stores 70, and 20
								// minus 50 stores -30.
								dbcon.insertPersonalExp(pers_title, pers_amount, pers_desc, pers_payment, pers_date, pers_month, pers_year,new BigDecimal(bal).subtract(new BigDecimal(pers_amount)));
								
											
								Intent i = new Intent(Diary_AddPersonalExpenses.this, Diary_ListOfPersonalExpenses.class);
								i.putExtra("month_name", mon);
								i.putExtra("year", expYear);
								startActivity(i);
			 	
					 }
					}
				}
	});
				
			}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the helper opened in onCreate once the activity is finished.
		dbcon.close();
	}
}
