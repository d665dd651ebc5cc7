/*
 * Lists the travel reminders that SQLREM_TRAVEL_Controller.readData returns and routes taps to the
 * add and update screens. onCreate opens the controller and binds its cursor to the ListView
 * through a SimpleCursorAdapter. onDestroy closes that cursor and then the controller. A row tap
 * forwards the location, date and time already shown in that row to DiaryRem_TravelUpdate under
 * keys prefixed travelling_.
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

public class DiaryRemList_TRAVEL extends Activity {

    SQLREM_TRAVEL_Controller dbcon;
    Button add_remainder_bt;
    TextView travel_list_id;
    TextView travel_reminder_tv;
    ListView lv;
    TextView travel_location_tv;
    TextView travel_date_tv;
    TextView travel_time_tv;
    ImageView rem_share;
    Button home;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This follows requestWindowFeature, since features may only be requested before content
        // is set.
        setContentView(R.layout.diary_travel_reminderlist);

        dbcon = new SQLREM_TRAVEL_Controller(this);
        dbcon.open();

        add_remainder_bt = (Button) findViewById(R.id.add_travel_remainder_bt);
        lv = (ListView) findViewById(R.id.travel_remainderlist_id);
        add_remainder_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(DiaryRemList_TRAVEL.this, DiaryAddRem_TRAVEL.class);
                startActivity(i);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        Cursor cursor = dbcon.readData();
        // These columns match the to array by position, so travel_location goes into
        // travel_location_tv. Both arrays must keep the same length and order. SimpleCursorAdapter
        // requires the _id column.
        String[] from = new String[]{"_id", "travel_location", "travel_date", "travel_time"};
        int[] to = new int[]{R.id.travel_list_id, R.id.travel_location_tv, R.id.travel_date_tv, R.id.travel_time_tv};
        // An empty cursor leaves the list empty, so no row can be clicked.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.diary_rem_viewtravel, cursor, from, to);
        adapter.notifyDataSetChanged();
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The lookups run on the tapped row view, so they read that row's values.
                travel_list_id = (TextView) view.findViewById(R.id.travel_list_id);
                travel_location_tv = (TextView) view.findViewById(R.id.travel_location_tv);
                travel_date_tv = (TextView) view.findViewById(R.id.travel_date_tv);
                travel_time_tv = (TextView) view.findViewById(R.id.travel_time_tv);

                // Read the values shown in the clicked row
                String travel_id = travel_list_id.getText().toString();
                String travel_location = travel_location_tv.getText().toString();
                String travel_date = travel_date_tv.getText().toString();
                String travel_time = travel_time_tv.getText().toString();

                Intent modify_intent = new Intent(getApplicationContext(), DiaryRem_TravelUpdate.class);
                // The id is the displayed text of travel_list_id, sent as a String. The other keys
                // use travelling_, not the travel_ column names.
                modify_intent.putExtra("id", travel_id);
                modify_intent.putExtra("travelling_location", travel_location);
                modify_intent.putExtra("travelling_date", travel_date);
                modify_intent.putExtra("travelling_time", travel_time);
                startActivity(modify_intent);
                // This comes straight after startActivity so the slide animation applies.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    /**
     * Because super.onBackPressed is not called, this screen is not finished. Back opens
     * Diary_RemSubMenu above it.
     */
    public void onBackPressed() {
        Intent launchactivity = new Intent(this, Diary_RemSubMenu.class);
        startActivity(launchactivity);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * The adapter's cursor is closed before the controller, and then the superclass runs. This
     * assumes onCreate already set lv's adapter.
     */
    @Override
    protected void onDestroy() {
        ((SimpleCursorAdapter) lv.getAdapter()).getCursor().close();
        dbcon.close();
        super.onDestroy();
    }
}
