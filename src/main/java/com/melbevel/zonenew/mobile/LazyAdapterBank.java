/*
 * Lists bank accounts, one row each with bank name, account number, banker and IFSC code. Each
 * call looks up the row's views again and binds the record at that position. getItem always
 * returns null and getItemId always returns 0.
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

public class LazyAdapterBank extends BaseAdapter {
	private Activity activity;

	private List<ModelClassBank> items;
	
	 public static String finalHold;
	private long days;
	  private long hours;
	  private long minutes;
	  private long seconds;
	  private long diff;

	private static LayoutInflater inflater = null;

	public LazyAdapterBank(Activity a, ArrayList<ModelClassBank> data) {

		activity = a;
		this.items = data;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View vi = v;
		// Recycled rows are reused as they are; new ones are inflated without a parent, so the
		// root's layout parameters are not applied.
		if (v == null)
			vi = inflater.inflate(R.layout.bank_raw, null);

	
		TextView BankName = (TextView) vi.findViewById(R.id.txtBankName);
		TextView ActNo = (TextView) vi.findViewById(R.id.txtACNo);
		TextView BrName = (TextView) vi.findViewById(R.id.txtBRName);
		TextView IFSC = (TextView) vi.findViewById(R.id.txtIFSC);
		

		ModelClassBank m = items.get(position);

		System.out.println("vmp length is:" + m);

        // Prefixing with "" shows a null field as the word "null" rather than leaving it blank.
        BankName.setText("" + m.getBankName());
        ActNo.setText("" + m.getAccountNo());
        BrName.setText("" + m.getBanker());
		IFSC.setText("" + m.getIFSC());
		

		return vi;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		// Always null, so callers must take the account from their own list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

}
