/*
 * An activity that takes one income entry (description, amount, day, month and year), checks it,
 * and stores it through Diary_SQLExpense along with a running balance before opening the income
 * list. The helper is opened in onCreate and closed in onDestroy, and the save handler depends on
 * it being open in between. A January entry first looks up the value preYrbalance returns for the
 * entered year. If that value is positive, a dialog asks whether to carry it over, and insertYrBal
 * records the answer before the income row is written. Every other entry adds its amount to the
 * balance that readBalance returns.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dranetro.mydiary.R;

import java.math.BigDecimal;

public class Diary_AddIncomeDetails extends Activity {
	EditText amount,date,month,year,description,et;
	ImageView save;
	Diary_SQLExpense dbcon;
	RelativeLayout rl;
	CheckBox carryOver;
	/**
	 * A field rather than a local, so the dialog button listeners can still read it after onClick
	 * has returned.
	 */
	String bal;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens, so it shows only once the user
		// taps a field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Window features must be requested before setContentView, so this call cannot move below
		// the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_add_inc_details);
		amount=(EditText)findViewById(R.id.amount_et);
		date=(EditText)findViewById(R.id.incDate_et);
		month =(EditText)findViewById(R.id.incMonth_et);
		year=(EditText)findViewById(R.id.incYear_et);
		
		description=(EditText)findViewById(R.id.description_et);
		save=(ImageView)findViewById(R.id.save_bt);
		rl = (RelativeLayout)findViewById(R.id.pre_yr);
		carryOver=(CheckBox)findViewById(R.id.cry_txt);
		et=(EditText)findViewById(R.id.pre_bal_et);
		
		
		// A single helper serves every save on this screen; onDestroy closes it.
		dbcon= new Diary_SQLExpense(this);
		dbcon.open();
		
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// These locals are final because the dialog listeners built further down capture
				// them.
				final String income_desc=description.getText().toString();
				 final String income_amount=amount.getText().toString();
				 final String income_date=date.getText().toString();
				 final String income_month = month.getText().toString();
				 final String income_year=year.getText().toString();
				// Whitespace-only input counts as empty, so a field of spaces is rejected like a
				// blank one; so does an amount that is a decimal point alone.
				if(income_desc.trim().equals("")||income_amount.trim().equals("")||income_amount.trim().equals(".")||income_date.trim().equals("")
						||income_month.trim().equals("")||income_year.trim().equals("")){
					  
        			  Toast.makeText(getApplicationContext(), "All Fields are Mandatory",5000).show();
        		  }
        		  else
        		  {
        			  // The checks run in order and only the first one that fails shows its toast.
        			  // For example, a month typed as "1" passes the range check but fails the
        			  // two-character check, while "01" passes both and parses to 1.
        			  if (Integer.parseInt(income_date)>31){
       				   
       				   Toast.makeText(getApplicationContext(), "InValid Date",5000).show();
       			   }else if(Integer.parseInt(income_month)>12){
       				   
       				   Toast.makeText(getApplicationContext(), "InValid Month",5000).show();
       			   }else if(income_month.length()<2){
       				   
       				   Toast.makeText(getApplicationContext(), "Type Month in MM format",5000).show();
       			   }else if(income_year.length()<4){
       				   
       				   Toast.makeText(getApplicationContext(), "InValid Year",5000).show();
       			   }else if(Integer.parseInt(income_month)==1){
      					  
      					 // Reached only for month 01. A null result from the helper is treated as
      					 // zero just below, so BigDecimal never receives null.
      					 bal = dbcon.preYrbalance(income_year);
      					  if(bal==null){
      						   bal="0"; 
      					   }
      					// Only a positive balance raises the dialog. For example, "250.50" asks
      					// the user, while "0" or "-10" goes straight to the plain insert in the
      					// else branch.
      					if ( new BigDecimal(bal).signum()>0){
      					AlertDialog.Builder alert = new AlertDialog.Builder(Diary_AddIncomeDetails.this);
      					alert.setTitle("Carry Over");
      					alert.setMessage("Your last year balance is "+bal+". Do you want to carry over the amount to next year?");
      					alert.setPositiveButton("Yes",
      							new DialogInterface.OnClickListener() {
      								
      								@Override
      								public void onClick(DialogInterface dialog, int which) {
      									 // Stores the carried amount for the year before the
      									 // income row, so the year's record exists by the time the
      									 // list opens.
      									 dbcon.insertYrBal(income_year, bal);
      									
      									  String balance = dbcon.readBalance();
       										
      									 if(balance==null){
      									   	 balance="0"; 
      									    }
       									 System.out.println("BAL 1 "+balance);
      									// The new running balance is the stored balance plus this
      									// income. For example, a balance of "100" and an amount of
      									// "50" stores 150.
      									dbcon.insertIncome(income_desc,income_amount,income_date,income_month,income_year, new BigDecimal(balance).add(new BigDecimal(income_amount)));
      									Intent i = new Intent(Diary_AddIncomeDetails.this, Diary_ListOfIncomeDetails.class);
      									startActivity(i);
      									
      								}

      							});
      					alert.setNegativeButton("No",
      							new DialogInterface.OnClickListener() {
      								
      								@Override
      								public void onClick(DialogInterface dialog, int which) {
      									 // Choosing No records zero for the year instead of the
      									 // shown balance.
      									 dbcon.insertYrBal(income_year, "0");
      							
      									  String balance = dbcon.readBalance();
       										
       									    if(balance==null){
      									   	 balance="0"; 
      									    }
      									    System.out.println("BAL 2 "+balance);
      									// On this path the stored balance is the income amount
      									// alone. The balance read above is only printed.
      									dbcon.insertIncome(income_desc,income_amount,income_date,income_month,income_year,new BigDecimal(income_amount));
      									Intent i = new Intent(Diary_AddIncomeDetails.this, Diary_ListOfIncomeDetails.class);
      									startActivity(i);
      								}

      							});
      					
      					// show() returns at once, and nothing is inserted until a button is
      					// pressed. If the dialog is dismissed without a choice, nothing is saved.
      					alert.show();
      					}else{
      						String balance = dbcon.readBalance();
       										
       										if(balance==null){
      									   	 balance="0"; 
      									    }
       										System.out.println("BAL 2 "+balance);
       									// No positive balance to carry over, so the income simply
       									// adds to the current running balance.
       									dbcon.insertIncome(income_desc,income_amount,income_date,income_month,income_year,new BigDecimal(income_amount).add(new BigDecimal(balance)));
       										Intent i = new Intent(Diary_AddIncomeDetails.this, Diary_ListOfIncomeDetails.class);
       										startActivity(i);
      					}
      				 }else{
      					
      					  // For months 02 to 12, the income always adds to the current running
      					  // balance.
      					  String balance = dbcon.readBalance();
      									    if(balance==null){
      									   	 balance="0"; 
      									    }
      									    System.out.println("BAL 3 "+balance);
       									dbcon.insertIncome(income_desc,income_amount,income_date,income_month,income_year,new BigDecimal(income_amount).add(new BigDecimal(balance)));
       										Intent i = new Intent(Diary_AddIncomeDetails.this, Diary_ListOfIncomeDetails.class);
       										startActivity(i);
      				 }
       				
        		  }
				
			}
		});
		
		
		
	}

	@Override
	protected void onDestroy() {
		// The helper is closed only here, so a save cannot happen after this point.
		super.onDestroy();
		dbcon.close();
	}
}
