/*
 * Shows the google_main layout with its map1 WebView, which loads a maps search for the app's own
 * name with scripts enabled. The home screen's button_locations button opens this screen.
 */
package com.welritix.stationhouse;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The Locations screen: the Google Maps page for the diner's name in a WebView.
 */
public class GoogleMapActivity extends Activity {

	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.google_main);
		webView = (WebView) findViewById(R.id.map1);
		// Allows the maps page to run its scripts.
		webView.getSettings().setJavaScriptEnabled(true);
		// Keeps the map's own links and redirects inside this screen.
		webView.setWebViewClient(new WebViewClient());
		// Uri.encode turns spaces into %20, so an app_name of Station House sends
		// q=Station%20House, as InfoScreensTest expects.
		webView.loadUrl("https://maps.google.com/maps?q="
				+ Uri.encode(getString(R.string.app_name)));
	}
}
