/*
 * Shows a two-button baby-care menu whose buttons open the feeding and vaccination reminder lists
 * with a slide animation. Neither launch passes any extras. Pressing back opens the category
 * submenu instead of the default back behaviour.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dranetro.mydiary.R;

public class Diary_rem_BABYCARE extends Activity {
	Button button;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_rem_baby_menu);

		Button feeding = (Button) findViewById(R.id.feeding);
		Button vaccination = (Button) findViewById(R.id.vaccination);
		feeding.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent launchactivity = new Intent(Diary_rem_BABYCARE.this,
						DiaryRemList_FEEDING.class);
				startActivity(launchactivity);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);

			}
		});
		vaccination.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent launchactivity = new Intent(Diary_rem_BABYCARE.this,
						DiaryRemList_VACCINATION.class);
				startActivity(launchactivity);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);

			}
		});

	}

	/**
	 * Does not call super or finish, so this screen remains in the back stack under the submenu it
	 * starts.
	 */
	public void onBackPressed() {		
		Intent launchactivity = new Intent(this, Diary_RemSubMenu.class);
		startActivity(launchactivity);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
