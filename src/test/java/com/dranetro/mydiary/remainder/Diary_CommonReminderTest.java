package com.dranetro.mydiary.remainder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.dranetro.mydiary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Diary_CommonReminderTest {

	@Test
	public void alarmIntentOpensTheReminderWithItsTitle() {
		Intent alarm = new Intent("com.dranetro.mydiary.remainder.demoactivity");
		alarm.putExtra("title", "Dentist");
		ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(alarm, 0);
		assertEquals(Diary_CommonReminder.class.getName(), handler.activityInfo.name);

		Activity shown = Robolectric.buildActivity(Diary_CommonReminder.class, alarm).setup().get();
		assertEquals("Dentist", ((TextView) shown.findViewById(R.id.title_tv)).getText().toString());
		shown.findViewById(R.id.btn_quit_alarm).performClick();
		assertTrue(shown.isFinishing());
	}
}
