/*
 * Reports whether any Wi-Fi or mobile network is connected at the moment.
 */
package com.welritix.stationhouse;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a Wi-Fi or mobile network is connected.
 */
public class StatusofInternetConnection {

	public boolean haveNetworkConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Walks every network rather than only the active one and returns true at the first
		// connected Wi-Fi or mobile network. Other types, such as Bluetooth, never count.
		for (NetworkInfo ni : cm.getAllNetworkInfo()) {
			if ((ni.getType() == ConnectivityManager.TYPE_WIFI || ni.getType() == ConnectivityManager.TYPE_MOBILE)
					&& ni.isConnected()) {
				return true;
			}
		}
		return false;
	}
}
