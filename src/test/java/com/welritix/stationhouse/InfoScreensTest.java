/*
 * Each test builds a home screen in openHome and presses one button through Screens.press, which
 * also checks which screen is started. It then reads the views of the opened screen, and for
 * pictures the resource they were created from.
 */
package com.welritix.stationhouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Events, Call Us, About Us and Locations screens, each opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	private MainActivity home;

	@Before
	public void openHome() {
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void eventsPagerHoldsEightPicturesAndTurnsToTheLast() throws Exception {
		ViewPager pager = (ViewPager) Screens.press(home, R.id.button_events, ViewPagerStyle1Activity.class).findViewById(R.id.viewPager);
		assertEquals(8, pager.getAdapter().getCount());
		// No smooth scroll; idling the main looper lets the pager build and lay out the pages
		// around item 7 before they are read.
		pager.setCurrentItem(7, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, pager.getCurrentItem());
		// The last child added is taken as page 7, whose picture must be kids, the last entry of
		// imageArray.
		ImageView last = (ImageView) pager.getChildAt(pager.getChildCount() - 1);
		assertEquals(R.drawable.kids, shadowOf(last.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void callUsListsTheNineEvents() throws Exception {
		EventActivity events = Screens.press(home, R.id.button_callus, EventActivity.class);
		// The first child of the content frame is the root of event_main, whose children must be
		// nine TextViews in order.
		ViewGroup list = (ViewGroup) ((ViewGroup) events.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(9, list.getChildCount());
		// Strings are looked up by name, so i = 0 expects the text of event1.
		for (int i = 0; i < 9; i++)
			assertEquals(events.getString(events.getResources().getIdentifier("event" + (i + 1), "string", events.getPackageName())),
					((TextView) list.getChildAt(i)).getText().toString());
	}

	@Test
	public void aboutUsShowsItsPicture() throws Exception {
		ScrollView scroll = (ScrollView) Screens.press(home, R.id.button_home, AboutUs.class).findViewById(R.id.scrollView1);
		// The only child of the ScrollView must be an ImageView drawn from aboutus.
		assertEquals(R.drawable.aboutus, shadowOf(((ImageView) scroll.getChildAt(0)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void locationsMapLoadsThePageForTheAppsName() throws Exception {
		WebView map = (WebView) Screens.press(home, R.id.button_locations, GoogleMapActivity.class).findViewById(R.id.map1);
		// Robolectric's WebView records the URL instead of fetching it, so this passes with no
		// network.
		assertEquals("https://maps.google.com/maps?q=Station%20House", shadowOf(map).getLastLoadedUrl());
	}
}
