/*
 * Turns each ModelClassRecharge in the given list into one list_recharge_row view with eight
 * labelled fields, from mobile number to user. The adapter keeps the caller's list itself, so
 * count and rows follow that list, and recycled views are refilled instead of inflated again.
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
 * Binds ModelClassRecharge entries to list_recharge_row, one recharge a row.
 */
public class LazyAdapterRecharge extends BaseAdapter {
	private Activity activity;

	private List<ModelClassRecharge> items;

	/**
	 * Static and shared by every instance; each constructor sets it again from its own activity.
	 */
	private static LayoutInflater inflater = null;

	public LazyAdapterRecharge(Activity a, ArrayList<ModelClassRecharge> data) {

		activity = a;
		this.items = data;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View vi = v;
		// A recycled row keeps its layout, so only a null convert view is inflated.
		if (v == null)
			vi = inflater.inflate(R.layout.list_recharge_row, null);

		TextView Mob = (TextView) vi.findViewById(R.id.txtRechMob);
		TextView Ser = (TextView) vi.findViewById(R.id.txtRechSer);
		TextView Amt = (TextView) vi.findViewById(R.id.txtRechAmt);
		TextView Sts = (TextView) vi.findViewById(R.id.txtRechSts);
		TextView Time = (TextView) vi.findViewById(R.id.txtRechTime);
		TextView Txid = (TextView) vi.findViewById(R.id.txtRechTxid);
		TextView RechId = (TextView) vi.findViewById(R.id.txtRechId);
		TextView Usr = (TextView) vi.findViewById(R.id.txtRechUsr);

		ModelClassRecharge m = items.get(position);

		// Labels are built by concatenation; a null field shows as the text null after its prefix.
		Mob.setText("Mobile : " + m.getMob());
		Ser.setText("Service : " + m.getSer());
		Amt.setText("Amount : " + m.getAmt());
		Sts.setText("Status : " + m.getSts());
		// The prstime field is what appears under the Date label.
		Time.setText("Date : " + m.getPrstime());
		Txid.setText("Txn Id : " + m.getTxid());
		RechId.setText("Recharge Id : " + m.getRechid());
		Usr.setText("User : " + m.getUsr());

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
