/*
 * Drives the dating reminder screens through Robolectric with the steps in ReminderScreens. Each
 * saved reminder must schedule an alarm at its date and time and then open the list. Updating a
 * row must move its alarm, and updating only the title must leave the alarm's time unchanged.
 * Deleting a row must remove it together with its alarm.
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
public class DatingReminderTest {

	/**
	 * Saves a reminder with a location, date and time, checks its alarm and returns the list the
	 * save started.
	 */
	private Activity add(Activity form, String title) {
		fill(form, R.id.dating_title, title, R.id.dating_location, "Cafe Rio",
				R.id.dating_date, DATE, R.id.dating_time, TIME);
		click(form, R.id.dating_save);
		assertAlarm(title, DATE, TIME);
		return follow(form);
	}

	@Test
	public void datingRemindersAreAddedListedEditedAndDeleted() {
		Activity form = open(DiaryAddRem_DATING.class);
		fill(form, R.id.dating_title, "Ann");
		click(form, R.id.dating_save);
		// The toast is compared exactly, so the spaces at both ends of its text must be kept.
		assertEquals(" Please enter mandatory fields ", toast());

		Activity list = add(form, "Ann");
		click(list, R.id.add_dating_remainder_bt);
		list = add(follow(list), "Bea");
		assertEquals(asList("Ann", "Bea"), rows(list, R.id.dating_remainderlist_id, R.id.dating_title_tv));

		// Row 0 ("Ann") moves to NEW_DATE 9:05 under the title "Ann again".
		Activity edit = openRow(list, R.id.dating_remainderlist_id, 0);
		fill(edit, R.id.update_dating_title, "Ann again", R.id.update_dating_date, NEW_DATE,
				R.id.update_dating_time, NEW_TIME);
		click(edit, R.id.update_dating_update);
		confirm();
		assertAlarm("Ann again", NEW_DATE, NEW_TIME);
		list = leave(edit);
		assertEquals(asList("Ann again", "Bea"), rows(list, R.id.dating_remainderlist_id, R.id.dating_title_tv));
		// The date is listed as day, 1-based month and year, so June 9 shows as "9-6-" plus the
		// year.
		assertEquals("9-6-" + DATE[0], rows(list, R.id.dating_remainderlist_id, R.id.dating_date_tv).get(0));
		assertEquals("9:5", rows(list, R.id.dating_remainderlist_id, R.id.dating_time_tv).get(0));

		// Renaming row 1 ("Bea") keeps the alarm at DATE 18:30, now under the new title.
		list = retitle(list, R.id.dating_remainderlist_id, 1, R.id.update_dating_title, "Renamed",
				R.id.update_dating_update);
		assertAlarm("Renamed", DATE, TIME);
		edit = openRow(list, R.id.dating_remainderlist_id, 1);
		click(edit, R.id.update_dating_delete);
		confirm();
		assertEquals(asList("Ann again"), rows(leave(edit), R.id.dating_remainderlist_id, R.id.dating_title_tv));
		// After the delete only the updated reminder's 9:05 alarm remains.
		assertEquals(asList("Ann again 9:5"), alarms());
	}
}
