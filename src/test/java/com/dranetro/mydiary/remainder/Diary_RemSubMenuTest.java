/*
 * Checks the reminder menu's navigation. Each of the twelve grid cells must start its category
 * list in a fixed order. The baby-care screen must open its two sub-lists.
 */
package com.dranetro.mydiary.remainder;

import static com.dranetro.mydiary.remainder.ReminderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dranetro.mydiary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Diary_RemSubMenuTest {

	/**
	 * Takes the next started intent off the activity's queue, so each call sees the screen started
	 * by the most recent tap.
	 */
	private static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachGridIconOpensItsCategory() {
		// The expected screen for each grid position, in adapter order, with position 4 going to
		// the baby-care screen and not a list.
		Class<?>[] screens = { DiaryRemList_BIR.class, DiaryRemList_BILL.class,
				DiaryRemList_BUSINESS.class, DiaryRemList_DATING.class, Diary_rem_BABYCARE.class,
				DiaryRemList_MEDICINE.class, DiaryRemList_MOVIE.class, DiaryRemList_PARTY.class,
				DiaryRemList_SPORTS.class, DiaryRemList_TRAVEL.class, DiaryRemList_WEDDING.class,
				DiaryRemList_VEHICLE.class };
		Activity menu = open(Diary_RemSubMenu.class);
		// The grid is reached as the first child of the layout with id "relative", not through an
		// id of its own.
		GridView grid = (GridView) ((RelativeLayout) menu.findViewById(R.id.relative)).getChildAt(0);
		// The cell count must equal the twelve expected screens, so an added or removed cell fails
		// here.
		assertEquals(screens.length, grid.getAdapter().getCount());
		for (int p = 0; p < screens.length; p++) {
			// Each cell view comes from the adapter and is clicked with its position as both
			// position and id.
			grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
			assertEquals(screens[p].getName(), started(menu));
		}
	}

	@Test
	public void babyCareOpensFeedingAndVaccination() {
		Activity baby = open(Diary_rem_BABYCARE.class);
		click(baby, R.id.feeding);
		assertEquals(DiaryRemList_FEEDING.class.getName(), started(baby));
		// Because started consumed the feeding intent, this check sees only the vaccination start.
		click(baby, R.id.vaccination);
		assertEquals(DiaryRemList_VACCINATION.class.getName(), started(baby));
	}
}
