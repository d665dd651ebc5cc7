/*
 * Checks the path from a saved reminder's alarm to the screen that shows it. A movie reminder is
 * saved, and the pending intent behind the last scheduled alarm must resolve to
 * Diary_CommonReminder. When that screen is started with the same intent it must show the
 * reminder's title, and its quit button must finish it.
 */
package com.dranetro.mydiary.remainder;

import static com.dranetro.mydiary.remainder.ReminderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dranetro.mydiary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Diary_CommonReminderTest {

	@Test
	public void theAlarmOfASavedReminderOpensItWithItsTitle() {
		Activity form = open(DiaryAddRem_MOVIE.class);
		fill(form, R.id.movie_title, "Dune", R.id.movie_location, "Odeon",
				R.id.movie_date, DATE, R.id.movie_time, TIME);
		click(form, R.id.movie_save);
		// The intent is read back from the PendingIntent of the alarm set last, which is the movie
		// just saved.
		Intent alarm = shadowOf(lastAlarm().operation).getSavedIntent();
		assertEquals(Diary_CommonReminder.class.getName(),
				form.getPackageManager().resolveActivity(alarm, 0).activityInfo.name);

		// Starting the screen with the alarm's own intent passes its "title" extra, as a fired
		// alarm would.
		Activity shown = Robolectric.buildActivity(Diary_CommonReminder.class, alarm).setup().get();
		assertEquals("Dune", ((TextView) shown.findViewById(R.id.title_tv)).getText().toString());
		shown.findViewById(R.id.btn_quit_alarm).performClick();
		assertTrue(shown.isFinishing());
	}
}
