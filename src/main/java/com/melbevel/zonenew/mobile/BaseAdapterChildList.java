/*
 * Backs a ListView with child-account rows. Each ModelClassChildList in the list becomes one
 * child_list_raw row showing the balance, mobile number, uid and name. The adapter keeps the
 * caller's list itself rather than a copy. As a result, changes the caller makes to that list
 * appear once notifyDataSetChanged is called.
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

public class BaseAdapterChildList  extends BaseAdapter {
    private Activity activity;
    private List<ModelClassChildList> items;
    private LayoutInflater inflater=null;
    public BaseAdapterChildList(Activity a, ArrayList<ModelClassChildList> feedItems) {

        activity = a;
        this.items=feedItems;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    public int getCount() {
        return items.size();
    }
    public Object getItem(int position) {
        return null;
    }
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates a row only when the ListView has no recycled view to pass in. Each field is
     * concatenated with "" so any value type becomes text, and a null value shows as "null".
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi= convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.child_list_raw, null);

        TextView txtBalance =  (TextView)vi.findViewById(R.id.txtBalance);
        TextView txtMobileNo=  (TextView)vi.findViewById(R.id.txtMobileNo);
        TextView txtUid =  (TextView)vi.findViewById(R.id.txtUid);
        TextView txtUName =  (TextView)vi.findViewById(R.id.txtUName);


        ModelClassChildList items1 = items.get(position);


        txtBalance.setText(items1.getBalance()+"");
        txtMobileNo.setText(items1.getMobileNo()+"");
        txtUid.setText(items1.getUid()+"");
        txtUName.setText(items1.getUName()+"");

        return vi;
    }


}
