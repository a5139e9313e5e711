package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
 * Activity that hosts the recharge plan picker: getSimplePlan loads plans by category and lets one
 * be chosen into an amount field.
 */
public class HomeScreenDealerActivity extends Activity {

	private List<ContactBean> list;


	/**
	 * Fetches the plan list from the given URL in a background thread, parses it into
	 * plan categories and shows them in a dialog; picking a plan fills in the amount field.
	 */
private void getSimplePlan(String planurl, final EditText rechedt){
		
		// Shown on the calling thread before the fetch starts. It is dismissed only in the what ==
		// 2 branch of the handler, which run() always reaches because it sets what to 2 even when
		// the request fails.
		final ProgressDialog pd = new ProgressDialog(HomeScreenDealerActivity.this);
		pd.setIcon(R.drawable.smallicon);		
		pd.setTitle("Sending Request!!!");
		pd.setMessage("Please Wait...");
		pd.show();
		
		
		Thread grpthq2 = new Thread() {
			// Written by the worker thread before the message is sent and read by the handler
			// afterwards. An empty value means the request failed or returned nothing.
			String str = "";
			// One message per fetch. It is filled and sent exactly once at the end of run().
			Message grpresp = Message.obtain();
			
			// Created on the calling (UI) thread, so the result is handled there.
			private Handler grpmessageHandler2 = new Handler() {
			@Override
			public void handleMessage(Message grpmessage2) {
				super.handleMessage(grpmessage2);				
				if (grpmessage2.what == 2) {
				
					final List<ModelPlanMain> schemearray = new ArrayList<ModelPlanMain>();
					
					 // An empty response skips parsing and goes straight to the "Plan Not
					 // Available" toast.
					 if(!str.equalsIgnoreCase("")){
										
						
						try {							
							JSONObject jsonrowobject = new JSONObject(str);							
							// The "records" value is taken as text and wrapped in brackets, so a
							// single object becomes a one-element array, e.g. {"FULLTT":[...]}
							// becomes [{"FULLTT":[...]}]. If "records" is already an array, the
							// wrap nests it. getJSONObject(0) then throws and the outer catch
							// reports no plans.
							String plansDetails = "["+jsonrowobject.getString("records")+"]"; 
							
							System.out.println("plansDetails=="+plansDetails);
							  JSONArray jsonarray = new JSONArray(plansDetails);
							   // Each row can add up to nine categories, in the fixed order below.
							   // With several rows, the same category appears more than once, and
							   // the click handlers only ever show the first one.
							   for(int i=0; i < jsonarray.length(); i++){
								   JSONObject jsonrow = jsonarray.getJSONObject(i);
								   
								   // Each category is parsed in its own try, so a missing key or
								   // malformed value drops only that category. A single bad entry
								   // drops the whole category, because the category is added only
								   // after its loop finishes.
								   try{
									   
									   List<ModelPlanSub> planlist= new ArrayList<ModelPlanSub>();
									   
									  
									   // The nested array is read back as text and parsed again
									   // with new JSONArray.
									   String fullttstr =jsonrow.getString("FULLTT");
									   System.out.println(i+"==FULLTT=="+fullttstr);
									 
									   ModelPlanMain mod_main = new ModelPlanMain();
									   // This string must match the one the matching click handler
									   // searches for (compared ignoring case).
									   mod_main.setCategory("FULLTT");
									   
									   JSONArray fulljsonarry = new JSONArray(fullttstr);									
										   for(int f=0; f < fulljsonarry.length(); f++){
											   JSONObject fulljsobj = fulljsonarry.getJSONObject(f);
											  // getString throws if any of the four keys is
											  // absent, which abandons the category.
											  String rs =  fulljsobj.getString("rs").trim();
											  String desc=  fulljsobj.getString("desc").trim();
											  String validity=  fulljsobj.getString("validity").trim();
											  String last_update=  fulljsobj.getString("last_update").trim();
											  
											  ModelPlanSub mod_sub = new ModelPlanSub();
											  mod_sub.setRs(rs);
											  mod_sub.setDesc(desc);
											  mod_sub.setValidity(validity);
											  mod_sub.setLast_update(last_update);
											  planlist.add(mod_sub);
										   }
										  
									mod_main.setPlandetails(planlist);	
									schemearray.add(mod_main);	  
								   }catch(Exception e){	   
									   
									   e.printStackTrace();
									   
								   }
								   
								   
								   
								   try{
									   
									   List<ModelPlanSub> planlist= new ArrayList<ModelPlanSub>();
									   
									  
									   String topupstr =jsonrow.getString("TOPUP");
									   System.out.println(i+"==TOPUP=="+topupstr);
									 
									   ModelPlanMain mod_main = new ModelPlanMain();
									   mod_main.setCategory("TOPUP");
									   
									   JSONArray topupjsonarry = new JSONArray(topupstr);									
										   for(int to=0; to < topupjsonarry.length(); to++){
											   JSONObject topupjsobj = topupjsonarry.getJSONObject(to);
											  String rs =  topupjsobj.getString("rs").trim();
											  String desc=  topupjsobj.getString("desc").trim();
											  String validity=  topupjsobj.getString("validity").trim();
											  String last_update=  topupjsobj.getString("last_update").trim();
											  
											  ModelPlanSub mod_sub = new ModelPlanSub();
											  mod_sub.setRs(rs);
											  mod_sub.setDesc(desc);
											  mod_sub.setValidity(validity);
											  mod_sub.setLast_update(last_update);
											  planlist.add(mod_sub);
										   }
										  
									mod_main.setPlandetails(planlist);	
									schemearray.add(mod_main);	  
								   }catch(Exception e){	   
									   
									   e.printStackTrace();
									   
								   }
								   
								   
								   try{
									   
									   List<ModelPlanSub> planlist= new ArrayList<ModelPlanSub>();
									   
									  
									   String g3str =jsonrow.getString("3G/4G");
									   System.out.println(i+"==3g4g=="+g3str);
									 
									   ModelPlanMain mod_main = new ModelPlanMain();
									   mod_main.setCategory("3G/4G");
									   
									   JSONArray g3jsonarry = new JSONArray(g3str);									
										   for(int g3=0; g3 < g3jsonarry.length(); g3++){
											   JSONObject g3jsobj = g3jsonarry.getJSONObject(g3);
											  String rs =  g3jsobj.getString("rs").trim();
											  String desc=  g3jsobj.getString("desc").trim();
											  String validity=  g3jsobj.getString("validity").trim();
											  String last_update=  g3jsobj.getString("last_update").trim();
											  
											  ModelPlanSub mod_sub = new ModelPlanSub();
											  mod_sub.setRs(rs);
											  mod_sub.setDesc(desc);
											  mod_sub.setValidity(validity);
											  mod_sub.setLast_update(last_update);
											  planlist.add(mod_sub);
										   }
										  
									mod_main.setPlandetails(planlist);	
									schemearray.add(mod_main);	  
								   }catch(Exception e){	   
									   
									   e.printStackTrace();
									   
								   }
								   
								   try{
									   
									   List<ModelPlanSub> planlist= new ArrayList<ModelPlanSub>();
									   
									  
									   String rateCutterStr =jsonrow.getString("RATE CUTTER");
									   System.out.println(i+"==ratecutter=="+rateCutterStr);
									 
									   ModelPlanMain mod_main = new ModelPlanMain();
									   mod_main.setCategory("RATE CUTTER");
									   
									   JSONArray rateCutterjsonarry = new JSONArray(rateCutterStr);									
										   for(int cut=0; cut < rateCutterjsonarry.length(); cut++){
											   JSONObject rateCutterjsobj = rateCutterjsonarry.getJSONObject(cut);
											  String rs =  rateCutterjsobj.getString("rs").trim();
											  String desc=  rateCutterjsobj.getString("desc").trim();
											  String validity=  rateCutterjsobj.getString("validity").trim();
											  String last_update=  rateCutterjsobj.getString("last_update").trim();
											  
											  ModelPlanSub mod_sub = new ModelPlanSub();
											  mod_sub.setRs(rs);
											  mod_sub.setDesc(desc);
											  mod_sub.setValidity(validity);
											  mod_sub.setLast_update(last_update);
											  planlist.add(mod_sub);
										   }
										  
									mod_main.setPlandetails(planlist);	
									schemearray.add(mod_main);	  
								   }catch(Exception e){	   
									   
									   e.printStackTrace();
									   
								   }
								   
								   try{
									   
									   List<ModelPlanSub> planlist= new ArrayList<ModelPlanSub>();
									   
									  
									   String g2str =jsonrow.getString("2G");
									   System.out.println(i+"==2g=="+g2str);
									 
									   ModelPlanMain mod_main = new ModelPlanMain();
									   mod_main.setCategory("2G");
									   
									   JSONArray g2jsonarry = new JSONArray(g2str);									
										   for(int g2=0; g2 < g2jsonarry.length(); g2++){
											   JSONObject g2jsobj = g2jsonarry.getJSONObject(g2);
											  String rs =  g2jsobj.getString("rs").trim();
											  String desc=  g2jsobj.getString("desc").trim();
											  String validity=  g2jsobj.getString("validity").trim();
											  String last_update=  g2jsobj.getString("last_update").trim();
											  
											  ModelPlanSub mod_sub = new ModelPlanSub();
											  mod_sub.setRs(rs);
											  mod_sub.setDesc(desc);
											  mod_sub.setValidity(validity);
											  mod_sub.setLast_update(last_update);
											  planlist.add(mod_sub);
										   }
										  
									mod_main.setPlandetails(planlist);	
									schemearray.add(mod_main);	  
								   }catch(Exception e){	   
									   
									   e.printStackTrace();
									   
								   }
								   
								   try{
									   
									   List<ModelPlanSub> planlist= new ArrayList<ModelPlanSub>();
									   
									  
									   String smsStr =jsonrow.getString("SMS");
									   System.out.println(i+"==sms=="+smsStr);
									 
									   ModelPlanMain mod_main = new ModelPlanMain();
									   mod_main.setCategory("SMS");
									   
									   JSONArray smsjsonarry = new JSONArray(smsStr);									
										   for(int sms=0; sms < smsjsonarry.length(); sms++){
											   JSONObject smsjsobj = smsjsonarry.getJSONObject(sms);
											  String rs =  smsjsobj.getString("rs").trim();
											  String desc=  smsjsobj.getString("desc").trim();
											  String validity=  smsjsobj.getString("validity").trim();
											  String last_update=  smsjsobj.getString("last_update").trim();
											  
											  ModelPlanSub mod_sub = new ModelPlanSub();
											  mod_sub.setRs(rs);
											  mod_sub.setDesc(desc);
											  mod_sub.setValidity(validity);
											  mod_sub.setLast_update(last_update);
											  planlist.add(mod_sub);
										   }
										  
									mod_main.setPlandetails(planlist);	
									schemearray.add(mod_main);	  
								   }catch(Exception e){	   
									   
									   e.printStackTrace();
									   
								   }
								   
								   try{
									   
									   List<ModelPlanSub> planlist= new ArrayList<ModelPlanSub>();
									   
									  
									   // "Romaing" is used as the key, as the category name and in
									   // the click handler. All three must stay identical.
									   String romaingStr =jsonrow.getString("Romaing");
									   System.out.println(i+"==romaing=="+romaingStr);
									 
									   ModelPlanMain mod_main = new ModelPlanMain();
									   mod_main.setCategory("Romaing");
									   
									   JSONArray romaingjsonarry = new JSONArray(romaingStr);									
										   for(int romaing=0; romaing < romaingjsonarry.length(); romaing++){
											   JSONObject romaingjsobj = romaingjsonarry.getJSONObject(romaing);
											  String rs =  romaingjsobj.getString("rs").trim();
											  String desc=  romaingjsobj.getString("desc").trim();
											  String validity=  romaingjsobj.getString("validity").trim();
											  String last_update=  romaingjsobj.getString("last_update").trim();
											  
											  ModelPlanSub mod_sub = new ModelPlanSub();
											  mod_sub.setRs(rs);
											  mod_sub.setDesc(desc);
											  mod_sub.setValidity(validity);
											  mod_sub.setLast_update(last_update);
											  planlist.add(mod_sub);
										   }
										  
									mod_main.setPlandetails(planlist);	
									schemearray.add(mod_main);	  
								   }catch(Exception e){	   
									   
									   e.printStackTrace();
									   
								   }
								   
								   try{
									   
									   List<ModelPlanSub> planlist= new ArrayList<ModelPlanSub>();
									   
									  
									   String comboStr =jsonrow.getString("COMBO");
									   System.out.println(i+"==combo=="+comboStr);
									 
									   ModelPlanMain mod_main = new ModelPlanMain();
									   mod_main.setCategory("COMBO");
									   
									   JSONArray combojsonarry = new JSONArray(comboStr);									
										   for(int combo=0; combo < combojsonarry.length(); combo++){
											   JSONObject combojsobj = combojsonarry.getJSONObject(combo);
											  String rs =  combojsobj.getString("rs").trim();
											  String desc=  combojsobj.getString("desc").trim();
											  String validity=  combojsobj.getString("validity").trim();
											  String last_update=  combojsobj.getString("last_update").trim();
											  
											  ModelPlanSub mod_sub = new ModelPlanSub();
											  mod_sub.setRs(rs);
											  mod_sub.setDesc(desc);
											  mod_sub.setValidity(validity);
											  mod_sub.setLast_update(last_update);
											  planlist.add(mod_sub);
										   }
										  
									mod_main.setPlandetails(planlist);	
									schemearray.add(mod_main);	  
								   }catch(Exception e){	   
									   
									   e.printStackTrace();
									   
								   }
								   
								   try{
									   
									   List<ModelPlanSub> planlist= new ArrayList<ModelPlanSub>();
									   
									  
									   String frcStr =jsonrow.getString("FRC");
									   System.out.println(i+"==frc=="+frcStr);
									 
									   ModelPlanMain mod_main = new ModelPlanMain();
									   mod_main.setCategory("FRC");
									   
									   JSONArray frcjsonarry = new JSONArray(frcStr);									
										   for(int frc=0; frc < frcjsonarry.length(); frc++){
											   JSONObject frcjsobj = frcjsonarry.getJSONObject(frc);
											  String rs =  frcjsobj.getString("rs").trim();
											  String desc=  frcjsobj.getString("desc").trim();
											  String validity=  frcjsobj.getString("validity").trim();
											  String last_update=  frcjsobj.getString("last_update").trim();
											  
											  ModelPlanSub mod_sub = new ModelPlanSub();
											  mod_sub.setRs(rs);
											  mod_sub.setDesc(desc);
											  mod_sub.setValidity(validity);
											  mod_sub.setLast_update(last_update);
											  planlist.add(mod_sub);
										   }
										  
									mod_main.setPlandetails(planlist);	
									schemearray.add(mod_main);	  
								   }catch(Exception e){	   
									   
									   e.printStackTrace();
									   
								   }
								   
								   
							   }
							   
						} catch (Exception e) {
							// Cleared so a partly filled list from an earlier row never opens the
							// dialog after a failure.
							schemearray.clear();
							e.printStackTrace();
							Toast.makeText(HomeScreenDealerActivity.this, "Plan Not Available", Toast.LENGTH_LONG).show();					
						}
					}else{
						schemearray.clear();
						Toast.makeText(HomeScreenDealerActivity.this, "Plan Not Available", Toast.LENGTH_LONG).show();					
					}		
				
					
					
					
					// Dismissed before deciding whether to show the dialog, so the progress dialog
					// closes on both the success and failure paths.
					pd.dismiss();
					// If parsing succeeded but every category failed, the list is empty. Nothing
					// is shown to the user here, only a log line.
					if(schemearray.size()>0){
						System.out.println("dialog open=========");
						final TextView cat,textViewfulltt, textViewtopup, textView3g4g, textViewratecutter, textView2g, textViewsms, textViewromaing, textViewcombo, textViewfrc;
						final ListView lazylist;
						// Same list object as schemearray, captured by the click listeners. The
						// listeners see whatever it holds when they are clicked.
						final List<ModelPlanMain>  mainplanlist = schemearray;
						final Dialog dialog2 = new Dialog(HomeScreenDealerActivity.this);
					    dialog2.getWindow();
					   // A window feature must be requested before setContentView, or the dialog
					   // throws.
					   dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					   dialog2.setContentView(R.layout.planlist_main);
					   // Applied after the content is set so the dialog fills the screen.
					   dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					  dialog2.setCancelable(true);
					  	
					  cat= (TextView)dialog2.findViewById(R.id.textViewcategory);
					  textViewfulltt= (TextView)dialog2.findViewById(R.id.textViewfulltt);
					  textViewtopup= (TextView)dialog2.findViewById(R.id.textViewtopup);
					  textView3g4g= (TextView)dialog2.findViewById(R.id.textView3g4g);
					  textViewratecutter= (TextView)dialog2.findViewById(R.id.textViewratecutter);
					  textView2g= (TextView)dialog2.findViewById(R.id.textView2g);
					  textViewsms= (TextView)dialog2.findViewById(R.id.textViewsms);
					  textViewromaing= (TextView)dialog2.findViewById(R.id.textViewromaing);
					  textViewcombo= (TextView)dialog2.findViewById(R.id.textViewcombo);
					  textViewfrc= (TextView)dialog2.findViewById(R.id.textViewfrc);
					  
					  lazylist= (ListView)dialog2.findViewById(R.id.lazyList1);								
						
					 
					   // FULLTT is shown first. If no FULLTT category was parsed, the list stays
					   // empty and the category label keeps its layout text until a tab is
					   // clicked.
					   try{
						   for(int i=0; i<schemearray.size();i++){
							   
								if(schemearray.get(i).getCategory().equalsIgnoreCase("FULLTT")){
									
									List<ModelPlanSub> listdata=schemearray.get(i).getPlandetails();
									cat.setText("FULLTT");
									TansAdapterPlan adapter=new TansAdapterPlan(HomeScreenDealerActivity.this,listdata,dialog2,rechedt);					
									lazylist.setAdapter(adapter);
									adapter.notifyDataSetChanged();								
									// Only the first matching category is used.
									break;
								}
								
								
							}
					   }catch(Exception e){
							e.printStackTrace();
					   }
					   
					   
					   // Each category label rebuilds the adapter from its own plan list. If that
					   // category was not parsed, the click changes nothing, and the previous list
					   // and label stay.
					   textViewfulltt.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								try{
									for(int i=0; i<mainplanlist.size();i++){
										   
										if(mainplanlist.get(i).getCategory().equalsIgnoreCase("FULLTT")){
											
											List<ModelPlanSub> listdata=mainplanlist.get(i).getPlandetails();
											cat.setText("FULLTT");
											 TansAdapterPlan adapterString=new TansAdapterPlan(HomeScreenDealerActivity.this,listdata,dialog2,rechedt);
											lazylist.setAdapter(adapterString);				        
											adapterString.notifyDataSetChanged();
											break;
										}
									}
									
									
								}catch (Exception e) {
									e.printStackTrace();
								}
								
							}
						});
					   
					   textViewtopup.setOnClickListener(new View.OnClickListener() {							
							@Override
							public void onClick(View v) {
								try{
									for(int i=0; i<mainplanlist.size();i++){
										   
										if(mainplanlist.get(i).getCategory().equalsIgnoreCase("TOPUP")){
											
											List<ModelPlanSub> listdata=mainplanlist.get(i).getPlandetails();
											cat.setText("TOPUP");
											 TansAdapterPlan adapterString=new TansAdapterPlan(HomeScreenDealerActivity.this,listdata,dialog2,rechedt);
											lazylist.setAdapter(adapterString);				        
											adapterString.notifyDataSetChanged();
											break;
										}
									}
									
									
								}catch (Exception e) {
									e.printStackTrace();
								}
								
							}
						});
					   
					   textView3g4g.setOnClickListener(new View.OnClickListener() {							
							@Override
							public void onClick(View v) {
								try{
									for(int i=0; i<mainplanlist.size();i++){
										   
										if(mainplanlist.get(i).getCategory().equalsIgnoreCase("3G/4G")){
											
											List<ModelPlanSub> listdata=mainplanlist.get(i).getPlandetails();
											cat.setText("3G/4G");
											 TansAdapterPlan adapterString=new TansAdapterPlan(HomeScreenDealerActivity.this,listdata,dialog2,rechedt);
											lazylist.setAdapter(adapterString);				        
											adapterString.notifyDataSetChanged();
											break;
										}
									}
									
									
								}catch (Exception e) {
									e.printStackTrace();
								}
								
							}
						});
					   
					   textViewratecutter.setOnClickListener(new View.OnClickListener() {							
							@Override
							public void onClick(View v) {
								try{
									for(int i=0; i<mainplanlist.size();i++){
										   
										if(mainplanlist.get(i).getCategory().equalsIgnoreCase("RATE CUTTER")){
											
											List<ModelPlanSub> listdata=mainplanlist.get(i).getPlandetails();
											cat.setText("RATE CUTTER");
											 TansAdapterPlan adapterString=new TansAdapterPlan(HomeScreenDealerActivity.this,listdata,dialog2,rechedt);
											lazylist.setAdapter(adapterString);				        
											adapterString.notifyDataSetChanged();
											break;
										}
									}
									
									
								}catch (Exception e) {
									e.printStackTrace();
								}
								
							}
						});
					   
					   
					   textView2g.setOnClickListener(new View.OnClickListener() {							
							@Override
							public void onClick(View v) {
								try{
									for(int i=0; i<mainplanlist.size();i++){
										   
										if(mainplanlist.get(i).getCategory().equalsIgnoreCase("2G")){
											
											List<ModelPlanSub> listdata=mainplanlist.get(i).getPlandetails();
											cat.setText("2G");
											 TansAdapterPlan adapterString=new TansAdapterPlan(HomeScreenDealerActivity.this,listdata,dialog2,rechedt);
											lazylist.setAdapter(adapterString);				        
											adapterString.notifyDataSetChanged();
											break;
										}
									}
									
									
								}catch (Exception e) {
									e.printStackTrace();
								}
								
							}
						});

					   textViewsms.setOnClickListener(new View.OnClickListener() {							
							@Override
							public void onClick(View v) {
								try{
									for(int i=0; i<mainplanlist.size();i++){
										   
										if(mainplanlist.get(i).getCategory().equalsIgnoreCase("SMS")){
											
											List<ModelPlanSub> listdata=mainplanlist.get(i).getPlandetails();
											cat.setText("SMS");
											 TansAdapterPlan adapterString=new TansAdapterPlan(HomeScreenDealerActivity.this,listdata,dialog2,rechedt);
											lazylist.setAdapter(adapterString);				        
											adapterString.notifyDataSetChanged();
											break;
										}
									}
									
									
								}catch (Exception e) {
									e.printStackTrace();
								}
								
							}
						});
					   
					   
					   textViewromaing.setOnClickListener(new View.OnClickListener() {							
							@Override
							public void onClick(View v) {
								try{
									for(int i=0; i<mainplanlist.size();i++){
										   
										if(mainplanlist.get(i).getCategory().equalsIgnoreCase("Romaing")){
											
											List<ModelPlanSub> listdata=mainplanlist.get(i).getPlandetails();
											cat.setText("Romaing");
											 TansAdapterPlan adapterString=new TansAdapterPlan(HomeScreenDealerActivity.this,listdata,dialog2,rechedt);
											lazylist.setAdapter(adapterString);				        
											adapterString.notifyDataSetChanged();
											break;
										}
									}
									
									
								}catch (Exception e) {
									e.printStackTrace();
								}
								
							}
						});
					   
					   
					   textViewcombo.setOnClickListener(new View.OnClickListener() {							
							@Override
							public void onClick(View v) {
								try{
									for(int i=0; i<mainplanlist.size();i++){
										   
										if(mainplanlist.get(i).getCategory().equalsIgnoreCase("COMBO")){
											
											List<ModelPlanSub> listdata=mainplanlist.get(i).getPlandetails();
											cat.setText("COMBO");
											 TansAdapterPlan adapterString=new TansAdapterPlan(HomeScreenDealerActivity.this,listdata,dialog2,rechedt);
											lazylist.setAdapter(adapterString);				        
											adapterString.notifyDataSetChanged();
											break;
										}
									}
									
									
								}catch (Exception e) {
									e.printStackTrace();
								}
								
							}
						});
					   
					   textViewfrc.setOnClickListener(new View.OnClickListener() {							
							@Override
							public void onClick(View v) {
								try{
									for(int i=0; i<mainplanlist.size();i++){
										   
										if(mainplanlist.get(i).getCategory().equalsIgnoreCase("FRC")){
											
											List<ModelPlanSub> listdata=mainplanlist.get(i).getPlandetails();
											cat.setText("FRC");
											 TansAdapterPlan adapterString=new TansAdapterPlan(HomeScreenDealerActivity.this,listdata,dialog2,rechedt);
											lazylist.setAdapter(adapterString);				        
											adapterString.notifyDataSetChanged();
											break;
										}
									}
									
									
								}catch (Exception e) {
									e.printStackTrace();
								}
								
							}
						});
					   
					   
					   
					   // Shown only after all listeners are attached, so every tab works from the
					   // first touch.
					   dialog2.show();
						
						
					} else {
						System.out.println("list empty=======");
					}					
				}			
			}
		};
		
			@Override
			public void run() {
				try {
					// Set before the request so that a failure still reaches the handler's what ==
					// 2 branch and closes the progress dialog.
					grpresp.what = 2;
					str = CustomHttpClient.executeHttpGet(planurl);
					Bundle bun = new Bundle();
					bun.putString("text", "");
					grpresp.setData(bun);
					
				} catch (Exception e) {
					Bundle bun = new Bundle();
					bun.putString("text", "");
					grpresp.setData(bun);
					e.printStackTrace();
					// Reset so a failed request takes the empty-response path in the handler.
					str = "";
				}
				// Sent after str has been set. The handler reads str when it processes this
				// message.
				grpmessageHandler2.sendMessage(grpresp);
			}
		};
		grpthq2.start();
	}

}
