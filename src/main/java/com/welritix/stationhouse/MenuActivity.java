/*
 * Shows menu_main with no title bar; clicking its btn1 button starts AllCategoryActivity, the list
 * of menu categories.
 */
package com.welritix.stationhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

/**
 * The Menu screen. Its button opens the list of menu categories.
 */
public class MenuActivity extends Activity implements OnClickListener {

	Button btnCategories;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_main);
		btnCategories = (Button) findViewById(R.id.btn1);
		btnCategories.setOnClickListener(this);
	}

	public void onClick(View v) {
		// The activity is the listener itself, so the clicked view is compared by identity, and
		// any other view does nothing.
		if (btnCategories == v) {
			Intent myIntent = new Intent(this, AllCategoryActivity.class);
			startActivity(myIntent);
		}
	}
}
