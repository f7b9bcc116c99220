/*
 * Starts the stub site, runs the splash through to the home screen, and prints every TextView's
 * text in brackets by walking the home screen's view tree.
 */
package com.welritix.stationhouse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import dinersite.DinerSite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, with the stub diner site up: the splash opens the
 * home screen, and what that screen shows is printed. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		DinerSite site = DinerSite.start();
		LoadingHomePage splash = Robolectric.buildActivity(LoadingHomePage.class).setup().get();
		// Screens.open waits up to 10 s for the splash to start MainActivity and fails if it
		// starts any other screen.
		print(Screens.open(splash, MainActivity.class).getWindow().getDecorView());
		site.close();
	}

	private static void print(View view) {
		// Depth first: the children of a group print in index order, each with its whole subtree
		// before the next child.
		if (view instanceof TextView)
			System.out.println("[" + ((TextView) view).getText() + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
