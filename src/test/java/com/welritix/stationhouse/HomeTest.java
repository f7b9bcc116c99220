/*
 * Robolectric tests of the splash screen, the home screen's buttons while offline, and the network
 * check. The app's ConnectivityManager is fetched once per test, and its shadow lets offline()
 * mark mobile as disconnected. Wi-Fi already starts disconnected, so no network remains. In that
 * state the menu, kitchen and locations buttons must show the alert instead of starting a screen,
 * while the other buttons still open theirs.
 */
package com.welritix.stationhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * haveNetworkConnection reads the network changes made through this manager's shadow, as the
	 * third test shows.
	 */
	private final ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.CONNECTIVITY_SERVICE);

	@Test
	public void splashOpensTheHomeScreenAfterItsWaitAndCloses() throws Exception {
		LoadingHomePage splash = Robolectric.buildActivity(LoadingHomePage.class).setup().get();
		// The splash starts nothing at once; Screens.open then polls for up to 10 s until it
		// starts MainActivity.
		assertNull(shadowOf(splash).getNextStartedActivity());
		Screens.open(splash, MainActivity.class);
		// Polls for up to 1 s in 100 ms steps until the splash finishes after starting the home
		// screen.
		for (int i = 0; !splash.isFinishing() && i < 10; i++)
			Thread.sleep(100);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void offlineMenuKitchenAndLocationsShowTheDialogAndTheOthersOpen() throws Exception {
		offline();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// After each click, nothing may be started, and the latest alert dialog must carry the
		// offline message.
		for (int id : new int[] { R.id.button_menu, R.id.button_kitchen, R.id.button_locations }) {
			home.findViewById(id).performClick();
			assertNull(shadowOf(home).getNextStartedActivity());
			assertEquals("Please Enable Your WIFI or MOBILE Internet",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
		// One dialog per offline click makes three in all.
		assertEquals(3, ShadowDialog.getShownDialogs().size());
		// These three buttons must still open their screens with no network.
		Screens.press(home, R.id.button_events, ViewPagerStyle1Activity.class);
		Screens.press(home, R.id.button_callus, EventActivity.class);
		Screens.press(home, R.id.button_home, AboutUs.class);
	}

	@Test
	public void aConnectedWifiOrMobileNetworkCountsAndNothingElse() {
		StatusofInternetConnection status = new StatusofInternetConnection();
		Context context = RuntimeEnvironment.getApplication();
		offline();
		// A connected Bluetooth network on its own must still give false.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH, network(ConnectivityManager.TYPE_BLUETOOTH, true));
		assertFalse(status.haveNetworkConnection(context));
		// Adding a connected Wi-Fi network then gives true.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
		assertTrue(status.haveNetworkConnection(context));
	}

	/** Robolectric starts with mobile connected and Wi-Fi not. */
	private void offline() {
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
	}

	private static NetworkInfo network(int type, boolean connected) {
		// The arguments are the detailed state, type, subtype 0, available, and whether it is
		// connected.
		return ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
				type, 0, true, connected);
	}
}
