/*
 * Shows the reminder categories as a three-column icon grid and opens the matching screen when an
 * icon is tapped. The grid is built in code, filled by the image adapter and added to the layout's
 * relative container. The click handler picks the target screen from the tapped position, so its
 * cases must follow the adapter's icon order. Every launch passes the position as an int "id"
 * extra and plays the same slide animation.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dranetro.mydiary.MainActivity;
import com.dranetro.mydiary.R;

public class Diary_RemSubMenu extends Activity {
	GridView grid;
	RelativeLayout rl;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.diary_submenu);

		rl = (RelativeLayout) findViewById(R.id.relative);
		// Created in code rather than taken from the layout, so its placement depends only on
		// being added to the relative container.
		grid = new GridView(this);
		// Top padding of 60 pixels keeps the first row below whatever the layout draws at the top.
		grid.setPadding(0, 60, 0, 0);

		// Set the Number of column in Grid View
		grid.setNumColumns(3);
		grid.setAdapter(new Diary_RemImageAdapter(this));
		rl.addView(grid);

		// This code  handle the event
		grid.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Positions 0 to 11 follow the adapter's icon array; any other position opens
				// nothing.
				switch (position) {
				case 0:
					Intent i0 = new Intent(
							getApplicationContext(),

							DiaryRemList_BIR.class);	

					// The extra is an int here, unlike the string "id" the update screen parses.
					i0.putExtra("id", position);
					startActivity(i0);
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
					break;

				case 1:
					Intent i1 = new Intent(getApplicationContext(),
							DiaryRemList_BILL.class);
					i1.putExtra("id", position);
					startActivity(i1);
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
					break;

				case 2:
					Intent i2 = new Intent(getApplicationContext(),
							DiaryRemList_BUSINESS.class);
					i2.putExtra("id", position);
					startActivity(i2);
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
					break;
				case 3:
					Intent i3 = new Intent(getApplicationContext(),
							DiaryRemList_DATING.class);
					i3.putExtra("id", position);
					startActivity(i3);
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
					break;
				case 4:
					// Position 4 opens the baby-care submenu rather than a list screen.
					Intent i4 = new Intent(getApplicationContext(),
							Diary_rem_BABYCARE.class);
					i4.putExtra("id", position);
					startActivity(i4);
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
					break;

				case 5:
					Intent i5 = new Intent(getApplicationContext(),
							DiaryRemList_MEDICINE.class);
					i5.putExtra("id", position);
					startActivity(i5);
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
					break;

				case 6:
					Intent i6 = new Intent(getApplicationContext(),
							DiaryRemList_MOVIE.class);
					i6.putExtra("id", position);
					startActivity(i6);
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
					break;

				case 7:
					Intent i7 = new Intent(getApplicationContext(),
							DiaryRemList_PARTY.class);
					i7.putExtra("id", position);
					startActivity(i7);
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
					break;
				case 8:
					Intent i8 = new Intent(getApplicationContext(),
							DiaryRemList_SPORTS.class);
					i8.putExtra("id", position);
					startActivity(i8);
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
					break;

				case 9:
					Intent i9 = new Intent(getApplicationContext(),
							DiaryRemList_TRAVEL.class);
					i9.putExtra("id", position);
					startActivity(i9);
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
					break;

				case 10:

					Intent i10 = new Intent(getApplicationContext(),
							DiaryRemList_WEDDING.class);
					i10.putExtra("id", position);
					startActivity(i10);
					overridePendingTransition(R.anim.right_in, R.anim.left_out);

					break;

				case 11:
					Intent i11 = new Intent(getApplicationContext(),
							DiaryRemList_VEHICLE.class);
					i11.putExtra("id", position);
					startActivity(i11);
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
					break;

				}

			}
		});

	}

	/**
	 * Starts the main screen without calling super or finish, so this activity stays in the back
	 * stack beneath it.
	 */
	public void onBackPressed() {
		Intent launchactivity = new Intent(this,MainActivity.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
