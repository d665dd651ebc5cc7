/*
 * Shows the reminders that SQLREM_PARTY_Controller.readData returns in a list, with a button that
 * opens DiaryAddRem_PARTY. The controller is opened in onCreate, and its cursor feeds a
 * SimpleCursorAdapter for the whole life of the screen. onDestroy closes the cursor and then the
 * controller. A tapped row hands its on-screen text, not a new query result, to
 * DiaryRem_PartyUpdate as extras.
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

public class DiaryRemList_PARTY extends Activity {

    SQLREM_PARTY_Controller dbcon;
    Button add_remainder_bt;
    TextView party_list_id;
    TextView party_reminder_tv;
    ListView lv;
    TextView party_title_tv;
    TextView party_location_tv;
    TextView party_date_tv;
    TextView party_time_tv;
    ImageView rem_share;
    Button home;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This is called after requestWindowFeature, since window features can only be requested
        // before content is set.
        setContentView(R.layout.diary_party_reminderlist);

        dbcon = new SQLREM_PARTY_Controller(this);
        dbcon.open();

        add_remainder_bt = (Button) findViewById(R.id.add_party_remainder_bt);
        lv = (ListView) findViewById(R.id.party_remainderlist_id);
        add_remainder_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(DiaryRemList_PARTY.this, DiaryAddRem_PARTY.class);
                startActivity(i);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        Cursor cursor = dbcon.readData();
        // Each column here goes into the view at the same index in to, for example party_location
        // into party_location_tv. SimpleCursorAdapter needs the _id column in the cursor to give
        // each row its id.
        String[] from = new String[]{"_id", "party_title", "party_location", "party_date", "party_time"};
        int[] to = new int[]{R.id.party_list_id, R.id.party_title_tv, R.id.party_location_tv, R.id.party_date_tv, R.id.party_time_tv};
        // A row is inflated from diary_rem_viewparty for each visible cursor row. If the cursor is
        // empty, the list stays empty and no click reaches the listener.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.diary_rem_viewparty, cursor, from, to);
        adapter.notifyDataSetChanged();
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These fields are reset on each click to the views inside the tapped row.
                party_list_id = (TextView) view.findViewById(R.id.party_list_id);
                party_title_tv = (TextView) view.findViewById(R.id.party_title_tv);
                party_location_tv = (TextView) view.findViewById(R.id.party_location_tv);
                party_date_tv = (TextView) view.findViewById(R.id.party_date_tv);
                party_time_tv = (TextView) view.findViewById(R.id.party_time_tv);

                // Read the values shown in the clicked row
                String party_id = party_list_id.getText().toString();
                String party_title = party_title_tv.getText().toString();
                String party_location = party_location_tv.getText().toString();
                String party_date = party_date_tv.getText().toString();
                String party_time = party_time_tv.getText().toString();

                Intent modify_intent = new Intent(getApplicationContext(), DiaryRem_PartyUpdate.class);
                // The id extra is the text shown in party_list_id, so it arrives as a String, not
                // as the long id this method receives.
                modify_intent.putExtra("id", party_id);
                modify_intent.putExtra("party_title", party_title);
                modify_intent.putExtra("party_location", party_location);
                modify_intent.putExtra("party_date", party_date);
                modify_intent.putExtra("party_time", party_time);
                startActivity(modify_intent);
                // This is placed right after startActivity so that the slide animation is used for
                // this switch.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    /**
     * super.onBackPressed is not called, so this activity stays on the back stack. Back opens
     * Diary_RemSubMenu above it.
     */
    public void onBackPressed() {
        Intent launchactivity = new Intent(this, Diary_RemSubMenu.class);
        startActivity(launchactivity);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * The cursor is closed first, then the controller that produced it, then the superclass. This
     * relies on onCreate having given lv its adapter.
     */
    @Override
    protected void onDestroy() {
        ((SimpleCursorAdapter) lv.getAdapter()).getCursor().close();
        dbcon.close();
        super.onDestroy();
    }
}
