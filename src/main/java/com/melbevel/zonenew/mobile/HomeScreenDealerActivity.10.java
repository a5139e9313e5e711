package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dealer home screen. Each report task fills one of these lists off the UI thread and binds a
 * fresh adapter when it finishes.
 */
public class HomeScreenDealerActivity extends Activity {
    private TextView textname,textuserbalance;
    private List<ContactBean> list;
    private ListView listChild,list_trans_revert,list_Recharge,listRefund;
    private ArrayList<ModelClassRefund> refundlist;
    private LazyAdapterRecharge Rechlist;
    private LazyAdapterRefund rfnd;
    private ArrayList<ModelClassTransRevrt> translist;
    private ArrayList<ModelClassRecharge> rechlist;
    private LazyAdapterTransRevert transRevert;
    private ArrayList<ModelClassChildList> childlist;
    private BaseAdapterChildList adpterChild;
    private Context cont;
    
    private ArrayList<ModelClassTopupHistory> topuplist;
    private LazyAdapterTopupHistory topuphis;
    private LazyAdapterAccountHistory accounthis;


    /**
     * Loads the child user list from the URL in urls[0] and shows it in listChild.
     */
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
        /**
         * The dialog is built when the task object is created, so cont must already be set by
         * then. The dialog, like the task, serves a single run.
         */
        private ProgressDialog progressDialog = new ProgressDialog(cont);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please Wait");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                System.out.println("url===" + urls[0]);
                // The list is emptied before the request. A failed request then leaves no old
                // rows, and a parse error part-way keeps only the rows read before it.
                childlist.clear();

                String json = CustomHttpClient.executeHttpGet(urls[0]);
                // Every "(" and ")" is removed anywhere in the body, not only at the ends, so a
                // wrapped reply such as ([{"Uid":"7"}]) parses as a plain JSON array. Any bracket
                // inside a field value is dropped as well.
                String finaltest = json.replace("(", "").replace(")", "").trim();
                System.out.println("Line===>" + finaltest);
                JSONArray jsonarray = new JSONArray(finaltest);
                System.out.println("length is: " + jsonarray.length());
                // getString, getDouble and getInt throw JSONException on a missing or mistyped
                // key. One bad row ends the loop, and the rows already added stay in the list.
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject object = jsonarray.getJSONObject(i);
                    System.out.println("location at: " + i);

                    ModelClassChildList bean = new ModelClassChildList();
                    bean.setAltMobileNo(object.getString("AltMobileNo"));
                    bean.setBalance(object.getDouble("Balance"));
                    bean.setCity(object.getString("City"));
                    bean.setEmail(object.getString("Email"));
                    bean.setFailAttempt(object.getInt("FailAttempt"));
                    bean.setIsActive(object.getString("IsActive"));
                    bean.setLimit(object.getInt("Limit"));
                    bean.setMobileNo(object.getString("MobileNo"));
                    bean.setUid(object.getString("Uid"));
                    bean.setUName(object.getString("UName"));
                    childlist.add(bean);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        protected void onPostExecute(Boolean result) {
            System.out.println("adapter size====> " + childlist.size());
            progressDialog.dismiss();
            adpterChild = new BaseAdapterChildList(HomeScreenDealerActivity.this, childlist);
            listChild.setAdapter(adpterChild);
            adpterChild.notifyDataSetChanged();
            if (!result) {
                Toast.makeText(HomeScreenDealerActivity.this, "Unable to fetch data from server",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
    
    /**
     * Loads top-up or account history for the logged-in user into listRefund. urls[1] selects
     * which one.
     */
    class TopupHistoryReportAsync extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog progressDialog = new ProgressDialog(cont);
        private String nmlog="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please Wait");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                System.out.println("url===" + urls[0]);

                // Callers must pass a URL and a mode. The mode "account" (any case) keeps rows
                // whose DrName matches the stored login name. Any other value keeps rows whose
                // CrName matches it.
                nmlog=urls[1];
                topuplist.clear();

                String json = CustomHttpClient.executeHttpGet(urls[0]);
                String finaltest = json.replace("(", "").replace(")", "").trim();
                System.out.println("Line===>" + finaltest);
                
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDealerActivity.this);
                // This is the name that DownloadName writes under "loginname". Rows are filtered
                // on the device against it, so they depend on that task having stored it first.
                String username = sharedPref.getString("loginname","");
                
                JSONArray jsonarray = new JSONArray(finaltest);
                System.out.println("length is: " + jsonarray.length());
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject object = jsonarray.getJSONObject(i);
                    System.out.println("location at: " + i);
                    
                    
                    ModelClassTopupHistory bean = new ModelClassTopupHistory();

                    // Both names are trimmed, and the stored name is trimmed before comparing, so
                    // padding in the reply or the preference does not stop a match.
                    String CrName = object.getString("CrName").trim();
                    bean.setCrName(CrName);
                    String DrName = object.getString("DrName").trim();
                    bean.setDrName(DrName);
                    
                    bean.setDate(object.getString("Date"));
                    bean.setBeforeBalance(object.getDouble("BeforeBalance"));
                    bean.setAmount(object.getDouble("Amount"));
                    bean.setAfterBalance(object.getDouble("AfterBalance"));
                    
                    
                    // A row is added to the list only when it matches. A JSON array of many rows
                    // can therefore still end in "No Data Found.." when none belong to this user.
                    if(nmlog.equalsIgnoreCase("account"))
                    {
                    	if(username.trim().equalsIgnoreCase(DrName))
                        {
                        	topuplist.add(bean);	
                        }
                    }
                    else
                    {
	                    if(username.trim().equalsIgnoreCase(CrName))
	                    {
	                    	topuplist.add(bean);	
	                    }
                    }
                    
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        protected void onPostExecute(Boolean result) {
            
            progressDialog.dismiss();
            
            // Both adapters are bound to listRefund, which RefundReportAsync also binds. Whichever
            // task finishes last decides what that list shows.
            if(nmlog.equalsIgnoreCase("account"))
            {
            	accounthis = new LazyAdapterAccountHistory(HomeScreenDealerActivity.this, topuplist);
            	listRefund.setAdapter(accounthis);
            	accounthis.notifyDataSetChanged();
            }
            else
            {
            	topuphis = new LazyAdapterTopupHistory(HomeScreenDealerActivity.this, topuplist);
            	listRefund.setAdapter(topuphis);
            	topuphis.notifyDataSetChanged();
            }
            
            
            // An empty list gets a short notice after the adapter is bound, so the list view is
            // cleared as well.
            if(topuplist.size()<=0)
            {
            	Toast.makeText(HomeScreenDealerActivity.this, "No Data Found..", Toast.LENGTH_SHORT).show();
            }
            
            if (!result) {
                Toast.makeText(HomeScreenDealerActivity.this, "Unable to fetch data from server",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
    
    
    
    /**
     * Loads transaction revert rows from urls[0] into list_trans_revert. This task shows no
     * empty-result message.
     */
    class TransRevertReportAsync extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog progressDialog = new ProgressDialog(cont);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please Wait");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                System.out.println("url===" + urls[0]);

                translist.clear();

                String json = CustomHttpClient.executeHttpGet(urls[0]);
                String finaltest = json.replace("(", "").replace(")", "").trim();
                System.out.println("Line===>" + finaltest);
                JSONArray jsonarray = new JSONArray(finaltest);
                System.out.println("length is: " + jsonarray.length());
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject object = jsonarray.getJSONObject(i);
                    System.out.println("location at: " + i);

                    ModelClassTransRevrt bean = new ModelClassTransRevrt();
                    bean.setAgainst(object.getString("Against"));
                    bean.setBalance(object.getDouble("Balance"));
                    bean.setCredit(object.getString("Credit"));
                    bean.setDate(object.getString("Date"));
                    bean.setDebit(object.getString("Debit"));
                    bean.setRechargeDetail(object.getString("RechargeDetail"));
                    bean.setRechargeId(object.getInt("RechargeId"));
                    bean.setType(object.getString("Type"));
                    translist.add(bean);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        protected void onPostExecute(Boolean result) {
           
            progressDialog.dismiss();
            transRevert = new LazyAdapterTransRevert(HomeScreenDealerActivity.this, translist);
            list_trans_revert.setAdapter(transRevert);
            transRevert.notifyDataSetChanged();
            
            if (!result) {
                Toast.makeText(HomeScreenDealerActivity.this, "Unable to fetch data from server",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
    
    
    
    /**
     * Loads recharge rows from urls[0], sorts them and shows them in list_Recharge.
     */
    class RechargeReportAsync extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog progressDialog = new ProgressDialog(cont);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please Wait");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                System.out.println("url===" + urls[0]);

                rechlist.clear();

                String json = CustomHttpClient.executeHttpGet(urls[0]);
                String finaltest = json.replace("(", "").replace(")", "").trim();
                System.out.println("Line===>" + finaltest);
                JSONArray jsonarray = new JSONArray(finaltest);
                System.out.println("length is: " + jsonarray.length());
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject object = jsonarray.getJSONObject(i);
                    System.out.println("location at: " + i);

                    ModelClassRecharge bean = new ModelClassRecharge();
                    bean.setRechid(object.getString("autono"));
                    bean.setSer(object.getString("ser"));
                    bean.setAmt(object.getString("amt"));
                    bean.setPrstime(object.getString("prstime"));
                    bean.setSts(object.getString("sts"));
                    bean.setMob(object.getString("mob"));
                    bean.setTxid(object.getString("txid"));
                    bean.setUsr(object.getString("usr"));
                    rechlist.add(bean);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        protected void onPostExecute(Boolean result) {
           
            progressDialog.dismiss();
            
           // Newest recharges first
           Collections.sort(rechlist,  Collections.reverseOrder(new Comparator<ModelClassRecharge>() 
           {
               @Override
               public int compare(ModelClassRecharge lhs, ModelClassRecharge rhs) 
               {
                   return lhs.getPrstime().compareTo(rhs.getPrstime());
               }
           }));
           
           for(int i=0;i<rechlist.size();i++)
           {
        	   System.out.println("Date--> "+rechlist.get(i).getPrstime());
           }
            
            // A new adapter is built on every run, wrapping the list that was just filled and
            // sorted.
            Rechlist = new LazyAdapterRecharge(HomeScreenDealerActivity.this, rechlist);
            // Binds the Adapter to the ListView
            list_Recharge.setAdapter(Rechlist);
            Rechlist.notifyDataSetChanged();
            
            if(rechlist.size()<=0)
            {
            	Toast.makeText(HomeScreenDealerActivity.this, "No Data Found..", Toast.LENGTH_SHORT).show();
            }
            
            if (!result) {
                Toast.makeText(HomeScreenDealerActivity.this, "Unable to fetch data from server",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
    
    /**
     * Loads refund rows from urls[0] into listRefund.
     */
    class RefundReportAsync extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog progressDialog = new ProgressDialog(cont);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please Wait");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                System.out.println("url===" + urls[0]);

                refundlist.clear();

                String json = CustomHttpClient.executeHttpGet(urls[0]);
                String finaltest = json.replace("(", "").replace(")", "").trim();
                System.out.println("Line===>" + finaltest);
                JSONArray jsonarray = new JSONArray(finaltest);
                System.out.println("length is: " + jsonarray.length());
                for (int i = 0; i < jsonarray.length(); i++) {
                   JSONObject object = jsonarray.getJSONObject(i);
                   System.out.println("location at: " + i);
                    
                   ModelClassRefund bean = new ModelClassRefund();
                   bean.setCurrentBalance(object.getString("CurrentBalance"));
                   bean.setRechargeId(object.getString("RechargeId"));
                   bean.setRemark(object.getString("Remark"));
                    
                    refundlist.add(bean);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        protected void onPostExecute(Boolean result) {
           
            progressDialog.dismiss();
            
            rfnd = new LazyAdapterRefund(HomeScreenDealerActivity.this, refundlist);
            // Binds the Adapter to the ListView
            listRefund.setAdapter(rfnd);
            rfnd.notifyDataSetChanged();
            
            if(refundlist.size()<=0)
            {
            	Toast.makeText(HomeScreenDealerActivity.this, "No Data Found..", Toast.LENGTH_SHORT).show();
            }
            
            if (!result) {
                Toast.makeText(HomeScreenDealerActivity.this, "Unable to fetch data from server",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
    
    
    /**
     * Fetches the balance text, extracts the amount, then stores and shows it. No progress dialog
     * is shown.
     */
    private class DownloadBalance extends AsyncTask<String, Void, String> {



        @Override
        protected String doInBackground(String... urls) {
            String yourbal = "";
            // Each URL is fetched in turn, but only the last one's reply is returned. A failure
            // sets the result to "", and a later URL that succeeds overwrites it.
            for (String url : urls) {
                try {
                	yourbal = CustomHttpClient.executeHttpGet(url).toString();
                    System.out.println("balance="+yourbal);
                } catch (Exception e) {
                    e.printStackTrace();
                    yourbal = "";
                }
            }
            return yourbal;
        }

        protected void onPostExecute(String yourresult) {
                try {
                    // The text is only used when it contains both "Balance" and "and". Anything
                    // else leaves the shown balance and the stored "balance" preference as they
                    // were.
                    if (yourresult != null && !yourresult.equals("") 
                    		&& yourresult.contains("Balance")
                    		&& yourresult.contains("and")) {
                    	
                    	
                    	// The text is cut at the first "and", which the contains check guarantees
                    	// exists, so substring cannot throw. The prefix is removed and the rest
                    	// trimmed: "Your Balance is 150.00 and more" gives "150.00".
                    	String newbal=yourresult.substring(0,yourresult.indexOf("and"));
                    	String anewbal=newbal.replace("Your Balance is", "");
                    	anewbal=anewbal.trim();
                        
                        
                        SharedPreferences sharedPref = PreferenceManager
                                .getDefaultSharedPreferences(HomeScreenDealerActivity.this);
                        SharedPreferences.Editor edt = sharedPref.edit();
                        // The balance is stored as text, exactly as parsed, not as a number.
                        edt.putString("balance", anewbal);
                        edt.commit();
                        
                        textuserbalance.setText("" + anewbal);

                    } 
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }

        	}
    }
    
    
    /**
     * Fetches the login name, then stores and shows it. TopupHistoryReportAsync uses the stored
     * value for filtering.
     */
    private class DownloadName extends AsyncTask<String, Void, String> {
    	
    	@Override
        protected String doInBackground(String... urls) {
        	 String result = "";
             // As in DownloadBalance, only the reply for the last URL is kept.
             for (String url : urls) {
                 try {
                     result = CustomHttpClient.executeHttpGet(url).toString();
                     System.out.println("name="+result);
                 } catch (Exception e) {
                     e.printStackTrace();
                     result = "";
                 }
             }
             return result;
    	}
    	
    	
    	protected void onPostExecute(String yourresult) {
            try {
                // The whole reply, untrimmed, becomes both the stored login name and the shown
                // name.
                if (yourresult != null && !yourresult.equals("")) {
                    SharedPreferences sharedPref = PreferenceManager
                            .getDefaultSharedPreferences(HomeScreenDealerActivity.this);
                    SharedPreferences.Editor edt = sharedPref.edit();
                    edt.putString("loginname", yourresult);
                    edt.commit();
                    
                    textname.setText("" + yourresult);
                } 
                else
                {
                	// An empty reply clears "loginname". The shown name keeps its old text.
                	SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDealerActivity.this);
                    SharedPreferences.Editor edt = sharedPref.edit();
                    edt.putString("loginname", "");
                    edt.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                
                // Any exception while saving also clears "loginname", just as an empty reply does.
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDealerActivity.this);
                SharedPreferences.Editor edt = sharedPref.edit();
                edt.putString("loginname", "");
                edt.commit();
            }
    	}

    }
}
