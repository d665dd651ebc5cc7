package com.dranetro.mydiary.remainder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.CursorAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps a user takes on the reminder screens, for the category tests. */
final class ReminderScreens {

	/** A date next year (the pickers refuse today and earlier): { year, month (0-based), day }. */
	static final int[] DATE = { Calendar.getInstance().get(Calendar.YEAR) + 1, 2, 14 };
	/**
	 * June 9 of the same year, listed as "9-6-" and the year.
	 */
	static final int[] NEW_DATE = { DATE[0], 5, 9 };
	/** { hour, minute } */
	static final int[] TIME = { 18, 30 };
	/**
	 * 09:05, which the lists and alarms() show unpadded as "9:5".
	 */
	static final int[] NEW_TIME = { 9, 5 };
	/** The time of reminders that have a date only: 07:00. */
	static final int[] SEVEN = { 7, 0 };

	/** Today as { year, month (0-based), day }: reminders with a time only go off today. */
	static int[] today() {
		Calendar now = Calendar.getInstance();
		return new int[] { now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH) };
	}

	static Activity open(Class<? extends Activity> screen) {
		// setup() takes the screen through create, start and resume, so its views and adapters
		// exist.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Opens the screen that the given one started last. */
	@SuppressWarnings("unchecked")
	static Activity follow(Activity from) {
		// This removes the intent from the queue, so a second call opens the screen started after
		// it. If nothing was started, the intent is null and the next line throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			// The screen is rebuilt from the intent, so its extras reach the new screen.
			Class<? extends Activity> screen = (Class<? extends Activity>) Class
					.forName(next.getComponent().getClassName());
			return Robolectric.buildActivity(screen, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/**
	 * Fills a form: pairs of view id and value. A String is typed; { year, month, day } is picked
	 * in the date dialog and { hour, minute } in the time dialog that a tap on the field opens.
	 */
	static void fill(Activity form, Object... fields) {
		// The fields must come in pairs. An odd count throws when reading the missing value.
		for (int f = 0; f < fields.length; f += 2) {
			int id = (Integer) fields[f];
			Object value = fields[f + 1];
			if (value instanceof String) {
				((TextView) form.findViewById(id)).setText((String) value);
				continue;
			}
			// Any value that is not a String must be an int[]: length 3 means a date, anything
			// else a time.
			int[] v = (int[]) value;
			click(form, id);
			// Relies on the tap having opened the picker as the latest dialog.
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			if (v.length == 3) {
				((DatePickerDialog) dialog).updateDate(v[0], v[1], v[2]);
			} else {
				((TimePickerDialog) dialog).updateTime(v[0], v[1]);
			}
			// Confirms the picker, then idles so the set listener can write the field before the
			// next tap.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Answers "Yes" to the confirmation the last tap asked for. */
	static void confirm() {
		// The latest alert dialog must be the confirmation. Idling lets the work it posts run
		// before assertions.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The alarms that are set, the one that goes off last at the end. */
	static List<ScheduledAlarm> scheduled() {
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE);
		return shadowOf(alarms).getScheduledAlarms();
	}

	/** The alarm that goes off last. */
	static ScheduledAlarm lastAlarm() {
		List<ScheduledAlarm> set = scheduled();
		// Throws if no alarm is set.
		return set.get(set.size() - 1);
	}

	/** Each alarm that is set, as its title and time of day ("Ann 7:0"), sorted. */
	static List<String> alarms() {
		List<String> set = new ArrayList<String>();
		for (ScheduledAlarm alarm : scheduled()) {
			Calendar at = Calendar.getInstance();
			// Hour and minute are unpadded: 09:05 gives "9:5" and 07:00 gives "7:0". The sort
			// compares text.
			at.setTimeInMillis(alarm.getTriggerAtMs());
			set.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("title") + " "
					+ at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
		}
		Collections.sort(set);
		return set;
	}

	/** An alarm with the given title goes off at the given date and time. */
	static void assertAlarm(String title, int[] date, int[] time) {
		// The month is 0-based and seconds are zero, so the alarm must trigger exactly on the
		// minute. DATE with TIME is March 14 of next year at 18:30:00.000 local time.
		long at = new GregorianCalendar(date[0], date[1], date[2], time[0], time[1]).getTimeInMillis();
		for (ScheduledAlarm alarm : scheduled()) {
			Intent fired = shadowOf(alarm.operation).getSavedIntent();
			if (title.equals(fired.getStringExtra("title")) && alarm.getTriggerAtMs() == at) {
				// Alarms must carry the action that routes them to the reminder screen.
				assertEquals("com.dranetro.mydiary.remainder.demoactivity", fired.getAction());
				return;
			}
		}
		// The message lists every alarm that is set, to show what was scheduled instead.
		fail("No alarm for " + title + " at " + new Date(at) + " in " + alarms());
	}

	/** Opens a list, leaves it (destroy) and checks that its cursor is closed. */
	static void assertLeavingClosesCursor(Class<? extends Activity> screen, int listId) {
		ActivityController<? extends Activity> list = Robolectric.buildActivity(screen).setup();
		ListView lv = (ListView) list.get().findViewById(listId);
		Cursor cursor = ((CursorAdapter) lv.getAdapter()).getCursor();
		// destroy() runs onDestroy, where the list is expected to close its cursor.
		list.destroy();
		assertTrue(cursor.isClosed());
	}

	/** The texts of one view in every row of a list. */
	static List<String> rows(Activity list, int listId, int textId) {
		ListView lv = (ListView) list.findViewById(listId);
		ListAdapter adapter = lv.getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int r = 0; r < adapter.getCount(); r++) {
			// Passing null builds a fresh row for each position, so recycled views can't mix
			// texts.
			texts.add(((TextView) adapter.getView(r, null, lv).findViewById(textId)).getText()
					.toString());
		}
		return texts;
	}

	/** The texts the given fields of a screen show, joined by spaces. */
	static String shown(Activity screen, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			s.append(s.length() > 0 ? " " : "").append(((TextView) screen.findViewById(id)).getText());
		}
		return s.toString();
	}

	/** Opens a row, types a new title, taps update and "Yes"; returns the list shown next. */
	static Activity retitle(Activity list, int listId, int row, int titleId, String title,
			int updateId) {
		Activity edit = openRow(list, listId, row);
		fill(edit, titleId, title);
		click(edit, updateId);
		confirm();
		return leave(edit);
	}

	/** Checks that an edit screen finished and opened its list in place of the one below; opens it. */
	static Activity leave(Activity edit) {
		assertTrue(edit.isFinishing());
		// peek leaves the intent queued, so follow below still opens it.
		assertTrue((shadowOf(edit).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		return follow(edit);
	}

	/** Taps a row of a list and opens the screen it starts. */
	static Activity openRow(Activity list, int listId, int row) {
		ListView lv = (ListView) list.findViewById(listId);
		// For a CursorAdapter the item id is the row's _id, so the edit screen gets the right
		// record.
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row,
				lv.getAdapter().getItemId(row));
		return follow(list);
	}
}
