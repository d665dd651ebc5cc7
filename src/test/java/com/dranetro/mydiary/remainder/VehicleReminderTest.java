/*
 * Drives the vehicle reminder screens end to end: a save with only a name is refused, two
 * reminders are added, the first is edited, and the second is renamed and then deleted. Alarms
 * carry no entered time and are checked with SEVEN. The final alarms() check expects only the
 * edited reminder's alarm, at 7:0, so updating and deleting must both remove the alarms they
 * replace.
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
public class VehicleReminderTest {


	/**
	 * Vehicle number and amount are fixed values, while the name varies per call and the due date
	 * is always DATE. After saving, the alarm for the name is checked before the next screen is
	 * returned.
	 */
	private Activity add(Activity form, String title) {
		fill(form, R.id.vehicle_name, title, R.id.vehicle_vechicleno, "AB 123",
				R.id.vehicle_amount, "250", R.id.vehicle_duedate, DATE);
		click(form, R.id.vehicle_save);
		assertAlarm(title, DATE, SEVEN);
		return follow(form);
	}

	@Test
	public void vehiclesAreAddedListedEditedAndDeleted() {
		Activity form = open(DiaryAddRem_VEHICLE.class);
		fill(form, R.id.vehicle_name, "Car tax");
		click(form, R.id.vehicle_save);
		assertEquals("Please enter mandatory fields", toast());

		Activity list = add(form, "Car tax");
		click(list, R.id.add_vehicle_remainder_bt);
		list = add(follow(list), "Insurance");
		assertEquals(asList("Car tax", "Insurance"),
				rows(list, R.id.vehicle_remainderlist_id, R.id.vehicle_name_tv));

		Activity edit = openRow(list, R.id.vehicle_remainderlist_id, 0);
		// Only the name and due date are changed. The vehicle number and amount keep the values
		// set when the reminder was added.
		fill(edit, R.id.update_vehicle_name, "Road tax", R.id.update_vehicle_duedate, NEW_DATE);
		click(edit, R.id.update_vehicle_update);
		confirm();
		assertAlarm("Road tax", NEW_DATE, SEVEN);
		list = leave(edit);
		assertEquals(asList("Road tax", "Insurance"),
				rows(list, R.id.vehicle_remainderlist_id, R.id.vehicle_name_tv));
		assertEquals("9-6-" + DATE[0],
				rows(list, R.id.vehicle_remainderlist_id, R.id.vehicle_duedate_tv).get(0));

		// Renaming the second reminder alone leaves its alarm at DATE with SEVEN.
		list = retitle(list, R.id.vehicle_remainderlist_id, 1, R.id.update_vehicle_name, "Renamed",
				R.id.update_vehicle_update);
		assertAlarm("Renamed", DATE, SEVEN);
		edit = openRow(list, R.id.vehicle_remainderlist_id, 1);
		click(edit, R.id.update_vehicle_delete);
		confirm();
		assertEquals(asList("Road tax"),
				rows(leave(edit), R.id.vehicle_remainderlist_id, R.id.vehicle_name_tv));
		assertEquals(asList("Road tax 7:0"), alarms());
	}
}
