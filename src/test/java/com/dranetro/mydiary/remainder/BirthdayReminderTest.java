/*
 * Drives the birthday reminder screens through Robolectric using the steps in ReminderScreens. A
 * new birthday is expected to schedule an alarm at 3:03 on its date. An updated birthday is
 * expected at 7:00 on its new date. The list must follow the order of adding and edits, and a
 * delete must take the row and its alarm away. A second test checks that leaving the list closes
 * its cursor.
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
public class BirthdayReminderTest {

	/**
	 * Saves a named birthday, checks its alarm and returns the list the save opened.
	 */
	private Activity add(Activity form, String name) {
		fill(form, R.id.birth_title, name, R.id.birth_date, DATE);
		click(form, R.id.birthday_save);
		// A newly saved birthday is expected at 3:03, which differs from the SEVEN that updates
		// expect below.
		assertAlarm(name, DATE, new int[] { 3, 3 });
		return follow(form);
	}

	@Test
	public void birthdaysAreAddedListedEditedAndDeleted() {
		Activity form = open(DiaryAddRem_BIR.class);
		// The date is left unset, so the save must be refused with the mandatory-field toast.
		fill(form, R.id.birth_title, "Ann");
		click(form, R.id.birthday_save);
		assertEquals("Please enter mandatory fields", toast());

		Activity list = add(form, "Ann");
		click(list, R.id.add_bir_remainder_bt);
		list = add(follow(list), "Bob");
		assertEquals(asList("Ann", "Bob"), rows(list, R.id.bir_remainderlist_id, R.id.birth_title_tv));

		Activity edit = openRow(list, R.id.bir_remainderlist_id, 0);
		fill(edit, R.id.update_birth_title, "Anna", R.id.update_birth_date, NEW_DATE);
		click(edit, R.id.update_birthday_update);
		confirm();
		// After an update the alarm is expected at 7:00 on NEW_DATE, not at 3:03.
		assertAlarm("Anna", NEW_DATE, SEVEN);
		list = leave(edit);
		assertEquals(asList("Anna", "Bob"), rows(list, R.id.bir_remainderlist_id, R.id.birth_title_tv));
		// The new date { year, 5, 9 } is listed as "9-6-" plus the year.
		assertEquals("9-6-" + DATE[0], rows(list, R.id.bir_remainderlist_id, R.id.birth_date_tv).get(0));

		list = retitle(list, R.id.bir_remainderlist_id, 1, R.id.update_birth_title, "Renamed",
				R.id.update_birthday_update);
		assertAlarm("Renamed", DATE, SEVEN);
		edit = openRow(list, R.id.bir_remainderlist_id, 1);
		click(edit, R.id.update_birthday_delete);
		confirm();
		assertEquals(asList("Anna"), rows(leave(edit), R.id.bir_remainderlist_id, R.id.birth_title_tv));
		// "Anna" keeps one alarm, the updated one at 7:00, and the deleted "Renamed" keeps none.
		assertEquals(asList("Anna 7:0"), alarms());
	}

	@Test
	public void leavingTheListClosesItsCursorAndLeavesOtherScreensWorking() {
		Activity form = open(DiaryAddRem_BIR.class);
		// The cursor check runs on its own list instance, and the open form must still save
		// afterwards.
		assertLeavingClosesCursor(DiaryRemList_BIR.class, R.id.bir_remainderlist_id);
		assertEquals(asList("Ann"), rows(add(form, "Ann"), R.id.bir_remainderlist_id, R.id.birth_title_tv));
	}
}
