/*
 * Lists the sports reminders that SQLREM_SPORTS_Controller.readData returns and lets the user add
 * a new one or open one for editing. onCreate opens the controller and binds the cursor to the
 * ListView with a SimpleCursorAdapter. onDestroy closes that cursor and then the controller. A row
 * click passes the row's displayed strings, with no location field, to DiaryRem_SportsUpdate.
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

public class DiaryRemList_SPORTS extends Activity {

    SQLREM_SPORTS_Controller dbcon;
    Button add_remainder_bt;
    TextView sports_list_id;
    TextView sports_reminder_tv;
    ListView lv;
    TextView sports_title_tv;
    TextView sports_date_tv;
    TextView sports_time_tv;
    ImageView rem_share;
    Button home;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This is set only after requestWindowFeature, because a window feature cannot be
        // requested once content is set.
        setContentView(R.layout.diary_sports_reminderlist);

        dbcon = new SQLREM_SPORTS_Controller(this);
        dbcon.open();

        add_remainder_bt = (Button) findViewById(R.id.add_sports_remainder_bt);
        lv = (ListView) findViewById(R.id.sports_remainderlist_id);
        add_remainder_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(DiaryRemList_SPORTS.this, DiaryAddRem_SPORTS.class);
                startActivity(i);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        Cursor cursor = dbcon.readData();
        // Four columns pair by index with four view ids, so sports_date fills sports_date_tv. Any
        // added column needs a matching entry in to. The _id column is also what
        // SimpleCursorAdapter uses for row ids.
        String[] from = new String[]{"_id", "sports_title", "sports_date", "sports_time"};
        int[] to = new int[]{R.id.sports_list_id, R.id.sports_title_tv, R.id.sports_date_tv, R.id.sports_time_tv};
        // When the cursor has no rows, the list is empty and the click listener never runs.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.diary_rem_viewsports, cursor, from, to);
        adapter.notifyDataSetChanged();
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // view is the clicked row, so these lookups return that row's views.
                sports_list_id = (TextView) view.findViewById(R.id.sports_list_id);
                sports_title_tv = (TextView) view.findViewById(R.id.sports_title_tv);
                sports_date_tv = (TextView) view.findViewById(R.id.sports_date_tv);
                sports_time_tv = (TextView) view.findViewById(R.id.sports_time_tv);

                // Read the values shown in the clicked row
                String sports_id = sports_list_id.getText().toString();
                String sports_title = sports_title_tv.getText().toString();
                String sports_date = sports_date_tv.getText().toString();
                String sports_time = sports_time_tv.getText().toString();

                Intent modify_intent = new Intent(getApplicationContext(), DiaryRem_SportsUpdate.class);
                // The id goes out as the row's text, a String, rather than the long id argument.
                modify_intent.putExtra("id", sports_id);
                modify_intent.putExtra("sports_title", sports_title);
                modify_intent.putExtra("sports_date", sports_date);
                modify_intent.putExtra("sports_time", sports_time);
                startActivity(modify_intent);
                // This must directly follow startActivity for the slide animation to apply.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    /**
     * Without super.onBackPressed this activity is not finished. Back starts Diary_RemSubMenu on
     * top of it.
     */
    public void onBackPressed() {
        Intent launchactivity = new Intent(this, Diary_RemSubMenu.class);
        startActivity(launchactivity);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * The cursor is closed before the controller that opened it, then the superclass. lv must
     * already hold the adapter set in onCreate.
     */
    @Override
    protected void onDestroy() {
        ((SimpleCursorAdapter) lv.getAdapter()).getCursor().close();
        dbcon.close();
        super.onDestroy();
    }
}
