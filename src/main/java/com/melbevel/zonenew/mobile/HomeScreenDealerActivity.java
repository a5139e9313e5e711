package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class HomeScreenDealerActivity extends Activity {

	// Date Variable Declaration for From date
	private EditText edtFromDate;
	private int pYear;
	private int pMonth;
	private int pDay;

	// Date Variable Declaration for To date
	private EditText edtToDate;
	private int pYear1;
	private int pMonth1;
	private int pDay1;

	private final Integer[] mThumbIds2 = { R.drawable.recharge, R.drawable.dth, R.drawable.specialrecharge,
            R.drawable.postpaid, R.drawable.utility, R.drawable.balanceinquiry, R.drawable.balanceinquiry, R.drawable.paymenttransfer, R.drawable.paymentrevert,
            R.drawable.lasttentransaction, R.drawable.createuser, R.drawable.search, R.drawable.reportdispute,
            R.drawable.status, R.drawable.changepin, R.drawable.reportdispute,
            R.drawable.lasttentransaction, R.drawable.appicon, R.drawable.exit };


    private Integer[] mThumbIdsfinal = {};

	private final String[] defaultMenuItemsGPRS = {"Recharge","DTH",
			"Special Recharge","Postpaid","Utility Service", "Main Balance", "Child Balance",
            "Payment Transfer","Revert Payment",
			"Last 25 Recharge", "Create User",
			"Search Status", "Complaint","Complaint Status","Change PIN","Reports","Child List","About Us","Logout"};

    private static int selectedMenuIndex = -1;
	private String[] menuItems = {};
	private final String[] GPRScommands={"Rr","DTH","Stv","PP","BP","Bal","CHKBAL","TFR","RET","Last25","Reg","Status","com","comstatus","Chgpin"};

	private final String[] circlenameplan={"Andhra Pradesh Telangana","Assam","Bihar Jharkhand","Chennai","Delhi NCR","Gujarat","Haryana","Himachal Pradesh","Jammu Kashmir","Karnataka","Kerala","Kolkata","Madhya Pradesh Chhattisgarh","Maharashtra Goa","Mumbai","North East","Orissa","Punjab","Rajasthan","Tamil Nadu","UP East","UP West","West Bengal"};
	private final Integer[] circlenameplanImage={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

	//Menu Item for Mobile Prepaid

	private final String[] mobileProviderArray={"AIRTEL","BSNL","DOCOMO","IDEA","RelianceJio","VODAFONE"};
	private final String[] mobileProviderArrayRoffer={"Airtel","BSNL","Tata Docomo","Idea","","Vodafone"};
	private final String[] mobileProviderArraySimple={"Airtel","Bsnl","Tata Docomo","Idea","Jio","Vodafone"};
	private final Integer[] mobileProviderArrayImages={
			R.drawable.airtel_rgh,
			R.drawable.bsnl_rgh,
			R.drawable.tatadocomo_rgh,
			R.drawable.idea_logo,
            R.drawable.jio,
			R.drawable.vodafon_rgh,
	};

	//STV Menu Item

	private final String[] stvProviders={"BSNL","DOCOMO","RelianceJio"};
    private final String[] stvProvidersArrayRoffer={"BSNL","Tata Docomo","",};
    private final String[] stvProvidersArraySimple={"Bsnl","Tata Docomo","Jio",};
	private final Integer[] stvProvidersImages={
			R.drawable.bsnl_rgh,
			R.drawable.tatadocomo_rgh,
			R.drawable.jio
	};

	//DTH For Dth Provider

	private final String[] dthProviders={"Select...","AirtelDTH","DishTV","SunDirect","TataSky","VideoconD2H",};
    private final String[] dthProvidersInfo={"",
			"Airteldth","Dishtv","Sundirect","TataSky","Videocon",
	};
    private final String[] dthProvidersPlans={"","Airtel dth","Dish TV","Sun Direct","Tata Sky","Videocon",
	};
	private final Integer[] dthProvidersImages={0,
			R.drawable.airtel_dth,
			R.drawable.dishtv_dth,
			R.drawable.sun_dth,
			R.drawable.tatasky_dth,
			R.drawable.videocon_dth
	};

	//For postpaidmobileMenu Item

	private final String[] ppProviderArray={"AIRTEL","BSNL","DOCOMO","IDEA","RelianceJio","VODAFONE"};
	private final Integer[] ppProviderArrayImages={

            R.drawable.airtel_rgh,
            R.drawable.bsnl_rgh,
            R.drawable.tatadocomo_rgh,
            R.drawable.idea_logo,
            R.drawable.jio,
            R.drawable.vodafon_rgh,
	};

	//Gas Menu Item

	private final String[] gasProviderArray={"ADANIGAS","GSPC"};
	private final String[] gasProviderArrayShortCode={"AD","GS"};
	private final Integer[] gasProviderArrayImages={
			R.drawable.adanigas,
			R.drawable.gspclogo
	};

	//Electricity Menu Item

	private final String[] eleProviderArray={"TORRENTPOWER","DAKSHINGUJRATVIJ","MADHYAGUJRATVIJ","PASCHIMGUJRATVIJ","UTTARGUJRATVIJ"};
	private final String[] eleProviderArrayShortCode={"TO","edg","MA","PA","VT"};
	private final Integer[] eleProviderArrayImages={
			R.drawable.torrent_power,
			R.drawable.dakshingujvij,
			R.drawable.madhyagujvij,
			R.drawable.paschimgujvij,
			R.drawable.uttargujvij
	};

	
	
	private TextView textuserbalance;
	private TextView texttype;
    private TextView textname;
	private ImageView relRefresh;

	private String fetchednumber="";
	private String cnumber="";
	private String uname1="";
	private String pwd1="";
	private List<String> reports = new ArrayList<String>();
	

	private String user="";
	private String pin="";
	private String type="";
	private String balance="";
	private Context cont;
	private List<ContactBean> list = new ArrayList<ContactBean>();
	private List<String> nameList = new ArrayList<String>();
	private ArrayList<ModelClassChildList> childlist=new ArrayList<ModelClassChildList>();
	public Dialog dialog123;
	private ListView listChild;
	private BaseAdapterChildList adpterChild;

    private Dialog myDialog;
    private ImageView imgView;
    private Spinner commonSpinner;
    private Typeface tf;
    private ArrayAdapter<String> adapter;

    private ArrayList<ModelClassTransRevrt> translist=new ArrayList<ModelClassTransRevrt>();
    private LazyAdapterTransRevert transRevert;
    private ListView list_trans_revert;

    private ArrayList<ModelClassRecharge> rechlist=new ArrayList<ModelClassRecharge>();
    private LazyAdapterRecharge Rechlist;
   private ListView list_Recharge;


    private ArrayList<ModelClassBank> banklist=new ArrayList<ModelClassBank>();
    private LazyAdapterBank banklisttt;
    private ListView listviewBank;

    private ArrayList<ModelClassRefund> refundlist=new ArrayList<ModelClassRefund>();
    private LazyAdapterRefund rfnd;
    private ListView listRefund;


    private LazyAdapterAccountHistory accounthis;

    private ArrayList<ModelClassTopupHistory> topuplist=new ArrayList<>();
    private LazyAdapterTopupHistory topuphis;


    Calendar c = Calendar.getInstance();
    private SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");
    private String  fromDT = df.format(c.getTime());
    // Date Variable Declaration for To date
    Calendar c01 = Calendar.getInstance();
    private SimpleDateFormat df01 = new SimpleDateFormat("MM-dd-yyyy");
    private String  toDT = df01.format(c01.getTime());


    private Dialog myDialog1;

    private Dialog myDialogRecharge;
    private Dialog myDialogRefund;
    private EditText editText00;
    private EditText editText11;
    private EditText editText22;
    private String[] fnlgasProviderArrayd;
    private Integer[] fnlgasProviderArrayimgd;
		 private DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() {

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		pYear = year;
		pMonth = month;
		pDay = day;
		System.out.println("--------datepicker call--------");
		updateDisplay();
		String date=(pMonth+1 < 10 ? "0": "")
				+ (pMonth + 1) + "-" +(pDay  < 10 ? "0": "")+ pDay+ "-"+pYear;
		edtFromDate.setText(date);
		System.out.println("Start Date Picker=="+date);

	}
	// Just Change Date in Text
	private void updateDisplay() {

		String date=(pMonth+1 < 10 ? "0": "")
				+ (pMonth + 1) + "-" +(pDay  < 10 ? "0": "")+ pDay+ "-"+pYear;
		edtFromDate.setText(date);
        System.out.println("Start Date Picker=="+"Update==="+date);
	}
};

private DatePickerDialog.OnDateSetListener pDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {

		pYear1 = year;
		pMonth1 = month;
		pDay1 = day;
		System.out.println("--------datepicker call--------");
		updateDisplay1();
		String date=(pMonth1+1 < 10 ? "0": "")
				+ (pMonth1 + 1) + "-" +(pDay1  < 10 ? "0": "")+ pDay1+ "-"+pYear1;

		edtToDate.setText(date);
        System.out.println("End Date Picker=="+date);

	}
	// Just Change Date in Text
	private void updateDisplay1() {

		String date=(pMonth1+1 < 10 ? "0": "")
				+ (pMonth1 + 1) + "-" +(pDay1  < 10 ? "0": "")+ pDay1+ "-"+pYear1;
		edtToDate.setText(date);
		System.out.println("End Date Picker==Update==="+date);
	}

};

	private void updateDisplay1() {

		String date=(pMonth1+1 < 10 ? "0": "")
				+ (pMonth1 + 1) + "-" +(pDay1  < 10 ? "0": "")+ pDay1+ "-"+pYear1;
		edtToDate.setText(date);
		System.out.println("End Date Picker==Update==="+date);
	}

	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		pYear1 = year;
		pMonth1 = month;
		pDay1 = day;
		System.out.println("--------datepicker call--------");
		updateDisplay1();
		String date=(pMonth1+1 < 10 ? "0": "")
				+ (pMonth1 + 1) + "-" +(pDay1  < 10 ? "0": "")+ pDay1+ "-"+pYear1;
		edtToDate.setText(date);
		System.out.println("End Date Picker=="+date);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.homegrid);
		
		
        cont=this;
		ListView listView = (ListView) findViewById(R.id.list);
		textuserbalance=(TextView)findViewById(R.id.textuserbalance);
		texttype=(TextView)findViewById(R.id.texttype);
        textname=(TextView)findViewById(R.id.textname);
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		
		
		relRefresh = (ImageView) findViewById(R.id.relRefresh);
		
		relRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getbalanceMethod();
			}
		});
		
		
		
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
		
		pYear = c.get(Calendar.YEAR); // current year
		pMonth = c.get(Calendar.MONTH); // current month
		pDay = c.get(Calendar.DAY_OF_MONTH); // current day
		pYear1 = c.get(Calendar.YEAR); // current year
		pMonth1 = c.get(Calendar.MONTH); // current month 
		pDay1 = c.get(Calendar.DAY_OF_MONTH); // current day
		
		user=sharedPref.getString("username", "");
		pin=sharedPref.getString("pin", "");
		type=sharedPref.getString("type", "");
		balance=sharedPref.getString("balance", "");

		System.out.println("User-"+user+"\n"+"Type-"+type+"\n"+"Balance-"+balance);
		String bal= balance.replace("Yourbalanceis","");
		textuserbalance.setText(""+bal);
		texttype.setText(""+type);
        textname.setText("Type");
        getnameMethod();
		
		textcircular=(TextView)findViewById(R.id.textcircular);
		textcircular.setSelected(true);
		textcircular.setSingleLine(true);
		textcircular.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textcircular.setMarqueeRepeatLimit(-1);
		textcircular.setHorizontallyScrolling(true);
		textcircular.setFocusableInTouchMode(true);
		

		menuItems=defaultMenuItemsGPRS;
		mThumbIdsfinal=mThumbIds2;

        menuItems= AppUtils.arrayToString(menuItems).split(",");

		AppUtils.RECHARGE_REQUEST_MOBILENO=sharedPref.getString("username","");
		AppUtils.RECHARGE_REQUEST_PIN=sharedPref.getString("pin", "");
		Log.i("GTNO", "::"+AppUtils.RECHARGE_REQUEST_MOBILENO);

        String current_font = getResources().getString(R.string.current_font);
        tf = Typeface.createFromAsset(getAssets(), current_font);

				MenuArrayAdapter adapter = new MenuArrayAdapter(this,
				menuItems,mThumbIdsfinal,"");
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				selectedMenuIndex = position;
				String selected = menuItems[position];

				if(selected.equalsIgnoreCase("Logout")){
			exitMethod();
			
				
				}
				else if(selected.equalsIgnoreCase("About Us")){
					
					aboutusMethod();
				}
				else if(selected.equalsIgnoreCase("Reports")){
					
					reports();
				}
				else if(selected.equalsIgnoreCase("Child List")){

                    getChildList();

				}
				else {

					getDialog();
				}
			}
		});
	}
	private TextView textcircular;

	@Override
	protected void onResume() {
		super.onResume();
		textcircular.setVisibility(View.VISIBLE);
		textcircular.setSelected(true);
		textcircular.setSingleLine(true);
		textcircular.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textcircular.setMarqueeRepeatLimit(-1);
		textcircular.setHorizontallyScrolling(true);
		textcircular.setFocusableInTouchMode(true);

		new DownloadWebPageTask().execute("");
	}


	
	

	private void getnameMethod() {
		String cmd = "getName " + AppUtils.RECHARGE_REQUEST_PIN;
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		int checked = sharedPref.getInt("server_pref", 1);
		String requestUrl = new String(
				"http://203.0.113.10:8292/SmsRechargeRequest?");
		if (checked == 3) {
			requestUrl = new String(
					"http://api.provider.example/service/SmsRechargeRequest?");
		} else if (checked == 2) {
			requestUrl = new String(
					"http://sms.gateway.example:7527/SmsRechargeRequest?");

		} else {
			requestUrl = new String(
					"http://203.0.113.10:8292/SmsRechargeRequest?");

		}
		String requestBody = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP");

		String encodedCmd = URLEncoder.encode(cmd);
		String finalRequestBody = requestBody.replaceAll("<message>", encodedCmd);
		finalRequestBody = finalRequestBody.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);

		System.out.println("name url = "+ requestUrl);
		new DownloadName().execute(requestUrl + finalRequestBody);
	}
	private void getbalanceMethod() {
		String cmd = "Bal " + AppUtils.RECHARGE_REQUEST_PIN;
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		int checked = sharedPref.getInt("server_pref", 1);
		String requestUrl = new String(
				"http://203.0.113.10:8292/SmsRechargeRequest?");
		if (checked == 3) {
			requestUrl = new String(
					"http://api.provider.example/service/SmsRechargeRequest?");
		} else if (checked == 2) {
			requestUrl = new String(
					"http://sms.gateway.example:7527/SmsRechargeRequest?");

		} else {
			requestUrl = new String(
					"http://203.0.113.10:8292/SmsRechargeRequest?");

		}
		String requestBody = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP");

		String encodedCmd = URLEncoder.encode(cmd);
		String finalRequestBody = requestBody.replaceAll("<message>", encodedCmd);
		finalRequestBody = finalRequestBody.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);

		System.out.println("Balance url = "+ requestUrl);
		new DownloadBalance().execute(requestUrl + finalRequestBody);
	}
	
	
	
	 @Override
    protected Dialog onCreateDialog(int id) {
      switch (id) {
      case 1:
    	  System.out.println("=========case dialog start date-------");
      return new DatePickerDialog(this, pDateSetListener, pYear, pMonth, pDay);
      case 2:
    	  System.out.println("=========case dialog end date-------");
        return new DatePickerDialog(this, pDateSetListener1, pYear1, pMonth1, pDay1);

      }
      return null;
	}
	
}
