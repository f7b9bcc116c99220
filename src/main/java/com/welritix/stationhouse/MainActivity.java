/*
 * Home screen that sends each of six buttons to its own activity. Connectivity is checked once in
 * onCreate and kept in connect. The menu, kitchen-hours and locations buttons open their screens
 * only when connect is true and otherwise show an alert asking the user to enable internet. The
 * other three buttons always open their screens.
 */
package com.welritix.stationhouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class MainActivity extends Activity implements OnClickListener {
	Button btnMenu, btnKitchen, btnEvents, btnCalls, btnLocations, btnAboutUs;
	/**
	 * Set only in onCreate, so a connection that starts or drops later is not seen until the
	 * activity is created again.
	 */
	boolean connect = false;
	public Button closeButton;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);


		StatusofInternetConnection SIC = new StatusofInternetConnection();
		connect = SIC.haveNetworkConnection(this);

		btnMenu = (Button) findViewById(R.id.button_menu);
		btnMenu.setOnClickListener(this);

		btnKitchen = (Button) findViewById(R.id.button_kitchen);
		btnKitchen.setOnClickListener(this);

		btnEvents = (Button) findViewById(R.id.button_events);
		btnEvents.setOnClickListener(this);

		btnCalls = (Button) findViewById(R.id.button_callus);
		btnCalls.setOnClickListener(this);

		btnLocations = (Button) findViewById(R.id.button_locations);
		btnLocations.setOnClickListener(this);

		// The about-us button is the view with id button_home.
		btnAboutUs = (Button) findViewById(R.id.button_home);
		btnAboutUs.setOnClickListener(this);

	}

	public void onClick(View v) {
		// The checks are separate ifs, not else-ifs; v can equal only one button, so one branch
		// runs at most.
		if (btnMenu == v) {
			if (connect) {
				Intent myIntent = new Intent(MainActivity.this,
						MenuActivity.class);
				startActivity(myIntent);
			} else {
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(
						MainActivity.this);
				dlgAlert.setMessage("Please Enable Your WIFI or MOBILE Internet");
				dlgAlert.create().show();
			}

		}

		if (btnKitchen == v) {
			if (connect) {
				Intent myIntent = new Intent(MainActivity.this,
						KitchenHoursActivity.class);
				startActivity(myIntent);
			} else {
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(
						MainActivity.this);
				dlgAlert.setMessage("Please Enable Your WIFI or MOBILE Internet");
				dlgAlert.create().show();
			}

		}

		// The events button opens ViewPagerStyle1Activity, while the call-us button below opens
		// EventActivity.
		if (btnEvents == v) {
			Intent myIntent = new Intent(MainActivity.this,
					ViewPagerStyle1Activity.class);
			startActivity(myIntent);
		}

		if (btnCalls == v) {
			Intent myIntent = new Intent(MainActivity.this, EventActivity.class);
			startActivity(myIntent);
		}

		if (btnAboutUs == v) {
			Intent myIntent = new Intent(MainActivity.this, AboutUs.class);
			startActivity(myIntent);
		}
		if (btnLocations == v) {
			if (connect) {

				Intent myIntent = new Intent(MainActivity.this,
						GoogleMapActivity.class);
				startActivity(myIntent);
			} else {
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(
						MainActivity.this);
				dlgAlert.setMessage("Please Enable Your WIFI or MOBILE Internet");
				dlgAlert.create().show();
			}

		}
	}

}
