package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dealer home screen. Its two helpers fetch recharge offers over HTTP on a worker thread and show
 * them in a full-screen dialog. Picking an entry there is handed to an adapter along with the
 * amount field.
 */
public class HomeScreenDealerActivity extends Activity {
	
	private List<ContactBean> list;
	
	
	
	/**
	 * Fetches offers from urloperator and lists each "rs"/"desc" pair. rechedtamount is passed to
	 * the adapter so the amount field can be filled from a chosen offer.
	 */
	protected void getRofferh(final String urloperator,final EditText rechedtamount) {
		
		
	       final ProgressDialog dialog1 = new ProgressDialog(this); 
		   dialog1.setIcon(R.drawable.smallicon);
	       dialog1.setTitle("Sending Request!!!");
		   dialog1.setMessage("Please Wait...");
			
		   dialog1.show();
		
		
		// The Handler field below is created when this Thread object is constructed, so it binds
		// to the Looper of the thread calling getRofferh. Its handleMessage therefore runs there
		// and may touch dialogs and views, which requires that caller to be the UI thread.
		Thread thred = new Thread() {

			 String resp = "";
			 Message grpresp = Message.obtain();


				public void run() {

						try {

							// what is set before the request so the message still carries the
							// value the handler checks even when the request throws. Otherwise the
							// progress dialog, dismissed only in the handler, would never close.
							grpresp.what = 2;
						
							 resp = CustomHttpClient.executeHttpGet(urloperator);

							System.out.println("oper=="+resp);

							Bundle data = new Bundle();
							data.putString("text", "");
							grpresp.setData(data);

						} catch (Exception e) {

							Bundle data = new Bundle();
							data.putString("text", "");
							grpresp.setData(data);

							e.printStackTrace();
							resp = "";
						}

						// This always runs, on success or failure. An empty resp is how the
						// handler learns there is nothing to show.
						grpmessageHandler2.sendMessage(grpresp);

				}
				
				
					 
					 private Handler grpmessageHandler2 = new Handler() {
							
							public void handleMessage(android.os.Message msg) {
								super.handleMessage(msg);

							if (msg.what == 2) {
							
								List<ModelClassRoffer> list=new ArrayList<ModelClassRoffer>();
								list.clear();
								
								String rs = "";
								String desc = "";
								String operator = "";
								String tel = "";
								String records = "";

								// An empty response and a parse failure both end the same way: an
								// empty list and a "Plan Not Available" toast.
								if (!resp.equalsIgnoreCase("")) {

									try {
										// the response is a single object; wrap it so it parses as an array
										resp = "[" + resp + "]";

										// Any missing "tel", "operator", "records", "rs" or "desc"
										// throws. The whole list is then cleared, so a partial set
										// of offers is never shown.
										JSONArray json = new JSONArray(resp);

										for (int i = 0; i < json.length(); i++) {
									    
											JSONObject json2 = json.getJSONObject(i);
										
											tel = json2.getString("tel").trim();
											operator = json2.getString("operator").trim();
											
											records = json2.getString("records").trim();
										
											// getString returns the text of a nested array too, so
											// "records" may arrive as a real array or as a string
											// holding one.
											JSONArray json3 = new JSONArray(records);

											for(int j=0;j<json3.length();j++){

												JSONObject json4 = json3.getJSONObject(j);

												rs = json4.getString("rs").trim();

												desc = json4.getString("desc").trim();

											
                                           
											ModelClassRoffer mcr=new ModelClassRoffer();
											mcr.setRs(rs);
											mcr.setDesc(desc);
											list.add(mcr);
											}
										}
										
									} catch(Exception e) {
										e.printStackTrace();
										list.clear();
										Toast.makeText(HomeScreenDealerActivity.this, "Plan Not Available", Toast.LENGTH_LONG).show();
									}
								}else{
									list.clear();
									Toast.makeText(HomeScreenDealerActivity.this, "Plan Not Available", Toast.LENGTH_LONG).show();
								}
								
								
								
								dialog1.dismiss();
								
								 Dialog mobinfo = null;
								 TansAdapteroffh adapter=null;
								
								  // If the response parses but holds no records, no dialog and no
								  // toast are shown. Only the progress dialog closes.
								  if(list.size()>0){
									  
									  mobinfo = new Dialog(HomeScreenDealerActivity.this);
										mobinfo.getWindow();
										// requestWindowFeature must come before setContentView, or
										// the platform throws.
										mobinfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
										mobinfo.setContentView(R.layout.rofferdialog);
										mobinfo.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
									
								
										TextView header=(TextView) mobinfo.findViewById(R.id.txtHeaderoff);
										// tel and operator hold the values from the last object
										// read. The wrapped response normally holds just one.
										header.setText(tel+" - "+operator);
										
										
										mobinfo.setCancelable(true);
										ListView liston = (ListView) mobinfo.findViewById(R.id.ListViewoff);
										adapter=new TansAdapteroffh(HomeScreenDealerActivity.this, list, mobinfo, rechedtamount);
										liston.setAdapter(adapter);
										adapter.notifyDataSetChanged();
										
										mobinfo.show();
								  }
							
							
							
							}
						}
					};
		};
		
		thred.start();
	

	
	
	}

	
	
	/**
	 * Fetches DTH plans from url. It groups them into a "Plan" and an "Add-On Pack" category, and
	 * lets the user switch between the two in one dialog.
	 */
	protected void getDTHplan(final String url, final EditText dthedtamount1) {
		
		final ProgressDialog pd = new ProgressDialog(this); 
		   pd.setIcon(R.drawable.smallicon);
		   pd.setTitle("Sending Request!!!");
			pd.setMessage("Please Wait...");		
		   pd.show();
		
		 // Same worker and Handler pattern as getRofferh. The Handler binds to the caller's
		 // Looper, what is set before the request, and the message is sent even on failure.
		 Thread thred = new Thread() {

			 String resp = "";
			 Message grpresp = Message.obtain();


				public void run() {

						try {

							grpresp.what = 2;
						
							 resp = CustomHttpClient.executeHttpGet(url);

							Bundle data = new Bundle();
							data.putString("text", "");
							grpresp.setData(data);

						} catch (Exception e) {

							Bundle data = new Bundle();
							data.putString("text", "");
							grpresp.setData(data);

							e.printStackTrace();
							resp = "";
						}

						grpmessageHandler2.sendMessage(grpresp);

				}
			
					 
					 private Handler grpmessageHandler2 = new Handler() {
							
							public void handleMessage(android.os.Message msg) {
								super.handleMessage(msg);

							if (msg.what == 2) {
								
								Dialog d;
								TansAdapterPlanDTH adapter;

								List<ModelPlanMainDTH> mainplanlist=new ArrayList<ModelPlanMainDTH>();
															
								if (!resp.equalsIgnoreCase("")) {

									try {
										
										JSONObject jobj = new JSONObject(resp);
										
										String plansDetails = jobj.getString("records");
										
										// "records" must be a single object holding the category
										// keys. Wrapping it makes an array of one. If it were
										// already an array, the nesting would make getJSONObject
										// fail and no plans would show.
										plansDetails="["+plansDetails+"]";
										
										System.out.println("plansDetails=="+plansDetails);
										
										JSONArray json = new JSONArray(plansDetails);
										
										for(int i=0;i<json.length();i++){
											JSONObject json2 = json.getJSONObject(i);
											// a failure in one category is logged and the other is still read
											try{
											List<ModelPlanSubDTH> plandetails_array=new ArrayList<ModelPlanSubDTH>();
										                    
														    String plan = json2.getString("Plan");
														    System.out.println(i+"==Plan=="+plan);
														    
														    ModelPlanMainDTH plandetails= new ModelPlanMainDTH();
														    plandetails.setCategory("Plan");
														    
														    JSONArray json3 = new JSONArray(plan);
														    
														    for(int k=0;k<json3.length();k++){
														    	ModelPlanSubDTH mps=new ModelPlanSubDTH();
														    	
														    	 JSONObject json4 = json3.getJSONObject(k);
													                    
																 String rs = json4.getString("rs").trim();
															     
															     JSONObject json5 = new JSONObject(rs);
															     
															     // Each duration key is optional. A missing key
															     // leaves both its label and its price empty, so an
															     // empty label marks a duration the plan does not
															     // offer.
															     try{
																 String m1=json5.getString("1 MONTHS").trim(); 
																 mps.setMonth1("1 MONTHS");
																 mps.setMnt1rs(m1);
															     }catch (Exception e) {
															    	 mps.setMonth1("");
															    	 mps.setMnt1rs("");
																}
															     try{
																 String m3=json5.getString("3 MONTHS").trim();
																 mps.setMonth3("3 MONTHS");
																 mps.setMnt3rs(m3);
															     }catch (Exception e) {
															    	 mps.setMonth3("");
															    	 mps.setMnt3rs("");
																}
															     try{
																 String m6=json5.getString("6 MONTHS").trim();
																 mps.setMonth6("6 MONTHS");
																 mps.setMnt6rs(m6);
															     }catch (Exception e) {
															    	 mps.setMonth6("");
															    	 mps.setMnt6rs("");
																}
															     try{
																 String m12=json5.getString("1 YEAR").trim();
																 mps.setMonth12("1 YEAR");
																 mps.setMnt12rs(m12);  
															     }catch (Exception e) {
															    	 mps.setMonth12("");
															    	 mps.setMnt12rs("");
																}
																// desc, plan_name and last_update are required. A
																// missing one drops the whole category, not just
																// this entry.
																String desc1=json4.getString("desc").trim();
																
																String planname=json4.getString("plan_name").trim();
																
																String lastupdate=json4.getString("last_update").trim();
																
																mps.setDesc(desc1);								
																mps.setPlanname(planname);
																mps.setLast_update(lastupdate);  
																
																plandetails_array.add(mps);  
														    }
														    plandetails.setPlandetails(plandetails_array);
														    // Per record, "Plan" is added before "Add-On Pack".
														    // The lookups below take the first match of each
														    // category.
														    mainplanlist.add(plandetails);
											  
											}catch (Exception e) {
												e.printStackTrace();
											}
											try{
												List<ModelPlanSubDTH> plandetails_array=new ArrayList<ModelPlanSubDTH>();
								                    
												    String plan = json2.getString("Add-On Pack");
												    System.out.println(i+"==Add-On Pack=="+plan);
												    
												    ModelPlanMainDTH plandetails= new ModelPlanMainDTH();
												    plandetails.setCategory("Add-On Pack");
												    
												    JSONArray json3 = new JSONArray(plan);
												    
												    for(int k=0;k<json3.length();k++){
												    	ModelPlanSubDTH mps=new ModelPlanSubDTH();
												    	
												    	 JSONObject json4 = json3.getJSONObject(k);
											                    
														 String rs = json4.getString("rs").trim();
														     
														     JSONObject json5 = new JSONObject(rs);
														     
														     try{
															 String m1=json5.getString("1 MONTHS").trim(); 
															 mps.setMonth1("1 MONTHS");
															 mps.setMnt1rs(m1);
														     }catch (Exception e) {
														    	 mps.setMonth1("");
														    	 mps.setMnt1rs("");
															}
														     try{
															 String m3=json5.getString("3 MONTHS").trim();
															 mps.setMonth3("3 MONTHS");
															 mps.setMnt3rs(m3);
														     }catch (Exception e) {
														    	 mps.setMonth3("");
														    	 mps.setMnt3rs("");
															}
														     try{
															 String m6=json5.getString("6 MONTHS").trim();
															 mps.setMonth6("6 MONTHS");
															 mps.setMnt6rs(m6);
														     }catch (Exception e) {
														    	 mps.setMonth6("");
														    	 mps.setMnt6rs("");
															}
														     try{
															 String m12=json5.getString("1 YEAR").trim();
															 mps.setMonth12("1 YEAR");
															 mps.setMnt12rs(m12);  
														     }catch (Exception e) {
														    	 mps.setMonth12("");
														    	 mps.setMnt12rs("");
															}
															String desc1=json4.getString("desc").trim();
															
															String planname=json4.getString("plan_name").trim();
															
															String lastupdate=json4.getString("last_update").trim();
															
															mps.setDesc(desc1);								
															mps.setPlanname(planname);
															mps.setLast_update(lastupdate);  
															
															plandetails_array.add(mps);  
												    }
												    plandetails.setPlandetails(plandetails_array);
												    mainplanlist.add(plandetails);
									  
									}catch (Exception e) {
										e.printStackTrace();
									}
											
											}
									
									}catch (Exception e) {
										e.printStackTrace();
										
										// A failure before the category loop, such as a missing
										// "records" or a bad wrapper, clears whatever was
										// collected.
										mainplanlist.clear();
										Toast.makeText(HomeScreenDealerActivity.this, "Plan Not Available", Toast.LENGTH_LONG).show();
									}
									
								}else{
									
									mainplanlist.clear();
									Toast.makeText(HomeScreenDealerActivity.this, "Plan Not Available", Toast.LENGTH_LONG).show();
								}
								// Dismissed on every path before any result dialog opens.
								pd.dismiss();
								
								if(mainplanlist.size()>0){
									
									System.out.println("dialog open=========");
									
									  d=new Dialog(HomeScreenDealerActivity.this);
									  d.getWindow();
									  // Must precede setContentView.
									  d.requestWindowFeature(Window.FEATURE_NO_TITLE);
									  d.setContentView(R.layout.planlist_maindth);
										d.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
										
										
										 d.setCancelable(true); 
									 
									final TextView categoty=(TextView)d.findViewById(R.id.textViewcategory);
									
									TextView plan=(TextView)d.findViewById(R.id.textViewplan);
									final TextView addon=(TextView)d.findViewById(R.id.textViewaddon);
									
									final ListView lazylist=(ListView) d.findViewById(R.id.lazyList1);
									
									// show the first "Plan" category by default
									try{
									// If no "Plan" category parsed, the list stays empty and the
									// header keeps its layout text until "Add-On Pack" is tapped.
									for(int a=0;a<mainplanlist.size();a++){
							    	if(mainplanlist.get(a).getCategory().equalsIgnoreCase("Plan")){
							    		
							    		List<ModelPlanSubDTH> plandetails=mainplanlist.get(a).getPlandetails();
							    		
										categoty.setText("Plan");
										adapter=new TansAdapterPlanDTH(HomeScreenDealerActivity.this,plandetails,d,dthedtamount1);
										lazylist.setAdapter(adapter); 
										adapter.notifyDataSetChanged();
							    		break;
										}
							    	}
									}catch(Exception e){
										e.printStackTrace();
									}
									
									// Each tap builds a fresh adapter over the stored category
									// list. Nothing is fetched again.
									plan.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											
											try{

											for(int v1=0;v1<mainplanlist.size();v1++){
												    
												    if(mainplanlist.get(v1).getCategory().equalsIgnoreCase("Plan")){
												    		
												    		List<ModelPlanSubDTH> plandetails=mainplanlist.get(v1).getPlandetails();
												    		
												    		categoty.setText("Plan");
															TansAdapterPlanDTH planadapter=new TansAdapterPlanDTH(HomeScreenDealerActivity.this,plandetails,d,dthedtamount1);
															lazylist.setAdapter(planadapter); 
															planadapter.notifyDataSetChanged();
															
															break;
															}
												    	}
											}catch(Exception e){
												e.printStackTrace();
											}
											
										}
									});
									
									
									// If the "Add-On Pack" category failed to parse, this tap
									// finds no match and leaves the current list shown.
									addon.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											try{
												for(int v1=0;v1<mainplanlist.size();v1++){
								    	if(mainplanlist.get(v1).getCategory().equalsIgnoreCase("Add-On Pack")){
								    		
								    		List<ModelPlanSubDTH> plandetails=mainplanlist.get(v1).getPlandetails();
								    		
								    		categoty.setText("Add-On Pack");
											TansAdapterPlanDTH planadapter=new TansAdapterPlanDTH(HomeScreenDealerActivity.this,plandetails,d,dthedtamount1);
											lazylist.setAdapter(planadapter); 
											planadapter.notifyDataSetChanged();
											
											break;
											}
								    	}
											}catch(Exception e){
												e.printStackTrace();
											}
										}
									});
									
									d.show();
									
								}else{
									System.out.println("list empty=======");
								}
								
							}
							}
					 };
		    };
		    
		    thred.start();
		 
	
		
	}
	    

}
