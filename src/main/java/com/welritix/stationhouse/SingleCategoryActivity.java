/*
 * Shows one menu category: the icon and title come from the launching intent's extras, and the
 * items come from a web page fetched for that category id. onCreate calls getList, which fills the
 * parallel name and cost lists in matching order. onCreate then copies them into arrays, turns "~"
 * back into apostrophes, and hands both arrays to the list adapter. The back button opens the
 * all-categories screen.
 */
package com.welritix.stationhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class SingleCategoryActivity extends Activity implements View.OnClickListener {
	Button btnBack;
	ImageView imageView, image;
	ArrayList strItemCost = new ArrayList();
	ArrayList strItemName = new ArrayList();

	private String[] CostStrings, NameStrings;
	ListView list;
	LazyAdapter1  adapter;
	TextView  textViewName;
	String strCategoryId = "", strCategoryName = "";
	/**
	 * Drawables for category ids 1 to 14, indexed by id minus one.
	 */
	int[] imageArray = new int[14];
	int intLength = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.singlecategory_main);
		
		// add items to the array
		imageArray[0] = R.drawable.category_img01;
		imageArray[1] = R.drawable.category_img02;
		imageArray[2] = R.drawable.category_img03;
		imageArray[3] = R.drawable.category_img04;
		imageArray[4] = R.drawable.category_img05;
		imageArray[5] = R.drawable.category_img06;
		imageArray[6] = R.drawable.category_img07;
		imageArray[7] = R.drawable.category_img08;
		imageArray[8] = R.drawable.category_img09;
		imageArray[9] = R.drawable.category_img10;
		imageArray[10] = R.drawable.category_img11;
		imageArray[11] = R.drawable.category_img12;
		imageArray[12] = R.drawable.category_img13;
		imageArray[13] = R.drawable.category_img14;

		Bundle bld = getIntent().getExtras();
		// The extras must be present and CategoryId must be a decimal string, or onCreate fails
		// here or at the parse below.
		strCategoryId = (String) bld.get("CategoryId");
		strCategoryName = (String) bld.get("CategoryName");

		int intTemp = Integer.parseInt(strCategoryId)-1;

		image = (ImageView) findViewById(R.id.imageCategory);
		// For example, id "3" gives index 2 and category_img03, while id "15" gives 14, which
		// fails this check, so the layout's own image stays.
		if (intTemp >= 0 && intTemp < imageArray.length) {
			image.setImageResource(imageArray[intTemp]);
		}

		// change text according to category title
		textViewName = (TextView) findViewById(R.id.categoryHeader);
		textViewName.setText(strCategoryName);
		
		//get the data for this category
		getList();
		// Both lists hold only what getList added before any failure, possibly nothing, which
		// gives an empty list.
		intLength = strItemName.size();
		CostStrings = new String[intLength];
		NameStrings = new String[intLength];
		
		for (int i=0; i<intLength; i++) {
			CostStrings[i] = (String) strItemCost.get(i);
			String strTemp = (String) strItemName.get(i);
			// Names arrive with "~" standing for apostrophes.
			strTemp = strTemp.replace("~", "'");
			NameStrings[i] = strTemp;
			Log.v("AllCategoryActivity", "data=" + NameStrings[i] +" id=" + CostStrings[i]);
		}

		// Initialise ListView
		list = (ListView) findViewById(R.id.nsublist);          

		// Pass results to LazyAdapter Class
		adapter = new LazyAdapter1(this, CostStrings, NameStrings);  
		Log.v("AllCategoryActivity", "adapter=" + adapter);

		// Binds the Adapter to the ListView
		list.setAdapter(adapter); 
		list.setClickable(false);
		
		// add button listener
		btnBack = (Button)findViewById(R.id.btnsubclose);
		btnBack.setOnClickListener(this);
	}

	private void getList() {

		try {
			HttpParams httpParameters = new BasicHttpParams();

			int timeoutConnection = 10000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

			int timeoutSocket = 10000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			// Connect to the website
			Document document = Jsoup.connect("http://menu-host.example/menuadmin/phonegap.php?id=" + strCategoryId).timeout(timeoutSocket).get();

			// text() joins the text of all cells with spaces, so entries are split only by the ':'
			// and '#' characters in that text.
			Elements tds = document.select("td");

			String str = tds.text();

			// entries are separated by ':', name and cost within an entry by '#'
			StringTokenizer st = new StringTokenizer(str, ":");
			while(st.hasMoreTokens()) {
				String strEntry = st.nextToken();
	
				StringTokenizer st2 = new StringTokenizer(strEntry, "#");
				// Each pass takes a name and the token after it as its cost, so both lists stay
				// the same length; "Tea#2:Cake" gives Tea/2 and Cake/0, and "Tea#2#Scone" gives
				// Tea/2 and Scone/0.
				while (st2.hasMoreTokens()) {
					strItemName.add(st2.nextToken());
					// a name without a cost gets "0", which shows no price
					strItemCost.add(st2.hasMoreTokens() ? st2.nextToken() : "0");
				}
			}
		}
		catch (SocketTimeoutException ste) {
			// Timeouts and any other errors are only logged, so onCreate carries on with whatever
			// was parsed.
			Log.v("MainActivity", "st=" + ste);
		}
		catch (Exception e) {
			Log.v("MainActivity", "st=" + e);
		}
	}

	public void onClick(View v) {
		if (v==btnBack) {
			// The category overview is started as a new activity with no extras.
			Intent nextpage = new Intent(this,AllCategoryActivity.class);
			startActivity(nextpage);
		}
	}

}
