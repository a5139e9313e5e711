/*
 * Runs the dealer home screen: a header with balance, login name and a scrolling news line, above
 * a menu list whose rows open input dialogs, report screens or account actions. Input dialogs are
 * built at run time into shared fields (editText00, editText11, editText22, commonSpinner).
 * selectedMenuIndex decides which dialog opens and how getCommandString turns those fields into
 * one space-separated command. createConfirmDialog shows that command with the PIN starred, and
 * doRequest sends it as an HTTP GET to one of three gateway URLs picked by the "server_pref"
 * preference, then handles the reply on the UI thread. Plan, offer, operator and customer lookups
 * use worker threads with Handlers, while reports, balance, name and news use AsyncTasks that fill
 * shared lists and bind adapters in onPostExecute.
 */
package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most builders assign their views to instance fields instead of locals, so at any moment those
 * fields describe the dialog opened last. A handler that runs later, such as an OK button, reads
 * whatever the fields hold when it is tapped, not what they held when its dialog was built.
 */
public class HomeScreenDealerActivity extends Activity {

	// Date Variable Declaration for From date
	private EditText edtFromDate;
	/**
	 * Date chosen for the start of a report range, kept in Calendar form, so pMonth runs from 0 to
	 * 11, not 1 to 12. onCreate seeds all three from today's date, and onCreateDialog passes them
	 * to the picker with id 1.
	 */
	private int pYear;
	private int pMonth;
	private int pDay;

	// Date Variable Declaration for To date
	private EditText edtToDate;
	/**
	 * Same triple for the end of the range. It is read by the picker with id 2 and written by
	 * pDateSetListener1.
	 */
	private int pYear1;
	private int pMonth1;
	private int pDay1;

	/**
	 * Row icons for the home menu, matched to defaultMenuItemsGPRS by position. Both arrays hold
	 * 19 entries and entry i of one is drawn beside entry i of the other, so adding, removing or
	 * moving a menu label means making the same change here.
	 */
	private final Integer[] mThumbIds2 = { R.drawable.recharge, R.drawable.dth, R.drawable.specialrecharge,
            R.drawable.postpaid, R.drawable.utility, R.drawable.balanceinquiry, R.drawable.balanceinquiry, R.drawable.paymenttransfer, R.drawable.paymentrevert,
            R.drawable.lasttentransaction, R.drawable.createuser, R.drawable.search, R.drawable.reportdispute,
            R.drawable.status, R.drawable.changepin, R.drawable.reportdispute,
            R.drawable.lasttentransaction, R.drawable.appicon, R.drawable.exit };


    /**
     * Icon array actually handed to MenuArrayAdapter. It stays empty until onCreate points it at
     * mThumbIds2.
     */
    private Integer[] mThumbIdsfinal = {};

	/**
	 * Menu labels in display order. Positions 0 to 14 reach getDialog and getCommandString by
	 * index, so their order must match the GPRScommands entries and the switch cases. Positions 15
	 * to 18 are routed by their label text instead, in the list click handler.
	 */
	private final String[] defaultMenuItemsGPRS = {"Recharge","DTH",
			"Special Recharge","Postpaid","Utility Service", "Main Balance", "Child Balance",
            "Payment Transfer","Revert Payment",
			"Last 25 Recharge", "Create User",
			"Search Status", "Complaint","Complaint Status","Change PIN","Reports","Child List","About Us","Logout"};


    /**
     * Static, so the value is shared by every instance and survives recreating this activity
     * within the same process. The starting -1 matches no case in getDialog, so nothing opens
     * until an index is set.
     */
    private static int selectedMenuIndex = -1;
	/**
	 * Labels currently on screen. The list click handler, getMyDialog and getMyDialog1 index it
	 * with selectedMenuIndex, so it must keep the same length and order as the icon array passed
	 * next to it.
	 */
	private String[] menuItems = {};

	
	/* GPRS Commands */
	private final String[] GPRScommands={"Rr","DTH","Stv","PP","BP","Bal","CHKBAL","TFR","RET","Last25","Reg","Status","com","comstatus","Chgpin"};

	/**
	 * Circle names offered in the plan-circle spinner. The chosen name is URL-encoded into the
	 * circle parameter of the simple-plan request, so these strings are sent to the plan service
	 * exactly as written here.
	 */
	private final String[] circlenameplan={"Andhra Pradesh Telangana","Assam","Bihar Jharkhand","Chennai","Delhi NCR","Gujarat","Haryana","Himachal Pradesh","Jammu Kashmir","Karnataka","Kerala","Kolkata","Madhya Pradesh Chhattisgarh","Maharashtra Goa","Mumbai","North East","Orissa","Punjab","Rajasthan","Tamil Nadu","UP East","UP West","West Bengal"};
	/**
	 * One image id per circle, passed with circlenameplan to CustomAdapter. Its length must equal
	 * that array's 23 entries so that every spinner position has an image slot.
	 */
	private final Integer[] circlenameplanImage={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

	//Menu Item for Mobile Prepaid

	private final String[] mobileProviderArray={"AIRTEL","BSNL","DOCOMO","IDEA","RelianceJio","VODAFONE"};
	/**
	 * Offer-lookup names, parallel to mobileProviderArray by spinner position. An empty string, as
	 * at position 4, makes the offer button show "Offer Not Available For" followed by the
	 * provider code instead of sending any request.
	 */
	private final String[] mobileProviderArrayRoffer={"Airtel","BSNL","Tata Docomo","Idea","","Vodafone"};
	/**
	 * Plan-lookup names, also parallel by spinner position. An empty entry would route the plan
	 * button to the web page branch, while a non-empty one opens the circle picker and is
	 * URL-encoded as the operator.
	 */
	private final String[] mobileProviderArraySimple={"Airtel","Bsnl","Tata Docomo","Idea","Jio","Vodafone"};
	/**
	 * Spinner images in the same order as mobileProviderArray, six of each; CustomAdapter pairs
	 * them by index, so the two arrays must stay the same length.
	 */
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
    /**
     * Offer names for the special-recharge spinner, parallel to stvProviders. The trailing comma
     * adds no element, so the array still has three entries, and the empty third one turns the
     * offer lookup into a toast for that provider.
     */
    private final String[] stvProvidersArrayRoffer={"BSNL","Tata Docomo","",};
    /**
     * Plan names for the special-recharge spinner. Each is sent URL-encoded as the operator of the
     * simple-plan request, and none is empty, so the plan button always opens the circle picker
     * for these.
     */
    private final String[] stvProvidersArraySimple={"Bsnl","Tata Docomo","Jio",};
	/**
	 * Images for stvProviders, three entries in the same order.
	 */
	private final Integer[] stvProvidersImages={
			R.drawable.bsnl_rgh,
			R.drawable.tatadocomo_rgh,
			R.drawable.jio
	};

	//DTH For Dth Provider

	private final String[] dthProviders={"Select...","AirtelDTH","DishTV","SunDirect","TataSky","VideoconD2H",};
    /**
     * Operator codes for the customer-info lookup, parallel to dthProviders. Position 0 belongs to
     * the "Select..." placeholder and is empty, which is how both lookup paths recognise that no
     * provider has been chosen yet.
     */
    private final String[] dthProvidersInfo={"",
			"Airteldth","Dishtv","Sundirect","TataSky","Videocon",
	};
    /**
     * Operator names for the DTH plan request, parallel to dthProviders. The empty entry at
     * position 0 makes the plan button answer with a "not available" toast for the placeholder.
     */
    private final String[] dthProvidersPlans={"","Airtel dth","Dish TV","Sun Direct","Tata Sky","Videocon",
	};
	/**
	 * Spinner images for dthProviders. The leading 0 fills the placeholder's slot so that the
	 * remaining five images line up with their providers.
	 */
	private final Integer[] dthProvidersImages={0,
			R.drawable.airtel_dth,
			R.drawable.dishtv_dth,
			R.drawable.sun_dth,
			R.drawable.tatasky_dth,
			R.drawable.videocon_dth
	};

	//For postpaidmobileMenu Item

	private final String[] ppProviderArray={"AIRTEL","BSNL","DOCOMO","IDEA","RelianceJio","VODAFONE"};
	/**
	 * Images for the postpaid spinner, in the same order as ppProviderArray.
	 */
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
	/**
	 * Images for the gas spinner, parallel to gasProviderArray; getUtilityDialog hands both arrays
	 * to getSpinner together.
	 */
	private final Integer[] gasProviderArrayImages={
			R.drawable.adanigas,
			R.drawable.gspclogo
	};

	//Electricity Menu Item

	private final String[] eleProviderArray={"TORRENTPOWER","DAKSHINGUJRATVIJ","MADHYAGUJRATVIJ","PASCHIMGUJRATVIJ","UTTARGUJRATVIJ"};
	private final String[] eleProviderArrayShortCode={"TO","edg","MA","PA","VT"};
	/**
	 * Images for the electricity spinner, parallel to eleProviderArray.
	 */
	private final Integer[] eleProviderArrayImages={
			R.drawable.torrent_power,
			R.drawable.dakshingujvij,
			R.drawable.madhyagujvij,
			R.drawable.paschimgujvij,
			R.drawable.uttargujvij
	};

	
	
	/**
	 * Header balance. onCreate fills it from the stored "balance" preference with the literal
	 * "Yourbalanceis" removed, and DownloadBalance overwrites it after a refresh.
	 */
	private TextView textuserbalance;
	/**
	 * Header line that shows the stored account type.
	 */
	private TextView texttype;
    /**
     * Name line. It shows the placeholder "Type" until DownloadName writes the fetched login name.
     */
    private TextView textname;
	/**
	 * Refresh icon in the header; each tap runs getbalanceMethod.
	 */
	private ImageView relRefresh;

	/**
	 * Digits-only number being written by the contact picker. It is reset to empty once it has
	 * been copied into the target field.
	 */
	private String fetchednumber="";
	/**
	 * Raw text of the last picked contact row, from its newline onward. FetchFromContact returns
	 * this field.
	 */
	private String cnumber="";
	private String uname1="";
	private String pwd1="";
	/**
	 * Report menu entries. reports() clears and refills this one list each time it runs, so the
	 * adapter built there sees exactly six rows.
	 */
	private List<String> reports = new ArrayList<String>();
	

	/**
	 * Login values copied from the default preferences in onCreate. user and type are substituted
	 * into report URLs and pin into the child-list URL, and doRequest updates pin when a PIN
	 * change succeeds.
	 */
	private String user="";
	private String pin="";
	private String type="";
	private String balance="";
	/**
	 * Context used by dialogs and by the ProgressDialog fields of the AsyncTask classes. Those
	 * fields are built when a task object is created, so this must be set before any task is
	 * constructed.
	 */
	private Context cont;
	/**
	 * Contacts read by FetchFromContact: list holds the name and number objects, nameList the
	 * "name\nnumber" strings the picker shows. Both are cleared at the start of each pick.
	 */
	private List<ContactBean> list = new ArrayList<ContactBean>();
	private List<String> nameList = new ArrayList<String>();
	/**
	 * Child users loaded by JSONAsyncTask. The list is filled on the background thread and read on
	 * the UI thread by position when a row is tapped, and the positions match because the adapter
	 * is built from this same list.
	 */
	private ArrayList<ModelClassChildList> childlist=new ArrayList<ModelClassChildList>();
	/**
	 * Utility chooser dialog built by getUtilityDialog. It stays open behind the bill dialog that
	 * a tap opens.
	 */
	public Dialog dialog123;
	private ListView listChild;
	/**
	 * Adapter over childlist, rebuilt in each JSONAsyncTask.onPostExecute.
	 */
	private BaseAdapterChildList adpterChild;

    /**
     * The dialog currently in use. Most builders assign here, and the OK and Cancel listeners made
     * by getMyDialog, getMyDialog1 and the utility and child-list builders dismiss this field, not
     * their own local. A builder's result must therefore be stored here before the dialog is
     * shown.
     */
    private Dialog myDialog;
    /**
     * Contact-book icon placed after a mobile number field. getImgView replaces it for each new
     * dialog.
     */
    private ImageView imgView;
    /**
     * Provider spinner of the newest dialog. getSpinner replaces it, getCommandString reads its
     * position as an index into the provider array of the selected menu entry, and reset returns
     * it to position 0.
     */
    private Spinner commonSpinner;
    /**
     * Font loaded in onCreate from the asset path in the current_font string resource, then
     * applied to buttons, fields and labels.
     */
    private Typeface tf;
    /**
     * Contact list adapter. The search box filters through it, so it must be the adapter built for
     * the picker that is open.
     */
    private ArrayAdapter<String> adapter;

    /**
     * Transaction revert rows. TransRevertReportAsync fills translist and binds transRevert to
     * list_trans_revert in onPostExecute.
     */
    private ArrayList<ModelClassTransRevrt> translist=new ArrayList<ModelClassTransRevrt>();
    private LazyAdapterTransRevert transRevert;
    private ListView list_trans_revert;

    /**
     * Recharge report rows. RechargeReportAsync fills rechlist, sorts it and binds Rechlist to
     * list_Recharge, which the report Submit handler looks up just before starting the task.
     */
    private ArrayList<ModelClassRecharge> rechlist=new ArrayList<ModelClassRecharge>();
    private LazyAdapterRecharge Rechlist;
   private ListView list_Recharge;


    /**
     * Bank rows filled by BankAsync and bound to listviewBank in its onPostExecute.
     */
    private ArrayList<ModelClassBank> banklist=new ArrayList<ModelClassBank>();
    private LazyAdapterBank banklisttt;
    private ListView listviewBank;

    /**
     * Refund report rows. listRefund is also the target of TopupHistoryReportAsync, because report
     * menu positions 1, 2 and 3 all inflate the same list_refund layout.
     */
    private ArrayList<ModelClassRefund> refundlist=new ArrayList<ModelClassRefund>();
    private LazyAdapterRefund rfnd;
    private ListView listRefund;


    /**
     * Adapter for the account variant of the history report.
     */
    private LazyAdapterAccountHistory accounthis;

    /**
     * History rows kept by TopupHistoryReportAsync after it filters them against the stored login
     * name.
     */
    private ArrayList<ModelClassTopupHistory> topuplist=new ArrayList<>();
    private LazyAdapterTopupHistory topuphis;


    /**
     * Calendar captured when the activity object is created; it is used only to format fromDT
     * below.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Month-day-year pattern with a two-digit month and day, the same shape the date pickers write
     * into the report fields.
     */
    private SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");
    /**
     * Today's date in that pattern, fixed at construction time in the device time zone.
     */
    private String  fromDT = df.format(c.getTime());
    // Date Variable Declaration for To date
    Calendar c01 = Calendar.getInstance();
    /**
     * Second formatter with the same pattern, used for toDT.
     */
    private SimpleDateFormat df01 = new SimpleDateFormat("MM-dd-yyyy");
    private String  toDT = df01.format(c01.getTime());


    /**
     * Date-range dialog for the recharge and detail-statement reports. Both report menu positions
     * assign it, and Submit and Cancel dismiss whichever was built last.
     */
    private Dialog myDialog1;

    /**
     * Full-screen result list dialog for the recharge report.
     */
    private Dialog myDialogRecharge;
    /**
     * Full-screen result list dialog shared by the refund, top-up history and account reports.
     */
    private Dialog myDialogRefund;
    /**
     * Shared input fields. Each builder creates fresh ones through getEditText0, getEditText1 and
     * getEditText2, getCommandString reads them and reset clears their text. editText00 is created
     * only by the utility dialogs, where it holds the account number.
     */
    private EditText editText00;
    private EditText editText11;
    private EditText editText22;
    /**
     * Provider names and images of the utility type chosen last. getUtilityDialog defaults them to
     * electricity, each image tap switches both, and getCommandString reads the name at the
     * spinner position for menu index 4.
     */
    private String[] fnlgasProviderArrayd;
    private Integer[] fnlgasProviderArrayimgd;
		 /**
		  * Listener for the start-date picker, which onCreateDialog attaches to id 1.
		  */
		 private DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() {

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The picked values go back into the fields that onCreateDialog passes as the picker's
		// starting date.
		pYear = year;
		pMonth = month;
		pDay = day;
		System.out.println("--------datepicker call--------");
		updateDisplay();
		// DatePicker months run from 0 to 11, so 1 is added, and a single-digit month or day gets
		// a leading zero: month index 0 and day 9 become "01" and "09", followed by the year.
		String date=(pMonth+1 < 10 ? "0": "")
				+ (pMonth + 1) + "-" +(pDay  < 10 ? "0": "")+ pDay+ "-"+pYear;
		edtFromDate.setText(date);
		System.out.println("Start Date Picker=="+date);

	}
	// Just Change Date in Text
	private void updateDisplay() {

		// Writes the padded month-day-year text for the stored start date into edtFromDate, which
		// must already point at a built date field.
		String date=(pMonth+1 < 10 ? "0": "")
				+ (pMonth + 1) + "-" +(pDay  < 10 ? "0": "")+ pDay+ "-"+pYear;
		edtFromDate.setText(date);
        System.out.println("Start Date Picker=="+"Update==="+date);
	}
};

/**
 * Listener for the end-date picker, attached to id 2. It mirrors pDateSetListener but writes the
 * pYear1 fields and edtToDate.
 */
private DatePickerDialog.OnDateSetListener pDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {

		// Stored so that the end-date picker starts from this date if onCreateDialog builds it
		// again.
		pYear1 = year;
		pMonth1 = month;
		pDay1 = day;
		System.out.println("--------datepicker call--------");
		updateDisplay1();
		// Padding works as for the start date: 1 is added to the zero-based month and one-digit
		// parts get a leading zero.
		String date=(pMonth1+1 < 10 ? "0": "")
				+ (pMonth1 + 1) + "-" +(pDay1  < 10 ? "0": "")+ pDay1+ "-"+pYear1;

		edtToDate.setText(date);
        System.out.println("End Date Picker=="+date);

	}
	// Just Change Date in Text
	private void updateDisplay1() {

		// Formats the stored end date into edtToDate.
		String date=(pMonth1+1 < 10 ? "0": "")
				+ (pMonth1 + 1) + "-" +(pDay1  < 10 ? "0": "")+ pDay1+ "-"+pYear1;
		edtToDate.setText(date);
		System.out.println("End Date Picker==Update==="+date);
	}

};

	/**
	 * Activity-level copy of the end-date formatting. It writes into whatever field edtToDate
	 * points to, which is null until a report date dialog has been built.
	 */
	private void updateDisplay1() {

		String date=(pMonth1+1 < 10 ? "0": "")
				+ (pMonth1 + 1) + "-" +(pDay1  < 10 ? "0": "")+ pDay1+ "-"+pYear1;
		edtToDate.setText(date);
		System.out.println("End Date Picker==Update==="+date);
	}

	/**
	 * Stores a picked end date and writes it into edtToDate in the padded month-day-year form,
	 * like pDateSetListener1.
	 */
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

	/**
	 * Loads the stored login values, fills the header, starts the login-name fetch, prepares the
	 * news marquee, and builds the menu list and its click routing.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // The layout must be set before any findViewById below, which would otherwise find
		 // nothing.
		 setContentView(R.layout.homegrid);
		
		
        // Stored before any task is created, since the tasks' ProgressDialog fields read it.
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
				// Each tap starts a new balance request; DownloadBalance updates the header only
				// when the reply looks like a balance message.
				getbalanceMethod();
			}
		});
		
		
		
		// The pickers start from today's date as seen in the fixed GMT+5:30 zone, not the device's
		// own zone. This local c hides the field of the same name.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
		
		pYear = c.get(Calendar.YEAR); // current year
		pMonth = c.get(Calendar.MONTH); // current month
		pDay = c.get(Calendar.DAY_OF_MONTH); // current day
		pYear1 = c.get(Calendar.YEAR); // current year
		pMonth1 = c.get(Calendar.MONTH); // current month 
		pDay1 = c.get(Calendar.DAY_OF_MONTH); // current day
		
		// Missing preferences come back as empty strings, so these fields are never null from
		// here.
		user=sharedPref.getString("username", "");
		pin=sharedPref.getString("pin", "");
		type=sharedPref.getString("type", "");
		balance=sharedPref.getString("balance", "");

		System.out.println("User-"+user+"\n"+"Type-"+type+"\n"+"Balance-"+balance);
		// The stored balance text may carry the literal prefix "Yourbalanceis"; removing it leaves
		// only the amount part for display.
		String bal= balance.replace("Yourbalanceis","");
		textuserbalance.setText(""+bal);
		texttype.setText(""+type);
        textname.setText("Type");
        // Starts an asynchronous name fetch. Its reply later replaces the "Type" placeholder set
        // just above and is stored as "loginname".
        getnameMethod();
		
		textcircular=(TextView)findViewById(R.id.textcircular);
		// A marquee only scrolls while its view is selected, so setSelected(true) is needed along
		// with the single-line, marquee-ellipsize and endless-repeat settings.
		textcircular.setSelected(true);
		textcircular.setSingleLine(true);
		textcircular.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textcircular.setMarqueeRepeatLimit(-1);
		textcircular.setHorizontallyScrolling(true);
		textcircular.setFocusableInTouchMode(true);
		

		// The same labels and icons are always used here, and both are handed to the adapter
		// together.
		menuItems=defaultMenuItemsGPRS;
		mThumbIdsfinal=mThumbIds2;

        // menuItems is rebuilt by splitting the AppUtils.arrayToString result on commas, and the
        // click handler reads labels from this split copy.
        menuItems= AppUtils.arrayToString(menuItems).split(",");

		// Every command request reads these two static values: the mobile number goes into the Mob
		// parameter, and the PIN is appended to most commands.
		AppUtils.RECHARGE_REQUEST_MOBILENO=sharedPref.getString("username","");
		AppUtils.RECHARGE_REQUEST_PIN=sharedPref.getString("pin", "");
		Log.i("GTNO", "::"+AppUtils.RECHARGE_REQUEST_MOBILENO);

        // The font path comes from a string resource and is loaded from the app's assets. tf must
        // be set before any dialog builder applies it.
        String current_font = getResources().getString(R.string.current_font);
        tf = Typeface.createFromAsset(getAssets(), current_font);

				// The adapter receives the labels, the matching icons and an empty extra string.
				MenuArrayAdapter adapter = new MenuArrayAdapter(this,
				menuItems,mThumbIdsfinal,"");
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Stored in the static index before routing, because getDialog, getMyDialog,
				// getCommandString and the reply handler in doRequest all read it later instead of
				// taking the position as an argument.
				selectedMenuIndex = position;
				String selected = menuItems[position];

				// Labels are compared ignoring case, so these four actions follow the label text,
				// not the position. Every other row goes to getDialog, which switches on the
				// stored position.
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
	/**
	 * News marquee view. onCreate configures it, onResume shows it and DownloadWebPageTask sets
	 * its text.
	 */
	private TextView textcircular;

	/**
	 * Each return to the screen re-arms the marquee and starts a fresh news request. A new task
	 * object is made each time because an AsyncTask instance can run only once.
	 */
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


	
	

	/**
	 * Sends "getName" plus the PIN to the gateway picked by "server_pref" and lets DownloadName
	 * store and show the reply. Any stored value other than 2 or 3 selects the first URL.
	 */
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
		// Query template. <mobile_number> and <message> are placeholders filled by the two
		// replaceAll calls below.
		String requestBody = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP");

		// The command holds a space, which the single-argument URLEncoder.encode turns into "+",
		// so "getName 1234" is sent as "getName+1234".
		String encodedCmd = URLEncoder.encode(cmd);
		// replaceAll treats "$" and backslash in the replacement specially. The encoded command
		// cannot contain either, because the encoder turns them into percent codes; the mobile
		// number is inserted as stored.
		String finalRequestBody = requestBody.replaceAll("<message>", encodedCmd);
		finalRequestBody = finalRequestBody.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);

		System.out.println("name url = "+ requestUrl);
		// The URL and query are joined directly, since requestUrl already ends in "?".
		new DownloadName().execute(requestUrl + finalRequestBody);
	}
	/**
	 * Same request shape as getnameMethod, with the command "Bal" plus the PIN; DownloadBalance
	 * parses the reply.
	 */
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
	
	
	
	 /**
	  * Managed-dialog callback for showDialog. Id 1 builds the start-date picker and id 2 the
	  * end-date picker, each starting from its stored fields; any other id returns null and no
	  * dialog appears. The activity keeps each dialog after its first creation, so later
	  * showDialog calls reuse it.
	  */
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



    /**
     * Shows the full-screen About dialog and turns its link text into a tap target that opens the
     * browser.
     */
    protected void aboutusMethod() {
        final Dialog aboutus = new Dialog(this);
        // Passing the same value as flags and mask sets exactly those bits and leaves every other
        // window flag unchanged.
        aboutus.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A window feature must be requested before setContentView, so the title bar is dropped
        // here, ahead of the content.
        aboutus.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater myInflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View myView = myInflater.inflate(R.layout.aboutus, null);
        aboutus.setContentView(myView);
        // Sized after the content is set, so the dialog covers the whole screen.
        aboutus.getWindow()
                .setLayout(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        // The view is inflated locally, so its children can be looked up and wired after show().
        aboutus.show();

        TextView textURl = (TextView) myView.findViewById(R.id.texturlmrs);
        // Link movement plus Linkify makes any web address, phone number or e-mail address in the
        // text clickable by itself, in addition to the click listener below.
        textURl.setMovementMethod(LinkMovementMethod.getInstance());
        Linkify.addLinks(textURl, Linkify.ALL);
        // A tap on the link text opens the browser and also closes the About dialog.
        textURl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://mobiletopup.example/"));
                startActivity(browserIntent);
                aboutus.dismiss();
            }
        });
    }

    // Method is called when click on exit
    protected void exitMethod() {
        // Two-button dialog. The positive button is relabelled Logout and ends the app; the
        // negative one is relabelled Home and opens the login screen.
        final Dialog exit = new Dialog(this);
        exit.getWindow();
        exit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // customdialog supplies the title, the message and the two buttons also used by
        // createConfirmDialog and getInfoDialog, so the ids looked up below must exist in it.
        exit.setContentView(R.layout.customdialog);
        // Full width, with the height wrapped to the content.
        exit.getWindow()
                .setLayout(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        TextView title = (TextView) exit.findViewById(R.id.textViewtitle1);
        title.setText("Logout/Home");
        TextView msg = (TextView) exit.findViewById(R.id.textViewmsg1);
        msg.setText("Select any option." + "\n\nPress Logout - If want to exit from application."
                + "\nPress Home - If want to go home page.");
        Button btnYes = (Button) exit.findViewById(R.id.BTN_OK1);
        btnYes.setText("Logout");
        btnYes.setTypeface(tf);
        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish() so its window is not still attached to
                // an activity that is finishing.
                exit.dismiss();
                finish();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                // The home screen is brought up before System.exit(0) ends the whole process.
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                System.exit(0);
            }
        });
        Button btnNo = (Button) exit.findViewById(R.id.BTN_CANCEL1);
        btnNo.setTypeface(tf);
        btnNo.setText("Home");
        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exit.dismiss();
                // Unlike Logout, this does not finish the activity, so it stays on the back stack
                // beneath the login screen.
                Intent in = new Intent(HomeScreenDealerActivity.this,
                        LoginActivity.class);
                startActivity(in);
            }
        });
        // Shown only after both buttons are wired, so neither tap can reach an unset listener.
        exit.show();
    }

    // Open dialog for reports
    private void reports() {
        myDialog = getMyDialog();
        myDialog = new Dialog(this);
        myDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater myInflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // list_report holds the ListView for the six report names.
        View myView = myInflater.inflate(R.layout.list_report, null);
        myDialog.setContentView(myView);
        myDialog.getWindow()
                .setLayout(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        final ListView list_report = (ListView) myDialog
                .findViewById(R.id.list_report);
        // The list is cleared first because the same list is refilled each time the menu opens;
        // without it the six entries would pile up on every visit. The list must already be
        // non-null here.
        reports.clear();
        // The order of these six entries fixes the positions 0 to 5 tested in the click handler
        // below, so reordering, inserting or removing an entry means renumbering those branches
        // too.
        reports.add("Recharge Report");
        reports.add("Refund Report");
        reports.add("Topup History Report");
        reports.add("Account Report");
        reports.add("Detail Statement Report");
        reports.add("Daily Statement Report");
        // Each row uses list_raw_reports and writes its text into the tvName view.
        ArrayAdapter<String> reportData = new ArrayAdapter<String>(this,
                R.layout.list_raw_reports, R.id.tvName, reports);
        list_report.setAdapter(reportData);
        list_report.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                System.out.println("position---" + position);
                // Recharge report click
                if (position == 0) {
                    // The report menu is not dismissed here, so it stays behind the date dialog;
                    // Cancel reshows it, while Submit leaves it behind the result dialog.
                    System.out.println("redirect to Recharge report---");
                    // Date-range dialog built fresh for each tap. It is stored in a field so the
                    // Submit and Cancel listeners act on this instance.
                    myDialog1 = new Dialog(HomeScreenDealerActivity.this);
                    myDialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater myInflater = (LayoutInflater) HomeScreenDealerActivity.this
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
                    // The report layout provides the two date fields, a title and the Submit and
                    // Cancel buttons.
                    View myView = myInflater.inflate(R.layout.report, null);
                    myDialog1.setContentView(myView);
                    myDialog1
                            .getWindow()
                            .setLayout(LayoutParams.MATCH_PARENT,
                                    LayoutParams.WRAP_CONTENT);
                    // These fields are reassigned each time a date dialog is built, so Submit
                    // reads whichever date dialog was built last. Positions 0 and 4 share them.
                    edtFromDate = (EditText) myDialog1.findViewById(R.id.edtFromDate);
                    edtToDate = (EditText) myDialog1.findViewById(R.id.edtToDate);
                    TextView txtReportTitle = (TextView) myDialog1.findViewById(R.id.txtReportTitle);
                    txtReportTitle.setText("Recharge Report");
                    final Button btnSubmit = (Button) myDialog1
                            .findViewById(R.id.btnSubmit);
                    final Button btnCancel = (Button) myDialog1
                            .findViewById(R.id.btnCancel);
                    edtFromDate.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // showDialog(int) hands the id to the activity's onCreateDialog; id 1
                            // is used for the from date and 2 for the to date in both date
                            // dialogs.
                            showDialog(1);

                        }
                    });
                    edtToDate.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            showDialog(2);

                        }
                    });
                    btnSubmit.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            myDialog1.dismiss();
                            // Result dialog for the recharge report. The list inside it reaches
                            // RechargeReportAsync through the list_Recharge field.
                            myDialogRecharge = new Dialog(
                                    HomeScreenDealerActivity.this);
                            myDialogRecharge.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            myDialogRecharge
                                    .requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LayoutInflater myInflater = (LayoutInflater) HomeScreenDealerActivity.this
                                    .getSystemService(LAYOUT_INFLATER_SERVICE);
                            View myView = myInflater.inflate(
                                    R.layout.list_tran_revert, null);
                            myDialogRecharge.setContentView(myView);
                            myDialogRecharge.getWindow().setLayout(
                                    LayoutParams.MATCH_PARENT,
                                    LayoutParams.MATCH_PARENT);
                            // Stored before the task starts, because RechargeReportAsync binds its
                            // adapter to this field in onPostExecute.
                            list_Recharge = (ListView) myDialogRecharge
                                    .findViewById(R.id.list_trans_revert);
                            TextView txtTitle = (TextView) myDialogRecharge.findViewById(R.id.txtTitle);
                            txtTitle.setText("Recharge Report");
                            String fromDate = edtFromDate.getText().toString()
                                    .trim();
                            String toDate = edtToDate.getText().toString()
                                    .trim();
                            System.out.println("from date--" + fromDate
                                    + "\nto date--" + toDate);
                            // The result dialog opens before the request, so the task's progress
                            // dialog appears on top of it.
                            myDialogRecharge.show();
                            int serverPref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDealerActivity.this)
                                    .getInt("server_pref", 1);
                            // Built from the first URL set whatever the server preference is; the
                            // request below sends strUrl instead.
                            String strUrl1 = new String(
                                    AppUtils.RECHARGE_REPORT1
                                            .replace("<username>", user)
                                            .replace("<type>", type)
                                            .replace("<fromdt>", fromDate)
                                            .replace("<todt>", toDate));
                            String strUrl = "";
                            // Any stored value other than 2 or 3, including the default of 1 when
                            // nothing was saved, selects the first URL set.
                            if (serverPref == 3) {
                                // Dates go into the URL exactly as typed, apart from trimming, and
                                // are not encoded; an empty field leaves its parameter empty.
                                // String.replace throws NullPointerException if user or type is
                                // null.
                                strUrl = new String(
                                        AppUtils.RECHARGE_REPORT3
                                                .replace("<username>", user)
                                                .replace("<type>", type)
                                                .replace("<fromdt>", fromDate)
                                                .replace("<todt>", toDate));
                            } else if (serverPref == 2) {
                                strUrl = new String(
                                        AppUtils.RECHARGE_REPORT2
                                                .replace("<username>", user)
                                                .replace("<type>", type)
                                                .replace("<fromdt>", fromDate)
                                                .replace("<todt>", toDate));
                            } else {
                                strUrl = new String(
                                        AppUtils.RECHARGE_REPORT1
                                                .replace("<username>", user)
                                                .replace("<type>", type)
                                                .replace("<fromdt>", fromDate)
                                                .replace("<todt>", toDate));
                            }

                            // The task gets only the URL; the list view it fills comes from
                            // list_Recharge.
                            new RechargeReportAsync().execute(strUrl);
                            System.out.println("strUrl---" + strUrl);
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Shows the menu again before closing the date dialog, so the user
                            // lands back on the report list.
                            myDialog.show();
                            myDialog1.dismiss();
                        }
                    });
                    myDialog1.show();
                } else if (position == 1) {
                    // Reports without a date range close the menu at once and load straight into a
                    // full-screen list.
                    myDialog.dismiss();
                    // Positions 1, 2 and 3 all reuse myDialogRefund and listRefund, so each
                    // opening replaces the previous dialog and list held in these fields.
                    myDialogRefund = new Dialog(HomeScreenDealerActivity.this);
                    myDialogRefund.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    myDialogRefund.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater myInflater = (LayoutInflater) HomeScreenDealerActivity.this
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
                    View myView = myInflater.inflate(R.layout.list_refund, null);
                    myDialogRefund.setContentView(myView);
                    myDialogRefund.getWindow().setLayout(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
                    // listRefund is set before the task runs, since RefundReportAsync binds its
                    // adapter to this field.
                    listRefund = (ListView) myDialogRefund
                            .findViewById(R.id.list_trans_refund);
                    TextView txtTitle = (TextView) myDialogRefund.findViewById(R.id.txtTitle);
                    txtTitle.setText("Refund Report");
                    myDialogRefund.show();
                    int serverPref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDealerActivity.this)
                            .getInt("server_pref", 1);
                    String strUrl1 = new String(
                            AppUtils.REFUND_REPORT1
                                    .replace("<username>", user));
                    String strUrl = "";
                    if (serverPref == 3) {
                        strUrl = new String(
                                AppUtils.REFUND_REPORT3
                                        .replace("<username>", user));
                    } else if (serverPref == 2) {
                        strUrl = new String(
                                AppUtils.REFUND_REPORT2
                                        .replace("<username>", user));
                    } else {
                        strUrl = new String(
                                AppUtils.REFUND_REPORT1
                                        .replace("<username>", user));
                    }
                    // Runs in the background; the empty dialog is already showing and fills in
                    // when the task finishes.
                    new RefundReportAsync().execute(strUrl);
                    System.out.println("strUrl---" + strUrl);

                } else if (position == 2) {
                    myDialog.dismiss();
                    myDialogRefund = new Dialog(HomeScreenDealerActivity.this);
                    myDialogRefund.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    myDialogRefund.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater myInflater = (LayoutInflater) HomeScreenDealerActivity.this
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
                    View myView = myInflater.inflate(R.layout.list_refund, null);
                    myDialogRefund.setContentView(myView);
                    myDialogRefund.getWindow().setLayout(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
                    listRefund = (ListView) myDialogRefund
                            .findViewById(R.id.list_trans_refund);
                    TextView txtTitle = (TextView) myDialogRefund.findViewById(R.id.txtTitle);
                    txtTitle.setText("Topup History Report");
                    myDialogRefund.show();
                    int serverPref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDealerActivity.this)
                            .getInt("server_pref", 1);
                    String strUrl1 = new String(
                            AppUtils.TOPUP_HISTORY_REPORT1
                                    .replace("<username>", user));
                    String strUrl = "";
                    if (serverPref == 3) {
                        strUrl = new String(
                                AppUtils.TOPUP_HISTORY_REPORT3
                                        .replace("<username>", user));
                    } else if (serverPref == 2) {
                        strUrl = new String(
                                AppUtils.TOPUP_HISTORY_REPORT2
                                        .replace("<username>", user));
                    } else {
                        strUrl = new String(
                                AppUtils.TOPUP_HISTORY_REPORT1
                                        .replace("<username>", user));
                    }

                    // Positions 2 and 3 request the same URL; only this second argument ("topup"
                    // or "account") differs, so any difference between the two reports rests on
                    // it.
                    new TopupHistoryReportAsync().execute(strUrl, "topup");
                    System.out.println("strUrl---" + strUrl);
                } else if (position == 3) {
                    myDialog.dismiss();
                    myDialogRefund = new Dialog(HomeScreenDealerActivity.this);
                    myDialogRefund.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    myDialogRefund.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater myInflater = (LayoutInflater) HomeScreenDealerActivity.this
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
                    View myView = myInflater.inflate(R.layout.list_refund, null);
                    myDialogRefund.setContentView(myView);
                    myDialogRefund.getWindow().setLayout(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
                    listRefund = (ListView) myDialogRefund
                            .findViewById(R.id.list_trans_refund);
                    TextView txtTitle = (TextView) myDialogRefund.findViewById(R.id.txtTitle);
                    txtTitle.setText("Account Report");
                    myDialogRefund.show();
                    int serverPref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDealerActivity.this)
                            .getInt("server_pref", 1);
                    String strUrl1 = new String(
                            AppUtils.TOPUP_HISTORY_REPORT1
                                    .replace("<username>", user));
                    String strUrl = "";
                    if (serverPref == 3) {
                        strUrl = new String(
                                AppUtils.TOPUP_HISTORY_REPORT3
                                        .replace("<username>", user));
                    } else if (serverPref == 2) {
                        strUrl = new String(
                                AppUtils.TOPUP_HISTORY_REPORT2
                                        .replace("<username>", user));
                    } else {
                        strUrl = new String(
                                AppUtils.TOPUP_HISTORY_REPORT1
                                        .replace("<username>", user));
                    }

                    // The same task and URL as Topup History; the "account" argument is the only
                    // thing that tells the two apart.
                    new TopupHistoryReportAsync().execute(strUrl, "account");
                    System.out.println("strUrl---" + strUrl);
                } else if (position == 4) {
                    System.out.println("redirect to Detail Statment report---");
                    myDialog1 = new Dialog(HomeScreenDealerActivity.this);
                    myDialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater myInflater = (LayoutInflater) HomeScreenDealerActivity.this
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
                    View myView = myInflater.inflate(R.layout.report, null);
                    myDialog1.setContentView(myView);
                    myDialog1
                            .getWindow()
                            .setLayout(LayoutParams.MATCH_PARENT,
                                    LayoutParams.WRAP_CONTENT);
                    edtFromDate = (EditText) myDialog1.findViewById(R.id.edtFromDate);
                    edtToDate = (EditText) myDialog1.findViewById(R.id.edtToDate);
                    TextView txtReportTitle = (TextView) myDialog1.findViewById(R.id.txtReportTitle);
                    txtReportTitle.setText("Detail Statement Report");
                    final Button btnSubmit = (Button) myDialog1
                            .findViewById(R.id.btnSubmit);
                    final Button btnCancel = (Button) myDialog1
                            .findViewById(R.id.btnCancel);
                    edtFromDate.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            showDialog(1);

                        }
                    });
                    edtToDate.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            showDialog(2);

                        }
                    });
                    btnSubmit.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            myDialog1.dismiss();
                            String fromDate = edtFromDate.getText().toString()
                                    .trim();
                            String toDate = edtToDate.getText().toString()
                                    .trim();
                            System.out.println("from date--" + fromDate
                                    + "\nto date--" + toDate);

                            // Date range and user are handed over through the "MyPref" preferences
                            // rather than intent extras; only the type goes in the intent.
                            SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("username", user);
                            editor.putString("from", fromDate);
                            editor.putString("to", toDate);
                            // commit() writes synchronously, so the username and dates are already
                            // stored when the next activity starts and reads them.
                            editor.commit();
                            Intent ext = new Intent(HomeScreenDealerActivity.this,
                                    DetailStatementReportActivity.class);
                            // The extra key is "typee", and the receiving activity has to read
                            // that exact key.
                            ext.putExtra("typee", type);
                            startActivity(ext);
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            myDialog.show();
                            myDialog1.dismiss();
                        }
                    });
                    myDialog1.show();
                } else if (position == 5) {
                    myDialog.dismiss();
                    Intent dailyStatementIn = new Intent(HomeScreenDealerActivity.this, DailyStatementActivity.class);
                    // The user name travels under the key "usernm", not "username" as in the
                    // stored preferences above.
                    dailyStatementIn.putExtra("usernm", user);
                    startActivity(dailyStatementIn);
                }
            }
        });
        // The report menu opens last, after its list and click handler are ready.
        myDialog.show();
    }


    /*
     * Common method to navigate from one screen to another
     */
    protected void navigateScreen(Class c, String s) {
        // The activity finishes before starting the target, so Back from the new screen does not
        // return here.
        finish();
        // The target class comes from the caller; any Activity subclass can be passed.
        Intent i = new Intent(HomeScreenDealerActivity.this, c);
        // The "from" extra is added only when s is non-null; receivers must handle its absence.
        if (s != null) {
            i.putExtra("from", s);
        }
        startActivity(i);
        // The slide runs right to left for forward navigation; the back key uses the mirrored
        // pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not just close the screen: it finishes it and opens the login screen with the
        // reverse slide, and returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            startActivity(new Intent(HomeScreenDealerActivity.this,
                    LoginActivity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            // Moves the whole task to the background instead of finishing, so the activity keeps
            // its state.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the input dialog for the menu position stored in selectedMenuIndex, or sends a command
     * at once for the entries that need no input.
     */
    private void getDialog() {
        // Several indices share a handler: 5 and 9 both confirm the command string, 6 and 11 both
        // show child balance, and 7 and 8 both open the payment dialog. Any index outside 0 to 14,
        // including the initial -1, does nothing.
        switch (selectedMenuIndex) {
            case 0:
                getMobileDialog();
                break;
            case 1:
                getDTHDialog();
                break;
            case 2:
                getSTVDialog();
                break;
            case 3:
                getPPDialog();
                break;
            case 4:
                getUtilityDialog();
                break;
            case 5:
                createConfirmDialog(getCommandString());
                break;
            case 6:
                getChildBalance();
                break;
            case 7:
                getPaymentDialog();
                break;
            case 8:
                getPaymentDialog();
                break;
            case 9:
                createConfirmDialog(getCommandString());
                break;
            case 10:
                getCreateUserDialog();
                break;
            case 11:
                getChildBalance();
                break;
            case 12:
                getComplaint();
                break;
            case 13:
                getComStatusGPRS();
                break;
            case 14:
                getchangepin();
                break;
        }
    }



    /**
     * Builds the transfer or revert command for the child-list flow. The child's number comes from
     * the stored "mobileno", the amount from editText22 and the action from the stored "option",
     * so "transfer" with number M and amount 50 gives "TFR M 50" followed by the PIN. Any other
     * option leaves the command empty.
     */
    private String getCommandStringChildList() {

        // Position 0 is used when no spinner exists yet.
        int spinnerSelection = 0;
        if (commonSpinner != null) {
            spinnerSelection = commonSpinner.getSelectedItemPosition();
        }

        String value1 = "";
        String value2 = "";

        // Each field may be null before any dialog has created it, so a missing field reads as
        // empty text.
        if (editText11 != null) {
            value1 = editText11.getText().toString();
        }


        if (editText22 != null) {
            value2 = editText22.getText().toString();
        }

        // Mode 0 is MODE_PRIVATE, the same "MyPref" file the child-list click handler wrote.
        SharedPreferences dealermob = getSharedPreferences("MyPref", 0);
        String mobilename = dealermob.getString("mobileno", "");

        System.out.println("Return mobile no is: " + mobilename);

        String optionvalue = dealermob.getString("option", "");
        System.out.println("Option---" + optionvalue);

        String command = "";


        Log.d("command", ":" + "spinnerSelection>" + spinnerSelection + " : " + "value1 >" + value1 + " :" + "value2>" + value2);
        Log.i("getCommandString()", "Selected Menu :: " + selectedMenuIndex);
        if (optionvalue.equalsIgnoreCase("transfer")) {
            command = "TFR " + mobilename + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (optionvalue.equalsIgnoreCase("revert")) {
            command = "RET " + mobilename + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        }
        // Keep the PIN out of the log
        String pin = AppUtils.RECHARGE_REQUEST_PIN;
        Log.i("command", ":" + (pin == null || pin.isEmpty() ? command : command.replace(pin, "****")));
        // Clears the fields after reading them so the next dialog starts empty; the command is
        // already built, so clearing cannot change it.
        reset();
        return command;
    }


    /**
     * Turns the fields of the current dialog into one space-separated command whose first word is
     * GPRScommands at selectedMenuIndex. For example, index 0 with the provider at spinner
     * position 1, mobile M and amount 20 gives "Rr", that provider name, M, 20 and the PIN. Any
     * index without a branch, such as a report or list row, gives an empty string.
     */
    private String getCommandString() {

        int spinnerSelection = 0;
        if (commonSpinner != null) {
            spinnerSelection = commonSpinner.getSelectedItemPosition();
        }

        String value1 = "";
        String value2 = "";

        if (editText11 != null) {
            value1 = editText11.getText().toString();
        }


        if (editText22 != null) {
            value2 = editText22.getText().toString();
        }

        // Account number, used only by the utility command at index 4.
        String value3 = "";
        if (editText00 != null) {
            value3 = editText00.getText().toString();
        }

        String command = "";


        Log.d("command", ":" + "spinnerSelection>" + spinnerSelection + " : " + "value1 >" + value1 + " :" + "value2>" + value2);
        Log.i("getCommandString()", "Selected Menu :: " + selectedMenuIndex);
        if (selectedMenuIndex == 9 || selectedMenuIndex == 5) {
            // Indices 5 and 9 need nothing but the PIN, giving "Bal" or "Last25" followed by it.
            command = GPRScommands[selectedMenuIndex] + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 6 || selectedMenuIndex == 11) {
            // Indices 6 and 11 add the number typed in editText11 before the PIN.
            command = GPRScommands[selectedMenuIndex] + " " + value1 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 8 || selectedMenuIndex == 7) {
            // Indices 7 and 8 add the mobile number and then the amount.
            command = GPRScommands[selectedMenuIndex] + " " + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 10) {
            // Create User puts the name first with spaces changed to underscores, so "new shop"
            // becomes "new_shop" and stays one word in the command.
            command = GPRScommands[selectedMenuIndex] + " " + value2.replaceAll(" ", "_") + " " + value1 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 13) {
            // Complaint status sends the recharge id typed in editText11 and the PIN.
            command = GPRScommands[selectedMenuIndex] + " " + value1 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 12) {
            // Blank or all-space remarks are sent as "NA", and spaces inside remarks become
            // underscores, so the remarks always travel as one word.
            if (value2.trim().length() <= 0) {
                value2 = "NA";
            }
            command = GPRScommands[selectedMenuIndex] + " " + value1 + " " + value2.replaceAll(" ", "_") + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 14) {
            // PIN change is the only command without the stored PIN at the end. It sends the old
            // and new PIN typed in the two fields, and the OK handler has already checked that the
            // old one matches.
            command = GPRScommands[selectedMenuIndex] + " " + value1 + " " + value2;
        } else if (selectedMenuIndex == 0) {
            // Indices 0 to 3 take the provider at the spinner position from the array the matching
            // dialog filled its spinner with, so each such array and its spinner must keep the
            // same order.
            command = GPRScommands[selectedMenuIndex] + " " + mobileProviderArray[spinnerSelection] + " " + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 1) {
            command = GPRScommands[selectedMenuIndex] + " " + dthProviders[spinnerSelection] + " " + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 2) {
            command = GPRScommands[selectedMenuIndex] + " " + stvProviders[spinnerSelection] + " " + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 3) {
            command = GPRScommands[selectedMenuIndex] + " " + ppProviderArray[spinnerSelection] + " " + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 4) {
            // Utility bills join account number and mobile with a hyphen, so account A, mobile M
            // and amount 300 give "BP", the provider name, "A-M", 300 and the PIN.
            command = GPRScommands[selectedMenuIndex] + " " + fnlgasProviderArrayd[spinnerSelection] + " " + value3 + "-" + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        }
        // Keep the PIN out of the log
        String pin = AppUtils.RECHARGE_REQUEST_PIN;
        Log.i("command", ":" + (pin == null || pin.isEmpty() ? command : command.replace(pin, "****")));
        reset();
        return command;
    }

    /**
     * Returns the spinner to position 0 and empties every field that exists; null fields are
     * skipped.
     */
    private void reset() {
        if (commonSpinner != null) {
            commonSpinner.setSelection(0);
        }

        if (editText11 != null) {
            editText11.setText("");
        }


        if (editText22 != null) {
            editText22.setText("");
        }

        if (editText00 != null) {
            editText00.setText("");
        }
    }


    /**
     * Shows the built command for approval with the PIN starred out. OK sends the unmasked command
     * through doRequest.
     */
    private void createConfirmDialog(final String message) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customdialog);
        dialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        TextView titletxt = (TextView) dialog.findViewById(R.id.textViewtitle1);
        titletxt.setText("Confirm Details");
        // Show the command with the PIN masked
        String StarMsg = "";
        // One star per PIN character, so a four-character PIN becomes "****".
        for (int i = 0; i < AppUtils.RECHARGE_REQUEST_PIN.length(); i++) {
            StarMsg = StarMsg + '*';
        }
        // Every occurrence of the PIN preceded by a space is masked, so "Bal 1234" with PIN 1234
        // shows "Bal ****". An empty PIN gives an empty star string and leaves the text unchanged.
        StarMsg = message.replace(" " + AppUtils.RECHARGE_REQUEST_PIN, " " + StarMsg);
        TextView textmsg = (TextView) dialog.findViewById(R.id.textViewmsg1);
        textmsg.setText(StarMsg);
        // Not cancelable, so Back does nothing and only the two buttons close it.
        dialog.setCancelable(false);
        Button btnOk = (Button) dialog.findViewById(R.id.BTN_OK1);
        btnOk.setTypeface(tf);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // doRequest starts its own worker thread, so this call returns at once; the
                    // catch only sees failures raised before that thread starts.
                    doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(HomeScreenDealerActivity.this, "Error in sending request.", Toast.LENGTH_LONG).show();
                }
                // Dismissed after doRequest has put up its own progress dialog.
                dialog.dismiss();
            }
        });
        Button btnCDialog = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
        btnCDialog.setTypeface(tf);
        btnCDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same confirm dialog as createConfirmDialog, but OK runs doRequestChildList, which makes its
     * network call on the thread that calls it, so it is wrapped in a new Thread here.
     */
    private void createConfirmDialogChildList(final String message) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customdialog);
        dialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        TextView titletxt = (TextView) dialog.findViewById(R.id.textViewtitle1);
        titletxt.setText("Confirm Details");
        // Show the command with the PIN masked
        String StarMsg = "";
        for (int i = 0; i < AppUtils.RECHARGE_REQUEST_PIN.length(); i++) {
            StarMsg = StarMsg + '*';
        }
        StarMsg = message.replace(" " + AppUtils.RECHARGE_REQUEST_PIN, " " + StarMsg);
        TextView textmsg = (TextView) dialog.findViewById(R.id.textViewmsg1);
        textmsg.setText(StarMsg);
        dialog.setCancelable(false);
        Button btnOk = (Button) dialog.findViewById(R.id.BTN_OK1);
        btnOk.setTypeface(tf);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The request runs off the UI thread; its reply and any error are shown on it.
                new Thread() {
                    public void run() {
                        try {
                            doRequestChildList(AppUtils.RECHARGE_REQUEST_MOBILENO, message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(HomeScreenDealerActivity.this, "Error in sending request.", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }.start();
                // Dismissed right away; the worker shows its reply later through runOnUiThread.
                dialog.dismiss();
            }
        });
        Button btnCDialog = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
        btnCDialog.setTypeface(tf);
        btnCDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a reply text, and either button closes it.
     */
    private void getInfoDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customdialog);
        dialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        TextView titletxt = (TextView) dialog.findViewById(R.id.textViewtitle1);
        titletxt.setText("Info");
        System.out.println("message---" + message);
        TextView textmsg = (TextView) dialog.findViewById(R.id.textViewmsg1);
        textmsg.setText(message);
        // Lets the message text scroll when it does not fit the view, which long multi-record
        // replies need.
        textmsg.setMovementMethod(new ScrollingMovementMethod());
        // Only the buttons close it.
        dialog.setCancelable(false);

        Button btnOk = (Button) dialog.findViewById(R.id.BTN_OK1);
        btnOk.setTypeface(tf);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnCDialog = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
        btnCDialog.setTypeface(tf);
        btnCDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds the prepaid recharge dialog: a provider spinner, a mobile number with contact pick
     * and automatic operator lookup, an amount, and buttons for offers and plans that can fill in
     * the amount.
     */
    private void getMobileDialog() {
        myDialog = getMyDialog();

        ((TextView) myDialog.findViewById(R.id.textnote)).setVisibility(View.VISIBLE);
        // In this layout the provider goes in tableRow2, under the mobile number in tableRow1;
        // getPPDialog places them the other way round.
        TableRow row11 = (TableRow) myDialog.findViewById(R.id.tableRow2);

        row11.addView(getTextView("Provider "));
        row11.addView(getSpinner(mobileProviderArray, mobileProviderArrayImages));

        // editText11 is the mobile number; getCommandString puts it after the provider name.
        editText11 = getEditText1();
        editText11.setInputType(InputType.TYPE_CLASS_NUMBER);

        myDialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);

        // At most 10 characters, the same length that triggers the operator lookup.
        editText11.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)
        });

        imgView = getImgView();
        TableRow row1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
        row1.addView(getTextView("Mobile No "));
        row1.addView(editText11);
        row1.addView(imgView);
        imgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FetchFromContact(editText11);
            }
        });
        // onTextChanged runs on every edit, so each time the text reaches exactly 10 characters a
        // new lookup starts, including when the contact picker writes a number.
        editText11.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String mobilno = "" + s;

                // A full number lets the operator be looked up
                if (mobilno.length() == 10) {

                    String urloperator = "http://planapi.in/api/Mobile/OperatorFetch?apimember_id=YOUR_API_MEMBER_ID&api_password=YOUR_API_PASSWORD&Mobileno=<mobi>";
                    urloperator = urloperator.replaceAll("<mobi>", mobilno + "");
                    // commonSpinner is read when the text changes, so it must still be this
                    // dialog's spinner then; opening another dialog that calls getSpinner would
                    // send the result to that spinner instead.
                    getOperatorapi(urloperator, mobileProviderArray, commonSpinner);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editText22 = getEditText2();
        editText22.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText22.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)
        });
        // Amount row. editText22 supplies the amount in the command and is the field the plan and
        // offer pickers write into.
        TableRow row2 = (TableRow) myDialog.findViewById(R.id.tableRow3);
        row2.addView(getTextView("Amount "));
        row2.addView(editText22);

        ((TableRow) myDialog.findViewById(R.id.tableRowplanoffer)).setVisibility(View.VISIBLE);
        // Plan and offer buttons, in the row made visible just above because this dialog uses
        // them.
        Button btnplanh = (Button) myDialog.findViewById(R.id.textViewplanh);
        Button rofferh = (Button) myDialog.findViewById(R.id.textViewplanrrh);

        rofferh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The same spinner position indexes both the offer name and the provider code, so
                // the arrays must stay parallel. commonSpinner is read at tap time.
                int posSpinner = commonSpinner.getSelectedItemPosition();
                String rofferoid = mobileProviderArrayRoffer[posSpinner];
                String opcode = mobileProviderArray[posSpinner];
                String MobileNO = editText11
                        .getText().toString().trim();
                // The offer request needs a full 10-digit number, which is checked before the
                // provider.
                if (MobileNO.length() != 10) {
                    Toast.makeText(HomeScreenDealerActivity.this,
                            "Invalid Mobile Number.", Toast.LENGTH_LONG)
                            .show();
                } else if (rofferoid.equalsIgnoreCase("")) {
                    Toast.makeText(HomeScreenDealerActivity.this,
                            "Offer Not Available For " + opcode, Toast.LENGTH_LONG)
                            .show();
                } else {

                    // The Url parameter packs its fields with %7C separators. <mobi> and <optr>
                    // are replaced below, and the operator is URL-encoded.
                    String urloperator = "http://plans.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
                    urloperator = urloperator.replaceAll("<mobi>", MobileNO + "");
                    urloperator = urloperator.replaceAll("<optr>",
                            URLEncoder.encode(rofferoid) + "");
                    // Offers appear in a list, and a tapped amount goes into editText22.
                    getRofferh(urloperator, editText22);
                }
            }
        });
        btnplanh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int posSpinner = commonSpinner.getSelectedItemPosition();
                // Plan name for the provider at the spinner position.
                String opcode = mobileProviderArraySimple[posSpinner];

                // Without a plan code the plans are shown on a web page
                if (opcode.equalsIgnoreCase("")) {
                    // Plan web page in a full-screen dialog. It is not cancelable, so the key
                    // listener below is what closes it on Back.
                    final Dialog viewIrplan = new Dialog(cont);

                    viewIrplan.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                    viewIrplan.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    LayoutInflater inflates = (LayoutInflater) cont
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    View viewInfo = inflates.inflate(R.layout.ireffplanlist, null);

                    viewIrplan.setContentView(viewInfo);
                    viewIrplan.setCancelable(false);

                    viewIrplan.getWindow().setLayout(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT);
                    viewIrplan.show();


                    LinearLayout linlaybackweb = (LinearLayout) viewInfo.findViewById(R.id.linlaybackweb);

                    WebView webreffplan = (WebView) viewInfo.findViewById(R.id.webplan);
                    // JavaScript is turned on for the plan page.
                    webreffplan.getSettings().setJavaScriptEnabled(true);
                    String url = "http://www.ireff.in";
                    webreffplan.loadUrl(url);
                    // Each link is loaded in this same WebView, so navigation stays inside the
                    // dialog.
                    webreffplan.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view,
                                                                String urls) {
                            view.loadUrl(urls);
                            return false;
                        }
                    });

                    // Returning true for every key consumes them all, and Back is the only key
                    // that closes the dialog.
                    viewIrplan.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int arg1,
                                             KeyEvent arg2) {
                            if (arg1 == KeyEvent.KEYCODE_BACK) {
                                viewIrplan.dismiss();
                            }
                            return true;
                        }
                    });

                } else {
                    final Dialog dialog = new Dialog(HomeScreenDealerActivity.this);
                    dialog.getWindow();
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // simpleplandialog shows the operator name and a circle spinner with Submit
                    // and Cancel.
                    dialog.setContentView(R.layout.simpleplandialog);
                    dialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT);


                    TextView textopr = (TextView) dialog.findViewById(R.id.textoperator);
                    textopr.setText(opcode);

                    dialog.setCancelable(false);

                    final Spinner spinplancircle = (Spinner) dialog.findViewById(R.id.spinplancircle);


                    // Circle names with their matching image array.
                    CustomAdapter adapter = new CustomAdapter(
                            HomeScreenDealerActivity.this, R.layout.spinner, circlenameplan, circlenameplanImage);
                    spinplancircle.setAdapter(adapter);
                    adapter.notifyDataSetChanged();


                    Button btnplanok = (Button) dialog.findViewById(R.id.btn_frgtsubmit);

                    Button btnplancancel = (Button) dialog.findViewById(R.id.btn_frgtcancel);

                    btnplanok.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {


                            // Circle name at the chosen position; the two circle arrays are
                            // indexed the same way.
                            int posSpinner = spinplancircle.getSelectedItemPosition();
                            String cirlcname = circlenameplan[posSpinner];

                            dialog.dismiss();


                            // The template's parameter names, including "cricle", are sent exactly
                            // as written, and both placeholders are filled with URL-encoded
                            // values.
                            String urloperator = "http://plans.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>";
                            urloperator = urloperator.replaceAll("<optr>",
                                    URLEncoder.encode(opcode) + "");

                            urloperator = urloperator.replaceAll("<cirl>",
                                    URLEncoder.encode(cirlcname) + "");
                            // Plans open in a tabbed dialog, and a tapped amount goes into
                            // editText22.
                            getSimplePlan(urloperator, editText22);

                        }
                    });
                    btnplancancel.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Shown after all rows and listeners are attached.
        myDialog.show();
    }

    /**
     * Postpaid dialog with the provider in the first row, the mobile number in the second and the
     * amount in the third. It has no operator lookup or plan buttons, and OK uses the getMyDialog
     * handler, so the command is "PP", the provider, the mobile number, the amount and the PIN.
     */
    private void getPPDialog() {
        myDialog = getMyDialog();
        ((TextView) myDialog.findViewById(R.id.textnote)).setVisibility(View.VISIBLE);
        TableRow row11 = (TableRow) myDialog.findViewById(R.id.tableRow1);
        row11.addView(getTextView("Provider "));
        row11.addView(getSpinner(ppProviderArray, ppProviderArrayImages));

        editText11 = getEditText1();
        editText11.setInputType(InputType.TYPE_CLASS_NUMBER);

        myDialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);

        editText11.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)
        });

        imgView = getImgView();
        TableRow row1 = (TableRow) myDialog.findViewById(R.id.tableRow2);
        row1.addView(getTextView("Mobile No "));
        row1.addView(editText11);
        row1.addView(imgView);
        imgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FetchFromContact(editText11);
            }
        });
        editText22 = getEditText2();
        editText22.setInputType(InputType.TYPE_CLASS_NUMBER);

        editText22.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)
        });
        TableRow row2 = (TableRow) myDialog.findViewById(R.id.tableRow3);
        row2.addView(getTextView("Amount "));
        row2.addView(editText22);
        myDialog.show();
    }




    /**
     * Opens the full-screen utility chooser. Tapping the electricity or gas image opens the
     * matching bill dialog on top and selects the provider arrays that getCommandString reads.
     */
    private void getUtilityDialog() {
        dialog123 = new Dialog(this);
        dialog123.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog123.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater layoutinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutinflater.inflate(R.layout.activity_dialog_utility, null);
        dialog123.setContentView(view);
        dialog123.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        ImageView imgElectricity = (ImageView) dialog123.findViewById(R.id.imgElectricity);
        ImageView imgGas = (ImageView) dialog123.findViewById(R.id.imgGas);

        // Defaults to electricity so the arrays are set even before either image is tapped.
        fnlgasProviderArrayd = eleProviderArray;
        fnlgasProviderArrayimgd = eleProviderArrayImages;


        imgElectricity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before the dialog is built, so the spinner and getCommandString use the same
                // array and a given position names the same provider in both.
                fnlgasProviderArrayd = eleProviderArray;
                fnlgasProviderArrayimgd = eleProviderArrayImages;

                // Electricity dialog whose OK goes on only with a 10-digit mobile number.
                myDialog = getMyDialogElectricity();
                TableRow tr1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
                tr1.addView(getTextView("Provider "));
                tr1.addView(getSpinner(eleProviderArray, eleProviderArrayImages));

                // Account number, up to 16 digits. It goes before the mobile number in the
                // command, joined to it by a hyphen.
                editText00 = getEditText0();
                editText00.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText00.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(16)});
                TableRow tr11 = (TableRow) myDialog
                        .findViewById(R.id.tableRow11);
                tr11.addView(getTextView("A/C No "));
                tr11.addView(editText00);

                editText11 = getEditText1();
                editText11.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText11.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(10)});
                imgView = getImgView();

                TableRow tr22 = (TableRow) myDialog.findViewById(R.id.tableRow2);
                tr22.addView(getTextView("Mobile No "));
                tr22.addView(editText11);
                tr22.addView(imgView);
                imgView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        FetchFromContact(editText11);
                    }
                });

                editText22 = getEditText2();
                editText22.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText22.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(10)});
                TableRow tr33 = (TableRow) myDialog.findViewById(R.id.tableRow3);
                tr33.addView(getTextView("Amount "));
                tr33.addView(editText22);
                // The chooser stays open underneath, so the user can pick again after the bill
                // dialog closes.
                myDialog.show();
            }
        });

        imgGas.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gas arrays replace the electricity ones for this dialog and the command it
                // builds.
                fnlgasProviderArrayd = gasProviderArray;
                fnlgasProviderArrayimgd = gasProviderArrayImages;

                // Same flow as electricity, with the gas title.
                myDialog = getMyDialogGAS();
                TableRow tr1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
                tr1.addView(getTextView("Provider "));
                tr1.addView(getSpinner(gasProviderArray, gasProviderArrayImages));

                editText00 = getEditText0();
                editText00.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText00.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(16)});
                TableRow tr11 = (TableRow) myDialog
                        .findViewById(R.id.tableRow11);
                tr11.addView(getTextView("A/C No "));
                tr11.addView(editText00);

                editText11 = getEditText1();
                editText11.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText11.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(10)});
                imgView = getImgView();

                TableRow tr22 = (TableRow) myDialog.findViewById(R.id.tableRow2);
                tr22.addView(getTextView("Mobile No "));
                tr22.addView(editText11);
                tr22.addView(imgView);
                imgView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        FetchFromContact(editText11);
                    }
                });

                editText22 = getEditText2();
                editText22.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText22.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(10)});
                TableRow tr33 = (TableRow) myDialog.findViewById(R.id.tableRow3);
                tr33.addView(getTextView("Amount "));
                tr33.addView(editText22);
                myDialog.show();
            }
        });

        dialog123.show();
    }

    /**
     * DTH dialog with a provider spinner, a subscriber number, an amount and buttons for plans and
     * customer info. Depending on a stored setting, customer info can also run by itself when a
     * provider is picked.
     */
    private void getDTHDialog() {

        // getMyDialog1 adds the check that a real provider, not "Select...", is chosen before OK
        // builds the command.
        myDialog = getMyDialog1();
        TextView textnote = (TextView) myDialog.findViewById(R.id.textnote);
        textnote.setVisibility(View.VISIBLE);
        TableRow tr2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
        tr2.addView(getTextView("Provider "));
        tr2.addView(getSpinner(dthProviders, dthProvidersImages));

        final CheckBox checkbox = (CheckBox) myDialog.findViewById(R.id.checkboxautooperatorprdth);
        checkbox.setVisibility(View.VISIBLE);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);

        // The checkbox starts from the stored "autocustinfo_pref", which defaults to true when it
        // has never been saved.
        checkbox.setChecked(settings.getBoolean("autocustinfo_pref", true));

        // Each tap writes the new state at once, so the spinner listener below reads it on its
        // next selection.
        checkbox.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                // Is the view now checked?
                boolean checked = checkbox.isChecked();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenDealerActivity.this);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("autocustinfo_pref", checked);
                editor.commit();

            }
        });


        // Subscriber number, up to 16 digits; the customer-info checks below demand shorter,
        // provider-specific lengths.
        editText11 = getEditText1();
        editText11.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText11.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(16)});
        TableRow tr11 = (TableRow) myDialog.findViewById(R.id.tableRow1);
        tr11.addView(getTextView("Sr. No "));
        tr11.addView(editText11);

        editText22 = getEditText2();
        editText22.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText22.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)});
        TableRow tr33 = (TableRow) myDialog.findViewById(R.id.tableRow3);
        tr33.addView(getTextView("Amount "));
        tr33.addView(editText22);

        // Selecting a provider can fetch customer info by itself. Spinners also report their
        // initial selection, and position 0 has an empty info code, so that call returns without a
        // request.
        commonSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {

                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(HomeScreenDealerActivity.this);
                boolean isAutoCustInfo = settings.getBoolean("autocustinfo_pref", true);

                // With the setting off, a selection change only chooses the provider.
                if (isAutoCustInfo == false) {
                    return;
                }

                String strSrNo = editText11.getText().toString().trim();

                int btn = commonSpinner.getSelectedItemPosition();

                String provider = dthProviders[btn];
                String operator = dthProvidersInfo[btn];

                if (operator.equalsIgnoreCase("")) {
                    return;
                }

                // Required lengths by provider position: 1 and 4 need exactly 10 digits, 2 and 3
                // exactly 11, and 5 between 6 and 9. A wrong length shows a toast and sends
                // nothing.
                if (provider.equalsIgnoreCase("AirtelDTH")) {
                    if (strSrNo.length() != 10) {
                        Toast.makeText(HomeScreenDealerActivity.this, "Please enter 10 digit Number.", Toast.LENGTH_LONG).show();
                        return;
                    }

                } else if (provider.equalsIgnoreCase("DishTV")) {
                    if (strSrNo.length() != 11) {
                        Toast.makeText(HomeScreenDealerActivity.this, "Please enter 11 digit Number.", Toast.LENGTH_LONG).show();
                        return;
                    }

                } else if (provider.equalsIgnoreCase("TataSky")) {
                    if (strSrNo.length() != 10) {
                        Toast.makeText(HomeScreenDealerActivity.this, "Please enter 10 digit Number.", Toast.LENGTH_LONG).show();
                        return;
                    }

                } else if (provider.equalsIgnoreCase("VideoconD2H")) {
                    // Lengths of 5 or less and of 10 or more are refused, so a 9-digit number
                    // passes and a 10-digit one does not.
                    if (strSrNo.length() <= 5 || strSrNo.length() >= 10) {
                        Toast.makeText(HomeScreenDealerActivity.this, "Please enter 6 to 9 digit Number.", Toast.LENGTH_LONG).show();
                        return;
                    }

                } else if (provider.equalsIgnoreCase("SunDirect")) {
                    if (strSrNo.length() != 11) {
                        Toast.makeText(HomeScreenDealerActivity.this, "Please enter 11 digit Number.", Toast.LENGTH_LONG).show();
                        return;
                    }

                }

                String customerInfoUrl = "http://plans.dthservice.example/MPLAN/Services/API.asmx/DTH_CUSTOMER_INFO?" +
                        "Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
                // The subscriber number goes in as typed, while the operator code is URL-encoded.
                String url = customerInfoUrl.replaceAll("<mobi>", strSrNo).replaceAll("<optr>", URLEncoder.encode(operator));

                // Opens one customer-info dialog for each record in the reply.
                getDTHinfo(url);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });


        TableRow tr44 = (TableRow) myDialog.findViewById(R.id.tableRowplanoffer);
        tr44.setVisibility(View.VISIBLE);
        Button planHead = (Button) myDialog.findViewById(R.id.textViewplanh);
        Button celeconnectCustInfo = (Button) myDialog.findViewById(R.id.textViewplanrrh);
        planHead.setText("DTH Plan");


        celeconnectCustInfo.setText("Cust Info");
        // Manual version of the lookup. It ignores the auto setting and explains with a toast when
        // the placeholder is selected.
        celeconnectCustInfo.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String strSrNo = editText11.getText().toString().trim();

                int btn = commonSpinner.getSelectedItemPosition();

                String provider = dthProviders[btn];
                String operator = dthProvidersInfo[btn];

                if (operator.equalsIgnoreCase("")) {
                    Toast.makeText(HomeScreenDealerActivity.this, "Customer Info Not Available For " + provider, Toast.LENGTH_LONG).show();
                    return;
                }

                if (provider.equalsIgnoreCase("AirtelDTH")) {
                    if (strSrNo.length() != 10) {
                        Toast.makeText(HomeScreenDealerActivity.this, "Please enter 10 digit Number.", Toast.LENGTH_LONG).show();
                        return;
                    }

                } else if (provider.equalsIgnoreCase("DishTV")) {
                    if (strSrNo.length() != 11) {
                        Toast.makeText(HomeScreenDealerActivity.this, "Please enter 11 digit Number.", Toast.LENGTH_LONG).show();
                        return;
                    }

                } else if (provider.equalsIgnoreCase("TataSky")) {
                    if (strSrNo.length() != 10) {
                        Toast.makeText(HomeScreenDealerActivity.this, "Please enter 10 digit Number.", Toast.LENGTH_LONG).show();
                        return;
                    }

                } else if (provider.equalsIgnoreCase("VideoconD2H")) {
                    if (strSrNo.length() <= 5 || strSrNo.length() >= 10) {
                        Toast.makeText(HomeScreenDealerActivity.this, "Please enter 6 to 9 digit Number.", Toast.LENGTH_LONG).show();
                        return;
                    }

                } else if (provider.equalsIgnoreCase("SunDirect")) {
                    if (strSrNo.length() != 11) {
                        Toast.makeText(HomeScreenDealerActivity.this, "Please enter 11 digit Number.", Toast.LENGTH_LONG).show();
                        return;
                    }

                }

                String customerInfoUrl = "http://plans.dthservice.example/MPLAN/Services/API.asmx/DTH_CUSTOMER_INFO?" +
                        "Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
                String url = customerInfoUrl.replaceAll("<mobi>", strSrNo).replaceAll("<optr>", URLEncoder.encode(operator));

                getDTHinfo(url);

            }

        });

        // Plan lookup keyed by the plan name at the spinner position; the placeholder position has
        // none and gets a toast.
        planHead.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                int btn = commonSpinner.getSelectedItemPosition();

                String provider = dthProviders[btn];
                String dthPlanProvider = dthProvidersPlans[btn];

                if (dthPlanProvider.equalsIgnoreCase("")) {
                    Toast.makeText(HomeScreenDealerActivity.this, "DTH Plans Not Available For " + provider, Toast.LENGTH_LONG).show();
                    return;
                }

                String plansUrl = "http://plans.dthservice.example/MPLAN/Services/API.asmx/DTH?" +
                        "Url=apikey=YOUR_API_KEY%7Coperator=<optr>";
                String url = plansUrl.replaceAll("<optr>", URLEncoder.encode(dthPlanProvider));

                // A tapped duration price goes into the amount field.
                getDTHplan(url, editText22);
            }

        });


        myDialog.show();
    }


    /**
     * Builds the mydialog variant of the input dialog, titled with the selected menu label and not
     * cancelable. Its OK button checks PIN-change and DTH input, builds the command, shows the
     * confirm dialog and dismisses myDialog.
     */
    private Dialog getMyDialog1() {

        Dialog dialog = new Dialog(this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mydialog);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        TextView textView = (TextView) dialog
                .findViewById(R.id.textViewtitle);
        // selectedMenuIndex here holds the position of the row that opened the dialog, which must
        // be a valid index into menuItems.
        textView.setText(menuItems[selectedMenuIndex]);
        dialog.setCancelable(false);
        Button button = (Button) dialog.findViewById(R.id.BTN_OK);
        button.setTypeface(tf);
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // PIN change: the typed old PIN, trimmed, must equal the stored PIN ignoring case,
                // and the new one must not be blank.
                if (selectedMenuIndex == 14) {
                    if (!(editText11.getText().toString().trim()
                            .equalsIgnoreCase(AppUtils.RECHARGE_REQUEST_PIN))) {
                        editText11.setError("Please Enter Correct Pin");
                        return;
                    }

                    if (TextUtils.isEmpty(editText22.getText().toString()
                            .trim())) {
                        editText22.setError("Please Enter Pin");
                        return;
                    }

                } else if (selectedMenuIndex == 1) {
                    int btn = commonSpinner.getSelectedItemPosition();
                    if (btn == 0) {// select operator
                        Toast.makeText(cont, "Please select operator.",
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // The command is built and the fields reset before the confirm dialog opens, so
                // nothing done later in this dialog changes the command being confirmed.
                String msg = getCommandString();
                createConfirmDialog(msg);
                myDialog.dismiss();
            }
        });

        Button button1 = (Button) dialog.findViewById(R.id.BTN_CANCEL);
        button1.setTypeface(tf);

        button1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        return dialog;

    }

    /**
     * Create-user dialog with the name in the first row (editText22) and the mobile number with
     * contact pick in the second (editText11). The command puts the name before the number.
     */
    private void getCreateUserDialog() {
        myDialog = getMyDialog();

        editText22 = getEditText2();
        // Plain text input, since a name may hold letters and spaces.
        editText22.setInputType(InputType.TYPE_CLASS_TEXT);
        TableRow tr1 = (TableRow) myDialog.findViewById(R.id.tableRow1);

        tr1.addView(getTextView("User Name "));
        tr1.addView(editText22);

        editText11 = getEditText1();
        editText11.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText11.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)});
        imgView = getImgView();

        TableRow tr22 = (TableRow) myDialog.findViewById(R.id.tableRow2);
        tr22.addView(getTextView("Mobile No "));
        tr22.addView(editText11);
        tr22.addView(imgView);
        imgView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                FetchFromContact(editText11);
            }
        });

        myDialog.show();

    }



	/**
	 * Special recharge dialog with the same rows and buttons as the prepaid one but its own
	 * provider arrays; the operator lookup matches against stvProviders.
	 */
	private void getSTVDialog() {
		myDialog = getMyDialog();
		TextView tv = (TextView)myDialog.findViewById(R.id.textnote);
		tv.setVisibility(View.VISIBLE);

		// The provider goes in tableRow2, under the mobile number, as in getMobileDialog.
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		tableRow2.addView(getTextView("Provider "));
		tableRow2.addView(getSpinner(stvProviders, stvProvidersImages));
		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);

		myDialog.getWindow().setLayout(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		editText11.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				10) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		tableRow1.addView(getTextView("Mobile No "));
		tableRow1.addView(editText11);

		tableRow1.addView(imgView);

		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FetchFromContact(editText11);
			
			}
		});

		// Once a full mobile number is typed, look up its operator
		editText11.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String pno1 = "" + s;
				// Exactly 10 characters triggers a lookup, so each return to that length starts
				// another one.
				if (pno1.length() == 10) {

					String urloperator = "http://planapi.in/api/Mobile/OperatorFetch?apimember_id=YOUR_API_MEMBER_ID&api_password=YOUR_API_PASSWORD&Mobileno=<mobi>";
					urloperator = new String(urloperator);
					urloperator = urloperator.replaceAll("<mobi>", "" + pno1);
					getOperatorapi(urloperator, stvProviders, commonSpinner);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		editText22 = getEditText2();
		editText22.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText22.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				10) });
		TableRow tableRow3 = (TableRow) myDialog.findViewById(R.id.tableRow3);
		tableRow3.addView(getTextView("Amount "));
		tableRow3.addView(editText22);

		TableRow tableRowplanoffer = (TableRow) myDialog
				.findViewById(R.id.tableRowplanoffer);
		tableRowplanoffer.setVisibility(View.VISIBLE);
		final Button textViewplanh = (Button) myDialog
				.findViewById(R.id.textViewplanh);
		Button textViewplanrrh = (Button) myDialog.findViewById(R.id.textViewplanrrh);

		textViewplanrrh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The spinner position indexes the offer name and the provider code alike.
				int nPos = commonSpinner.getSelectedItemPosition();
				String opcode11 = stvProvidersArrayRoffer[nPos];
				String opcode22 = stvProviders[nPos];
				String pno = editText11.getText().toString().trim();

				if (pno.length() != 10) {
					Toast.makeText(HomeScreenDealerActivity.this,
							"Invalid Mobile Number.",
							Toast.LENGTH_LONG).show();
				} else {

					if (opcode11.equalsIgnoreCase("")) {
						Toast.makeText(HomeScreenDealerActivity.this,
								"Offer Not Available For " + opcode22,
								Toast.LENGTH_LONG).show();
					} else {

						String urloperator = "http://plans.provider.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
						urloperator = new String(urloperator);
						urloperator = urloperator.replaceAll("<mobi>", "" + pno);
						urloperator = urloperator.replaceAll("<optr>",
								URLEncoder.encode(opcode11));
						getRofferh(urloperator, editText22);
					}
				}
			}
		});

		textViewplanh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int nPos = commonSpinner.getSelectedItemPosition();
				// Declared final because the circle dialog's Submit listener reads it later.
				final String opcode22 = stvProvidersArraySimple[nPos];
				if (opcode22.equalsIgnoreCase("")) {
					// No simple plan code for this operator: show the plan web page instead
					final Dialog dialog1123 = new Dialog(cont);
					dialog1123.getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_DIM_BEHIND,
							WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					dialog1123.requestWindowFeature(Window.FEATURE_NO_TITLE);
					LayoutInflater inflater1 = (LayoutInflater) cont
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final View vExtra1 = inflater1.inflate(
							R.layout.ireffplanlist, null);
					dialog1123.setContentView(vExtra1);
					dialog1123.setCancelable(false);
					dialog1123.getWindow().setLayout(
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
					dialog1123.show();
					LinearLayout linlaybackweb = (LinearLayout) vExtra1
							.findViewById(R.id.linlaybackweb);

					WebView wview = (WebView) vExtra1.findViewById(R.id.webplan);
					wview.getSettings().setJavaScriptEnabled(true);
					wview.loadUrl("http://www.ireff.in");
					wview.setWebViewClient(new WebViewClient() {

						public boolean shouldOverrideUrlLoading(
								WebView view, String url) {
							view.loadUrl(url);

							return false;
						}

					});
					dialog1123.setOnKeyListener(new Dialog.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface arg0, int keyCode,
								KeyEvent event) {
							// Back closes the page; every key is consumed.
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								dialog1123.dismiss();
							}
							return true;
						}
					});
				} else {
					final Dialog dialog = new Dialog(HomeScreenDealerActivity.this);
					dialog.getWindow();
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.simpleplandialog);
					dialog.getWindow().setLayout(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					TextView textoperator = (TextView) dialog
							.findViewById(R.id.textoperator);
					textoperator.setText(opcode22);
					dialog.setCancelable(false);
					final Spinner spinplancircle = (Spinner) dialog
							.findViewById(R.id.spinplancircle);
					CustomAdapter conAdapterONOFF = new CustomAdapter(
							HomeScreenDealerActivity.this, R.layout.spinner,
							circlenameplan, circlenameplanImage);
					spinplancircle.setAdapter(conAdapterONOFF);
					conAdapterONOFF.notifyDataSetChanged();

					Button btn_frgtsubmit = (Button) dialog
							.findViewById(R.id.btn_frgtsubmit);
					Button btn_frgtcancel = (Button) dialog
							.findViewById(R.id.btn_frgtcancel);
					btn_frgtsubmit.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							int nPos1 = spinplancircle
									.getSelectedItemPosition();
							final String cName = circlenameplan[nPos1];
							dialog.dismiss();

							String urloperator = "http://plans.provider.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>";
							urloperator = new String(urloperator);
							urloperator = urloperator.replaceAll("<optr>",
									URLEncoder.encode(opcode22));
							urloperator = urloperator.replaceAll("<cirl>",
									URLEncoder.encode(cName));

							getSimplePlan(urloperator, editText22);
						}
					});
					btn_frgtcancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
					dialog.show();

				}
			}
		});

		myDialog.show();

	}

	// Fetches the operator of a mobile number and selects the matching entry in the spinner
	protected void getOperatorapi(final String urloperator2,
								  final String[] arryProviders2, final Spinner opspinner2) {
		// Progress dialog created and shown on the calling thread; only the handler's case 2
		// dismisses it.
		final ProgressDialog progressDialog = new ProgressDialog(
				HomeScreenDealerActivity.this);
		progressDialog.setIcon(R.drawable.smallicon);
		progressDialog.setTitle("Sending Request!!!");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		// The Handler field is created while this Thread object is constructed on the calling
		// thread, so it delivers to that thread's Looper. The caller must be the UI thread, since
		// the handler changes the spinner and shows toasts.
		Thread grpthread = new Thread() {

			// Written by run() before the message is sent and read by the handler after it
			// arrives.
			String resp = "";
			Message grpresp = Message.obtain();

			private Handler grpmessageHandler2 = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
						case 2: {
							progressDialog.dismiss();
							try {
								// The reply is a single JSON object, and wrapping it gives a
								// one-element array. A failed request leaves resp empty, the wrap
								// gives "[]", the loop runs zero times and only the progress
								// dialog closes.
								resp = "[" + resp + "]";
								JSONArray json = new JSONArray(resp);
								for (int i = 0; i < json.length(); i++) {

									JSONObject json1 = json.getJSONObject(i);
									// A missing "Operator" or "Circle" key throws and falls to the
									// catch, which shows the manual-selection toast.
									String operator = json1
											.getString("Operator");
									String circlename = json1
											.getString("Circle");

									System.out.println("Operator=="
											+ operator);
									if (!(operator.equalsIgnoreCase(""))) {

										// Tries each spinner entry in order and selects the first
										// whose name and the reported operator contain one
										// another, ignoring case.
										for (int j = 0; j < arryProviders2.length; j++) {
											String operOnline = arryProviders2[j];
											operOnline = operOnline.trim();
											try {
												// That provider code is shortened before comparing,
												// so a reported name that holds only the short form
												// can still match it.
												operOnline = operOnline
														.replace(
																"RelianceJio",
																"Jio").trim();
											} catch (Exception e) {
											}

											System.out.println("Operator2=="
													+ operOnline);

											// Matching works both ways: a reported "ABC Cellular"
											// selects an entry "ABC", and an entry "ABCD" is
											// selected by a reported "abc".
											if (operator
													.toLowerCase()
													.contains(
															operOnline
																	.toLowerCase())
													|| operOnline.toLowerCase()
													.contains(
															operator.toLowerCase())) {
												System.out
														.println("Operator2=="
																+ operOnline
																+ "=="
																+ "Operator=="
																+ operator);
												System.out.println("pos=="
														+ j);
												opspinner2.setSelection(j);
												break;
											}
										}
										// The circle toast appears whenever the operator text is
										// non-empty, whether or not an entry matched.
										Toast.makeText(
												HomeScreenDealerActivity.this,
												"Circle = " + circlename,
												Toast.LENGTH_LONG).show();

									} else {
										Toast.makeText(
												HomeScreenDealerActivity.this,
												"Sorry!!!\nWe can not find Operator. Please manualy select Operator from list.",
												Toast.LENGTH_LONG).show();
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(HomeScreenDealerActivity.this,
										"Sorry!!!\nWe can not find Operator. Please manualy select Operator from list.",
										Toast.LENGTH_LONG).show();
							}

							break;
						}

					}

				}
			};

			@Override
			public void run() {
				try {
					// what is set first so the message reaches case 2, and the progress dialog
					// closes, even when the request throws.
					grpresp.what = 2;
					resp = CustomHttpClient
							.executeHttpGet(urloperator2);

					System.out.println("oper==" + resp);
					Bundle bundle = new Bundle();
					bundle.putString("text", "");
					grpresp.setData(bundle);
				} catch (Exception e) {
					Bundle bundle = new Bundle();
					bundle.putString("text", "");
					grpresp.setData(bundle);
					e.printStackTrace();
				}

				grpmessageHandler2.sendMessage(grpresp);
			}
		};

		grpthread.start();

	}

	/**
	 * Dialog with one mobile-number field, used by menu positions 6 and 11; the command is that
	 * menu's code word, the number and the PIN.
	 */
	private void getChildBalance() {
		myDialog = getMyDialog();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);

		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Up to 16 characters here, not 10 as in the other mobile fields.
		editText11.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				16) });
		imgView = getImgView();

		tableRow1.addView(getTextView("Mobile No "));
		tableRow1.addView(editText11);

		tableRow1.addView(imgView);

		imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FetchFromContact(editText11);
			}
		});

		myDialog.show();

	}
	/**
	 * Opens a full-screen list of child users fetched from a server-specific URL. Tapping one
	 * stores its mobile number and offers transfer or revert.
	 */
	private void getChildList() {
		myDialog = new Dialog(HomeScreenDealerActivity.this);
		myDialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater1 = (LayoutInflater) HomeScreenDealerActivity.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View vExtra1 = inflater1.inflate(R.layout.child_list, null);
		myDialog.setContentView(vExtra1);
		myDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		listChild = (ListView) myDialog.findViewById(R.id.list_child);
		String fullURL = "";
		SharedPreferences prefbundle = PreferenceManager
				.getDefaultSharedPreferences(HomeScreenDealerActivity.this);
		// Any value other than 2 or 3 uses the first child-list URL.
		int brandchange = prefbundle.getInt("server_pref", 1);

		String geturl1 = new String(AppUtils.CHILD_LIST1);
		geturl1 = geturl1.replace("<username>", user);
		geturl1 = geturl1.replace("<pno>", pin);

		if (brandchange == 3) {
			geturl1 = new String(AppUtils.CHILD_LIST3);

			geturl1 = geturl1.replace("<username>", user);
			geturl1 = geturl1.replace("<pno>", pin);
		} else if (brandchange == 2) {
			geturl1 = new String(AppUtils.CHILD_LIST2);

			geturl1 = geturl1.replace("<username>", user);
			geturl1 = geturl1.replace("<pno>", pin);
		} else {
			geturl1 = new String(AppUtils.CHILD_LIST1);

			geturl1 = geturl1.replace("<username>", user);
			geturl1 = geturl1.replace("<pno>", pin);
		}
		// <username> and <pno> are filled in every branch before the request.
		fullURL = geturl1;

		// The task fills childlist in the background and binds listChild afterwards; the click
		// listener below can be set now, because it only runs on a tap.
		new JSONAsyncTask().execute(fullURL);

		listChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// This local dialog123 hides the field of the same name, so the option dialog
				// never replaces the utility chooser.
				final Dialog dialog123 = new Dialog(HomeScreenDealerActivity.this);
				dialog123.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				dialog123.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
				// inflating the view with the custom dialog layout
				View dialogView = inflater.inflate(R.layout.dialog_childlist_option,null);
				dialog123.setContentView(dialogView);

				dialog123.getWindow().setLayout(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);

				// The position indexes childlist directly, which works because the adapter was
				// built from that same list.
				String mobileno = childlist.get(position).getMobileNo();
				System.out.println("onList-- MObileno: " + mobileno);
				// Store the selected child's mobile number for the payment dialog.
				SharedPreferences.Editor editor2 = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
				editor2.putString("mobileno", mobileno);
				editor2.commit();
				// Each button stores its action under "option" before opening the payment dialog,
				// which reads it for the title and the command.
				Button btn_pymt_transfer = (Button) dialog123.findViewById(R.id.btn_pymt_transfer);
				Button btn_pymt_rvrt = (Button) dialog123.findViewById(R.id.btn_pymt_rvrt);
				btn_pymt_transfer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog123.dismiss();
						SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
						editor.putString("option", "transfer");
						// commit writes synchronously, so getPaymentDialogChildList reads the new
						// option on the next line.
						editor.commit();
						getPaymentDialogChildList();
					}
				});
				btn_pymt_rvrt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog123.dismiss();
						SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
						editor.putString("option", "revert");
						editor.commit();
						getPaymentDialogChildList();
					}
				});
				dialog123.show();
			}
		});
		myDialog.show();
	}

	/**
	 * Complaint dialog with a recharge id and a remarks field. The command is "com", the id, the
	 * remarks with spaces as underscores or "NA" when blank, and the PIN.
	 */
	private void getComplaint() {
		myDialog = getMyDialog1();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);

		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);

		tableRow1.addView(getTextView("Recharge Id "));
		tableRow1.addView(editText11);

		editText22 = getEditText2();
		// setLines overrides the one-line limit from getEditText2 and makes the remarks field
		// exactly three lines tall.
		editText22.setLines(3);
		;

		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);

		tableRow2.addView(getTextView("Remarks "));
		tableRow2.addView(editText22);

		myDialog.show();

	}

	/**
	 * Dialog with a single complaint-id field, built on getMyDialog1.
	 */
	private void getComStatusSMS() {
		myDialog = getMyDialog1();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);

		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);

		tableRow1.addView(getTextView("Complaint Id "));
		tableRow1.addView(editText11);

		myDialog.show();
	}

	/**
	 * Complaint status dialog used by menu position 13: one recharge-id field, sent as
	 * "comstatus", the id and the PIN.
	 */
	private void getComStatusGPRS() {
		myDialog = getMyDialog1();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);

		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);

		tableRow1.addView(getTextView("Recharge Id "));
		tableRow1.addView(editText11);

		myDialog.show();

	}

	/**
	 * PIN change dialog with the old PIN in editText11 and the new one in editText22.
	 * getMyDialog1's OK handler checks the old one against the stored PIN before building "Chgpin"
	 * with both.
	 */
	private void getchangepin() {

		myDialog = getMyDialog1();
		editText11 = getEditText1();
		// Plain text input type, so PINs are not limited to digits.
		editText11.setInputType(InputType.TYPE_CLASS_TEXT);
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		tableRow1.addView(getTextView("Old Pin "));
		tableRow1.addView(editText11);

		editText22 = getEditText2();
		editText22.setInputType(InputType.TYPE_CLASS_TEXT);
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		tableRow2.addView(getTextView("New Pin "));
		tableRow2.addView(editText22);

		myDialog.show();
	}

	// Builds the contact list view with a filter option; the picked number is written into edtph
	public String FetchFromContact(final EditText edtph) {
		// Full-screen contact picker with a search box. It reads every phone row from the contacts
		// provider each time it opens.
		final Dialog dialog1123 = new Dialog(HomeScreenDealerActivity.this);
		dialog1123.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog1123.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater1 = (LayoutInflater) HomeScreenDealerActivity.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View vExtra1 = inflater1.inflate(R.layout.contactsearch, null);
		dialog1123.setContentView(vExtra1);
		dialog1123.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog1123.show();
		ListView lv = (ListView) vExtra1.findViewById(R.id.ListView01);

		list.clear();
		nameList.clear();
		ContentResolver cr = getContentResolver();
		// Queries all phone rows with every column and no sort order; a contact with several
		// numbers appears once per number.
		Cursor cur = cr.query(Phone.CONTENT_URI, null, null, null, null);
		while (cur.moveToNext()) {
			String name = cur.getString(cur
					.getColumnIndex(Phone.DISPLAY_NAME));
			String phoneNo = cur
					.getString(cur.getColumnIndex(Phone.NUMBER));

			ContactBean bean = new ContactBean();
			bean.setName(name);
			bean.setPhoneNo(phoneNo);
			list.add(bean);

			// Each row's text is the name, a newline and the number, and the click handler depends
			// on that newline.
			nameList.add(name + "\n" + phoneNo);

		}

		cur.close();
		if ((nameList != null) && (nameList.size() != 0)) {
			// Sorted as whole strings, so rows order by name first. The list of beans keeps query
			// order, and the click handler reads the row text instead of indexing it.
			Collections.sort(nameList);
		}
		adapter = new ArrayAdapter<String>(HomeScreenDealerActivity.this,
				R.layout.contactrow, nameList);
		lv.setAdapter(adapter);
		// Text filtering is enabled, and the search box below feeds the adapter's filter.
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				cnumber = ((TextView) view).getText().toString();
				// Keeps the text from the newline on, which trim then reduces to just the number.
				cnumber = cnumber.substring(cnumber.indexOf("\n"));
				fetchednumber = cnumber;
				fetchednumber = fetchednumber.trim();

				// Every non-digit is removed, so spaces, dashes, brackets and a leading plus sign
				// disappear.
				fetchednumber = SplRemoverInt(fetchednumber);

				dialog1123.dismiss();
				// Keep only the last 10 digits
				if (fetchednumber.length() > 10) {
					// A 12-digit result drops its first two digits, while a number of 10 digits or
					// fewer is kept whole.
					fetchednumber = fetchednumber.substring(fetchednumber
							.length() - 10);
				}
				// Setting the text fires the field's watchers, so in the prepaid and
				// special-recharge dialogs a 10-digit pick starts the operator lookup.
				edtph.setText(fetchednumber, TextView.BufferType.EDITABLE);
				fetchednumber = "";
			}
		});
		EditText inputSearch = (EditText) vExtra1.findViewById(R.id.EditText01);
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				// Filters as the user types; the adapter's filter does its matching
				// asynchronously.
				adapter.getFilter().filter(s);

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The picker is still open when this returns, so the result is whatever cnumber held from
		// an earlier pick, or empty if there was none.
		return cnumber;

	}

	/**
	 * Keeps digits only, so "(01) 23-45" gives "012345".
	 */
	public String SplRemoverInt(String inputString) {
		return inputString.replaceAll("[^\\d]", "");
	}
	/**
	 * Payment dialog for menu positions 7 and 8: a mobile number with contact pick and an amount,
	 * sent as that menu's code word, the number, the amount and the PIN.
	 */
	private void getPaymentDialog() {
		myDialog = getMyDialog();
		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);

		editText11.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				10) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		tableRow1.addView(getTextView("Mobile No "));
		tableRow1.addView(editText11);
		tableRow1.addView(imgView);

		imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FetchFromContact(editText11);
			}
		});

		editText22 = getEditText2();
		editText22.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText22.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				10) });
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		tableRow2.addView(getTextView("Amount "));
		tableRow2.addView(editText22);
		myDialog.show();
	}



	/**
	 * Payment dialog for a chosen child. The mobile field starts filled with the stored
	 * "mobileno", and the title and command come from the stored "option".
	 */
	private void getPaymentDialogChildList() {
		SharedPreferences shref = getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		String mobno = shref.getString("mobileno", "");
		System.out.println("Return mobile no is: "+ mobno);
		myDialog = getMyDialogChildList();
		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText11.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				10) });
		imgView = getImgView();
		TableRow tr1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		tr1.addView(getTextView("Mobile No "));
		tr1.addView(editText11);
		// Filled before the icon is added; appending "" only turns the stored value into text.
		editText11.setText(mobno+"");
		tr1.addView(imgView);
		imgView.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				FetchFromContact(editText11);
			}
		});

		editText22 = getEditText2();
		editText22.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText22.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				10) });
		TableRow tr2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		tr2.addView(getTextView("Amount "));
		tr2.addView(editText22);
		myDialog.show();
	}
	
	/**
	 * Builds the standard input dialog from mydialogdealer, titled with the selected menu label
	 * and not cancelable. OK builds the command, opens the confirm dialog and dismisses myDialog;
	 * Cancel only dismisses myDialog.
	 */
	private Dialog getMyDialog() {
		Dialog mydialog = new Dialog(this);
		Window wd = mydialog.getWindow();
		mydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mydialog.setContentView(R.layout.mydialogdealer);
		Window w = mydialog.getWindow();
		w.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		TextView tv = (TextView) mydialog.findViewById(R.id.textViewtitle);
		Typeface font = tf;
		// A selectedMenuIndex outside 0 to 18 would throw here.
		tv.setText(menuItems[selectedMenuIndex]);
		mydialog.setCancelable(false);

		Button dialogButtonOk = (Button) mydialog.findViewById(R.id.BTN_OK);
		dialogButtonOk.setTypeface(font);
		dialogButtonOk.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Same PIN-change check as in getMyDialog1.
				if (selectedMenuIndex == 14) {
					if (!editText11.getText().toString().trim().equalsIgnoreCase(AppUtils.RECHARGE_REQUEST_PIN)) {
						editText11.setError("Please Enter Correct Pin");
						return;
					} else {
						if (TextUtils.isEmpty(editText22.getText().toString()
								.trim())) {
							editText22.setError("Please Enter Pin");
							return;
						}
					}
				}

				// Command first, then confirm, then dismiss; getCommandString resets the fields
				// while it reads them.
				createConfirmDialog(getCommandString());

				myDialog.dismiss();
			}
		});
		Button dialogButtonCancel = (Button) mydialog
				.findViewById(R.id.BTN_CANCEL);
		dialogButtonCancel.setTypeface(font);
		dialogButtonCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		return mydialog;
	}
	
	/**
	 * Electricity bill dialog from mydialog_utility. OK goes on only with a 10-digit mobile
	 * number; otherwise it shows a toast and stays open.
	 */
	private Dialog getMyDialogElectricity() {
		Dialog mydialog = new Dialog(this);
		Window wd = mydialog.getWindow();
		mydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mydialog.setContentView(R.layout.mydialog_utility);
		Window w = mydialog.getWindow();
		w.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		TextView tv = (TextView) mydialog.findViewById(R.id.textViewtitle);
		Typeface font = tf;
		tv.setText("Electricity Bill");
		mydialog.setCancelable(false);

		Button dialogButtonOk = (Button) mydialog.findViewById(R.id.BTN_OK);
		dialogButtonOk.setTypeface(font);
		dialogButtonOk.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				String mobileno = editText11.getText().toString().trim();
				
				System.out.println("mobile length"+mobileno+"length is: "+mobileno.length());
				
				// Only the mobile length is checked; account number and amount are passed as
				// typed.
				if(mobileno.length()==10){
					createConfirmDialog(getCommandString());
					myDialog.dismiss();	
				}else{
					Toast.makeText(cont, "Correct Mobile", Toast.LENGTH_LONG).show();
				}			
				
			}
		});
		Button dialogButtonCancel = (Button) mydialog
				.findViewById(R.id.BTN_CANCEL);
		dialogButtonCancel.setTypeface(font);
		dialogButtonCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		return mydialog;
	}
	
	/**
	 * Gas bill dialog, built and checked the same way as the electricity one.
	 */
	private Dialog getMyDialogGAS() {
		Dialog mydialog = new Dialog(this);
		Window wd = mydialog.getWindow();
		mydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mydialog.setContentView(R.layout.mydialog_utility);
		Window w = mydialog.getWindow();
		w.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		TextView tv = (TextView) mydialog.findViewById(R.id.textViewtitle);
		Typeface font = tf;
		tv.setText("GAS Bill");
		mydialog.setCancelable(false);
		Button dialogButtonOk = (Button) mydialog.findViewById(R.id.BTN_OK);
		dialogButtonOk.setTypeface(font);
		dialogButtonOk.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
					String mobileno = editText11.getText().toString().trim();
					
					System.out.println("mobile length"+mobileno+"length is: "+mobileno.length());
					
					if(mobileno.length()==10){
						createConfirmDialog(getCommandString());
						myDialog.dismiss();	
					}else{
						Toast.makeText(cont, "Correct Mobile", Toast.LENGTH_LONG).show();
					}
			}
		});
		Button dialogButtonCancel = (Button) mydialog
				.findViewById(R.id.BTN_CANCEL);
		dialogButtonCancel.setTypeface(font);
		dialogButtonCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		return mydialog;
	}

	
	//child list dialog.
	private Dialog getMyDialogChildList() {
		// "option" was committed by the child-list buttons just before this runs.
		SharedPreferences shref = getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		String data = shref.getString("option", "");
		System.out.println("Option---"+data);
		Dialog mydialog = new Dialog(this);
		Window wd = mydialog.getWindow();
		mydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mydialog.setContentView(R.layout.mydialogdistributor);
		Window w = mydialog.getWindow();
		w.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		TextView tv = (TextView) mydialog.findViewById(R.id.textViewtitle);
		Typeface font = tf;
		
		// Any other stored option leaves the layout's own title.
		if(data.equalsIgnoreCase("transfer")){
			tv.setText("Payment Transfer");
		}else if(data.equalsIgnoreCase("revert")){
			tv.setText("Payment Revert");
		}
		
		mydialog.setCancelable(false);
		
		Button dialogButtonOk = (Button) mydialog.findViewById(R.id.BTN_OK);
		dialogButtonOk.setTypeface(font);
		dialogButtonOk.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The command comes from the stored child number and option, not from the menu
				// index.
				createConfirmDialogChildList(getCommandStringChildList());

				myDialog.dismiss();
				
			}
		});
		Button dialogButtonCancel = (Button) mydialog
				.findViewById(R.id.BTN_CANCEL);
		dialogButtonCancel.setTypeface(font);
		dialogButtonCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		return mydialog;
	}
	
	/**
	 * Creates the account-number field, stores it in editText00 and returns the same object; its
	 * width is 200 pixels and its text 18sp.
	 */
	private EditText getEditText0() {
		editText00 = new EditText(this);
		editText00.setMaxLines(1);
		editText00.setWidth(200);
		editText00.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		editText00.setTypeface(tf);
		return editText00;
	}

	/**
	 * Creates the first input field of a dialog and stores it in editText11; callers set the input
	 * type and length filters afterwards.
	 */
	private EditText getEditText1() {
		editText11 = new EditText(this);
		editText11.setMaxLines(1);
		editText11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		editText11.setTypeface(tf);
		return editText11;
	}

	/**
	 * Creates the second input field and stores it in editText22.
	 */
	private EditText getEditText2() {
		editText22 = new EditText(this);
		editText22.setMaxLines(1);
		editText22.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		editText22.setTypeface(tf);
		return editText22;
	}

	/**
	 * Row label in 16sp black text and the app font.
	 */
	private TextView getTextView(String text) {
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setTypeface(tf);
		tv.setTextColor(Color.BLACK);
		return tv;
	}

	/**
	 * Creates the contact-book icon and stores it in imgView; callers attach the click listener.
	 */
	private ImageView getImgView() {
		imgView = new ImageView(this);
		imgView.setImageResource(R.drawable.phbook);
		return imgView;
	}

	/**
	 * Creates a new provider spinner and makes it commonSpinner, so the spinner of the dialog
	 * built last is the one getCommandString and the lookups read.
	 */
	private Spinner getSpinner(String[] strArr, Integer[] imgArr) {
		commonSpinner = new Spinner(this);
		CustomAdapter adapter = new CustomAdapter(this, R.layout.spinner,
				strArr, imgArr);
		commonSpinner.setAdapter(adapter);
		return commonSpinner;
	}

	/**
	 * Returns a new array without any entry equal to deleteMe, keeping the others in order:
	 * {"a","b","a"} with "a" gives {"b"}. Null entries are kept, and a null deleteMe throws
	 * NullPointerException.
	 */
	public static String[] removeElements(String[] input, String deleteMe) {
		List<String> result = new LinkedList<String>();

		for (String item : input)
			if (!deleteMe.equals(item))
				result.add(item);

		return result.toArray(new String[0]);
	}

	/**
	 * Sends one command to the gateway on a worker thread and shows the reply on the UI thread.
	 * The reply is read as a recharge list for menu index 9, checked for a new PIN for index 14,
	 * and otherwise shown as text.
	 */
	private void doRequest(String number, String message) throws Exception {

		Log.i("doRequest", "Message Format :: <hidden>");
		Log.i("doRequest", "mobile number :: " + number);

		// Shown at once on the calling thread; the handler dismisses it after the reply is shown.
		final ProgressDialog pb = ProgressDialog.show(
				HomeScreenDealerActivity.this, "Request !!!", "Please Wait...");

		Thread thread = new Thread() {

			// Server response, shared between the worker thread and the handler
			String res = "";

			public void run() {
				try {
					SharedPreferences sp = PreferenceManager
							.getDefaultSharedPreferences(HomeScreenDealerActivity.this);
					// Values other than 2 and 3 keep the first URL.
					int servicePref = sp.getInt("server_pref", 1);

					String serverUrl = new String("http://203.0.113.10:8292/SmsRechargeRequest?");

					if (servicePref == 3) {
						serverUrl = new String("http://api.recharge-provider.example/recharge-client/SmsRechargeRequest?");
					} else if (servicePref == 2) {
						serverUrl = new String("http://gateway2.example:7527/SmsRechargeRequest?");
					}

					String requestFormat = new String(
							"Mob=<mobile_number>&message=<message>&source=GPRSAPP");
					// The message is URL-encoded, so spaces become "+", and the two placeholders
					// are filled by regular-expression replacement.
					String parameter = requestFormat.replaceAll("<message>",
							URLEncoder.encode(message)).replaceAll(
							"<mobile_number>", number);

					Log.i("doRequest", "PARAMETER :: <hidden>");

					Log.i("HTTP", number);
					Log.i("HTTP", serverUrl);
					// Blocking GET on the worker thread; the URL and query are joined directly,
					// since the URL ends in "?".
					res = CustomHttpClient.executeHttpGet(serverUrl + parameter);

				} catch (Exception e) {
					e.printStackTrace();
					// A failed request turns into this text, which the handler then shows like any
					// other reply.
					res = "Error to get response";
				}

				Message msg = Message.obtain();
				msg.what = 2;
				Bundle bundle = new Bundle();
				bundle.putString("text", "done");
				msg.setData(bundle);
				// Sent only after res is set, and the handler reads res when the message arrives.
				grpmessageHandler2.sendMessage(msg);
			}

			// Built when the Thread object is constructed on the calling thread, so its messages
			// run there and it may open dialogs.
			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what == 2) {
						try {
							if (selectedMenuIndex == 9) {

								System.out.println("res="+res);
								// Records in the recharge list are separated by "||", which is
								// turned into "#" so that split can use a single-character
								// pattern.
								res = res.replace("||", "#");
								System.out.println("res="+res);
								List<String> transactionRIdList = new ArrayList<String>();
								List<String> transactionInfoList = new ArrayList<String>();
								String txn = res;

								// A reply without a separator, such as an error text, gives two
								// empty lists and an empty transaction dialog.
								if (txn != null && txn.indexOf("#") >= 0) {
									String[] trnxArr = txn.split("#");
									System.out.println("trnxArr.length="+trnxArr.length);
									// The last piece after splitting is never turned into an
									// entry: "r1||r2||tail" gives three pieces and two entries.
									for (int i = 0; i < trnxArr.length - 1; i++) {
										StringBuilder sb2 = new StringBuilder();
										sb2.append("( " + (i + 1) + " )\n");
										// "*" inside a record also separates fields, so both "*"
										// and "," split it.
										trnxArr[i] = trnxArr[i].replace("*", ",");
										System.out.println("trnxArr[i]="+trnxArr[i]);
										String[] txnItemsArr = trnxArr[i].split("\\,");
										System.out.println("txnItemsArr.length="+txnItemsArr.length);
										// Fields 0 to 4 are read by position, so a record with
										// fewer than five fields throws, and the catch shows
										// "Error to get response" instead of the list.
										sb2.append(txnItemsArr[0]);
										sb2.append("\nMobile No : " + txnItemsArr[1]);
										sb2.append("\nOperator : "+ txnItemsArr[2]);
										sb2.append("\nAmount : "+ txnItemsArr[3]);
										sb2.append("\nTransaction ID : "	+ txnItemsArr[4]);
										// With seven or more fields, field 5 is the recharge id;
										// otherwise "-" stands for none. The date is always the
										// last field, so a six-field record shows field 5 as its
										// date.
										if (txnItemsArr.length > 6) {
											sb2.append("\nRecharge ID : "+ txnItemsArr[5]);
											transactionRIdList.add(txnItemsArr[5].trim());
										} else {
											transactionRIdList.add("-");
										}
										sb2.append("\nDate : " + txnItemsArr[txnItemsArr.length - 1]);

										transactionInfoList.add(sb2.toString());
									}
								}

								// Both lists share positions: the recharge id of entry i is at
								// index i, which the detail dialog relies on.
								getTransactionInfoDialog(transactionRIdList,
										transactionInfoList);

							} else if (selectedMenuIndex == 14) {

								if (res != null && !res.equalsIgnoreCase("")) {

									if (res.contains("New PIN of MobileNo")) {
										// The new PIN follows the word "is" in the response
										int index = res.indexOf("is");
										// indexOf finds the first "is" anywhere. In "New PIN of
										// MobileNo N is 4321" that is the one before the PIN, and
										// stripping "is", then every "i" and "s", and trimming
										// leaves "4321".
										String pin = res.substring(index,
												res.length()).trim()
												.replace("is", "")
												.replace("i", "")
												.replace("s", "").trim();
										// A result of one character or less is not stored.
										// Otherwise the new PIN goes into preferences, AppUtils
										// and the pin field, so later commands and URLs use it.
										if (pin.length() > 1) {

											SharedPreferences sp = PreferenceManager
													.getDefaultSharedPreferences(HomeScreenDealerActivity.this);
											SharedPreferences.Editor edt = sp
													.edit();
											edt.putString("pin",
													pin);
											edt.commit();

											AppUtils.RECHARGE_REQUEST_PIN = pin;
											HomeScreenDealerActivity.this.pin = pin;
										}
									}
								}

								// Each "</br>" in the reply becomes a dashed separator line.
								res = res.replace("</br>",
										"\n------------------------\n");
								getInfoDialog(res);
							} else {
								res = res.replace("</br>",
										"\n------------------------\n");
								getInfoDialog(res);
							}

						} catch (Exception e) {
							e.printStackTrace();
							getInfoDialog("Error to get response");
						}
						// Dismissed after the result dialog is up, whether parsing succeeded or
						// not.
						pb.dismiss();
					}
				}
			};
		};
		thread.start();
		Log.i("doRequest", "Mode :: GPRS");
	}

	//do request child list
	private void doRequestChildList(String number, String message) throws Exception {

		// Runs on whatever thread calls it, and its GET blocks, so createConfirmDialogChildList
		// calls it from a worker thread. A failing request throws to that caller, which shows a
		// toast; a reply is shown through runOnUiThread.
		Log.i("doRequest", "Message Format :: <hidden>");
		Log.i("doRequest", "mobile number :: " + number);
		Log.i("doRequest", "Mode :: GPRS");

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(HomeScreenDealerActivity.this);
		int servicePref = sp.getInt("server_pref", 1);

		String serverUrl = new String("http://203.0.113.10:8292/SmsRechargeRequest?");

		if (servicePref == 3) {
			serverUrl = new String("http://api.recharge-provider.example/recharge-client/SmsRechargeRequest?");
		} else if (servicePref == 2) {
			serverUrl = new String("http://gateway2.example:7527/SmsRechargeRequest?");
		}

		String requestFormat = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
		String parameter = requestFormat.replaceAll("<message>",URLEncoder.encode(message)).replaceAll("<mobile_number>", number);

		Log.i("doRequest", "PARAMETER :: <hidden>");

		Log.i("HTTP", number);
		Log.i("HTTP", serverUrl);
		// The reply goes straight to the display step, and an exception here leaves the method
		// before any dialog appears.
		String res = CustomHttpClient.executeHttpGet(serverUrl + parameter);
		
		String resBacKoo = "";
		
		if (selectedMenuIndex == 6) {
			

			if (res != null && !res.equalsIgnoreCase("")) {

				if (res.contains("New PIN of MobileNo")) {
					// The new PIN follows the word "is" in the response
					int index = res.indexOf("is");
					String pin = res.substring(index, res.length()).trim()
							.replace("is", "").replace("i", "")
							.replace("s", "").trim();
					if (pin.length() > 1) {

						SharedPreferences spBbb = PreferenceManager
								.getDefaultSharedPreferences(HomeScreenDealerActivity.this);
						SharedPreferences.Editor edt = spBbb.edit();
						edt.putString("pin", pin);
						edt.commit();

						AppUtils.RECHARGE_REQUEST_PIN = pin;
					}
				}
			}

			// "</br>" separators become dashed lines, as in doRequest.
			resBacKoo = res.replace("</br>","\n------------------------\n");
		} else {
			resBacKoo = res.replace("</br>","\n------------------------\n");
		}
		// Copied into a final local so the Runnable can read it.
		final String reply = resBacKoo;
		runOnUiThread(new Runnable() {
			public void run() {
				getInfoDialog(reply);
			}
		});
	}

	/**
	 * Lists the parsed recharge entries. Tapping one opens its details with buttons to raise a
	 * complaint or check complaint status for its recharge id, and Refresh asks for the list
	 * again.
	 */
	private void getTransactionInfoDialog(
			final List<String> transactionRIdList,
			final List<String> transactionInfoList) {

		// cont is the activity, so this dialog attaches to the activity window.
		final Dialog mydialog = new Dialog(cont);
		Window wd = mydialog.getWindow();
		mydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mydialog.setContentView(R.layout.complistdialog);
		Window w = mydialog.getWindow();
		w.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		ListView listview = (ListView) mydialog
				.findViewById(R.id.lvtransaction123);
		final TansAdapter adapter = new TansAdapter(
				HomeScreenDealerActivity.this, transactionInfoList);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Recharge id at the same position as the tapped text.
				final String rechargeId = transactionRIdList.get(position)
						.trim();
				final String detailInfo = transactionInfoList.get(position);

				final Dialog mydialog1 = new Dialog(HomeScreenDealerActivity.this);
				Window wd = mydialog1.getWindow();
				mydialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mydialog1.setContentView(R.layout.customdialog);
				Window w = mydialog1.getWindow();
				w.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

				TextView tv = (TextView) mydialog1.findViewById(R.id.textViewtitle1);
				tv.setText("Detail Info");

				TextView tv2 = (TextView) mydialog1.findViewById(R.id.textViewmsg1);
				tv2.setText(""+detailInfo);

				Button dialogButtonOk = (Button) mydialog1
						.findViewById(R.id.BTN_OK1);
				dialogButtonOk.setText("Complaint");
				dialogButtonOk.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						mydialog1.dismiss();
						// Both the detail dialog and the list dialog close before the request.
						mydialog.dismiss();

						if (rechargeId.equalsIgnoreCase("-")) {
							Toast.makeText(cont,
									"Sorry!!!\nYou dont have Recharge ID.",
									Toast.LENGTH_LONG).show();
						} else {
							// The index is switched to the complaint entry, so GPRScommands gives
							// "com" and doRequest's handler shows the reply as plain text. Remarks
							// are sent as "NA", as a blank remarks field would be.
							selectedMenuIndex = 12;

							final String command = GPRScommands[selectedMenuIndex]
									+ " "
									+ rechargeId
									+ " "
									+ "NA"
									+ " "
									+ AppUtils.RECHARGE_REQUEST_PIN;

							try {
								doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, command);
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(HomeScreenDealerActivity.this,"Error in sending request.", Toast.LENGTH_LONG).show();
							}
						}
					}
				});
				Button dialogButtonCancel = (Button) mydialog1.findViewById(R.id.BTN_CANCEL1);
				dialogButtonCancel.setText("Comp. Status");
				dialogButtonCancel.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						mydialog1.dismiss();
						mydialog.dismiss();
						
						if (rechargeId.equalsIgnoreCase("-")) {
							Toast.makeText(cont,"Sorry!!!\nYou dont have Recharge ID.",Toast.LENGTH_LONG).show();
						} else {
							// Index 13 gives "comstatus"; the command is that word, the recharge
							// id and the PIN.
							selectedMenuIndex = 13;

							final String command = GPRScommands[selectedMenuIndex]
									+ " "
									+ rechargeId
									+ " "
									+ AppUtils.RECHARGE_REQUEST_PIN;

							try {
								doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO,command);
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(HomeScreenDealerActivity.this,"Error in sending request.", Toast.LENGTH_LONG).show();
							}
						}
					}
				});

				mydialog1.show();
			}
		});

		// Not cancelable; its two buttons close it.
		mydialog.setCancelable(false);
		Button dialogButtonOk = (Button) mydialog.findViewById(R.id.BTN_OK123);
		dialogButtonOk.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				mydialog.dismiss();
			}
		});

		Button dialogButtonCancel = (Button) mydialog.findViewById(R.id.BTN_CANCEL123);
		// The negative button is relabelled Refresh and reruns the list request.
		dialogButtonCancel.setText("Refresh");
		dialogButtonCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				mydialog.dismiss();
				// Refresh
				selectedMenuIndex = 9;

				// The same text GPRScommands gives for index 9, built directly.
				final String command = "Last25 "
						+ AppUtils.RECHARGE_REQUEST_PIN;

				try {
					doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, command);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(HomeScreenDealerActivity.this,
							"Error in sending request.", Toast.LENGTH_LONG)
							.show();
				}

			}
		});

		mydialog.show();

	}




	/**
	 * Fetches the plan list from the given URL in a background thread, parses it into
	 * plan categories and shows them in a dialog; picking a plan fills in the amount field.
	 */
private void getSimplePlan(String planurl, final EditText rechedt){
		
		// Shown on the calling thread before the fetch starts. It is dismissed only in the what ==
		// 2 branch of the handler, which run() always reaches because it sets what to 2 even when
		// the request fails.
		final ProgressDialog pd = new ProgressDialog(HomeScreenDealerActivity.this);
		// The icon and texts match those of the other lookup progress dialogs.
		pd.setIcon(R.drawable.smallicon);		
		pd.setTitle("Sending Request!!!");
		pd.setMessage("Please Wait...");
		pd.show();
		
		
		// Worker thread whose fields hold the reply, the single message and the handler that
		// parses it.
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
							// The reply must be a JSON object with a "records" key; anything else
							// throws, and the catch below shows the toast.
							JSONObject jsonrowobject = new JSONObject(str);							
							// The "records" value is taken as text and wrapped in brackets, so a
							// single object becomes a one-element array, e.g. {"FULLTT":[...]}
							// becomes [{"FULLTT":[...]}]. If "records" is already an array, the
							// wrap nests it. getJSONObject(0) then throws and the outer catch
							// reports no plans.
							String plansDetails = "["+jsonrowobject.getString("records")+"]"; 
							
							System.out.println("plansDetails=="+plansDetails);
							  // Rows of the wrapped records, normally exactly one.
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
									   
									   // The FULLTT text must itself be a JSON array of plan
									   // objects; an empty array still adds a category with no
									   // plans.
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
								   
								   
								   
								   // TOPUP block, the same shape as FULLTT, reading "rs", "desc",
								   // "validity" and "last_update" from each entry.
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
								   
								   
								   // "3G/4G" is the key, the category name and the tab's search
								   // text, and all three must match.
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
								   
								   // "RATE CUTTER" includes a space in the key, the category name
								   // and the tab handler.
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
								   
								   // 2G block, parsed the same way as the others.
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
								   
								   // SMS block, parsed the same way.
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
								   
								   // COMBO block, parsed the same way.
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
								   
								   // FRC block, the last of the nine categories tried for each
								   // row.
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
						// Declared final so that the tab listeners can update the label and the
						// list.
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
					  	
					  // Label naming the category shown in the list.
					  cat= (TextView)dialog2.findViewById(R.id.textViewcategory);
					  // One clickable label per category, each with a listener below.
					  textViewfulltt= (TextView)dialog2.findViewById(R.id.textViewfulltt);
					  textViewtopup= (TextView)dialog2.findViewById(R.id.textViewtopup);
					  textView3g4g= (TextView)dialog2.findViewById(R.id.textView3g4g);
					  textViewratecutter= (TextView)dialog2.findViewById(R.id.textViewratecutter);
					  textView2g= (TextView)dialog2.findViewById(R.id.textView2g);
					  textViewsms= (TextView)dialog2.findViewById(R.id.textViewsms);
					  textViewromaing= (TextView)dialog2.findViewById(R.id.textViewromaing);
					  textViewcombo= (TextView)dialog2.findViewById(R.id.textViewcombo);
					  textViewfrc= (TextView)dialog2.findViewById(R.id.textViewfrc);
					  
					  // The list shows the chosen category's plans through a fresh
					  // TansAdapterPlan.
					  lazylist= (ListView)dialog2.findViewById(R.id.lazyList1);								
						
					 
					   // FULLTT is shown first. If no FULLTT category was parsed, the list stays
					   // empty and the category label keeps its layout text until a tab is
					   // clicked.
					   try{
						   for(int i=0; i<schemearray.size();i++){
							   
								if(schemearray.get(i).getCategory().equalsIgnoreCase("FULLTT")){
									
									List<ModelPlanSub> listdata=schemearray.get(i).getPlandetails();
									cat.setText("FULLTT");
									// The adapter gets the plan dialog and the target field, so a
									// tapped amount both closes the dialog and fills the field.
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
					   
					   // TOPUP tab, following the same pattern as the FULLTT tab.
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
					   
					   // Matches "3G/4G" ignoring case, the name given when that block was parsed.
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
					   
					   // Searches for "RATE CUTTER" including its space.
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
					   
					   
					   // 2G tab; like the others, it takes the first category with this name.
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

					   // SMS tab, using the first match only.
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
					   
					   
					   // COMBO tab, using the first match only.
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
					   
					   // FRC tab, using the first match only.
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
					// Blocking GET on the worker thread. planurl is read from the enclosing
					// method's parameter, which the inner class can use because it is never
					// reassigned.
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
		// Returns right away; the handler opens the dialog when the reply is processed.
		grpthq2.start();
	}


	
	
	
	/**
	 * Fetches offers from urloperator and lists each "rs"/"desc" pair. rechedtamount is passed to
	 * the adapter so the amount field can be filled from a chosen offer.
	 */
	protected void getRofferh(final String urloperator,final EditText rechedtamount) {
		
		
	       // Shown on the calling thread before the worker starts, and closed in the handler.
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
							
								// Fresh list for each reply; the adapter below keeps this same
								// object.
								List<ModelClassRoffer> list=new ArrayList<ModelClassRoffer>();
								list.clear();
								
								// These hold the values from the last entry read; only tel and
								// operator are used afterwards, for the header.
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
										
											// tel and operator are required at the top level of
											// the reply.
											tel = json2.getString("tel").trim();
											operator = json2.getString("operator").trim();
											
											records = json2.getString("records").trim();
										
											// getString returns the text of a nested array too, so
											// "records" may arrive as a real array or as a string
											// holding one.
											JSONArray json3 = new JSONArray(records);

											// Each record adds one offer with its amount and
											// description.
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
										
										
										// Cancelable, so Back closes the offers without choosing
										// one.
										mobinfo.setCancelable(true);
										ListView liston = (ListView) mobinfo.findViewById(R.id.ListViewoff);
										// The adapter gets the dialog and the amount field, so
										// tapping an amount closes the dialog and fills the field.
										adapter=new TansAdapteroffh(HomeScreenDealerActivity.this, list, mobinfo, rechedtamount);
										liston.setAdapter(adapter);
										adapter.notifyDataSetChanged();
										
										mobinfo.show();
								  }
							
							
							
							}
						}
					};
		};
		
		// Returns right away; the handler builds the list when the reply arrives.
		thred.start();
	

	
	
	}

	
	
	/**
	 * Fetches DTH plans from url. It groups them into a "Plan" and an "Add-On Pack" category, and
	 * lets the user switch between the two in one dialog.
	 */
	protected void getDTHplan(final String url, final EditText dthedtamount1) {
		
		// Progress dialog closed by the handler on every path.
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

								// Categories in the order parsed: for each record, "Plan" and then
								// "Add-On Pack".
								List<ModelPlanMainDTH> mainplanlist=new ArrayList<ModelPlanMainDTH>();
															
								if (!resp.equalsIgnoreCase("")) {

									try {
										
										// The reply must be a JSON object with a "records" key.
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
											// Plan category block. Its entries are collected
											// first, and the category is added only after every
											// entry parses.
											List<ModelPlanSubDTH> plandetails_array=new ArrayList<ModelPlanSubDTH>();
										                    
														    String plan = json2.getString("Plan");
														    System.out.println(i+"==Plan=="+plan);
														    
														    ModelPlanMainDTH plandetails= new ModelPlanMainDTH();
														    plandetails.setCategory("Plan");
														    
														    // The "Plan" text must be a JSON array of plan
														    // entries.
														    JSONArray json3 = new JSONArray(plan);
														    
														    for(int k=0;k<json3.length();k++){
														    	ModelPlanSubDTH mps=new ModelPlanSubDTH();
														    	
														    	 JSONObject json4 = json3.getJSONObject(k);
													                    
																 // "rs" holds a JSON object, read as text and parsed
																 // again, whose keys are duration names mapped to
																 // prices.
																 String rs = json4.getString("rs").trim();
															     
															     JSONObject json5 = new JSONObject(rs);
															     
															     // Each duration key is optional. A missing key
															     // leaves both its label and its price empty, so an
															     // empty label marks a duration the plan does not
															     // offer.
															     try{
																 // A present key stores its fixed label with the
																 // price, so "1 MONTHS" with 150 makes the row show
																 // "1 MONTHS" above "Rs. 150".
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
											// Add-On Pack block, parsed exactly like the Plan
											// block but added under its own category name.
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
									
									  // The plan dialog is built on the handler's thread after the
									  // progress dialog closes.
									  d=new Dialog(HomeScreenDealerActivity.this);
									  d.getWindow();
									  // Must precede setContentView.
									  d.requestWindowFeature(Window.FEATURE_NO_TITLE);
									  d.setContentView(R.layout.planlist_maindth);
										d.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
										
										
										 d.setCancelable(true); 
									 
									// Label naming the category in view; it is final so the tab
									// listeners can change it.
									final TextView categoty=(TextView)d.findViewById(R.id.textViewcategory);
									
									// Tab label for regular plans.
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
									
									// Shown after both tab listeners are set.
									d.show();
									
								}else{
									System.out.println("list empty=======");
								}
								
							}
							}
					 };
		    };
		    
		    // Returns right away; results appear through the handler.
		    thred.start();
		 
	
		
	}



    /**
     * Fetches customer details for a DTH subscriber on a worker thread and shows each returned
     * record in its own dialog.
     */
    protected void getDTHinfo(String num) {
        final ProgressDialog pd;
        pd = new ProgressDialog(HomeScreenDealerActivity.this);
     
        pd.setIcon(R.drawable.smallicon);
        pd.setTitle("Sending Request!!!");
        pd.setMessage("Please Wait...");
        pd.show();
        // Worker whose handler is created on the calling thread, as in the other lookups.
        Thread t = new Thread() {

            String resp;
            Message grpresp = Message.obtain();
            {
                // Instance initializer: resp starts empty, which the handler reads as no data if
                // the request fails.
                this.resp = "";
            }

            private Handler grpmessageHandler2 = new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {

                        case 2:
                            pd.dismiss();
                            // An empty reply shows the not-available toast; the progress dialog is
                            // already dismissed by then.
                            if (resp.equalsIgnoreCase("")) {
                                Toast.makeText(HomeScreenDealerActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
                            } else {
                                try {
                                    // the response is a single object, wrap it so it parses as an array
                                    resp = "[" + resp + "]";

                                    JSONArray jsonarray = new JSONArray(resp);
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                                        // tel, operator and records are required, and a missing
                                        // one throws, after which the catch shows the toast.
                                        String tel=jsonobject.getString("tel").trim();
                                        String operator=jsonobject.getString("operator").trim();
                                        String records=jsonobject.getString("records").trim();

                                        // Each record opens its own dialog, so a reply with two
                                        // records stacks two dialogs.
                                        JSONArray jsonarray2 = new JSONArray(records);
                                        for (int i2 = 0; i2 < jsonarray2.length(); i2++) {
                                            JSONObject jsonobject2 = jsonarray2.getJSONObject(i2);

                                            // All six fields are required in each record.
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
                                            // Every "-" is removed from the balance text, so
                                            // "-120.50" shows as "120.50".
                                            textdthbalance.setText("Balance : "+Balance.replace("-",""));
                                            textdthplan.setText("Plan Name : "+planname);
                                            textdthnextrech.setText("NextRecharge Date : "+NextRechargeDate);

                                            // Close dismisses only this record's dialog.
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
                    // Set first so that a failure still reaches case 2 and closes the progress
                    // dialog.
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
                    // Cleared after a failure so the handler takes the empty-reply path.
                    resp = "";
                    e.printStackTrace();
                }

                grpmessageHandler2.sendMessage(grpresp);

            }

        };

        t.start();

    }

    /**
     * Adapter for DTH plan rows. Each row shows up to four duration prices and hides durations the
     * plan lacks; a tapped price closes the plan dialog and writes the amount into the target
     * field.
     */
    public class TansAdapterPlanDTH extends BaseAdapter {
        // ^ inner class to set adapter to populate list

        // Declare Variables
        private Context context;
        /**
         * Plan entries of one category, held by reference.
         */
        private List<ModelPlanSubDTH> detaillist2;
        private LayoutInflater inflater;
        private EditText dthedtamount12;
        /**
         * Plan dialog closed when a price is chosen.
         */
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

        /**
         * Returns the position itself, boxed, not the plan entry.
         */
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

            // Rows are recycled: a new view caches its child views in a ViewHolder tag, and a
            // reused one reads them back.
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
            // An empty label hides the cell. The else branch must set VISIBLE again, because a
            // recycled row may have been hidden for an earlier plan.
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

            // Listeners are attached on every bind, replacing those from the row's previous use,
            // so each one captures the current entry.
            holder.text1month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from dismissing is ignored, so the amount is still written.
                    try {
                        tofrom.dismiss();
                    } catch (Exception e) {
                    }

                    // The price is trimmed and written as text, so " 150 " becomes "150".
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

        /**
         * Cached row views, attached to each row as its tag.
         */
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

    /**
     * Adapter for offer rows with amount and description. The amount is the tap target that fills
     * the field and closes the offer dialog.
     */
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

        /**
         * Returns the position, not the offer.
         */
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

            // Only the amount text is clickable; tapping the description does nothing.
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

    /**
     * Adapter for simple plan rows with amount, description, validity and update time. A tapped
     * amount closes the plan dialog and fills the field.
     */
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
            // Validity and update text carry fixed prefixes, while amount and description are
            // shown as parsed.
            holder.textvalidity.setText("Validity : "+mlt.getValidity());
            holder.textlastupdate.setText("Updated On : "+mlt.getLast_update());

            // A new listener per bind, capturing this row's plan.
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

    /**
     * Adapter that shows each string of the transaction list in one text view.
     */
    public class TansAdapter extends BaseAdapter {
        // ^ inner class to set adapter to populate list

        // Declare Variables
        private Context context;
        private List<String> translst11;
        private LayoutInflater inflater;
        /**
         * Holder kept in a field and overwritten on every getView call; it is read only within
         * that call.
         */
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
            // Shows the prebuilt multi-line text for the entry.
            holder.row00.setText("" + mlt);

            return convertView;
        }

        public class ViewHolder {
            public TextView row00;
        }
    }

    /**
     * Fetches the news text for the marquee with the "NEWS" command, returning an empty string on
     * any failure.
     */
    private class DownloadWebPageTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {

            String news = "";
            // Only a PIN longer than two characters sends the request; otherwise the result stays
            // empty and the marquee is cleared.
            int iRes = AppUtils.RECHARGE_REQUEST_PIN.length();
            if (iRes > 2) {
                try {
                    String content = "NEWS " + AppUtils.RECHARGE_REQUEST_PIN;

                    int pref = PreferenceManager
                            .getDefaultSharedPreferences(HomeScreenDealerActivity.this)
                            .getInt("server_pref", 1);
                    // Same server choice as the other requests: values other than 2 and 3 use the
                    // first URL.
                    String LIVE_URL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");

                    if (pref == 3) {
                        LIVE_URL = new String(
                                "http://api.provider-two.example/client-path/SmsRechargeRequest?");
                    } else if (pref == 2) {
                        LIVE_URL = new String("http://gateway.provider-one.example:7527/SmsRechargeRequest?");
                    } else {
                        LIVE_URL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");
                    }

                    // Placeholders replaced below with the encoded message and the stored mobile
                    // number.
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
            // Empty when the request failed or was skipped.
            return news;
        }

        @Override
        protected void onPostExecute(String result) {
            // The marquee settings are reapplied so that the new text scrolls.
            textcircular.setSelected(true);
            textcircular.setSingleLine(true);
            textcircular.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textcircular.setMarqueeRepeatLimit(-1);
            textcircular.setHorizontallyScrolling(true);
            textcircular.setFocusableInTouchMode(true);

            if (result == null || result.equalsIgnoreCase("")) {

                textcircular.setText("");
            } else {

                // The text is repeated four times with wide runs of spaces between copies, so the
                // scrolling line carries several copies; fromHtml renders any markup in the reply.
                textcircular.setText(
                        Html.fromHtml(result + "          " + result + "          " + result + "          " + result));

            }

        }

    }

    /**
     * Loads bank account rows from arg0[0] into banklist and binds them to listviewBank.
     */
    class BankAsync extends AsyncTask<String, Void, Boolean> {
        /**
         * Built when the task is created, so cont must already be set.
         */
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
                // Emptied first, so a failed request shows no old rows.
                banklist.clear();
                String xml = CustomHttpClient.executeHttpGet(arg0[0]);
                // Parentheses are stripped, so a reply wrapped in them parses as a bare JSON
                // array.
                String jsonResult = xml.replace("(", "").replace(")", "").trim();
                System.out.println("Line===>" + jsonResult);

                JSONArray jArray = new JSONArray(jsonResult);

                System.out.println("length is: " + jArray.length());
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);
                    System.out.println("location at: " + i);
                    ModelClassBank gettersetter = new ModelClassBank();

                    // All four keys are required. A missing one stops the loop, and the rows read
                    // before it are kept.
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

            return false;
        }

        @Override
        protected void onPostExecute(Boolean resu) {
            // Closed before binding. The adapter is rebuilt even on failure, showing whatever rows
            // were collected.
            progressDialog.dismiss();
            banklisttt = new LazyAdapterBank(HomeScreenDealerActivity.this, banklist);
            listviewBank.setAdapter(banklisttt);
            banklisttt.notifyDataSetChanged();
            if (!resu) {

                Toast.makeText(HomeScreenDealerActivity.this, "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }

        }
    }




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

                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        protected void onPostExecute(Boolean result) {
            System.out.println("adapter size====> " + childlist.size());
            progressDialog.dismiss();
            // A new adapter on every run, bound even when the request failed, so the list shows
            // whatever rows were read.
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
        /**
         * Progress dialog built with the task object, before onPreExecute shows it.
         */
        private ProgressDialog progressDialog = new ProgressDialog(cont);
        /**
         * Mode text from urls[1], kept so that onPostExecute can choose the adapter.
         */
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
                // All parentheses are dropped, as in the other report tasks.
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
                    
                    // The date is kept as text. The three balance values must be numbers, or the
                    // row throws and ends the loop.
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

                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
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

                // Emptied before the request, so a failure leaves the list empty or partly filled.
                translist.clear();

                String json = CustomHttpClient.executeHttpGet(urls[0]);
                // Parentheses removed so that a wrapped JSON array parses.
                String finaltest = json.replace("(", "").replace(")", "").trim();
                System.out.println("Line===>" + finaltest);
                JSONArray jsonarray = new JSONArray(finaltest);
                System.out.println("length is: " + jsonarray.length());
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject object = jsonarray.getJSONObject(i);
                    System.out.println("location at: " + i);

                    ModelClassTransRevrt bean = new ModelClassTransRevrt();
                    // Eight keys per row: Balance must be a number and RechargeId an integer.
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

                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        protected void onPostExecute(Boolean result) {
           
            progressDialog.dismiss();
            // A fresh adapter is bound on every run, even after a failure.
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

                // Emptied before the request; rows read before a parse error stay.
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
                    // The row's id comes from the "autono" key.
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

                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        protected void onPostExecute(Boolean result) {
           
            progressDialog.dismiss();
            
           // Newest recharges first
           Collections.sort(rechlist,  Collections.reverseOrder(new Comparator<ModelClassRecharge>() 
           {
               @Override
               public int compare(ModelClassRecharge lhs, ModelClassRecharge rhs) 
               {
                   // Times are compared as text, so the order follows string order: "9:05" sorts
                   // after "10:00" because "9" is greater than "1", and reversed, larger strings
                   // come first.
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

                // Emptied before the request.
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
                   // All three values are kept as text; a missing key ends the loop.
                   bean.setCurrentBalance(object.getString("CurrentBalance"));
                   bean.setRechargeId(object.getString("RechargeId"));
                   bean.setRemark(object.getString("Remark"));
                    
                    refundlist.add(bean);
                }

                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        protected void onPostExecute(Boolean result) {
           
            progressDialog.dismiss();
            
            // Bound to listRefund, the list in the refund dialog opened just before the task
            // started.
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
                	// toString on the returned String gives the same text.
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
                        
                        // Shows only the amount, matching what onCreate shows at start.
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
