/*
 * Spinner adapter that pairs each string in data with the drawable id in res at the same index.
 * The closed spinner shows the ArrayAdapter's TextView, restyled with the app font loaded from
 * assets. Rows in the open drop-down are inflated from spinnerimage and show the text with an
 * icon.
 */
package com.melbevel.zonenew.mobile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapter extends ArrayAdapter<String> {

	private Context activity;
	private String data[];
	private Typeface typeface;
	public Integer[] res;
	LayoutInflater inflater;
	

	/**
	 * Loads the Typeface once, from the asset path named by R.string.current_font, so every row
	 * shares it. res must be at least as long as data, or getCustomView throws for the later
	 * positions.
	 */
	public CustomAdapter(Context activity, int item,
			String data[], Integer[] res) {
		super(activity, item, data);
		this.activity = activity;
		this.data = data;
		this.res = res;

		String app_font = activity.getResources().getString(R.string.current_font);
		typeface = Typeface.createFromAsset(activity.getAssets(), app_font);

		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	/**
	 * The cast requires the row built by ArrayAdapter to be a TextView. The row is then given
	 * black text, a maximum width of 110 pixels and 5 pixels of vertical padding.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView v = (TextView) super.getView(position, convertView, parent);

		v.setTypeface(typeface);
		v.setMaxWidth(110);
		v.setPadding(0, 5, 0, 5);
		v.setTextColor(Color.parseColor("#000000"));

		return v;
	}

	/**
	 * Inflates a fresh row on every call and ignores convertView. An image id of 0 makes the icon
	 * INVISIBLE, which keeps its space, so the titles stay aligned with rows that have icons.
	 */
	public View getCustomView(int position, View convertView, ViewGroup parent) {		

		View row = inflater.inflate(R.layout.spinnerimage, parent, false);	    

		String title = data[position];

		Integer image = res[position];

		TextView textView = (TextView) row.findViewById(R.id.spinnerTarget1);
		ImageView imageView = (ImageView)row.findViewById(R.id.imageView11);

		textView.setText(title);

		if(image != 0) {
			imageView.setImageResource(image);
		}
		else {
			imageView.setVisibility(View.INVISIBLE);
		}

		return row;
	}

}
