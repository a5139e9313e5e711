/*
 * Lists top-up history records, one row each showing the from and to names, date, balance before,
 * amount and balance after. Each getView looks up the row's child views again rather than keeping
 * a holder. getItem always returns null and getItemId always returns 0, so callers must read
 * entries from the list they passed in.
 */
package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LazyAdapterAccountHistory extends BaseAdapter {
	private Activity activity;

	private List<ModelClassTopupHistory> items;

	private static LayoutInflater inflater = null;

	public LazyAdapterAccountHistory(Activity a, ArrayList<ModelClassTopupHistory> data) {

		activity = a;
		this.items = data;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View vi = v;
		if (v == null)
			vi = inflater.inflate(R.layout.list_topup_history, null);

		LinearLayout mainLL = (LinearLayout) vi.findViewById(R.id.LinearLayout1);

		TextView From = (TextView) vi.findViewById(R.id.txtFrom);
		TextView To = (TextView) vi.findViewById(R.id.txtTo);
		TextView Date = (TextView) vi.findViewById(R.id.txtDate);
		TextView Before = (TextView) vi.findViewById(R.id.txtBefore);
		TextView Amt = (TextView) vi.findViewById(R.id.txtAmt);
		TextView After = (TextView) vi.findViewById(R.id.txtAfter);

		ModelClassTopupHistory m = items.get(position);

		System.out.println("vmp length is:" + m);

        // Prefixing with "" turns numbers into text and shows a null field as the word "null".
        From.setText("" + m.getDrName());
        To.setText("" + m.getCrName());
		Date.setText("" + m.getDate());
		Before.setText("" + m.getBeforeBalance());
		Amt.setText("" + m.getAmount());
		After.setText("" + m.getAfterBalance());

		return vi;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		// Always null, so selection handlers must look up the record by position in the original
		// list.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

}
