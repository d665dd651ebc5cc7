/*
 * Drives the party reminder screens through Robolectric with the steps in ReminderScreens. The
 * test follows a party through adding, listing, updating, renaming and deleting. Each alarm must
 * match the row's title, date and time. Pressing back on an edit screen must reopen the list just
 * as an update does.
 */
package com.dranetro.mydiary.remainder;

import static com.dranetro.mydiary.remainder.ReminderScreens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dranetro.mydiary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartyReminderTest {

	/**
	 * Saves a party at a hall on DATE 18:30, checks its alarm and returns the list the save
	 * opened.
	 */
	private Activity add(Activity form, String title) {
		fill(form, R.id.party_title, title, R.id.party_location, "Hall",
				R.id.party_date, DATE, R.id.party_time, TIME);
		click(form, R.id.party_save);
		assertAlarm(title, DATE, TIME);
		return follow(form);
	}

	@Test
	public void partiesAreAddedListedEditedAndDeleted() {
		Activity form = open(DiaryAddRem_PARTY.class);
		// Without location, date and time the save must be refused with the toast below.
		fill(form, R.id.party_title, "Prom");
		click(form, R.id.party_save);
		assertEquals(" Please enter mandatory ", toast());

		Activity list = add(form, "Prom");
		click(list, R.id.add_party_remainder_bt);
		list = add(follow(list), "Gala");
		assertEquals(asList("Prom", "Gala"),
				rows(list, R.id.party_remainderlist_id, R.id.party_title_tv));

		// Row 0 ("Prom") is moved to NEW_DATE 9:05 as "Prom night".
		Activity edit = openRow(list, R.id.party_remainderlist_id, 0);
		fill(edit, R.id.update_party_title, "Prom night", R.id.update_party_date, NEW_DATE,
				R.id.update_party_time, NEW_TIME);
		click(edit, R.id.update_party_update);
		confirm();
		assertAlarm("Prom night", NEW_DATE, NEW_TIME);
		list = leave(edit);
		assertEquals(asList("Prom night", "Gala"),
				rows(list, R.id.party_remainderlist_id, R.id.party_title_tv));
		// The new date is listed as day, 1-based month and year: "9-6-" plus the year.
		assertEquals("9-6-" + DATE[0],
				rows(list, R.id.party_remainderlist_id, R.id.party_date_tv).get(0));
		assertEquals("9:5", rows(list, R.id.party_remainderlist_id, R.id.party_time_tv).get(0));

		// Renaming row 1 ("Gala") must leave its alarm at DATE 18:30.
		list = retitle(list, R.id.party_remainderlist_id, 1, R.id.update_party_title, "Renamed",
				R.id.update_party_update);
		assertAlarm("Renamed", DATE, TIME);
		edit = openRow(list, R.id.party_remainderlist_id, 1);
		// Back must finish the edit screen and restart the list with FLAG_ACTIVITY_CLEAR_TOP,
		// which leave asserts.
		edit.onBackPressed();
		list = leave(edit);
		edit = openRow(list, R.id.party_remainderlist_id, 1);
		click(edit, R.id.update_party_delete);
		confirm();
		assertEquals(asList("Prom night"),
				rows(leave(edit), R.id.party_remainderlist_id, R.id.party_title_tv));
		// Deleting the renamed party leaves only the 9:05 alarm of "Prom night".
		assertEquals(asList("Prom night 9:5"), alarms());
	}
}
