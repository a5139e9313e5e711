/*
 * Shows a detailed account statement between two dates. onCreate reads the user name and the from
 * and to dates from the private "MyPref" preferences and the account type from the "typee" extra.
 * It then fills the report template for the stored server choice and starts DetailStmtAsync. That
 * task parses the JSON reply into ModelClassDetailStmt rows in the shared dtlStmtlist and binds
 * them to the ListView. The back key then routes to a home screen chosen by the account type.
 */
package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailStatementReportActivity extends Activity {
	
	private ListView listDetailStmt;
	LazyAdapterDetailStmt DetailStmtlist;
	/**
	 * Account type used by onKeyDown to choose which home screen to open.
	 */
	String type = "";
	
	
	ArrayList<ModelClassDetailStmt> dtlStmtlist = new ArrayList<ModelClassDetailStmt>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_statement_report);
		
		try
		{
			if (Build.VERSION.SDK_INT > 9)
		    {
		        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		        StrictMode.setThreadPolicy(policy);
		    }
		}
		catch(Exception e)
		{}
		
		listDetailStmt=(ListView)findViewById(R.id.lazyList);
		
		// Each read value defaults to "" when its key is absent, which leaves that part of the URL
		// empty.
		SharedPreferences rememberPref = DetailStatementReportActivity.this.getApplicationContext().getSharedPreferences("MyPref",0); // 0 - for private mode
	    
		String strGetUsername = rememberPref.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "");
		String strGetfromDate = rememberPref.getString("from", "");
		String strGettoDate = rememberPref.getString("to", "");
		
		Bundle _bundle = getIntent().getExtras();
		if (_bundle != null) 
		{
			type = _bundle.getString("typee");
			System.out.println("typeee---"+type);
		}
		
		System.out.println("receive--"+strGetUsername+","+strGetfromDate+","+strGettoDate+","+type);
		

		String Url1 = "",Url2 = "";

		// 3 and 2 select their matching template; any other value, including the default 1, uses
		// server 1.
		int pref = PreferenceManager.getDefaultSharedPreferences(this).getInt(AppUtils.SERVER_PREFERENCE, 1);

		Url2 = new String(AppUtils.DETAIL_STMT_REPORT1.replace("<username>", strGetUsername).replace("<fromdt>",strGetfromDate).replace("<todt>",strGettoDate));

		if(pref == 3)
		{
			Url1 = new String(AppUtils.DETAIL_STMT_REPORT3.replace("<username>", strGetUsername).replace("<fromdt>",strGetfromDate).replace("<todt>",strGettoDate));
		}
		else if(pref == 2)
		{
			Url1 = new String(AppUtils.DETAIL_STMT_REPORT2.replace("<username>", strGetUsername).replace("<fromdt>",strGetfromDate).replace("<todt>",strGettoDate));
		}
		else
		{
			Url1 = new String(AppUtils.DETAIL_STMT_REPORT1.replace("<username>", strGetUsername).replace("<fromdt>",strGetfromDate).replace("<todt>",strGettoDate));
		}


		DetailStmtAsync detailStmtAsync=new DetailStmtAsync();
		detailStmtAsync.execute(Url1);
		
		System.out.println("strUrl---"+Url1);
		
	}
	
	/**
	 * Back finishes this activity, then opens the home screen for the type. Distributor and Admin
	 * share the distributor screen, User gets HomeScreenActivity and Dealer the dealer screen,
	 * compared without regard to case. Any other type only finishes the activity. finish() only
	 * schedules the close, so the startActivity after it still runs. Both handled keys return true
	 * to consume the event.
	 */
	@Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        if (KeyCode == KeyEvent.KEYCODE_BACK) {
        	   finish();
        	   if(type.equalsIgnoreCase("Distributor") || type.equalsIgnoreCase("Admin")){
        	    	startActivity(new Intent(DetailStatementReportActivity.this, HomeScreenDistributorActivity.class));
        	    }
        	    else if(type.equalsIgnoreCase("User")){
        	   	 startActivity(new Intent(DetailStatementReportActivity.this, HomeScreenActivity.class));
        	   }
        	   else if(type.equalsIgnoreCase("Dealer")){
        		   startActivity(new Intent(DetailStatementReportActivity.this, HomeScreenDealerActivity.class));
        	   }
        	   
            return true;
          }
          // Home moves the whole task to the background instead of finishing the activity.
          if (KeyCode == KeyEvent.KEYCODE_HOME) {
             moveTaskToBack(true);
             return true;
          }
        return super.onKeyDown(KeyCode, event);
    }
	
	/**
	 * Same flow as the daily statement task: a progress dialog on the UI thread, then fetch and
	 * parse in the background, then binding the rows on the UI thread.
	 */
	class DetailStmtAsync  extends AsyncTask<String, Void,Boolean>
    {
        private String Content;
        private ProgressDialog progressDialog = new ProgressDialog(DetailStatementReportActivity.this); 


        protected void onPreExecute() {
            super.onPreExecute();
             progressDialog.setMessage("Please Wait");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls)
        {
            try {

                System.out.println("url==="+urls[0]);
                // Clears the list so a repeated run starts empty; a failure partway through keeps
                // the rows parsed before it.
                dtlStmtlist.clear();
                Content ="";
                Content = CustomHttpClient.executeHttpGet(urls[0]);

                // Strips every parenthesis, including any inside string values, so a reply wrapped
                // in them parses as a JSON array.
                String Line = Content.replace("(", "").replace(")", "").trim();

                System.out.println("Line===>" + Line);

                JSONArray jArray = new JSONArray(Line);


                System.out.println("length is: " + jArray.length());

                // Each element needs all eight keys. RechargeId must be an integer and Balance a
                // number, while Credit, Debit and the other fields are read with getString. Any
                // missing key or wrong type throws JSONException and leads to the false return.
                for (int count = 0; count < jArray.length(); count++) 
                {
                    JSONObject jObject = jArray.getJSONObject(count);
                    System.out.println("location at: " + count);
                    ModelClassDetailStmt detailObj = new ModelClassDetailStmt();
                   
                    detailObj.setAgainst(jObject.getString("Against"));
                    detailObj.setBalance(jObject.getDouble("Balance"));
                    detailObj.setCredit(jObject.getString("Credit"));
                    detailObj.setDate(jObject.getString("Date"));
                    detailObj.setDebit(jObject.getString("Debit"));
                    detailObj.setRechargeDetail(jObject.getString("RechargeDetail"));
                    detailObj.setRechargeId(jObject.getInt("RechargeId"));
                    detailObj.setType(jObject.getString("Type"));
                                      
                    dtlStmtlist.add(detailObj);
                }
                return true;
            } catch (IOException e)
            {
                e.printStackTrace();
            }catch (JSONException e) 
            {
                e.printStackTrace();
            } 
            catch (Exception e) {
                e.printStackTrace();
            }

            // Reached after any exception's stack trace is printed.
            return false;
        }
        protected void onPostExecute(Boolean result) 
        {

        	progressDialog.dismiss();

           
        	// Rebuilt even after a failure, so the rows parsed so far are shown. An empty list
        	// adds "No Data Found.." next to the server error toast.
        	DetailStmtlist = new LazyAdapterDetailStmt(DetailStatementReportActivity.this, dtlStmtlist);
            
            listDetailStmt.setAdapter(DetailStmtlist);

            DetailStmtlist.notifyDataSetChanged();
            
            
            if(dtlStmtlist.size() <= 0){
                Toast.makeText(DetailStatementReportActivity.this, "No Data Found..", Toast.LENGTH_SHORT).show();
            }

            if (!result)
            {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }

        }
    }
	
}
