/*
 * Drives the business meeting reminder screens through Robolectric with the steps in
 * ReminderScreens. A meeting needs a company name, title, date, time and location. Its alarm must
 * go off at its own date and time. Rows must follow the order of adding and updating. Pressing
 * back on an edit screen must return to the list just as an update does. A delete must remove the
 * row and its alarm, and a second test checks that leaving the list closes its cursor.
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
public class BusinessReminderTest {

	/**
	 * Fills every field, saves, checks the alarm at DATE 18:30 and returns the list the save
	 * opened.
	 */
	private Activity add(Activity form, String title) {
		fill(form, R.id.business_name, "Acme", R.id.business_title, title,
				R.id.business_date, DATE, R.id.business_time, TIME,
				R.id.business_location, "Office");
		click(form, R.id.business_save);
		assertAlarm(title, DATE, TIME);
		return follow(form);
	}

	@Test
	public void meetingsAreAddedListedEditedAndDeleted() {
		Activity form = open(DiaryAddRem_BUSINESS.class);
		// Date, time and location are left empty, so the save must be refused with the toast.
		fill(form, R.id.business_name, "Acme", R.id.business_title, "Review");
		click(form, R.id.business_save);
		assertEquals("Please enter mandatory fields", toast());

		Activity list = add(form, "Review");
		click(list, R.id.add_business_remainder_bt);
		list = add(follow(list), "Audit");
		assertEquals(asList("Review", "Audit"),
				rows(list, R.id.business_remainderlist_id, R.id.business_title_tv));

		// Row 0 is "Review", which is edited to "Budget" at NEW_DATE 9:05.
		Activity edit = openRow(list, R.id.business_remainderlist_id, 0);
		fill(edit, R.id.update_business_title, "Budget", R.id.update_business_date, NEW_DATE,
				R.id.update_business_time, NEW_TIME);
		click(edit, R.id.update_business_update);
		confirm();
		assertAlarm("Budget", NEW_DATE, NEW_TIME);
		list = leave(edit);
		assertEquals(asList("Budget", "Audit"),
				rows(list, R.id.business_remainderlist_id, R.id.business_title_tv));
		assertEquals("9-6-" + DATE[0], rows(list, R.id.business_remainderlist_id, R.id.business_date_tv).get(0));
		// The time is listed as hour and minute without zero padding, so 9:05 shows as "9:5".
		assertEquals("9:5", rows(list, R.id.business_remainderlist_id, R.id.business_time_tv).get(0));

		// Row 1 ("Audit") gets only a new title, so its alarm stays at DATE 18:30.
		list = retitle(list, R.id.business_remainderlist_id, 1, R.id.update_business_title, "Renamed",
				R.id.update_business_update);
		assertAlarm("Renamed", DATE, TIME);
		edit = openRow(list, R.id.business_remainderlist_id, 1);
		// Back must finish the edit screen and reopen the list with FLAG_ACTIVITY_CLEAR_TOP, which
		// leave checks.
		edit.onBackPressed();
		list = leave(edit);
		edit = openRow(list, R.id.business_remainderlist_id, 1);
		click(edit, R.id.update_business_delete);
		confirm();
		assertEquals(asList("Budget"),
				rows(leave(edit), R.id.business_remainderlist_id, R.id.business_title_tv));
		// Only the updated "Budget" alarm at 9:05 remains once the renamed row is deleted.
		assertEquals(asList("Budget 9:5"), alarms());
	}

	@Test
	public void leavingTheListClosesItsCursorAndLeavesOtherScreensWorking() {
		Activity form = open(DiaryAddRem_BUSINESS.class);
		assertLeavingClosesCursor(DiaryRemList_BUSINESS.class, R.id.business_remainderlist_id);
		assertEquals(asList("Review"), rows(add(form, "Review"), R.id.business_remainderlist_id, R.id.business_title_tv));
	}
}
