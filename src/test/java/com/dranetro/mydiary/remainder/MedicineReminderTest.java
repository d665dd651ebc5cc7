/*
 * Drives the medicine reminder screens through Robolectric. A meal slot is chosen from a list
 * dialog, then before or after food from a second one, then a reminder time. Each saved meal gets
 * its own alarm for today at its time. The list shows every slot of a row, and row joins them into
 * one string to compare. An update that adds a lunch slot must add its alarm while the earlier
 * slots stay.
 */
package com.dranetro.mydiary.remainder;

import static com.dranetro.mydiary.remainder.ReminderScreens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dranetro.mydiary.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MedicineReminderTest {

	/** Taps a field and picks the given item of the list its dialog shows. */
	private static void pick(Activity form, int id, int item) {
		click(form, id);
		// The item is picked from the latest alert dialog, so this must follow the tap that opened
		// it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		// Idling the main looper runs the work the pick posted before the next step reads the
		// form.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Breakfast after food at 9:05 and dinner before food at 18:30, picked last. */
	private Activity add(Activity form, String title) {
		fill(form, R.id.medicine_title_et, title, R.id.medicine_duration_et, "5 days");
		// Item 0 of the breakfast list and item 1 of its dropdown show as "Breakfast" and "After"
		// in the list.
		pick(form, R.id.breakfast, 0);
		pick(form, R.id.breakfast_dropdown, 1);
		fill(form, R.id.breakfast_reminder, NEW_TIME);
		// Item 2 of the dinner list and item 0 of its dropdown show as "Dinner" and "Before".
		pick(form, R.id.dinner, 2);
		pick(form, R.id.dinner_dropdown, 0);
		fill(form, R.id.dinner_reminder, TIME);
		click(form, R.id.medicine_save);
		// Medicine reminders have no date, so the alarm is expected today at the dinner time, the
		// slot picked last.
		assertAlarm(title, today(), TIME);
		return follow(form);
	}

	/**
	 * Joins one row's texts from the given views, each followed by "|", so the first value is "5
	 * days|".
	 */
	private static String row(Activity list, int row, int... ids) {
		StringBuilder texts = new StringBuilder();
		for (int id : ids) {
			texts.append(rows(list, R.id.medicine_remainderlist_id, id).get(row)).append('|');
		}
		return texts.toString();
	}

	@Test
	public void medicineRemindersAreAddedListedEditedAndDeleted() {
		Activity form = open(DiaryAddRem_MEDICINE.class);
		// Duration and meal slots are left empty, so the save must be refused with the toast.
		fill(form, R.id.medicine_title_et, "Aspirin");
		click(form, R.id.medicine_save);
		assertEquals("Please enter mandatory fields", toast());

		Activity list = add(form, "Aspirin");
		click(list, R.id.add_medicine_remainder_bt);
		list = add(follow(list), "Iron");
		assertEquals(asList("Aspirin", "Iron"), rows(list, R.id.medicine_remainderlist_id, R.id.medicine_title_tv));

		Activity edit = openRow(list, R.id.medicine_remainderlist_id, 0);
		fill(edit, R.id.update_medicine_title_et, "Aspirin 100");
		// Item 1 of the lunch list and item 1 of its dropdown give "Lunch" and "After", set for
		// 9:05.
		pick(edit, R.id.update_lunch, 1);
		pick(edit, R.id.update_lunch_dropdown, 1);
		fill(edit, R.id.update_lunch_reminder, NEW_TIME);
		click(edit, R.id.update_medicine_save);
		confirm();
		// The new lunch slot is expected to add an alarm today at 9:05 under the new title.
		assertAlarm("Aspirin 100", today(), NEW_TIME);
		list = leave(edit);
		assertEquals(asList("Aspirin 100", "Iron"), rows(list, R.id.medicine_remainderlist_id, R.id.medicine_title_tv));
		// The row must keep breakfast and dinner as first saved and show the added lunch slot
		// between them.
		assertEquals("5 days|Breakfast|After|9:5|Lunch|After|9:5|Dinner|Before|18:30|", row(list, 0,
				R.id.medicine_duration_tv, R.id.medicine_breakfast_tv, R.id.breakfast_dropdown_tv,
				R.id.breakfast_reminder_tv, R.id.medicine_lunch_tv, R.id.lunch_dropdown_tv,
				R.id.lunch_reminder_tv, R.id.medicine_dinner_tv, R.id.dinner_dropdown_tv,
				R.id.dinner_reminder_tv));

		// Row 1 ("Iron") gets only a new title, so its dinner alarm stays today at 18:30.
		list = retitle(list, R.id.medicine_remainderlist_id, 1, R.id.update_medicine_title_et, "Renamed",
				R.id.update_medicine_save);
		assertAlarm("Renamed", today(), TIME);
		edit = openRow(list, R.id.medicine_remainderlist_id, 1);
		// Back must finish the edit screen and reopen the list the way leave checks.
		edit.onBackPressed();
		list = leave(edit);
		edit = openRow(list, R.id.medicine_remainderlist_id, 1);
		click(edit, R.id.update_medicine_delete);
		confirm();
		assertEquals(asList("Aspirin 100"), rows(leave(edit), R.id.medicine_remainderlist_id, R.id.medicine_title_tv));
		// Three alarms of the kept row remain, one per meal time, and the deleted row has none
		// left. The sort compares strings, so "18:30" comes before "9:5".
		assertEquals(asList("Aspirin 100 18:30", "Aspirin 100 9:5", "Aspirin 100 9:5"), alarms());
	}
}
