/*
 * Drives the movie reminder screens through Robolectric with the steps in ReminderScreens. A saved
 * movie must schedule an alarm at its date and time and then open the list. Updates must move the
 * alarm of the row they change. Renaming only the title must keep the alarm's time. A delete must
 * remove the row and its alarm.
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
public class MovieReminderTest {

	/**
	 * Saves a movie with a cinema, date and time, checks its alarm and returns the list that the
	 * save opened.
	 */
	private Activity add(Activity form, String title) {
		fill(form, R.id.movie_title, title, R.id.movie_location, "Odeon",
				R.id.movie_date, DATE, R.id.movie_time, TIME);
		click(form, R.id.movie_save);
		assertAlarm(title, DATE, TIME);
		return follow(form);
	}

	@Test
	public void moviesAreAddedListedEditedAndDeleted() {
		Activity form = open(DiaryAddRem_MOVIE.class);
		// Location, date and time are left empty, so the save must be refused.
		fill(form, R.id.movie_title, "Dune");
		click(form, R.id.movie_save);
		// The exact toast text, including its spaces at both ends, is what the form must show.
		assertEquals(" Please enter mandatory ", toast());

		Activity list = add(form, "Dune");
		click(list, R.id.add_movie_remainder_bt);
		list = add(follow(list), "Heat");
		assertEquals(asList("Dune", "Heat"), rows(list, R.id.movie_remainderlist_id, R.id.movie_title_tv));

		// Row 0 ("Dune") moves to NEW_DATE at 9:05 under "Dune 2".
		Activity edit = openRow(list, R.id.movie_remainderlist_id, 0);
		fill(edit, R.id.update_movie_title, "Dune 2", R.id.update_movie_date, NEW_DATE,
				R.id.update_movie_time, NEW_TIME);
		click(edit, R.id.update_movie_update);
		confirm();
		assertAlarm("Dune 2", NEW_DATE, NEW_TIME);
		list = leave(edit);
		assertEquals(asList("Dune 2", "Heat"), rows(list, R.id.movie_remainderlist_id, R.id.movie_title_tv));
		// June 9 of DATE's year is listed as "9-6-" plus the year, and 9:05 is listed as "9:5".
		assertEquals("9-6-" + DATE[0], rows(list, R.id.movie_remainderlist_id, R.id.movie_date_tv).get(0));
		assertEquals("9:5", rows(list, R.id.movie_remainderlist_id, R.id.movie_time_tv).get(0));

		// Only the title of row 1 ("Heat") changes, so its alarm is expected still at DATE 18:30.
		list = retitle(list, R.id.movie_remainderlist_id, 1, R.id.update_movie_title, "Renamed",
				R.id.update_movie_update);
		assertAlarm("Renamed", DATE, TIME);
		edit = openRow(list, R.id.movie_remainderlist_id, 1);
		click(edit, R.id.update_movie_delete);
		confirm();
		assertEquals(asList("Dune 2"), rows(leave(edit), R.id.movie_remainderlist_id, R.id.movie_title_tv));
		// After the delete only the 9:05 alarm of "Dune 2" is left.
		assertEquals(asList("Dune 2 9:5"), alarms());
	}
}
