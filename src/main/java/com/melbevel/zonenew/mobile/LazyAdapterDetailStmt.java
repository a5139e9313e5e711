/*
 * Turns each ModelClassDetailStmt in the given list into one list_detail_stmt_row view showing
 * eight labelled values: date, type, against, debit, credit, balance, recharge id and detail. The
 * list is kept by reference, so its current size and contents are what get counted and shown, and
 * views the ListView passes back are refilled rather than inflated again.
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
 * Binds ModelClassDetailStmt entries to list_detail_stmt_row, one statement line a row.
 */
public class LazyAdapterDetailStmt extends BaseAdapter {
	private Activity activity;

	private List<ModelClassDetailStmt> items;

	/**
	 * Shared by every instance through the static field; each new adapter overwrites it with its
	 * own activity's inflater.
	 */
	private static LayoutInflater inflater = null;

	public LazyAdapterDetailStmt(Activity a, ArrayList<ModelClassDetailStmt> data) {

		activity = a;
		this.items = data;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View vi = v;
		// Only a null convert view needs inflating; a recycled one already has these ids and just
		// gets new text.
		if (v == null)
			vi = inflater.inflate(R.layout.list_detail_stmt_row, null);

		TextView Date = (TextView) vi.findViewById(R.id.txtDtDate);
		TextView Type = (TextView) vi.findViewById(R.id.txtDtType);
		TextView Against = (TextView) vi.findViewById(R.id.txtDtAgainst);
		TextView Debit = (TextView) vi.findViewById(R.id.txtDtDebit);
		TextView Credit = (TextView) vi.findViewById(R.id.txtDtCredit);
		TextView Balance = (TextView) vi.findViewById(R.id.txtDtBalance);
		TextView RechId = (TextView) vi.findViewById(R.id.txtDtRechId);
		TextView Detail = (TextView) vi.findViewById(R.id.txtDtDetail);

		// Position comes from the ListView and is below getCount, which is the list size.
		ModelClassDetailStmt m = items.get(position);

		// Prefix plus value by string concatenation, so a null getter result prints as "Date :
		// null".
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
