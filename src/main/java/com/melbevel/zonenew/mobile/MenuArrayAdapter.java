/*
 * Fills a grid of menu cells, one per entry in values, each with a label in the app font and an
 * icon. Whether icons show depends on gate: when gate is empty each cell shows the image at the
 * same position in valuesimages. With any other gate text the icon is hidden and the label is
 * enlarged.
 */
package com.melbevel.zonenew.mobile;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuArrayAdapter extends ArrayAdapter<String> {
	private final Context context;
	  private final String[] values;
	  private final Integer[] valuesimages;
	  private final String gate;
	  
	  /**
	   * When gate is empty, valuesimages must have at least as many entries as values, since
	   * getView indexes it by the same position.
	   */
	  public MenuArrayAdapter(Context context, String[] values, Integer[]valuesimages, String gate) {
	    super(context, R.layout.gridview_row, values);
	    this.context = context;
	    this.values = values;
	    this.valuesimages=valuesimages;
	    this.gate=gate;
	  }
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		String appFont =  context.getResources().getString(R.string.current_font);
		Typeface tf = Typeface.createFromAsset(context.getAssets(), appFont);		
	
	    // initialize the view
	    View rowView = inflater.inflate(R.layout.gridview_row, parent, false);
	    // get the reference of the Views
	    
	    TextView textView = (TextView) rowView.findViewById(R.id.tvName);
	    ImageView imageView = (ImageView) rowView.findViewById(R.id.ivIcon);
	    textView.setTypeface(tf);
	    textView.setText(values[position]);
	   
	    // gate must not be null, since equalsIgnoreCase is called on it.
	    if(gate.equalsIgnoreCase("")){
	    imageView.setImageResource(valuesimages[position]);
	    }
	    else{
	    	imageView.setVisibility(View.GONE);
	    	textView.setTextSize(18);
	    }
	    return rowView;
	  }

}
