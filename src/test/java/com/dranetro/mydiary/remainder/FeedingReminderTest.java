/*
 * Drives the baby-feeding reminder screens through Robolectric with the steps in ReminderScreens.
 * Feedings have a time of day only, and their alarms must repeat every day from the first time
 * that time comes round. firstDay works out that first day the way the scheduled alarm is expected
 * to. The rest follows the add, list, update, rename and delete flow of the other categories.
 */
package com.dranetro.mydiary.remainder;

import static com.dranetro.mydiary.remainder.ReminderScreens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlarmManager;

import com.dranetro.mydiary.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedingReminderTest {

	/** Midnight has always passed today. */
	private static final int[] MIDNIGHT = { 0, 0 };

	/** The day a daily alarm at this time goes off first: today, or tomorrow once it has passed. */
	private static int[] firstDay(int[] time) {
		// Only the hour and minute are set, so the seconds and milliseconds of now stay, but only
		// the date is returned, so they do not reach the result.
		Calendar at = Calendar.getInstance();
		at.set(Calendar.HOUR_OF_DAY, time[0]);
		at.set(Calendar.MINUTE, time[1]);
		// For example, with now at 20:00 and TIME at 18:30, today's 18:30 has passed, so the day
		// is tomorrow; at 10:00 it stays today.
		if (at.before(Calendar.getInstance())) {
			at.add(Calendar.DATE, 1);
		}
		return new int[] { at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH) };
	}

	private Activity add(Activity form, String title) {
		fill(form, R.id.babyfeeding_title, title, R.id.babyfeeding_timing, TIME);
		click(form, R.id.babyfeeding_save);
		// The expected first trigger is TIME on the day firstDay gives.
		assertAlarm(title, firstDay(TIME), TIME);
		// The alarm must repeat at the length of one day.
		assertEquals(AlarmManager.INTERVAL_DAY, lastAlarm().getIntervalMs());
		return follow(form);
	}

	@Test
	public void feedingRemindersAreAddedListedEditedAndDeleted() {
		Activity form = open(DiaryAddRem_FEEDING.class);
		fill(form, R.id.babyfeeding_title, "Milk");
		click(form, R.id.babyfeeding_save);
		// The toast is compared letter by letter with the text shown, spelling included.
		assertEquals("Please enter mandory fields", toast());

		Activity list = add(form, "Milk");
		click(list, R.id.add_feeding_remainder_bt);
		list = add(follow(list), "Puree");
		assertEquals(asList("Milk", "Puree"), rows(list, R.id.feeding_remainderlist_id, R.id.babyfeeding_title_tv));

		Activity edit = openRow(list, R.id.feeding_remainderlist_id, 0);
		fill(edit, R.id.update_babyfeeding_title, "Warm milk", R.id.update_babyfeeding_timing, MIDNIGHT);
		click(edit, R.id.update_babyfeeding_update);
		confirm();
		// Midnight today has passed, so the updated alarm is expected at 0:00 tomorrow and must
		// still repeat daily.
		assertAlarm("Warm milk", firstDay(MIDNIGHT), MIDNIGHT);
		assertEquals(AlarmManager.INTERVAL_DAY, lastAlarm().getIntervalMs());
		list = leave(edit);
		assertEquals(asList("Warm milk", "Puree"), rows(list, R.id.feeding_remainderlist_id, R.id.babyfeeding_title_tv));
		// Times are listed as hour and minute without padding: "0:0" for midnight and "18:30" for
		// Puree.
		assertEquals(asList("0:0", "18:30"), rows(list, R.id.feeding_remainderlist_id, R.id.babyfeeding_timing_tv));

		// Row 1 ("Puree") keeps TIME, so its alarm is expected at 18:30 on firstDay(TIME) under
		// the new title.
		list = retitle(list, R.id.feeding_remainderlist_id, 1, R.id.update_babyfeeding_title, "Renamed",
				R.id.update_babyfeeding_update);
		assertAlarm("Renamed", firstDay(TIME), TIME);
		edit = openRow(list, R.id.feeding_remainderlist_id, 1);
		click(edit, R.id.update_babyfeeding_delete);
		confirm();
		assertEquals(asList("Warm milk"), rows(leave(edit), R.id.feeding_remainderlist_id, R.id.babyfeeding_title_tv));
		// Only the daily midnight alarm of "Warm milk" remains after the delete.
		assertEquals(asList("Warm milk 0:0"), alarms());
	}
}
