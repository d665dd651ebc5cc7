/*
 * Drives the trip reminder screens end to end under Robolectric with the shared ReminderScreens
 * helpers: a save with only a location is refused, then two trips are added, the first is edited,
 * and the second is renamed and then deleted. Each save or update is checked against the alarm it
 * schedules. The closing alarms() check expects exactly one alarm, for the edited trip, so the old
 * alarm of the edited trip and the alarm of the deleted trip must both be gone.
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
public class TravelReminderTest {

	/**
	 * Fills location, date and time, saves, and checks for an alarm with that title at DATE and
	 * TIME. It then returns the screen the save leads to, which the test uses as the list.
	 */
	private Activity add(Activity form, String title) {
		fill(form, R.id.travel_location, title,
				R.id.travel_date, DATE, R.id.travel_time, TIME);
		click(form, R.id.travel_save);
		assertAlarm(title, DATE, TIME);
		return follow(form);
	}

	@Test
	public void tripsAreAddedListedEditedAndDeleted() {
		Activity form = open(DiaryAddRem_TRAVEL.class);
		fill(form, R.id.travel_location, "Rome");
		click(form, R.id.travel_save);
		// The date and time are empty, so the save must be refused with this exact toast text,
		// leading and trailing spaces included.
		assertEquals(" Please enter mandatory ", toast());

		Activity list = add(form, "Rome");
		click(list, R.id.add_travel_remainder_bt);
		list = add(follow(list), "Oslo");
		assertEquals(asList("Rome", "Oslo"),
				rows(list, R.id.travel_remainderlist_id, R.id.travel_location_tv));

		Activity edit = openRow(list, R.id.travel_remainderlist_id, 0);
		assertEquals("Rome 14-3-" + DATE[0] + " 18:30", shown(edit, R.id.update_travel_location,
				R.id.update_travel_date, R.id.update_travel_time));
		fill(edit, R.id.update_travel_location, "Lisbon", R.id.update_travel_date, NEW_DATE,
				R.id.update_travel_time, NEW_TIME);
		click(edit, R.id.update_travel_update);
		confirm();
		assertAlarm("Lisbon", NEW_DATE, NEW_TIME);
		list = leave(edit);
		assertEquals(asList("Lisbon", "Oslo"),
				rows(list, R.id.travel_remainderlist_id, R.id.travel_location_tv));
		assertEquals("9-6-" + DATE[0],
				rows(list, R.id.travel_remainderlist_id, R.id.travel_date_tv).get(0));
		assertEquals("9:5", rows(list, R.id.travel_remainderlist_id, R.id.travel_time_tv).get(0));

		// Renaming only the second trip must keep its alarm at the original DATE and TIME.
		list = retitle(list, R.id.travel_remainderlist_id, 1, R.id.update_travel_location, "Renamed",
				R.id.update_travel_update);
		assertAlarm("Renamed", DATE, TIME);
		edit = openRow(list, R.id.travel_remainderlist_id, 1);
		click(edit, R.id.update_travel_delete);
		confirm();
		assertEquals(asList("Lisbon"),
				rows(leave(edit), R.id.travel_remainderlist_id, R.id.travel_location_tv));
		assertEquals(asList("Lisbon 9:5"), alarms());
	}
}
