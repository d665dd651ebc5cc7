/*
 * Lists the vaccination reminders that SQLREM_VACCINATION_Controller.readData returns and lets the
 * user add a new one or edit an existing one. onCreate opens the controller and feeds its cursor
 * to the ListView through a SimpleCursorAdapter. onDestroy closes the cursor and then the
 * controller. A row click sends the row's displayed id, title and date text to
 * DiaryRem_VaccinationUpdate. Back leads to Diary_rem_BABYCARE, not to the reminder submenu.
 */
package com.dranetro.mydiary.remainder;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.dranetro.mydiary.R;

public class DiaryRemList_VACCINATION extends Activity {

    SQLREM_VACCINATION_Controller dbcon;
    Button add_remainder_bt;
    TextView babyvaccination_list_id;
    TextView babyvaccination_reminder_tv;
    ListView lv;
    TextView babyvaccination_title_tv;
    TextView babyvaccination_date_tv;
    ImageView rem_share;
    Button home;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This follows requestWindowFeature, which Android allows only before content is set.
        setContentView(R.layout.diary_vaccination_reminderlist);

        dbcon = new SQLREM_VACCINATION_Controller(this);
        dbcon.open();

        add_remainder_bt = (Button) findViewById(R.id.add_vaccination_remainder_bt);
        lv = (ListView) findViewById(R.id.vaccination_remainderlist_id);
        add_remainder_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(DiaryRemList_VACCINATION.this, DiaryAddRem_VACCINATION.class);
                startActivity(i);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        Cursor cursor = dbcon.readData();
        // The columns pair by index with to, so the column babyvaccination_time fills the view
        // babyvaccination_date_tv. The _id column is needed by SimpleCursorAdapter.
        String[] from = new String[]{"_id", "babyvaccination_title", "babyvaccination_time"};
        int[] to = new int[]{R.id.babyvaccination_list_id, R.id.babyvaccination_title_tv, R.id.babyvaccination_date_tv};
        // If the cursor is empty, no rows are shown and no click can occur.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.diary_rem_viewbabyvaccination, cursor, from, to);
        adapter.notifyDataSetChanged();
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // view is the tapped row, so these lookups read that row's text views.
                babyvaccination_list_id = (TextView) view.findViewById(R.id.babyvaccination_list_id);
                babyvaccination_title_tv = (TextView) view.findViewById(R.id.babyvaccination_title_tv);
                babyvaccination_date_tv = (TextView) view.findViewById(R.id.babyvaccination_date_tv);

                // Read the values shown in the clicked row
                String babyvaccination_id = babyvaccination_list_id.getText().toString();
                String babyvaccination_title = babyvaccination_title_tv.getText().toString();
                String babyvaccination_date = babyvaccination_date_tv.getText().toString();

                Intent modify_intent = new Intent(getApplicationContext(), DiaryRem_VaccinationUpdate.class);
                // The id is sent as the row's displayed text, a String. The date extra carries the
                // text that came from the babyvaccination_time column.
                modify_intent.putExtra("id", babyvaccination_id);
                modify_intent.putExtra("babyvaccination_title", babyvaccination_title);
                modify_intent.putExtra("babyvaccination_date", babyvaccination_date);
                startActivity(modify_intent);
                // This comes right after startActivity so the slide animation takes effect.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    /**
     * This skips super.onBackPressed, so this activity is not finished. Back starts
     * Diary_rem_BABYCARE on top of it.
     */
    public void onBackPressed() {
        Intent launchactivity = new Intent(this, Diary_rem_BABYCARE.class);
        startActivity(launchactivity);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * The cursor is closed before the controller that produced it, then the superclass runs. This
     * requires onCreate to have set lv's adapter.
     */
    @Override
    protected void onDestroy() {
        ((SimpleCursorAdapter) lv.getAdapter()).getCursor().close();
        dbcon.close();
        super.onDestroy();
    }
}
