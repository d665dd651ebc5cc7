/*
 * Drives the wedding reminder screens end to end. A save with only a title is refused, two
 * weddings are added, the first gets a new title, date and time, and the second is renamed and
 * then deleted. Every save or update is checked against its alarm. The closing alarms() check
 * expects just one alarm, for the edited wedding at 9:5, so stale and deleted alarms must not
 * linger.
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
public class WeddingReminderTest {

	/**
	 * Location is always Chapel, and the title varies per call. The date and time are DATE and
	 * TIME, and the alarm for that title is checked at those values before the following screen is
	 * returned.
	 */
	private Activity add(Activity form, String title) {
		fill(form, R.id.wedding_title, title, R.id.wedding_location, "Chapel",
				R.id.wedding_date, DATE, R.id.wedding_time, TIME);
		click(form, R.id.wedding_save);
		assertAlarm(title, DATE, TIME);
		return follow(form);
	}

	@Test
	public void weddingsAreAddedListedEditedAndDeleted() {
		Activity form = open(DiaryAddRem_WEDDING.class);
		fill(form, R.id.wedding_title, "Ann and Bob");
		click(form, R.id.wedding_save);
		// Same spaced refusal text as the trip form; the match is exact, spaces included.
		assertEquals(" Please enter mandatory ", toast());

		Activity list = add(form, "Ann and Bob");
		click(list, R.id.add_wedding_remainder_bt);
		list = add(follow(list), "Cy and Di");
		assertEquals(asList("Ann and Bob", "Cy and Di"),
				rows(list, R.id.wedding_remainderlist_id, R.id.wedding_title_tv));

		Activity edit = openRow(list, R.id.wedding_remainderlist_id, 0);
		fill(edit, R.id.update_wedding_title, "Ann and Rob", R.id.update_wedding_date, NEW_DATE,
				R.id.update_wedding_time, NEW_TIME);
		click(edit, R.id.update_wedding_update);
		confirm();
		assertAlarm("Ann and Rob", NEW_DATE, NEW_TIME);
		list = leave(edit);
		assertEquals(asList("Ann and Rob", "Cy and Di"),
				rows(list, R.id.wedding_remainderlist_id, R.id.wedding_title_tv));
		assertEquals("9-6-" + DATE[0],
				rows(list, R.id.wedding_remainderlist_id, R.id.wedding_date_tv).get(0));
		assertEquals("9:5", rows(list, R.id.wedding_remainderlist_id, R.id.wedding_time_tv).get(0));

		// Renaming the second wedding alone keeps its alarm at DATE and TIME.
		list = retitle(list, R.id.wedding_remainderlist_id, 1, R.id.update_wedding_title, "Renamed",
				R.id.update_wedding_update);
		assertAlarm("Renamed", DATE, TIME);
		edit = openRow(list, R.id.wedding_remainderlist_id, 1);
		click(edit, R.id.update_wedding_delete);
		confirm();
		assertEquals(asList("Ann and Rob"),
				rows(leave(edit), R.id.wedding_remainderlist_id, R.id.wedding_title_tv));
		assertEquals(asList("Ann and Rob 9:5"), alarms());
	}
}
