/*
 * Checks that each main menu button starts its own screen, comparing the class name in the intent
 * each click starts.
 */
package com.dranetro.mydiary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dranetro.expenseapp.Diary_PersonalExpense;
import com.dranetro.mydiary.remainder.Diary_RemSubMenu;
import com.dranetro.notesapp.Diary_ListOfNotes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Builds a new MainActivity on each call, so each button is checked against an empty queue of
	 * started activities.
	 */
	private String opens(int buttonId) {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(buttonId).performClick();
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachButtonOpensItsScreen() {
		assertEquals(Diary_ListOfNotes.class.getName(), opens(R.id.button_notes));
		assertEquals(Diary_PersonalExpense.class.getName(), opens(R.id.button_expense));
		assertEquals(Diary_RemSubMenu.class.getName(), opens(R.id.button_reminder));
	}
}
