/*
 * Shows the event_main layout with no title bar; the home screen's button_callus button opens it.
 */
package com.welritix.stationhouse;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Lists the events, the strings event1 to event9, as event_main lays them out.
 */
public class EventActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// As on every screen here, the title is dropped before setContentView, which is the order
		// Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.event_main);
	}
}
