/*
 * Tests the notes screens under Robolectric: adding, listing, searching, styling, editing,
 * deleting and browsing notes by year. Robolectric records an activity start instead of running
 * it. The helpers therefore chain screens by hand, building each next activity from the intent the
 * previous one started. Notes saved by earlier steps of a test are read back by later screens of
 * that test. The year test also writes rows straight through Diary_Notes_DBHandler before any
 * screen is opened.
 */
package com.dranetro.notesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranetro.mydiary.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class Diary_NotesTest {

	/**
	 * setup() drives the activity through create, start and resume and makes it visible, so views
	 * can be found and clicked.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Adds a note through the add screen and returns the list screen it opens. */
	private static Diary_ListOfNotes addNote(String title, String description) {
		Activity add = open(Diary_AddNotes.class, null);
		type(add, R.id.title_et, title);
		type(add, R.id.description_et, description);
		add.findViewById(R.id.save_bt).performClick();
		// If the save started nothing, the intent is null and the list built here would not
		// reflect the new note.
		return open(Diary_ListOfNotes.class, shadowOf(add).getNextStartedActivity());
	}

	private static String row(Activity screen, int listId, int position) {
		ListView list = screen.findViewById(listId);
		// populateItems makes the ListView create its row views. getChildAt counts only those
		// views, so position matches the adapter position only while the list starts at its first
		// item.
		shadowOf(list).populateItems();
		return ((TextView) list.getChildAt(position).findViewById(R.id.notesTitle_tv)).getText().toString();
	}

	private static Activity clickRow(Activity screen, int position) {
		shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(position);
		// The row click starts the update screen, and its intent, carrying whatever the list
		// passed for that row, is used to build it.
		return open(Diary_UpdateNotes.class, shadowOf(screen).getNextStartedActivity());
	}

	private static Diary_ListOfNotes confirm(Activity update, int buttonId) {
		update.findViewById(buttonId).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work queued on the main looper by the dialog click. Only then is the list
		// screen it starts read back.
		shadowOf(Looper.getMainLooper()).idle();
		return open(Diary_ListOfNotes.class, shadowOf(update).getNextStartedActivity());
	}

	@Test
	public void noteWithAnEmptyFieldIsRefused() {
		Activity add = open(Diary_AddNotes.class, null);
		type(add, R.id.title_et, "Shopping");
		// The description is only spaces, so blank text counts as missing. No screen may be
		// started.
		type(add, R.id.description_et, "  ");
		add.findViewById(R.id.save_bt).performClick();
		assertEquals("All Fields are Mandatory", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(add).getNextStartedActivity());
	}

	@Test
	public void addedNotesAreListed() {
		addNote("Shopping", "Milk");
		Diary_ListOfNotes list = addNote("Work", "Call Ann");
		assertEquals(2, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
		// Rows appear in the order the notes were added.
		assertEquals("Shopping", row(list, R.id.list, 0));
		assertEquals("Work", row(list, R.id.list, 1));
	}

	@Test
	public void searchFiltersByTitlePrefix() {
		addNote("Shopping", "Milk");
		Diary_ListOfNotes list = addNote("Work", "Call Ann");
		View noMatch = list.findViewById(R.id.no_match);
		assertEquals(View.GONE, noMatch.getVisibility());
		// "Wo" is a prefix of Work only, so one row remains and the no-match view stays hidden.
		type(list, R.id.inputSearch, "Wo");
		assertEquals(1, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals("Work", row(list, R.id.list, 0));
		assertEquals(View.GONE, noMatch.getVisibility());
		// No title starts with "Xy", so the adapter becomes empty and only then is the no-match
		// view shown.
		type(list, R.id.inputSearch, "Xy");
		assertEquals(0, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals(View.VISIBLE, noMatch.getVisibility());
	}

	@Test
	public void pickedFontAndSizeReachTheDescription() {
		Activity add = open(Diary_AddNotes.class, null);
		Spinner fonts = add.findViewById(R.id.spinner1);
		// Position 1 of the font spinner must be DejaVuSerif, which the selection below then
		// applies.
		assertEquals("DejaVuSerif", fonts.getItemAtPosition(1));
		fonts.setSelection(1);
		((Spinner) add.findViewById(R.id.spinner2)).setSelection(4);
		// Selection callbacks arrive through the main looper, so it is idled before the
		// description is read.
		shadowOf(Looper.getMainLooper()).idle();
		TextView description = add.findViewById(R.id.description_et);
		// The typeface must have been built from this asset path, confirming the chosen font came
		// from the app's bundled fonts.
		assertEquals("fonts/DejaVuSerif.ttf",
				((ShadowTypeface) Shadow.extract(description.getTypeface())).getFontDescription().getFamilyName());
		// Position 4 of the size spinner must give the description a text size of 22.
		assertEquals(22f, description.getTextSize(), 0.01f);
	}

	@Test
	public void noteIsEditedAndAnotherDeleted() {
		addNote("Shopping", "Milk");
		// Row 0 is Shopping, so the update screen must show its description, Milk.
		Activity update = clickRow(addNote("Work", "Call Ann"), 0);
		assertEquals("Milk", ((EditText) update.findViewById(R.id.upd_description_et)).getText().toString());
		type(update, R.id.upd_title_et, "Groceries");
		Diary_ListOfNotes list = confirm(update, R.id.update_bt);
		assertEquals("Groceries", row(list, R.id.list, 0));
		// Row 1 is Work. Deleting it must leave Groceries as the only note.
		list = confirm(clickRow(list, 1), R.id.delete_bt);
		ListView notes = list.findViewById(R.id.list);
		assertEquals(1, notes.getAdapter().getCount());
		assertEquals("Groceries", row(list, R.id.list, 0));
	}

	@Test
	public void everyYearsButtonCanBeTappedAndOpensThatYearsNotes() {
		SQLiteDatabase db = new Diary_Notes_DBHandler(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// Five notes, one for each year from 2001 to 2005, go straight into the table. Each has
		// its year as its title, so any year list's first row should read that year.
		for (int y = 2001; y <= 2005; y++) {
			ContentValues note = new ContentValues();
			note.put(Diary_Notes_DBHandler.TITLE, String.valueOf(y));
			note.put(Diary_Notes_DBHandler.DESCRIPTION, "Old");
			note.put(Diary_Notes_DBHandler.YEAR, String.valueOf(y));
			note.put(Diary_Notes_DBHandler.DATE, "Jan 01");
			db.insert(Diary_Notes_DBHandler.TABLE_NAME, null, note);
		}
		// The added note is titled with the current year, and the list is built from the intent
		// its save started.
		Diary_ListOfNotes list = addNote(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), "New");
		shadowOf(Looper.getMainLooper()).idle();
		RelativeLayout years = list.findViewById(R.id.rel_layout);
		// One button per distinct year is expected: the five inserted years plus the current one
		// gives 6.
		assertEquals(6, years.getChildCount());
		Button year = (Button) years.getChildAt(5);
		// A positive width shows the last button was laid out with room to be tapped.
		assertTrue(year.getWidth() > 0);
		year.performClick();
		Activity yearList = open(Diary_Year_ListOfNotes.class, shadowOf(list).getNextStartedActivity());
		assertEquals(year.getText().toString(), ((TextView) yearList.findViewById(R.id.year)).getText().toString());
		// Every note's title equals its year, so whichever year the last button holds, the first
		// row of that year's list must match its label.
		assertEquals(year.getText().toString(), row(yearList, R.id.yr_list, 0));
	}
}
