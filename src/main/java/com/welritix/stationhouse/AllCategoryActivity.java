/*
 * Shows a clickable list of menu categories scraped from a web page and opens the chosen one in
 * SingleCategoryActivity. onCreate calls getList synchronously before reading anything, so
 * strItemId and strItemName are filled by the time they are copied into the parallel IdStrings and
 * NameStrings arrays that back the LazyAdapter. Index i in both arrays is the same category, and a
 * row's position picks the pair passed on in the Intent. If the fetch fails, the lists stay empty
 * and the screen shows no rows.
 */
package com.welritix.stationhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class AllCategoryActivity extends Activity implements OnClickListener {
	Button btnBack;
	ListView list;
	LazyAdapter adapter;
	ImageView imageView;
	/**
	 * Parallel arrays sized from strItemId, so both hold one entry per parsed category.
	 */
	private String[] IdStrings, NameStrings;
	int intLength = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.category_main);

		getList();

		btnBack = (Button) findViewById(R.id.btncategoryclose);
		btnBack.setOnClickListener(this);
		((Button) findViewById(R.id.button1)).setOnClickListener(listener);

		// Read only after getList has returned, because the lists are filled there and not later.
		intLength = strItemId.size();
		IdStrings = new String[intLength];
		NameStrings = new String[intLength];

		for (int i = 0; i < intLength; i++) {
			IdStrings[i] = (String) strItemId.get(i);

			String strTemp = (String) strItemName.get(i);
			// Each '~' becomes an apostrophe, so "Chef~s Picks" is shown as "Chef's Picks".
			strTemp = strTemp.replace("~", "'");
			NameStrings[i] = strTemp;
			Log.v("AllCategoryActivity", "data=" + NameStrings[i] + " id="
					+ IdStrings[i]);
		}

		list = (ListView) findViewById(R.id.nlist);

		adapter = new LazyAdapter(this, IdStrings, NameStrings);
		Log.v("AllCategoryActivity", "adapter=" + adapter);
		list.setAdapter(adapter);
		list.setClickable(true);

		list.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent myIntent = new Intent(AllCategoryActivity.this,
						SingleCategoryActivity.class);
				Bundle b = new Bundle();
				// CategoryId is the id the site gave the row, without the space Jsoup joins cells with.
				b.putString("CategoryId", IdStrings[position].trim());
				b.putString("CategoryName", NameStrings[position]);
				myIntent.putExtras(b);
				AllCategoryActivity.this.startActivity(myIntent);
			}
		});
	}

	/**
	 * Attached to button1: it empties the adapter's image loader cache, then notifyDataSetChanged
	 * makes the list build its rows again.
	 */
	public OnClickListener listener = new OnClickListener() {
		public void onClick(View v) {
			adapter.imageLoader.clearCache();
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onDestroy() {
		// Stops the adapter's image loader thread and detaches the adapter before the activity is
		// torn down.
		adapter.imageLoader.stopThread();
		list.setAdapter(null);
		super.onDestroy();
	}

	/**
	 * Filled in step by getList: every id added is matched by one name, which is "" when an entry
	 * has no name part.
	 */
	ArrayList strItemId = new ArrayList();
	ArrayList strItemName = new ArrayList();

	private void getList() {
		try {

			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 10000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 10000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			// Fetched with a 10000 ms Jsoup timeout; the HttpParams above are not passed to this
			// call.
			Document doc = Jsoup
					.connect(
							"http://diner-site.example/menuadmin/phonegapmenu.php")
					.timeout(timeoutSocket).get();

			Elements tds = doc.select("td");
			// text() joins all cells with single spaces, which is why ids are trimmed when a row
			// is clicked.
			String str = tds.text();

			Log.v("MainActivity", "str=" + str);
			StringTokenizer st = null;
			if (str != null || str != "") {
				// entries are separated by ':' and each entry is "id#name"
				st = new StringTokenizer(str, ":");
				while (st.hasMoreTokens()) {
					String strEntry = st.nextToken();
					StringTokenizer st2 = new StringTokenizer(strEntry, "#");
					// Takes ids and names in pairs, so "7#Soups#Salads" gives id "7" with name
					// "Soups", then id "Salads" with name "".
					while (st2.hasMoreTokens()) {
						strItemId.add(st2.nextToken());
						strItemName.add(st2.hasMoreTokens() ? st2.nextToken() : "");
					}
				}

			}
		} catch (SocketTimeoutException st) {
			Log.v("MainActivity", "st=" + st);
		} catch (Exception e) {
			Log.v("MainActivity", "st=" + e);
		}
	}

	@Override
	public void onClick(View v) {
		// Opens MenuActivity on top of this screen; this activity is not finished.
		if (btnBack == v) {
			Intent myIntent = new Intent(this, MenuActivity.class);
			startActivity(myIntent);

		}
	}

}
