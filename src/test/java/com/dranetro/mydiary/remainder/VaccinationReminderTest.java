/*
 * Drives the baby vaccination reminder screens end to end. A save with only a title is refused,
 * two entries are added, the first is edited, and the second is renamed and then deleted. The form
 * has no time field, so every alarm is checked with SEVEN as its time, at DATE or NEW_DATE. The
 * closing alarms() check expects a single alarm, at 7:0, for the edited entry alone, so neither
 * the replaced alarm nor the deleted entry's alarm may remain.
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
public class VaccinationReminderTest {


	/**
	 * Fills title and date, saves, and checks the alarm for that title at DATE with the SEVEN
	 * time. It returns the screen the save opens, which the test then reads as the list.
	 */
	private Activity add(Activity form, String title) {
		fill(form, R.id.babyvaccination_title, title,
				R.id.babyvaccination_date, DATE);
		click(form, R.id.babyvaccination_save);
		assertAlarm(title, DATE, SEVEN);
		return follow(form);
	}

	@Test
	public void vaccinationsAreAddedListedEditedAndDeleted() {
		Activity form = open(DiaryAddRem_VACCINATION.class);
		fill(form, R.id.babyvaccination_title, "Polio");
		click(form, R.id.babyvaccination_save);
		// This form's refusal text differs from the trip and wedding forms, so the string is
		// pinned here separately.
		assertEquals("Please enter mandatory fields", toast());

		Activity list = add(form, "Polio");
		click(list, R.id.add_vaccination_remainder_bt);
		list = add(follow(list), "Measles");
		assertEquals(asList("Polio", "Measles"),
				rows(list, R.id.vaccination_remainderlist_id, R.id.babyvaccination_title_tv));

		Activity edit = openRow(list, R.id.vaccination_remainderlist_id, 0);
		// The edit screen must open with the stored title and date, joined by the helper into one
		// string.
		assertEquals("Polio 14-3-" + DATE[0], shown(edit, R.id.update_babyvaccination_title,
				R.id.update_babyvaccination_date));
		fill(edit, R.id.update_babyvaccination_title, "Polio booster",
				R.id.update_babyvaccination_date, NEW_DATE);
		click(edit, R.id.update_babyvaccination_update);
		confirm();
		assertAlarm("Polio booster", NEW_DATE, SEVEN);
		list = leave(edit);
		assertEquals(asList("Polio booster", "Measles"),
				rows(list, R.id.vaccination_remainderlist_id, R.id.babyvaccination_title_tv));
		assertEquals("9-6-" + DATE[0],
				rows(list, R.id.vaccination_remainderlist_id, R.id.babyvaccination_date_tv).get(0));

		// Renaming only the second entry keeps its alarm at DATE with SEVEN.
		list = retitle(list, R.id.vaccination_remainderlist_id, 1, R.id.update_babyvaccination_title, "Renamed",
				R.id.update_babyvaccination_update);
		assertAlarm("Renamed", DATE, SEVEN);
		edit = openRow(list, R.id.vaccination_remainderlist_id, 1);
		click(edit, R.id.update_babyvaccination_delete);
		confirm();
		assertEquals(asList("Polio booster"),
				rows(leave(edit), R.id.vaccination_remainderlist_id, R.id.babyvaccination_title_tv));
		assertEquals(asList("Polio booster 7:0"), alarms());
	}
}
