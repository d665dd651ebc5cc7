package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dranetro.mydiary.R;

/**
 * Shown when a reminder's alarm goes off (action com.dranetro.mydiary.remainder.demoactivity):
 * the reminder's "title" extra, and a button that closes the screen.
 */
public class Diary_CommonReminder extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diary_common_reminder);

		TextView title = (TextView) findViewById(R.id.title_tv);
		// The only link to the reminder is the "title" extra that the update screen puts in the
		// alarm intent.
		title.setText(getIntent().getStringExtra("title"));

		Button quit = (Button) findViewById(R.id.btn_quit_alarm);
		quit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closing this screen does not schedule the reminder again.
				finish();
			}
		});
	}
}
