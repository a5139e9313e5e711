/*
 * Turns each ModelClassRefund in the given list into one list_refund_row view showing recharge id,
 * balance and remark. The list is kept by reference, so row count and contents follow the caller's
 * list.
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
 * Binds ModelClassRefund entries to list_refund_row, one refund a row.
 */
public class LazyAdapterRefund extends BaseAdapter {
	private Activity activity;

	private List<ModelClassRefund> items;

	/**
	 * Static, so each new adapter replaces the one inflater every instance uses.
	 */
	private static LayoutInflater inflater = null;

	public LazyAdapterRefund(Activity a, ArrayList<ModelClassRefund> data) {

		activity = a;
		this.items = data;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View vi = v;
		// Recycled rows already have the three text views, so inflation happens only for a null
		// view.
		if (v == null)
			vi = inflater.inflate(R.layout.list_refund_row, null);

		TextView RechId = (TextView) vi.findViewById(R.id.txtRefundRechId);
		TextView Bal = (TextView) vi.findViewById(R.id.txtRefundBal);
		TextView Remark = (TextView) vi.findViewById(R.id.txtRefundRemark);

		ModelClassRefund m = items.get(position);

		RechId.setText("Recharge Id : " + m.getRechargeId());
		// The Balance label shows getCurrentBalance, joined as text, so null prints as null.
		Bal.setText("Balance : " + m.getCurrentBalance());
		Remark.setText("Remark : " + m.getRemark());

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
