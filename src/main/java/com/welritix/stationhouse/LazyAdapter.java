/*
 * Feeds a ListView from two parallel arrays. namedata gives the row count and row text, iddata
 * gives the item for each position, and pictures come from this adapter's own ImageLoader by
 * position. Rows are inflated from the item layout once, then reused through a ViewHolder kept in
 * each view's tag.
 */
package com.welritix.stationhouse;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds parallel arrays of category id and name to rows; the row's picture comes from the
 * imageLoader by row position.
 */
public class LazyAdapter extends BaseAdapter {

	private Activity activity;
	private String[] iddata;
	private String[] namedata;
	private LayoutInflater inflater = null;
	/**
	 * Public, so the loader's cache and thread can be reached from outside the adapter.
	 */
	public ImageLoader imageLoader;

	public LazyAdapter(Activity a, String[] d, String[] t) {
		activity = a;
		iddata = d;
		namedata = t;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity);
	}

	public int getCount() {
		// The count comes from namedata, so iddata must be at least as long, or getItem throws
		// ArrayIndexOutOfBoundsException.
		return namedata.length;
	}

	public Object getItem(int position) {
		return iddata[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		// A non-null convertView is a row the ListView recycles, so it skips the inflating and the
		// view lookups.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.item, null);
			holder = new ViewHolder();
			holder.text = (TextView) vi.findViewById(R.id.text);
			holder.image = (ImageView) vi.findViewById(R.id.image);
			vi.setTag(holder);
		}
		else
			holder = (ViewHolder) vi.getTag();
		holder.text.setText(namedata[position]);
		// Always rebinds the picture, because a recycled row still shows the image of its old
		// position until DisplayImage replaces it.
		imageLoader.DisplayImage(position, holder.image);
		return vi;
	}

	public class ViewHolder {
		public TextView text;
		public ImageView image;
	}
}
