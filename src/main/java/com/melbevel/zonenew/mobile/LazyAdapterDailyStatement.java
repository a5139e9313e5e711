/*
 * Turns each ModelClassDailyStmt in the given list into one list_daily_stmt_row view with ten
 * labelled values, from the opening balance to the closing balance. The list is kept by reference,
 * so getCount and getView read the caller's current contents. Rows are built on demand by
 * position, and any view the ListView hands back is reused.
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
 * Binds ModelClassDailyStmt entries to list_daily_stmt_row, one day a row.
 */
public class LazyAdapterDailyStatement extends BaseAdapter {
	private Activity activity;

	private List<ModelClassDailyStmt> items;

	/**
	 * Static, so every instance shares one inflater, and each constructor replaces it with one
	 * taken from its own activity.
	 */
	private static LayoutInflater inflater = null;

	public LazyAdapterDailyStatement(Activity a, ArrayList<ModelClassDailyStmt> data) {

		activity = a;
		this.items = data;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View vi = v;
		// A recycled view already holds the row layout, so only a missing view is inflated; with
		// no parent passed, the layout's root parameters come from the list instead.
		if (v == null)
			vi = inflater.inflate(R.layout.list_daily_stmt_row, null);

		TextView Date = (TextView) vi.findViewById(R.id.txtDayDate);
		TextView Open = (TextView) vi.findViewById(R.id.txtDayOpen);
		TextView RechMinus = (TextView) vi.findViewById(R.id.txtDayRechMinus);
		TextView PayPlus = (TextView) vi.findViewById(R.id.txtDayPayPlus);
		TextView PayMinus = (TextView) vi.findViewById(R.id.txtDayPayMinus);
		TextView RevPlus = (TextView) vi.findViewById(R.id.txtDayRevPlus);
		TextView RevMinus = (TextView) vi.findViewById(R.id.txtDayRevMinus);
		TextView RefPlus = (TextView) vi.findViewById(R.id.txtDayRefPlus);
		TextView RefMinus = (TextView) vi.findViewById(R.id.txtDayRefMinus);
		TextView Close = (TextView) vi.findViewById(R.id.txtDayClose);

		// The ListView asks only for positions below getCount, so this lookup stays inside the
		// list.
		ModelClassDailyStmt m = items.get(position);

		// Each label is its fixed prefix joined to the getter's value, so a null shows as the word
		// null and a number shows in Java's text form, for example "Closing : 1775.0".
		Date.setText("Date : " + m.getDate());
		Open.setText("Opening : " + m.getOpenBalance());
		RechMinus.setText("Recharge - : " + m.getRechargeMinus());
		PayPlus.setText("Payment + : " + m.getPaymentPlus());
		PayMinus.setText("Payment - : " + m.getPaymentMinus());
		RevPlus.setText("Revert + : " + m.getRevertPlus());
		RevMinus.setText("Revert - : " + m.getRevertMinus());
		RefPlus.setText("Refund + : " + m.getRefundPlus());
		RefMinus.setText("Refund - : " + m.getRefundMinus());
		Close.setText("Closing : " + m.getCloseBalance());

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
