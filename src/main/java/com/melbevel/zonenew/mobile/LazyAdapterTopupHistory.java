/*
 * Turns each ModelClassTopupHistory in the given list into one list_topup_row view with date,
 * payer, payee, balance before, amount and balance after. The list is kept by reference, so the
 * count and the rows follow the caller's list, and recycled views are refilled rather than
 * inflated.
 */
package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds ModelClassTopupHistory entries to list_topup_row, one balance transfer a row.
 */
public class LazyAdapterTopupHistory extends BaseAdapter {
	private Activity activity;

	private List<ModelClassTopupHistory> items;

	/**
	 * One inflater shared through the static field; every constructor call overwrites it with its
	 * own activity's.
	 */
	private static LayoutInflater inflater = null;

	public LazyAdapterTopupHistory(Activity a, ArrayList<ModelClassTopupHistory> data) {

		activity = a;
		this.items = data;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View vi = v;
		// Inflate only when no recycled view was given; a reused one already holds these ids.
		if (v == null)
			vi = inflater.inflate(R.layout.list_topup_row, null);

		TextView Date = (TextView) vi.findViewById(R.id.txtTopupDate);
		TextView From = (TextView) vi.findViewById(R.id.txtTopupFrom);
		TextView To = (TextView) vi.findViewById(R.id.txtTopupTo);
		TextView Before = (TextView) vi.findViewById(R.id.txtTopupBefore);
		TextView Amt = (TextView) vi.findViewById(R.id.txtTopupAmt);
		TextView After = (TextView) vi.findViewById(R.id.txtTopupAfter);

		ModelClassTopupHistory m = items.get(position);

		Date.setText("Date : " + m.getDate());
		// The From label shows getDrName and the To label shows getCrName, so payer and payee come
		// from these two fields.
		From.setText("From : " + m.getDrName());
		To.setText("To : " + m.getCrName());
		Before.setText("Before : " + m.getBeforeBalance());
		Amt.setText("Amount : " + m.getAmount());
		After.setText("After : " + m.getAfterBalance());

		return vi;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

}
