/*
 * Shows a user's daily balance statement. onCreate builds the report URL from the "usernm" intent
 * extra and the stored server choice, then starts DatailStmtAsyncTask. The task fetches the reply,
 * strips its parentheses and parses the JSON array into ModelClassDailyStmt objects held in the
 * shared dailyStmtlist. onPostExecute then binds that list to the ListView through
 * LazyAdapterDailyStatement. lazyList must be looked up before the task starts, because
 * onPostExecute sets its adapter.
 */
package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyStatementActivity extends Activity {

	LazyAdapterDailyStatement DailyStatement;
	ListView lazyList;
	
	ArrayList<ModelClassDailyStmt> dailyStmtlist = new ArrayList<ModelClassDailyStmt>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_statement);
		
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
		
		lazyList=(ListView)findViewById(R.id.lazyList); 
		
		// Stays "" when the activity is started without extras.
		String usernm="";
		Bundle _bundle = getIntent().getExtras();
		if (_bundle != null) 
		{
			usernm = _bundle.getString("usernm");
			System.out.println("receive from bndle--"+usernm);
		}
		
		String Url1="",Url2="";
		
		// 3 and 2 select their matching template; any other value, including the default 1 when
		// nothing is stored, falls back to server 1.
		int pref = PreferenceManager.getDefaultSharedPreferences(this).getInt(AppUtils.SERVER_PREFERENCE, 1);
		
		Url2 = new String(AppUtils.DAILY_STMT_REPORT1.replace("<username>",usernm));
		
		if(pref == 3)
		{
			Url1 = new String(AppUtils.DAILY_STMT_REPORT3.replace("<username>",usernm));
		}
		else if(pref == 2)
		{
			Url1 = new String(AppUtils.DAILY_STMT_REPORT2.replace("<username>",usernm));
		}
		else
		{
			Url1 = new String(AppUtils.DAILY_STMT_REPORT1.replace("<username>",usernm));
		}
		
		DatailStmtAsyncTask sendrqstAsync=new DatailStmtAsyncTask();
		sendrqstAsync.execute(Url1);
	}
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
	 * The Boolean result reports whether both the fetch and the parse completed.
	 */
	class DatailStmtAsyncTask  extends AsyncTask<String, Void,Boolean>
    {
        private String Content;
        /**
         * Built with the activity as its context, so the task has to be created while the activity
         * is alive.
         */
        private ProgressDialog progressDialog = new ProgressDialog(DailyStatementActivity.this); 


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
                // Clears the list first so a repeat run does not append to earlier rows. If
                // parsing fails partway, the rows added before the error remain.
                dailyStmtlist.clear();
                Content ="";
                Content = CustomHttpClient.executeHttpGet(urls[0]);

                // Removes every parenthesis, so a reply wrapped as "([...])" parses as a plain
                // JSON array; parentheses inside string values are removed as well.
                String Line = Content.replace("(", "").replace(")", "").trim();

                System.out.println("Line===>" + Line);

                JSONArray jArray = new JSONArray(Line);


                System.out.println("length is: " + jArray.length());

                // Every element needs all ten keys, with numeric values for the balance fields. A
                // missing or non-numeric value makes getDouble throw JSONException, which ends the
                // loop and leads to the false return.
                for (int count = 0; count < jArray.length(); count++) 
                {
                    JSONObject jObject = jArray.getJSONObject(count);
                    System.out.println("location at: " + count);
                    ModelClassDailyStmt dailyObj = new ModelClassDailyStmt();
                   
                    dailyObj.setDate(jObject.getString("Date"));
                    dailyObj.setOpenBalance(jObject.getDouble("OpenBalance"));
                    dailyObj.setRechargeMinus(jObject.getDouble("RechargeMinus"));
                    dailyObj.setPaymentPlus(jObject.getDouble("PaymentPlus"));
                    dailyObj.setPaymentMinus(jObject.getDouble("PaymentMinus"));
                    dailyObj.setRevertPlus(jObject.getDouble("RevertPlus"));
                    dailyObj.setRevertMinus(jObject.getDouble("RevertMinus"));
                    dailyObj.setRefundPlus(jObject.getDouble("RefundPlus"));
                    dailyObj.setRefundMinus(jObject.getDouble("RefundMinus"));
                    dailyObj.setCloseBalance(jObject.getDouble("CloseBalance"));
                                      
                    dailyStmtlist.add(dailyObj);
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

           
            // The adapter is rebuilt even after a failure, so the list shows whatever rows were
            // parsed. An empty list shows "No Data Found..", and a failure also shows the server
            // error toast, so both toasts can appear.
            DailyStatement = new LazyAdapterDailyStatement(DailyStatementActivity.this, dailyStmtlist);
            
            lazyList.setAdapter(DailyStatement);

            DailyStatement.notifyDataSetChanged();
            if(dailyStmtlist.size() <= 0){
                Toast.makeText(DailyStatementActivity.this, "No Data Found..", Toast.LENGTH_SHORT).show();
            }

            if (!result)
            {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }

        }
    }

	
}
