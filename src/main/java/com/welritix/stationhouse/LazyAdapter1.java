/*
 * List adapter that pairs a price array with a name array and shows each pair in a subitem row.
 * Rows are recycled through a ViewHolder kept in the view's tag, so findViewById runs only when a
 * new row is inflated.
 */
package com.welritix.stationhouse;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class LazyAdapter1 extends BaseAdapter {

	private Activity activity;
	/**
	 * Read at the same index as textdata, so it must be at least as long as textdata.
	 */
	private String[] costdata;
	private String[] textdata;
	private LayoutInflater inflater = null;

	public LazyAdapter1(Activity a, String[] d, String[] t) {
		activity = a;
		costdata = d;
		textdata = t;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// The row count comes from the names alone.
		return textdata.length;
	}

	public Object getItem(int position) {
		// Returns the position itself rather than the data at it.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;

		// A new row is inflated only when no recycled view is given; a recycled view already
		// carries its ViewHolder.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.subitem, null);
			holder = new ViewHolder();
			holder.textCost = (TextView) vi.findViewById(R.id.textsubitemcost);
			holder.textName = (TextView) vi.findViewById(R.id.textsubitemname);

			vi.setTag(holder);

		}

		else
			holder = (ViewHolder) vi.getTag();

		// a cost of "0" means no price is shown
		if (costdata[position].equals("0")) {
			
			holder.textCost.setText("");
			holder.textName.setText(textdata[position]);
		}

		else {
			// A price of "4.50" is shown as "--- $ 4.50".
			holder.textCost.setText("--- $ " + costdata[position]);
			holder.textName.setText(textdata[position]);
		}
		return vi;
	}

	public class ViewHolder {
		public TextView textCost;
		public TextView textName;

	}
}
