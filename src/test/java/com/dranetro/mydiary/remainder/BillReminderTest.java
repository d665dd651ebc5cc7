/*
 * Drives the bill reminder screens through Robolectric as a user would, using the shared steps in
 * ReminderScreens. Each saved bill must schedule an alarm at 7:00 on its due date and then open
 * the bill list. Rows must appear in the order they were added. An update must move the edited
 * row's alarm, and a delete must remove both the row and its alarm. The second test checks that
 * destroying the list closes its cursor.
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
public class BillReminderTest {

	/**
	 * Saves a complete bill, checks its alarm and returns the list screen that the save started.
	 */
	private Activity add(Activity form, String title) {
		fill(form, R.id.bill_title, title, R.id.bill_duedate, DATE, R.id.bill_amount, "40");
		click(form, R.id.bill_save);
		// Bills carry a date but no time, so the alarm is expected at SEVEN (7:00) on DATE.
		assertAlarm(title, DATE, SEVEN);
		return follow(form);
	}

	@Test
	public void billsAreAddedListedEditedAndDeleted() {
		Activity form = open(DiaryAddRem_Bill.class);
		// The amount is left empty, so the save must be refused with the toast and must start no
		// screen.
		fill(form, R.id.bill_title, "Power", R.id.bill_duedate, DATE);
		click(form, R.id.bill_save);
		assertEquals("Please enter mandatory fields", toast());

		Activity list = add(form, "Power");
		click(list, R.id.add_bill_remainder_bt);
		list = add(follow(list), "Water");
		assertEquals(asList("Power", "Water"), rows(list, R.id.bill_remainderlist_id, R.id.bill_title_tv));

		// Row 0 is "Power", the bill added first.
		Activity edit = openRow(list, R.id.bill_remainderlist_id, 0);
		fill(edit, R.id.update_bill_title, "Gas", R.id.update_bill_duedate, NEW_DATE,
				R.id.update_bill_amount, "55");
		click(edit, R.id.update_bill_update);
		confirm();
		assertAlarm("Gas", NEW_DATE, SEVEN);
		list = leave(edit);
		assertEquals(asList("Gas", "Water"), rows(list, R.id.bill_remainderlist_id, R.id.bill_title_tv));
		// NEW_DATE { year, 5, 9 } is listed as day, 1-based month and year, giving "9-6-" plus the
		// year.
		assertEquals("9-6-" + DATE[0], rows(list, R.id.bill_remainderlist_id, R.id.bill_duedate_tv).get(0));
		assertEquals("55", rows(list, R.id.bill_remainderlist_id, R.id.bill_amount_tv).get(0));

		// Row 1 ("Water") keeps its date, so only its title changes while its alarm stays on DATE
		// at 7:00.
		list = retitle(list, R.id.bill_remainderlist_id, 1, R.id.update_bill_title, "Renamed",
				R.id.update_bill_update);
		assertAlarm("Renamed", DATE, SEVEN);
		edit = openRow(list, R.id.bill_remainderlist_id, 1);
		click(edit, R.id.update_bill_delete);
		confirm();
		assertEquals(asList("Gas"), rows(leave(edit), R.id.bill_remainderlist_id, R.id.bill_title_tv));
		// The update left one alarm for "Gas" and none for "Power", and the delete removed the
		// alarm of "Renamed".
		assertEquals(asList("Gas 7:0"), alarms());
	}

	@Test
	public void leavingTheListClosesItsCursorAndLeavesOtherScreensWorking() {
		Activity form = open(DiaryAddRem_Bill.class);
		// The list is built and destroyed on its own while the form stays open, and the form must
		// still save afterwards.
		assertLeavingClosesCursor(DiaryRemList_BILL.class, R.id.bill_remainderlist_id);
		assertEquals(asList("Power"), rows(add(form, "Power"), R.id.bill_remainderlist_id, R.id.bill_title_tv));
	}
}
