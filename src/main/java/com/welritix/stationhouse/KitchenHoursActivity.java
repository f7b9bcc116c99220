/*
 * Shows the kitchen's opening hours as day and time rows scraped from the site's home page.
 * onCreate first calls getKitchenHours, which fills the parallel vecDay and vecTime vectors, and
 * then inflates one include_kitchenhours row per day into layoutElement. Index i in both vectors
 * is the same list item. A failed fetch is only logged, so the screen then shows no rows.
 */
package com.welritix.stationhouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.net.SocketTimeoutException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class KitchenHoursActivity extends Activity {

	/**
	 * Parallel to vecTime: each day added is always followed by exactly one time, so both sizes
	 * stay equal.
	 */
	Vector vecDay = new Vector();
	Vector vecTime = new Vector();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.kitchen_main);
		getKitchenHours();
		Log.v("KitchenHoursActivity", "vecDay = " + vecDay);
		Log.v("KitchenHoursActivity", "vecTime = " + vecTime);

		LinearLayout tl = (LinearLayout) findViewById(R.id.layoutElement);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int i = 0; i < vecDay.size(); i++) {
			View itemView = inflater.inflate(R.layout.include_kitchenhours,
					null);
			TextView t1 = (TextView) itemView.findViewById(R.id.text_view_day);
			t1.setText((vecDay.get(i)).toString());

			TextView t2 = (TextView) itemView.findViewById(R.id.text_view_Time);
			t2.setText((vecTime.get(i)).toString());
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();

			// Each text view gets a third of the display width, so a 720-pixel-wide screen gives
			// 240 pixels to the day and 240 to the time.
			t1.setWidth(display.getWidth() / 3);
			t2.setWidth(display.getWidth() / 3);

			tl.addView(itemView, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		}

		Button home = (Button) findViewById(R.id.button3);
		home.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(v.getContext(), MainActivity.class);
				// Starts MainActivity with request code 0; this activity stays on the stack
				// beneath it.
				startActivityForResult(myIntent, 0);
			}
		});

	}

	public void getKitchenHours() {
		try {

			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 10000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 10000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			Document doc = Jsoup.connect("http://diner-site.example").timeout(timeoutSocket).get();

			// Only li elements inside a table element are read.
			Elements table = doc.select("table");
			Elements li = table.select("li");

			// each list item is "day-time"
			for (int i = 0; i < li.size(); i++) {
				String temp = li.get(i).text();
				StringTokenizer st = new StringTokenizer(temp, "-");
				// The time is the rest of the item after the day's '-', so "Sunday-noon-4pm" gives
				// time "noon-4pm", and an item with no time gets "".
				while (st.hasMoreTokens()) {
					vecDay.add(st.nextToken());
					// Calling nextToken("") with no delimiters returns the whole remainder, which
					// still starts with the '-' that ended the day, so substring(1) removes that
					// dash; once the remainder is taken, hasMoreTokens is false and the loop ends.
					vecTime.add(st.hasMoreTokens() ? st.nextToken("").substring(1) : "");
				}
			}

		} catch (SocketTimeoutException ste) {
			Log.v("KitchenHoursActivity", "Exception=" + ste);
		} catch (Exception e) {
			Log.v("KitchenHoursActivity", "Exception=" + e);
		}

	}

}
