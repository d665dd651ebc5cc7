/*
 * Drives the sports reminder screens through Robolectric with the steps in ReminderScreens. A
 * sports reminder needs a title, date and time, with no location field. Its alarm must go off at
 * that date and time. The list must follow the order of adding and updating. An update must move
 * the alarm, and a delete must remove the row along with its alarm.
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
public class SportsReminderTest {

	/**
	 * Saves an event on DATE at 18:30, checks its alarm and returns the list the save started.
	 */
	private Activity add(Activity form, String title) {
		fill(form, R.id.sports_title, title,
				R.id.sports_date, DATE, R.id.sports_time, TIME);
		click(form, R.id.sports_save);
		assertAlarm(title, DATE, TIME);
		return follow(form);
	}

	@Test
	public void sportsAreAddedListedEditedAndDeleted() {
		Activity form = open(DiaryAddRem_SPORTS.class);
		// Date and time are left empty, so the save must be refused.
		fill(form, R.id.sports_title, "Final");
		click(form, R.id.sports_save);
		// The toast must match exactly, including the spaces at both ends of its text.
		assertEquals(" Please enter mandatory ", toast());

		Activity list = add(form, "Final");
		click(list, R.id.add_sports_remainder_bt);
		list = add(follow(list), "Derby");
		assertEquals(asList("Final", "Derby"),
				rows(list, R.id.sports_remainderlist_id, R.id.sports_title_tv));

		// Row 0 ("Final") is moved to NEW_DATE 9:05 and renamed "Cup final".
		Activity edit = openRow(list, R.id.sports_remainderlist_id, 0);
		fill(edit, R.id.update_sports_title, "Cup final", R.id.update_sports_date, NEW_DATE,
				R.id.update_sports_time, NEW_TIME);
		click(edit, R.id.update_sports_update);
		confirm();
		assertAlarm("Cup final", NEW_DATE, NEW_TIME);
		list = leave(edit);
		assertEquals(asList("Cup final", "Derby"),
				rows(list, R.id.sports_remainderlist_id, R.id.sports_title_tv));
		// The edited row lists its date as "9-6-" plus the year and its time as "9:5".
		assertEquals("9-6-" + DATE[0],
				rows(list, R.id.sports_remainderlist_id, R.id.sports_date_tv).get(0));
		assertEquals("9:5", rows(list, R.id.sports_remainderlist_id, R.id.sports_time_tv).get(0));

		// Row 1 ("Derby") is only renamed, so its alarm stays at DATE 18:30.
		list = retitle(list, R.id.sports_remainderlist_id, 1, R.id.update_sports_title, "Renamed",
				R.id.update_sports_update);
		assertAlarm("Renamed", DATE, TIME);
		edit = openRow(list, R.id.sports_remainderlist_id, 1);
		click(edit, R.id.update_sports_delete);
		confirm();
		assertEquals(asList("Cup final"),
				rows(leave(edit), R.id.sports_remainderlist_id, R.id.sports_title_tv));
		// Only the 9:05 alarm of "Cup final" is left after the delete.
		assertEquals(asList("Cup final 9:5"), alarms());
	}
}
