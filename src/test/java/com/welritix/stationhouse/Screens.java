/*
 * Test helper that turns a started-activity record into a live screen. press clicks a view, then
 * open polls the source activity's Robolectric shadow for the Intent it started. open checks the
 * target class by name and builds that activity through its whole lifecycle with the same Intent,
 * so the extras reach it.
 */
package com.welritix.stationhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.Robolectric;

/** Follows the app from one screen to the next as Android would. */
final class Screens {

	/** Waits up to 10 s for from to start a screen, checks that it is of class next, and opens it. */
	static <T extends Activity> T open(Activity from, Class<T> next) throws InterruptedException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Polls up to 100 times in 100 ms steps, because the start can come from another thread
		// after the click has returned.
		for (int i = 0; intent == null && i < 100; i++) {
			Thread.sleep(100);
			intent = shadowOf(from).getNextStartedActivity();
		}
		assertNotNull("no screen started", intent);
		// Compares class names, so the test fails when a different screen is started, not only
		// when none is.
		assertEquals(next.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the new screen's onCreate has finished by the
		// time it is returned.
		return Robolectric.buildActivity(next, intent).setup().get();
	}

	/** Clicks the button of from, then opens the screen it starts, which must be of class next. */
	static <T extends Activity> T press(Activity from, int button, Class<T> next) throws InterruptedException {
		from.findViewById(button).performClick();
		return open(from, next);
	}
}
