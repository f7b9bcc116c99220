package com.welritix.stationhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class LoadingHomePage extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loadinghomepage_main);
		// Waits 30 steps of 100 ms, or 3000 ms, then opens MainActivity and closes the splash, unless
		// the splash was closed first. The finally block runs even if the sleep is interrupted.
		Thread welcomeThread = new Thread() {
			int wait = 0;

			public void run() {
				try {
					super.run();
					/**
					 * use while to get the Splash Time
					 */
					while (wait < 3000) {
						sleep(100); // sleep to 100ms
						wait += 100; // increase the wait variable to 100ms
					}
				} catch (Exception e) {
					System.out.println("EXc=" + e);
				} finally {
					/**
					 * Called after splash time is up, unless the splash was closed first
					 */
					if (!isFinishing()) {
						Intent intent = new Intent(LoadingHomePage.this,
								MainActivity.class);
						startActivity(intent);
						finish();
					}
				}
			}
		};

		welcomeThread.start();

	}
}
