/*
 * Shows the aboutus layout with no title bar; the home screen's button_home button opens it.
 */
package com.welritix.stationhouse;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * The About Us screen: the aboutus picture in a ScrollView.
 */
public class AboutUs extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, because Android rejects window features that are
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutus);
	}
}
