package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreenDealerActivity extends Activity {

    private TextView textcircular;

    private Context cont;
    private ArrayList<ModelClassBank> banklist;
    private ListView listviewBank;
    private LazyAdapterBank banklisttt;

    protected void getDTHinfo(String num) {
        final ProgressDialog pd;
        pd = new ProgressDialog(HomeScreenDealerActivity.this);
     
        pd.setIcon(R.drawable.smallicon);
        pd.setTitle("Sending Request!!!");
        pd.setMessage("Please Wait...");
        pd.show();
        Thread t = new Thread() {

            String resp;
            Message grpresp = Message.obtain();
            {
                this.resp = "";
            }

            private Handler grpmessageHandler2 = new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {

                        case 2:
                            pd.dismiss();
                            if (resp.equalsIgnoreCase("")) {
                                Toast.makeText(HomeScreenDealerActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
                            } else {
                                try {
                                    // the response is a single object, wrap it so it parses as an array
                                    resp = "[" + resp + "]";

                                    JSONArray jsonarray = new JSONArray(resp);
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                                        String tel=jsonobject.getString("tel").trim();
                                        String operator=jsonobject.getString("operator").trim();
                                        String records=jsonobject.getString("records").trim();

                                        JSONArray jsonarray2 = new JSONArray(records);
                                        for (int i2 = 0; i2 < jsonarray2.length(); i2++) {
                                            JSONObject jsonobject2 = jsonarray2.getJSONObject(i2);

                                            String MonthlyRecharge=jsonobject2.getString("MonthlyRecharge").trim();
                                            String Balance=jsonobject2.getString("Balance").trim();
                                            String customerName=jsonobject2.getString("customerName").trim();
                                            String status=jsonobject2.getString("status").trim();
                                            String NextRechargeDate=jsonobject2.getString("NextRechargeDate").trim();
                                            String planname=jsonobject2.getString("planname").trim();

                                            final Dialog dialog = new Dialog(HomeScreenDealerActivity.this);
                                            dialog.getWindow();
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog.setContentView(R.layout.dthcustinfodialog);
                                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                            dialog.setCancelable(true);

                                            TextView textdthoperator = (TextView) dialog.findViewById(R.id.textdthoperator);
                                            TextView textdthcustname = (TextView) dialog.findViewById(R.id.textdthcustname);
                                            TextView textdthstatus = (TextView) dialog.findViewById(R.id.textdthstatus);
                                            TextView textdthmonthrech = (TextView) dialog.findViewById(R.id.textdthmonthrech);
                                            TextView textdthbalance = (TextView) dialog.findViewById(R.id.textdthbalance);
                                            TextView textdthplan = (TextView) dialog.findViewById(R.id.textdthplan);
                                            TextView textdthnextrech = (TextView) dialog.findViewById(R.id.textdthnextrech);
                                            Button textdthcustclose = (Button) dialog.findViewById(R.id.textdthcustclose);

                                            textdthoperator.setText(tel+" - "+operator);
                                            textdthcustname.setText("Name : "+customerName);
                                            textdthstatus.setText("Status : "+status);
                                            textdthmonthrech.setText("MonthlyRecharge : "+MonthlyRecharge);
                                            textdthbalance.setText("Balance : "+Balance.replace("-",""));
                                            textdthplan.setText("Plan Name : "+planname);
                                            textdthnextrech.setText("NextRecharge Date : "+NextRechargeDate);

                                            textdthcustclose.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(HomeScreenDealerActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }

            };

            @Override
            public void run() {
                try {
                    grpresp.what = 2;
                    resp = CustomHttpClient.executeHttpGet(num);
                    System.out.println("oper==" + resp);

                    Bundle b = new Bundle();
                    b.putString("text", "");
                    grpresp.setData(b);

                } catch (Exception e) {
                    Bundle b = new Bundle();
                    b.putString("text", "");
                    grpresp.setData(b);
                    resp = "";
                    e.printStackTrace();
                }

                grpmessageHandler2.sendMessage(grpresp);

            }

        };

        t.start();

    }

    public class TansAdapterPlanDTH extends BaseAdapter {
        // ^ inner class to set adapter to populate list

        // Declare Variables
        private Context context;
        private List<ModelPlanSubDTH> detaillist2;
        private LayoutInflater inflater;
        private EditText dthedtamount12;
        private Dialog tofrom;

        public TansAdapterPlanDTH(Context context, List<ModelPlanSubDTH> translstup, Dialog dialog, EditText dthedtamount) {
            this.context = context;
            this.tofrom = dialog;
            this.dthedtamount12 = dthedtamount;
            this.detaillist2 = translstup;
            this.inflater =
                    (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            return this.detaillist2.size();
        }

        @Override
        public Object getItem(int arg0) {

            return arg0;
        }

        @Override
        public long getItemId(int arg0) {

            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            if (convertView == null) {

                convertView = this.inflater.inflate(R.layout.dthplanrow, parent, false);
                holder = new ViewHolder();
                holder.text1month = (TextView) convertView.findViewById(R.id.text1month);
                holder.text3month = (TextView) convertView.findViewById(R.id.text3month);
                holder.text6month = (TextView) convertView.findViewById(R.id.text6month);
                holder.text12month = (TextView) convertView.findViewById(R.id.text12month);

                holder.textplanname = (TextView) convertView.findViewById(R.id.textplanname);
                holder.textdesc = (TextView) convertView.findViewById(R.id.textdesc);
                holder.textlastupdate = (TextView) convertView.findViewById(R.id.textlastupdate);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ModelPlanSubDTH mlt = this.detaillist2.get(position);

            String Month1 = mlt.getMonth1();
            if (Month1.equalsIgnoreCase("")) {
                holder.text1month.setVisibility(View.GONE);
            } else {
                holder.text1month.setVisibility(View.VISIBLE);
                holder.text1month.setText(Month1 + "\n" + "Rs. " + mlt.getMnt1rs());
            }
            String Month3 = mlt.getMonth3();
            if (Month3.equalsIgnoreCase("")) {
                holder.text3month.setVisibility(View.GONE);
            } else {
                holder.text3month.setVisibility(View.VISIBLE);
                holder.text3month.setText(Month3 + "\n" + "Rs. " + mlt.getMnt3rs());
            }
            String Month6 = mlt.getMonth6();
            if (Month6.equalsIgnoreCase("")) {
                holder.text6month.setVisibility(View.GONE);
            } else {
                holder.text6month.setVisibility(View.VISIBLE);
                holder.text6month.setText(Month6 + "\n" + "Rs. " + mlt.getMnt6rs());
            }
            String Month12 = mlt.getMonth12();
            if (Month12.equalsIgnoreCase("")) {
                holder.text12month.setVisibility(View.GONE);
            } else {
                holder.text12month.setVisibility(View.VISIBLE);
                holder.text12month.setText(Month12 + "\n" + "Rs. " + mlt.getMnt12rs());
            }

            holder.textplanname.setText("" + mlt.getPlanname());
            holder.textdesc.setText("" + mlt.getDesc());
            holder.textlastupdate.setText("Updated On : "+mlt.getLast_update());

            holder.text1month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        tofrom.dismiss();
                    } catch (Exception e) {
                    }

                    String rs = mlt.getMnt1rs().trim();
                    dthedtamount12.setText("" + rs);
                }
            });
            holder.text3month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        tofrom.dismiss();
                    } catch (Exception e) {
                    }

                    String rs = mlt.getMnt3rs().trim();
                    dthedtamount12.setText("" + rs);
                }
            });
            holder.text6month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        tofrom.dismiss();
                    } catch (Exception e) {
                    }

                    String rs = mlt.getMnt6rs().trim();
                    dthedtamount12.setText("" + rs);
                }
            });
            holder.text12month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        tofrom.dismiss();
                    } catch (Exception e) {
                    }

                    String rs = mlt.getMnt12rs().trim();
                    dthedtamount12.setText("" + rs);
                }
            });

            return convertView;
        }

        public class ViewHolder {


            public TextView text1month;
            public TextView text3month;
            public TextView text6month;
            public TextView text12month;
            public TextView textplanname;
            public TextView textdesc;
            public TextView textlastupdate;

        }
    }

    public class TansAdapteroffh extends BaseAdapter {
        // ^ inner class to set adapter to populate list

        // Declare Variables
        private Context context;
        private List<ModelClassRoffer> detaillist2;
        private LayoutInflater inflater;
        private EditText rechedtamount1;
        private Dialog tofrom;

        public TansAdapteroffh(Context context, List<ModelClassRoffer> translstup, Dialog dialog, EditText rechedtamount) {
            this.context = context;
            this.tofrom = dialog;
            this.rechedtamount1 = rechedtamount;
            this.detaillist2 = translstup;
            this.inflater =
                    (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            return this.detaillist2.size();
        }

        @Override
        public Object getItem(int arg0) {

            return arg0;
        }

        @Override
        public long getItemId(int arg0) {

            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            if (convertView == null) {

                convertView = this.inflater.inflate(R.layout.rofferrow, parent, false);
                holder = new ViewHolder();
                holder.textrs = (TextView) convertView.findViewById(R.id.textrs);
                holder.textdesc = (TextView) convertView.findViewById(R.id.textdesc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ModelClassRoffer mlt = this.detaillist2.get(position);
            holder.textrs.setText("" + mlt.getRs());
            holder.textdesc.setText("" + mlt.getDesc());

            holder.textrs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        tofrom.dismiss();
                    } catch (Exception e) {
                    }

                    String rs = mlt.getRs().trim();
                    rechedtamount1.setText("" + rs);
                }
            });

            return convertView;
        }

        public class ViewHolder {

            public TextView textrs;
            public TextView textdesc;
        }
    }

    public class TansAdapterPlan extends BaseAdapter {
        // ^ inner class to set adapter to populate list

        // Declare Variables
        private Context context;
        private List<ModelPlanSub> detaillist2;
        private LayoutInflater inflater;
        private EditText rechedtamount1;
        private Dialog tofrom;

        public TansAdapterPlan(Context context, List<ModelPlanSub> translstup, Dialog dialog, EditText rechedtamount) {
            this.context = context;
            this.tofrom = dialog;
            this.detaillist2 = translstup;
            this.rechedtamount1 = rechedtamount;
            this.inflater =
                    (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            return this.detaillist2.size();
        }

        @Override
        public Object getItem(int arg0) {

            return arg0;
        }

        @Override
        public long getItemId(int arg0) {

            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            if (convertView == null) {

                convertView = this.inflater.inflate(R.layout.simpleplanrow, parent, false);
                holder = new ViewHolder();
                holder.textrs = (TextView) convertView.findViewById(R.id.textrs);
                holder.textdesc = (TextView) convertView.findViewById(R.id.textdesc);
                holder.textvalidity = (TextView) convertView.findViewById(R.id.textvalidity);
                holder.textlastupdate = (TextView) convertView.findViewById(R.id.textlastupdate);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ModelPlanSub mlt = this.detaillist2.get(position);
            holder.textrs.setText("" + mlt.getRs());
            holder.textdesc.setText("" + mlt.getDesc());
            holder.textvalidity.setText("Validity : "+mlt.getValidity());
            holder.textlastupdate.setText("Updated On : "+mlt.getLast_update());

            holder.textrs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        tofrom.dismiss();
                    } catch (Exception e) {
                    }

                    String rs = mlt.getRs().trim();
                    rechedtamount1.setText("" + rs);
                }
            });

            return convertView;
        }

        public class ViewHolder {

            public TextView textrs;
            public TextView textdesc;
            public TextView textvalidity;
            public TextView textlastupdate;
        }
    }

    public class TansAdapter extends BaseAdapter {
        // ^ inner class to set adapter to populate list

        // Declare Variables
        private Context context;
        private List<String> translst11;
        private LayoutInflater inflater;
        private ViewHolder holder;

        public TansAdapter(Context context, List<String> translst12) {

            this.context = context;
            this.translst11 = translst12;
            this.inflater =
                    (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            return this.translst11.size();
        }

        @Override
        public Object getItem(int arg0) {

            return arg0;
        }

        @Override
        public long getItemId(int arg0) {

            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {

                convertView = this.inflater.inflate(R.layout.translist, parent, false);
                holder = new ViewHolder();
                holder.row00 = (TextView) convertView.findViewById(R.id.txtrow1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final String mlt = this.translst11.get(position);
            holder.row00.setText("" + mlt);

            return convertView;
        }

        public class ViewHolder {
            public TextView row00;
        }
    }

    private class DownloadWebPageTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {

            String news = "";
            int iRes = AppUtils.RECHARGE_REQUEST_PIN.length();
            if (iRes > 2) {
                try {
                    String content = "NEWS " + AppUtils.RECHARGE_REQUEST_PIN;

                    int pref = PreferenceManager
                            .getDefaultSharedPreferences(HomeScreenDealerActivity.this)
                            .getInt("server_pref", 1);
                    String LIVE_URL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");

                    if (pref == 3) {
                        LIVE_URL = new String(
                                "http://api.provider-two.example/client-path/SmsRechargeRequest?");
                    } else if (pref == 2) {
                        LIVE_URL = new String("http://gateway.provider-one.example:7527/SmsRechargeRequest?");
                    } else {
                        LIVE_URL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");
                    }

                    String PARAMETER = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
                    PARAMETER = PARAMETER.replaceAll("<message>",
                            URLEncoder.encode(content));
                    PARAMETER = PARAMETER.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                    // the message carries the PIN, so it is kept out of the log
                    Log.i("doRequest", "PARAMETER :: " + PARAMETER.replace(URLEncoder.encode(content), "<message>"));
                    Log.i("HTTP", AppUtils.RECHARGE_REQUEST_MOBILENO);
                    Log.i("HTTP", LIVE_URL);
                    news = CustomHttpClient.executeHttpGet(LIVE_URL + PARAMETER);

                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("error to news");
                }

            }
            return news;
        }

        @Override
        protected void onPostExecute(String result) {
            textcircular.setSelected(true);
            textcircular.setSingleLine(true);
            textcircular.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textcircular.setMarqueeRepeatLimit(-1);
            textcircular.setHorizontallyScrolling(true);
            textcircular.setFocusableInTouchMode(true);

            if (result == null || result.equalsIgnoreCase("")) {

                textcircular.setText("");
            } else {

                textcircular.setText(
                        Html.fromHtml(result + "          " + result + "          " + result + "          " + result));

            }

        }

    }

    class BankAsync extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog progressDialog = new ProgressDialog(cont);

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            progressDialog.setMessage("Please Wait");

            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            try {

                System.out.println("url===" + arg0[0]);
                banklist.clear();
                String xml = CustomHttpClient.executeHttpGet(arg0[0]);
                String jsonResult = xml.replace("(", "").replace(")", "").trim();
                System.out.println("Line===>" + jsonResult);

                JSONArray jArray = new JSONArray(jsonResult);

                System.out.println("length is: " + jArray.length());
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);
                    System.out.println("location at: " + i);
                    ModelClassBank gettersetter = new ModelClassBank();

                    gettersetter.setAccountNo(json_data.getString("AccountNo"));
                    gettersetter.setBanker(json_data.getString("Banker"));
                    gettersetter.setBankName(json_data.getString("BankName"));
                    gettersetter.setIFSC(json_data.getString("IFSC"));
                    banklist.add(gettersetter);
                }
                return true;
            } catch (IOException e2) {

                e2.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean resu) {
            progressDialog.dismiss();
            banklisttt = new LazyAdapterBank(HomeScreenDealerActivity.this, banklist);
            listviewBank.setAdapter(banklisttt);
            banklisttt.notifyDataSetChanged();
            if (!resu) {

                Toast.makeText(HomeScreenDealerActivity.this, "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }

        }
    }

}
