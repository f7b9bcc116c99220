/*
 * Shows the ViewPager of the main layout, driven by an anonymous PagerAdapter over imageArray.
 * Each page is a new ImageView that is built when the pager asks for it and removed from the
 * container when the pager drops it.
 */
package com.welritix.stationhouse;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/**
 * The Events screen: one page per event picture.
 */
public class ViewPagerStyle1Activity extends Activity {

	ViewPager viewPager;
	/**
	 * This order is the page order: eight pictures make pages 0 to 7, and kids is the last one.
	 */
	int[] imageArray = { R.drawable.amusement, R.drawable.arcade,
			R.drawable.cars, R.drawable.driving, R.drawable.games,
			R.drawable.golf, R.drawable.karts, R.drawable.kids };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return imageArray.length;
			}

			public Object instantiateItem(ViewGroup container, int position) {
				// Makes a new view on each call. The pager keeps only the pages near the current
				// one, and destroyItem removes the others.
				ImageView imageView = new ImageView(ViewPagerStyle1Activity.this);
				imageView.setImageResource(imageArray[position]);
				container.addView(imageView);
				// The returned object is the key for the page. Since that key is the page view
				// itself, isViewFromObject matches by identity.
				return imageView;
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
	}
}
