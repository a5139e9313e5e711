/*
 * Turns each ModelClassTransRevrt in the given list into one list_trans_revert_row view with eight
 * labelled values: date, type, against, debit, credit, balance, recharge id and detail. The
 * caller's list is kept by reference, so getCount and getView follow its current state, and
 * recycled views are refilled in place.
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
 * Binds ModelClassTransRevrt entries to list_trans_revert_row, one statement line a row.
 */
public class LazyAdapterTransRevert extends BaseAdapter {
	private Activity activity;

	private List<ModelClassTransRevrt> items;

	/**
	 * Static, so all instances share it, and the newest constructor's activity supplies it.
	 */
	private static LayoutInflater inflater = null;

	public LazyAdapterTransRevert(Activity a, ArrayList<ModelClassTransRevrt> data) {

		activity = a;
		this.items = data;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View vi = v;
		// Only a null convert view is inflated; a recycled one already has every text view used
		// below.
		if (v == null)
			vi = inflater.inflate(R.layout.list_trans_revert_row, null);

		TextView Date = (TextView) vi.findViewById(R.id.txtTrDate);
		TextView Type = (TextView) vi.findViewById(R.id.txtTrType);
		TextView Against = (TextView) vi.findViewById(R.id.txtTrAgainst);
		TextView Debit = (TextView) vi.findViewById(R.id.txtTrDebit);
		TextView Credit = (TextView) vi.findViewById(R.id.txtTrCredit);
		TextView Balance = (TextView) vi.findViewById(R.id.txtTrBalance);
		TextView RechId = (TextView) vi.findViewById(R.id.txtTrRechId);
		TextView Detail = (TextView) vi.findViewById(R.id.txtTrDetail);

		// The position comes from the ListView and stays below getCount, so this lookup does not
		// go past the end.
		ModelClassTransRevrt m = items.get(position);

		Date.setText("Date : " + m.getDate());
		Type.setText("Type : " + m.getType());
		Against.setText("Against : " + m.getAgainst());
		Debit.setText("Debit : " + m.getDebit());
		Credit.setText("Credit : " + m.getCredit());
		Balance.setText("Balance : " + m.getBalance());
		RechId.setText("Recharge Id : " + m.getRechargeId());
		Detail.setText("Detail : " + m.getRechargeDetail());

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
