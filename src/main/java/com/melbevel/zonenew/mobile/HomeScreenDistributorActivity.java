/*
 * Runs the distributor home screen of a recharge client. It shows a menu whose items open input
 * dialogs, report screens, a child-account list, and the about and logout dialogs. Balance checks,
 * transfers, reverts, user creation and PIN changes are each sent as one space-separated text
 * command, such as "TFR <mobile> <amount> <pin>". That command goes in the query string of a GET
 * to one of three gateways, chosen by the integer preference server_pref, and the reply is shown
 * in an info dialog. Reports and the child list fetch JSON arrays through AsyncTask subclasses,
 * which fill shared list fields and bind them to adapters in onPostExecute. Steps hand state to
 * each other through fields (selectedMenuIndex, editText1, editText2, myDialog, the date fields)
 * and through the default and "MyPref" preferences, so the dialog built last decides what a later
 * OK button sends.
 */
package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TextView.BufferType;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all screen state in instance fields, and the AsyncTasks and dialog listeners below read
 * and write those fields directly instead of taking arguments. A field assigned while one dialog
 * is being built is therefore the one that a later callback uses.
 */
public class HomeScreenDistributorActivity extends Activity {

	/**
	 * Activity context used by the ProgressDialogs that the AsyncTask subclasses create as field
	 * initializers. It is set in onCreate, so those tasks can only be constructed after onCreate
	 * has run.
	 */
	private Context cont;
	
	/**
	 * Rows of the child-account list. JSONAsyncTask clears and refills it on its background
	 * thread, and a row tap reads it by position, so a tap resolves against the latest fetch.
	 */
	private ArrayList<ModelClassChildList> childlist = new ArrayList<ModelClassChildList>();
	private LazyAdapterRecharge Rechlist;
	private LazyAdapterTransRevert transRevert;
	private LazyAdapterBank banklisttt;
	private ArrayAdapter<String> adapter;
	private BaseAdapterChildList adpterChild;
	private LazyAdapterAccountHistory  accounthis;
	private LazyAdapterTopupHistory topuphis;
	private LazyAdapterRefund rfnd;
	
	private ArrayList<ModelClassChildList> childlist22 = new ArrayList<ModelClassChildList>();
	/**
	 * Backing lists for the report screens. Each matching task clears its list before making the
	 * request, so a failed fetch leaves the list empty, or partly filled if parsing stops midway.
	 */
	private ArrayList<ModelClassRecharge> rechlist = new ArrayList<ModelClassRecharge>();
	private ArrayList<ModelClassTransRevrt>translist = new ArrayList<ModelClassTransRevrt>();
	private ArrayList<ModelClassBank>banklist = new ArrayList<ModelClassBank>();
	private ArrayList<ModelClassRefund>refundlist = new ArrayList<ModelClassRefund>();
	private ArrayList<ModelClassTopupHistory>topuplist = new ArrayList<ModelClassTopupHistory>();
	
	/**
	 * List views inside the report dialogs. Each is looked up when its dialog is built and later
	 * filled by the matching task's onPostExecute, so the dialog has to exist before the task is
	 * started.
	 */
	private ListView listDetailStmt,listRefund,list_Recharge,list_trans_revert,listviewBank;
	/**
	 * myDialog holds whichever input or list dialog was opened last. The OK and Cancel listeners
	 * in getMyDialog, getMyDialog1 and getMyDialogChildList dismiss through this field, not
	 * through the dialog they were attached to.
	 */
	private Dialog myDialogDetailStmt,myDialogRefund,myDialogRecharge,myDialog1,myDialog;
	
	private ListView listChild;
	/**
	 * Date fields of the most recent report date dialog. The shared date-set listeners write into
	 * whatever these point at when they fire.
	 */
	private EditText edtFromDate,edtToDate;
	private ImageView relRefresh;
	/**
	 * Date picker state: pYear, pMonth and pDay hold the start date, and the fields ending in 1
	 * hold the end date. Months are zero-based, as Calendar returns them.
	 */
	private int pYear, pMonth, pDay,pYear1, pMonth1, pDay1;
	/**
	 * Input fields of the current command dialog. getCommandString and the PIN check in the OK
	 * listeners read them, and reset() clears them.
	 */
	private EditText editText1,editText2;
	private ImageView imgView;

	/**
	 * Menu icons in the same order as defaultMenuItemsGPRS, ten of each, so list position i pairs
	 * label i with icon i.
	 */
	private final Integer[] mThumbIds2 = { 
			R.drawable.balanceinquiry, R.drawable.balanceinquiry,
			R.drawable.paymenttransfer, R.drawable.paymentrevert,
			R.drawable.createuser, R.drawable.changepin,
			R.drawable.reportdispute, R.drawable.lasttentransaction,
			R.drawable.appicon,R.drawable.exit};

	
	private Typeface tf;
	private TextView textuserbalance, texttype, textcircular,textname;
	/**
	 * Login values read from the default preferences in onCreate. user and pin are substituted
	 * into report and child-list URLs, type is shown and sent with the recharge report, and
	 * balance is displayed.
	 */
	private String user = "", pin = "",type = "",balance = "";
	private Spinner commonSpinner;
	private Integer[] mThumbIdsfinal = {};

	/**
	 * Menu labels. Positions 0 to 5 line up with the words in GPRScommands and the cases in
	 * getDialog, while the last four entries are dispatched by their label text in the menu item
	 * listener.
	 */
	private final String[] defaultMenuItemsGPRS = {"Main Balance","Child Balance","Payment Transfer","Revert Payment","Create User","Change PIN","Reports",
			"Child List","About Us","Logout"};

	private String menuItems[] = {};
	/**
	 * Command words for menu positions 0 to 5, in order: main balance, child balance, transfer,
	 * revert, user creation and PIN change.
	 */
	private final String GPRScommands[] = { "Bal","CHKBAL","TFR","RET","Reg","Chgpin"};
	
	/**
	 * Position of the last tapped menu item, -1 until the first tap. It chooses the command in
	 * getCommandString and the title in getMyDialog, and it decides whether a reply is searched
	 * for a new PIN.
	 */
	private int selectedMenuIndex = -1;
	/**
	 * Contacts read by FetchFromContact. list keeps the beans unsorted, and nameList keeps the
	 * "name\nnumber" strings that are sorted and displayed.
	 */
	private List<ContactBean> list = new ArrayList<ContactBean>();
	private List<String> nameList = new ArrayList<String>();

	/**
	 * Number picked from the contacts. cnumber keeps the text from the first newline of the tapped
	 * row, and fetchednumber keeps only its digits.
	 */
	private String fetchednumber = "", cnumber = "";
	private String uname1="",pwd1="";
	/**
	 * Report names shown by reports(); their order has to match the position checks in its item
	 * listener.
	 */
	private List<String>reports=new ArrayList<String>();
	
	/**
	 * Today's date formatted as MM-dd-yyyy when the activity object is constructed. fromDT and
	 * toDT are taken from these two calendars.
	 */
	Calendar c = Calendar.getInstance();
	private SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");
	private String fromDT = df.format(c.getTime());
	
	Calendar c01 = Calendar.getInstance();
	private SimpleDateFormat df01 = new SimpleDateFormat("MM-dd-yyyy");
	private String toDT = df01.format(c01.getTime());
	
	/**
	 * Stores a picked end date and writes it into edtToDate as MM-dd-yyyy with zero padding. For
	 * example, month index 2 and day 5 give "03-05-" followed by the year.
	 */
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		pYear1 = year;
		pMonth1 = monthOfYear;
		pDay1 = dayOfMonth;
		System.out.println("--------datepicker call--------");
		updateDisplay1();
		
		// The month is zero-based, so one is added before padding. A single "0" is prefixed only
		// to values below 10.
		String mm = ((pMonth1 + 1) < 10) ? "0" : "";
		String dd = ((pDay1 ) < 10) ? "0" : "";
		
		StringBuilder sb = new StringBuilder()
				.append(mm + (pMonth1 + 1)).append("-").append(dd+(pDay1))
				.append("-").append(pYear1);
		edtToDate.setText(sb);
		
		System.out.println("End Date Picker==" + sb.toString());
	}

	/**
	 * Writes the same MM-dd-yyyy text into edtToDate from pYear1, pMonth1 and pDay1 as they
	 * currently stand.
	 */
	private void updateDisplay1() {
		String mm = ((pMonth1 + 1) < 10) ? "0" : "";
		String dd = ((pDay1 ) < 10) ? "0" : "";
		
		StringBuilder sb = new StringBuilder()
				.append(mm + (pMonth1 + 1)).append("-").append(dd+(pDay1))
				.append("-").append(pYear1);

		edtToDate.setText(sb);
		System.out.println("End Date Picker==Update===" + sb.toString());
	}
	
	/**
	 * Builds the home screen. It reads the login values from the default preferences, shows the
	 * stored balance and type, starts the name lookup and sets up the scrolling news line. It then
	 * wires the menu list, whose taps open a fixed screen by label or fall through to getDialog by
	 * position.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homegrid);
		cont = this;

		// On SDK levels above 9 the thread policy is set to permit everything, including the disk
		// and network access the default policy can reject on this thread. Any exception from this
		// setup is ignored.
		try {
			if (android.os.Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll()
						.build();
				StrictMode.setThreadPolicy(policy);
			}

		} catch (Exception e1) {
		}
		ListView lView = (ListView) findViewById(R.id.list);
		textuserbalance = (TextView) findViewById(R.id.textuserbalance);
		texttype = (TextView) findViewById(R.id.texttype);
		textname = (TextView) findViewById(R.id.textname);
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);

		relRefresh = (ImageView) findViewById(R.id.relRefresh);
		
		// The refresh icon re-runs the balance request; DownloadBalance then updates the shown
		// value and the stored "balance" preference.
		relRefresh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getbalanceMethod();
			}
		});
		
		
		// Both pickers start on today's date in the GMT+5:30 zone. onCreateDialog reads these
		// values the first time each picker is created.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
		pYear = c.get(Calendar.YEAR);
		pMonth = c.get(Calendar.MONTH);
		pDay = c.get(Calendar.DAY_OF_MONTH);
		
		pYear1 = c.get(Calendar.YEAR);
		pMonth1 = c.get(Calendar.MONTH);
		pDay1 = c.get(Calendar.DAY_OF_MONTH);
		
		user = pref.getString("username", "");
		pin = pref.getString("pin", "");
		type = pref.getString("type", "");
		balance = pref.getString("balance", "");
		
		System.out.println("User-"+user+"\n"+"Type-"+type+"\n"+"Balance-"+balance);
		
		// The stored balance may carry the words "Yourbalanceis". Removing them leaves only the
		// amount, and a value without them is shown unchanged.
		String bal=balance.replace("Yourbalanceis", "");
		
		textuserbalance.setText(""+bal);
		texttype.setText("" + type);
		textname.setText("Type");
		
		// Starts the asynchronous name lookup. Its reply becomes the "loginname" preference, which
		// TopupHistoryReportAsync uses to filter rows.
		getnameMethod();
		
		textcircular=(TextView)findViewById(R.id.textcircular);
		
		// A marquee scrolls only while the TextView is selected, single-line and ellipsized as
		// MARQUEE. A repeat limit of -1 makes it repeat without end.
		textcircular.setSelected(true);
		textcircular.setSingleLine(true);
		textcircular.setEllipsize(TruncateAt.MARQUEE);
		textcircular.setMarqueeRepeatLimit(-1);
		textcircular.setHorizontallyScrolling(true);
		textcircular.setFocusableInTouchMode(true);

		
		// menuItems is passed through AppUtils.arrayToString and then split on commas. A label
		// containing a comma would therefore become two entries and shift every later position out
		// of line with the icons and command words.
		menuItems = defaultMenuItemsGPRS;mThumbIdsfinal  = mThumbIds2;	
		menuItems = AppUtils.arrayToString(menuItems).split(",");
		
		// The mobile number and PIN are copied into AppUtils statics. Every command builder and
		// request method reads these statics, not the user and pin fields.
		AppUtils.RECHARGE_REQUEST_MOBILENO = pref.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN =pref.getString("pin", "");
		
		Log.i("GTNO", "::"+AppUtils.RECHARGE_REQUEST_MOBILENO);
		
		// The font file name comes from a string resource. The typeface is applied to the buttons,
		// inputs and labels built in code.
		String current_font_file = getResources().getString(R.string.current_font);
		tf = Typeface.createFromAsset(getApplicationContext().getAssets(),current_font_file);

		MenuArrayAdapter lAdapter = new MenuArrayAdapter(getApplicationContext(),menuItems, mThumbIdsfinal,"");
		lView.setAdapter(lAdapter);lAdapter.notifyDataSetChanged();
		// Logout, About Us, Reports and Child List are matched by label text, ignoring case. Every
		// other position goes to getDialog, which switches on the index stored just before.
		lView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				selectedMenuIndex = position;
				String selectedData = menuItems[position];
				if (selectedData.equalsIgnoreCase("Logout")) {
					exitMethod();
				} else if (selectedData.equalsIgnoreCase("About Us")) {
					aboutusMethod();
				} else if (selectedData.equalsIgnoreCase("Reports")) {
					reports();
				} else if (selectedData.equalsIgnoreCase("Child List")) {
					getChildList();
				} else {	
					getDialog();
				}
			}
		});
	}

	

	/**
	 * Sends "getName <pin>" to the gateway picked by server_pref and passes the full URL to
	 * DownloadName. The message is URL-encoded, so the space becomes "+", while the mobile number
	 * is inserted as it is.
	 */
	private void getnameMethod() {
		/** Get login name **/
				String mes = "getName " + AppUtils.RECHARGE_REQUEST_PIN;

				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
				// server_pref chooses the gateway: 3 picks the third host, 2 the second, and 1 or
				// any other value the first. The same three-way choice is repeated in every
				// request method here.
				int pref1 = pref.getInt("server_pref", 1);

				String strURL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");
				
				if(pref1==3)
				{
					strURL = new String("http://api.server-three.example/gateway-client/SmsRechargeRequest?");
				}
				else if(pref1==2)
				{
					strURL = new String("http://ssh2.server-two.example:7527/SmsRechargeRequest?");
				}
				else{
					strURL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");
				}
				
				StringBuilder postReqContent = new StringBuilder();
				postReqContent.append("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
				String postReqString = postReqContent.toString();
				// replaceAll treats its first argument as a regex and gives $ and backslash a
				// special meaning in the replacement. URL-encoded text contains neither character,
				// and the placeholders contain no regex metacharacters.
				postReqString = postReqString.replaceAll("<message>",
						URLEncoder.encode(mes));
				postReqString = postReqString.replaceAll("<mobile_number>",
						AppUtils.RECHARGE_REQUEST_MOBILENO);
				
				System.out.println("name url = "+strURL);

				new DownloadName().execute(new String[] { strURL + postReqString });
		
	}

	/**
	 * Uses the same request shape as getnameMethod with the command "Bal <pin>"; DownloadBalance
	 * parses the reply.
	 */
	private void getbalanceMethod() {
		/** Get Balance from Balance Inquiry **/
		String mes = "Bal " + AppUtils.RECHARGE_REQUEST_PIN;

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
		int pref1 = pref.getInt("server_pref", 1);

		String strURL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");
		
		if(pref1==3)
		{
			strURL = new String("http://api.server-three.example/gateway-client/SmsRechargeRequest?");
		}
		else if(pref1==2)
		{
			strURL = new String("http://ssh2.server-two.example:7527/SmsRechargeRequest?");
		}
		else{
			strURL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");
		}
		
		StringBuilder postReqContent = new StringBuilder();
		postReqContent.append("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
		String postReqString = postReqContent.toString();
		postReqString = postReqString.replaceAll("<message>",
				URLEncoder.encode(mes));
		postReqString = postReqString.replaceAll("<mobile_number>",
				AppUtils.RECHARGE_REQUEST_MOBILENO);
		
		System.out.println("Balance url = "+strURL);

		new DownloadBalance().execute(new String[] { strURL + postReqString });
	
	}
	
	
	
	/**
	 * Creates the managed dialogs for showDialog: id 1 is the start-date picker, id 2 the end-date
	 * picker, and any other id returns null. The activity creates each id once and then reuses it,
	 * so later openings show the picker's last state rather than the current field values.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
		System.out.println("=========case dialog start date-------");	
		    return new DatePickerDialog(this, pDateSetListener, pYear, pMonth,pDay);
		case 2:
			System.out.println("=========case dialog end date-------");
		return new DatePickerDialog(this, pDateSetListener1, pYear1, pMonth1,pDay1);
		}
		return null;
	}

	
	/**
	 * Re-applies the marquee settings and fetches the news line on every resume, so the text
	 * refreshes whenever the user comes back to this screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		 textcircular.setVisibility(View.VISIBLE);
		 textcircular.setSelected(true);
		 textcircular.setSingleLine(true);
		 textcircular.setEllipsize(TruncateAt.MARQUEE);
		 textcircular.setMarqueeRepeatLimit(-1);
		 textcircular.setHorizontallyScrolling(true);
		 textcircular.setFocusableInTouchMode(true);
		
		 // The argument is ignored; doInBackground builds its own URL from the preferences and
		 // AppUtils.
		 new DownloadWebPageTask().execute("");
	}

	/**
	 * Shows the about layout full-screen with its link text linkified. A tap on that text opens a
	 * fixed web page in a browser and closes the dialog.
	 */
	protected void aboutusMethod() {
		final Dialog dialog = new Dialog(HomeScreenDistributorActivity.this);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.aboutus, null, false);
		dialog.setContentView(view);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog.show();
		TextView url = (TextView) view.findViewById(R.id.texturlmrs);
		url.setMovementMethod(LinkMovementMethod.getInstance());
		Linkify.addLinks(url, Linkify.ALL);
		url.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.company-site.example/"));
				startActivity(i);
				dialog.dismiss();
			}
		});
		
	}

	/**
	 * Shows a two-button dialog. Logout finishes this activity, launches the home screen and ends
	 * the process with System.exit(0). Home opens LoginActivity and does not finish this activity.
	 */
	protected void exitMethod() {
		final Dialog dialog = new Dialog(HomeScreenDistributorActivity.this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		TextView titleView = (TextView) dialog.findViewById(R.id.textViewtitle1);
		titleView.setText("Logout/Home");
		TextView content = (TextView) dialog
				.findViewById(R.id.textViewmsg1);
		content.setText("Select any option."
				+ "\n\nPress Logout - If want to exit from application."
				+ "\nPress Home - If want to go home page.");
		Button Found = (Button) dialog.findViewById(R.id.BTN_OK1);
		Found.setText("Logout");
		Found.setTypeface(tf);
		Found.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
				HomeScreenDistributorActivity.this.finish();
				Intent intent = new Intent();intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
				System.exit(0);
			}
		});

		Button Home = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
		Home.setText("Home");
		Home.setTypeface(tf);
		Home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
				Intent mainIntent = new Intent(HomeScreenDistributorActivity.this,LoginActivity.class);startActivity(mainIntent);
			}
		});
		dialog.show();
	}

/**
 * Shows the report menu. Positions 0 and 4 first ask for a date range, positions 1 to 3 fetch and
 * show a list straight away, and position 5 opens the daily statement screen.
 */
private void reports() {
		
		 myDialog = getMyDialog();
		 myDialog = new Dialog(HomeScreenDistributorActivity.this);
	 		myDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
	 		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	 		View view = inflater.inflate(R.layout.list_report, null, false);
	 		myDialog.setContentView(view);
	 		myDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
	 		 
	 		ListView lv=(ListView)myDialog.findViewById(R.id.list_report);
	 		// The list is rebuilt from scratch each time so that opening the menu again does not
	 		// add duplicates. The order set here is what the item listener switches on.
	 		reports.clear();
	 		reports.add("Recharge Report");
	 		reports.add("Refund Report");
	 		reports.add("Topup History Report");
	 		reports.add("Account Report");
	 		reports.add("Detail Statement Report");
	 		reports.add("Daily Statement Report");
	 		
			
	 		ArrayAdapter adapter1 = new ArrayAdapter(HomeScreenDistributorActivity.this,
    				R.layout.list_raw_reports, R.id.tvName, reports);
	 		
	 		lv.setAdapter(adapter1);
	 		
	 		lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					System.out.println("position---"+position);
					
					if(position==0){
						
						System.out.println("redirect to Recharge report---");
						
						// Date-range dialog for the recharge report. The date fields are
						// reassigned here so the shared picker listeners write into this dialog.
						myDialog1 = new Dialog(HomeScreenDistributorActivity.this);
				 		myDialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
				 		myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				 		View view1 = inflater.inflate(R.layout.report, null, false);
				 		myDialog1.setContentView(view1);
				 		myDialog1.getWindow().setLayout(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
						
						edtFromDate=(EditText)myDialog1.findViewById(R.id.edtFromDate);
						edtToDate=(EditText)myDialog1.findViewById(R.id.edtToDate);
						
						TextView txtTitle=(TextView)myDialog1.findViewById(R.id.txtReportTitle);
						txtTitle.setText("Recharge Report");
						
						final Button btnSubmit=(Button)myDialog1.findViewById(R.id.btnSubmit);
						final Button btnCancel=(Button)myDialog1.findViewById(R.id.btnCancel);
						
						// showDialog ids 1 and 2 map to the start and end pickers in
						// onCreateDialog.
						edtFromDate.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								showDialog(1);
							}
						});
						
						edtToDate.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								showDialog(2);
							}
						});
						
						
						
						// Builds and shows the result dialog before starting the task, so
						// list_Recharge exists when RechargeReportAsync binds its adapter to it.
						btnSubmit.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								myDialog1.dismiss();
								
								myDialogRecharge = new Dialog(HomeScreenDistributorActivity.this);
						 		myDialogRecharge.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
						 		myDialogRecharge.requestWindowFeature(Window.FEATURE_NO_TITLE);
						 		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
						 		View view1 = inflater.inflate(R.layout.list_tran_revert, null, false);
						 		myDialogRecharge.setContentView(view1);
						 		myDialogRecharge.getWindow().setLayout(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
						 		 
						 		list_Recharge=(ListView)myDialogRecharge.findViewById(R.id.list_trans_revert);
						 		
						 		TextView txtTitle=(TextView)myDialogRecharge.findViewById(R.id.txtTitle);
								txtTitle.setText("Recharge Report");
								
								// Dates are sent as they appear in the fields, in the MM-dd-yyyy
								// form the pickers write, without URL encoding.
								String fromDate=edtFromDate.getText().toString().trim();
								String todate=edtToDate.getText().toString().trim();
								
								System.out.println("from date--"+fromDate+"\nto date--"+todate);
								
								myDialogRecharge.show();
								
								
								SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
								int pref1 = pref.getInt("server_pref", 1);

								// The <username>, <type>, <fromdt> and <todt> placeholders are
								// filled with String.replace, which is literal. The template
								// chosen then depends on server_pref, as in the request methods.
								String strURL = new String(AppUtils.RECHARGE_REPORT1.replace("<username>", user).replace("<type>", type).replace("<fromdt>",fromDate ).replace("<todt>",todate));
								
								if(pref1==3)
								{
									strURL = new String(AppUtils.RECHARGE_REPORT3.replace("<username>", user).replace("<type>",type).replace("<fromdt>",fromDate).replace("<todt>", todate));
								}
								else if(pref1==2)
								{
									strURL = new String(AppUtils.RECHARGE_REPORT2.replace("<username>",user).replace("<type>", type).replace("<fromdt>",fromDate).replace("<todt>", todate));
								}
								else{
									strURL = new String(AppUtils.RECHARGE_REPORT1.replace("<username>",user).replace("<type>", type).replace("<fromdt>",fromDate).replace("<todt>",todate));
								}
								
								new RechargeReportAsync().execute(new String[] { strURL });
								
								System.out.println("strUrl---"+strURL);
								
								
							}
						});
						
						
						// Cancel brings the report menu back and closes the date dialog.
						btnCancel.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								myDialog.show();
								myDialog1.dismiss();
							}
						});
						
						
						myDialog1.show();
					}
					else if(position==1){
						
						// The refund report needs no dates. The dialog and listRefund are built
						// before RefundReportAsync runs, so its onPostExecute has a list to fill.
						myDialog.dismiss();
						myDialogRefund = new Dialog(HomeScreenDistributorActivity.this);
				 		myDialogRefund.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
				 		myDialogRefund.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				 		View view1 = inflater.inflate(R.layout.list_refund, null, false);
				 		myDialogRefund.setContentView(view1);
				 		myDialogRefund.getWindow().setLayout(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
				 		 
				 		listRefund=(ListView)myDialogRefund.findViewById(R.id.list_trans_refund);
						
				 		TextView txtTitle=(TextView)myDialogRefund.findViewById(R.id.txtTitle);
						txtTitle.setText("Refund Report");
						
						myDialogRefund.show();
						
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
						int pref1 = pref.getInt("server_pref", 1);

						String strURL = new String(AppUtils.REFUND_REPORT1.replace("<username>", user));
						
						if(pref1==3)
						{
							strURL = new String(AppUtils.REFUND_REPORT3.replace("<username>", user));
						}
						else if(pref1==2)
						{
							strURL = new String(AppUtils.REFUND_REPORT2.replace("<username>", user));
						}
						else{
							strURL = new String(AppUtils.REFUND_REPORT1.replace("<username>", user));
						}
						new RefundReportAsync().execute(new String[] { strURL });
						
						System.out.println("strUrl---"+strURL);
						
					}
					else if(position==2){
						
						// The topup history and account reports share the list_refund layout and
						// the TOPUP_HISTORY_REPORT URLs. The second task parameter, "topup" or
						// "account", decides which name column TopupHistoryReportAsync filters on
						// and which adapter it uses.
						myDialog.dismiss();
						myDialogRefund = new Dialog(HomeScreenDistributorActivity.this);
				 		myDialogRefund.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
				 		myDialogRefund.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				 		View view1 = inflater.inflate(R.layout.list_refund, null, false);
				 		myDialogRefund.setContentView(view1);
				 		myDialogRefund.getWindow().setLayout(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
				 		 
				 		listRefund=(ListView)myDialogRefund.findViewById(R.id.list_trans_refund);
						
				 		TextView txtTitle=(TextView)myDialogRefund.findViewById(R.id.txtTitle);
						txtTitle.setText("Topup History Report");
						
						myDialogRefund.show();
						
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
						int pref1 = pref.getInt("server_pref", 1);

						String strURL = new String(AppUtils.TOPUP_HISTORY_REPORT1.replace("<username>", user));
						
						if(pref1==3)
						{
							strURL = new String(AppUtils.TOPUP_HISTORY_REPORT3.replace("<username>", user));
						}
						else if(pref1==2)
						{
							strURL = new String(AppUtils.TOPUP_HISTORY_REPORT2.replace("<username>", user));
						}
						else{
							strURL = new String(AppUtils.TOPUP_HISTORY_REPORT1.replace("<username>", user));
						}
						new TopupHistoryReportAsync().execute(new String[] { strURL,"topup" });
						
						System.out.println("strUrl---"+strURL);
						
					}
					else if(position==3){
						
						myDialog.dismiss();
						myDialogRefund = new Dialog(HomeScreenDistributorActivity.this);
				 		myDialogRefund.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
				 		myDialogRefund.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				 		View view1 = inflater.inflate(R.layout.list_refund, null, false);
				 		myDialogRefund.setContentView(view1);
				 		myDialogRefund.getWindow().setLayout(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
				 		 
				 		listRefund=(ListView)myDialogRefund.findViewById(R.id.list_trans_refund);
						
				 		TextView txtTitle=(TextView)myDialogRefund.findViewById(R.id.txtTitle);
						txtTitle.setText("Account Report");
						
						myDialogRefund.show();
						
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
						int pref1 = pref.getInt("server_pref", 1);

						String strURL = new String(AppUtils.TOPUP_HISTORY_REPORT1.replace("<username>", user));
						
						if(pref1==3)
						{
							strURL = new String(AppUtils.TOPUP_HISTORY_REPORT3.replace("<username>", user));
						}
						else if(pref1==2)
						{
							strURL = new String(AppUtils.TOPUP_HISTORY_REPORT2.replace("<username>", user));
						}
						else{
							strURL = new String(AppUtils.TOPUP_HISTORY_REPORT1.replace("<username>", user));
						}
						// Uses the same URL as the topup history; only the "account" mode differs.
						new TopupHistoryReportAsync().execute(new String[] { strURL,"account" });
						
						System.out.println("strUrl---"+strURL);
						
					}else if(position==4){
						
						System.out.println("redirect to Detail Statment report---");
						
						// Date-range dialog for the detail statement; like the recharge report, it
						// points the shared date fields at this dialog.
						myDialog1 = new Dialog(HomeScreenDistributorActivity.this);
				 		myDialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
				 		myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				 		View view1 = inflater.inflate(R.layout.report, null, false);
				 		myDialog1.setContentView(view1);
				 		myDialog1.getWindow().setLayout(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
						
						edtFromDate=(EditText)myDialog1.findViewById(R.id.edtFromDate);
						edtToDate=(EditText)myDialog1.findViewById(R.id.edtToDate);
						
						TextView txtTitle=(TextView)myDialog1.findViewById(R.id.txtReportTitle);
						txtTitle.setText("Detail Statement Report");
						
						final Button btnSubmit=(Button)myDialog1.findViewById(R.id.btnSubmit);
						final Button btnCancel=(Button)myDialog1.findViewById(R.id.btnCancel);
						
						edtFromDate.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								showDialog(1);
							}
						});
						
						edtToDate.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								showDialog(2);
							}
						});
						
						btnSubmit.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								myDialog1.dismiss();
								
								String fromDate=edtFromDate.getText().toString().trim();
								String todate=edtToDate.getText().toString().trim();
								
								System.out.println("from date--"+fromDate+"\nto date--"+todate);
								
								// The user and dates are handed to DetailStatementReportActivity
								// through the "MyPref" preferences under username, from and to,
								// and the type travels as the "typee" extra.
								SharedPreferences data = getApplicationContext().getSharedPreferences("MyPref", 0);
								SharedPreferences.Editor editor = data.edit();
								editor.putString("username", user);
								editor.putString("from", fromDate);
								editor.putString("to", todate);
								// commit writes synchronously, so the values are stored before the
								// next activity is started.
								editor.commit();
								
								Intent intent=new Intent(HomeScreenDistributorActivity.this,DetailStatementReportActivity.class);
								intent.putExtra("typee", type);
								startActivity(intent);
							}
						});
						
						
						btnCancel.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								myDialog.show();
								myDialog1.dismiss();
							}
						});
						
						
						myDialog1.show();
					}
					else if (position==5) {//Daily Statement Report
						
						// The username is passed to DailyStatementActivity as the "usernm" extra.
						myDialog.dismiss();
						Intent intent =new Intent(HomeScreenDistributorActivity.this, DailyStatementActivity.class);
						intent.putExtra("usernm", user);
						startActivity(intent);
					}
				}
			});
	 		myDialog.show();
	}
	

	
	/**
	 * Back closes this screen and reopens LoginActivity with a slide animation. The Home key code
	 * moves the task to the back. Any other key gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			startActivity(new Intent(HomeScreenDistributorActivity.this,LoginActivity.class));
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Opens the input dialog for menu positions 0 to 5. Position 0 needs no input, so it goes
	 * straight to the confirm dialog with "Bal <pin>".
	 */
	private void getDialog() {
		switch (selectedMenuIndex) {
		case 0:
			createConfirmDialog(getCommandString());// Main Balance
		    break;
		case 1:
			getChildBalance();//Child Balance
			break;
		case 2:
			getPaymentDialog();// Payment Transfer
			break;
		case 3:
			getPaymentDialog();// Payment Revert
			break;
		case 4:
			getCreateUserDialog();	//Create User
			break;
		case 5:
			getchangepin();// Change PIN
			break;

		default:
			break;
		}

	}

	/**
	 * Builds the command for selectedMenuIndex from editText1 (val1) and editText2 (val2), then
	 * clears both inputs with reset(), so it must run only after any validation that reads them.
	 * For example, index 2 with mobile <mobile> and amount 100 gives "TFR <mobile> 100 <pin>", and
	 * index 4 with user name "Shop One" gives "Reg Shop_One <mobile> <pin>". Any index outside 0
	 * to 5 gives an empty string.
	 */
	private String getCommandString() {
		String tmpCom = "";
		// The spinner position is only logged; it never enters the command.
		int spinnerSelection = 0;
		if (commonSpinner != null)
			spinnerSelection = commonSpinner.getSelectedItemPosition();

		String val1 = "";
		if (editText1 != null)
			val1 = editText1.getText().toString();

		String val2 = "";
		if (editText2 != null)
			val2 = editText2.getText().toString();

		Log.d("command", ":spinnerSelection>" + spinnerSelection);

		Log.i("getCommandString()", "Selected Menu :: " + selectedMenuIndex);
//		Balance
		if (selectedMenuIndex == 0) {
			tmpCom = GPRScommands[selectedMenuIndex] + " "+ AppUtils.RECHARGE_REQUEST_PIN;

 		} 
//		Child Balance
		else if (selectedMenuIndex == 1) {
			// Child balance sends "CHKBAL <mobile> <pin>".
			tmpCom = GPRScommands[selectedMenuIndex] + " " + val1 + " " + AppUtils.RECHARGE_REQUEST_PIN;
		}
//		Payment Transfer / Revert Payment
		else if (selectedMenuIndex == 2 || selectedMenuIndex == 3) {
			tmpCom = GPRScommands[selectedMenuIndex] + " " + val1 + " "+ val2 + " " + AppUtils.RECHARGE_REQUEST_PIN;

 		} 
//		Create User
		else if (selectedMenuIndex == 4) {
			// Spaces in the user name become underscores so the name stays a single
			// space-separated word of the command.
			tmpCom = GPRScommands[selectedMenuIndex] + " "+ (val2.replace(" ", "_")) + " " + val1 + " " + AppUtils.RECHARGE_REQUEST_PIN;
		} 
//		Change PIN
		else if (selectedMenuIndex == 5) {
			
			// PIN change sends "Chgpin <old> <new>" without appending the stored PIN. The confirm
			// dialog still masks the old PIN when it matches the stored value exactly.
			tmpCom = GPRScommands[selectedMenuIndex] + " " + val1+ " "+val2;
			
		} 

		reset();
		return tmpCom;
	}
	
	/**
	 * Builds a transfer or revert command for the child list. The mobile number comes from the
	 * "mobileno" preference stored when the row was tapped, not from editText1, and the action
	 * comes from the "option" preference. With option "transfer" and amount 50 the result is "TFR
	 * <stored mobile> 50 <pin>"; any other option gives an empty string.
	 */
	private String getCommandStringChildList() {
		String tmpCom = "";
		int spinnerSelection = 0;
		if (commonSpinner != null)
			spinnerSelection = commonSpinner.getSelectedItemPosition();

		String val1 = "";
		if (editText1 != null)
			val1 = editText1.getText().toString();

		String val2 = "";
		if (editText2 != null)
			val2 = editText2.getText().toString();
		
		SharedPreferences data = getApplicationContext().getSharedPreferences("MyPref", 0);
		String returnMobileNo = data.getString("mobileno", "");
		System.out.println("Return mobile no is: "+returnMobileNo);
		
		String option = data.getString("option", "");
		System.out.println("Option---"+option);

		Log.d("command", ":spinnerSelection>" + spinnerSelection + " : value1 >" + val1 + " :value2>" + val2);

		Log.i("getCommandString()", "Selected Menu :: " + selectedMenuIndex);
	    if(option.equalsIgnoreCase("transfer")){
	    	
	    	tmpCom="TFR " + returnMobileNo + " "+ val2 + " " + AppUtils.RECHARGE_REQUEST_PIN;	
	    }
	    else if(option.equalsIgnoreCase("revert")){
	    	tmpCom="RET " + returnMobileNo + " "+ val2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
	    }
		reset();
		return tmpCom;
	}

	/**
	 * Clears the current inputs and the spinner. The null checks cover dialogs that never created
	 * some of them.
	 */
	private void reset() {
		if (commonSpinner != null)
			commonSpinner.setSelection(0);
		if (editText1 != null)
			editText1.setText("");
		if (editText2 != null)
			editText2.setText("");
	}

	/**
	 * Shows the command for confirmation with the PIN masked, and on OK sends the unmasked message
	 * through doRequest. The mask has one asterisk per PIN character and replaces only occurrences
	 * preceded by a space, so with a four-character PIN, "Bal <pin>" is shown as "Bal ****".
	 */
	private void createConfirmDialog(final String message) {
		final Dialog dialog = new Dialog(HomeScreenDistributorActivity.this);
		dialog.getWindow();
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		TextView titleView = (TextView) dialog.findViewById(R.id.textViewtitle1);
		titleView.setText("Confirm Details");

		// mask the PIN in the text shown to the user
		String msgString = "";
		for (int i = 0; i < AppUtils.RECHARGE_REQUEST_PIN.length(); i++) {
			msgString += "*";
		}

		String tmpMsg = message;
		tmpMsg = tmpMsg.replace(" " + AppUtils.RECHARGE_REQUEST_PIN, " "+ msgString);
		TextView content = (TextView) dialog.findViewById(R.id.textViewmsg1);
		content.setText(tmpMsg);
		// Not cancelable, so it closes only through OK or Cancel.
		dialog.setCancelable(false);
		Button Ok = (Button) dialog.findViewById(R.id.BTN_OK1);
		Ok.setTypeface(tf);
		Ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// doRequest starts its own thread, so an exception caught here comes from its
				// setup, such as showing the progress dialog, not from the network call.
				try {
					doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, message);
				} catch (final Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(),"Error in sending request.", Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});

		Button cancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
		cancel.setTypeface(tf);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * Gives the same masked confirmation as createConfirmDialog, but OK runs doRequestChildList on
	 * a new thread, because that method makes its HTTP call on the calling thread.
	 */
	private void createConfirmDialogChildList(final String message) {
		final Dialog dialog = new Dialog(HomeScreenDistributorActivity.this);
		dialog.getWindow();
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		TextView titleView = (TextView) dialog.findViewById(R.id.textViewtitle1);
		titleView.setText("Confirm Details");

		String msgString = "";
		for (int i = 0; i < AppUtils.RECHARGE_REQUEST_PIN.length(); i++) {
			msgString += "*";
		}

		String tmpMsg = message;
		tmpMsg = tmpMsg.replace(" " + AppUtils.RECHARGE_REQUEST_PIN, " "+ msgString);
		TextView content = (TextView) dialog.findViewById(R.id.textViewmsg1);
		content.setText(tmpMsg);
		dialog.setCancelable(false);
		Button Ok = (Button) dialog.findViewById(R.id.BTN_OK1);
		Ok.setTypeface(tf);
		Ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The request runs off the UI thread; its reply and any error are shown on it.
				new Thread() {
					public void run() {
						try {
							doRequestChildList(AppUtils.RECHARGE_REQUEST_MOBILENO, message);
						} catch (final Exception e) {
							e.printStackTrace();
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(),"Error in sending request.", Toast.LENGTH_LONG).show();
								}
							});
						}
					}
				}.start();
				dialog.dismiss();
			}
		});

		Button cancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
		cancel.setTypeface(tf);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Shows a server reply or an error in the shared custom dialog. The text scrolls, and both
	 * buttons only close the dialog.
	 */
	private void getInfoDialog(String msss) {
		final Dialog dialog = new Dialog(HomeScreenDistributorActivity.this);
		dialog.getWindow();

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		TextView titleView = (TextView) dialog.findViewById(R.id.textViewtitle1);
		titleView.setText("Info");
		
		TextView content = (TextView) dialog.findViewById(R.id.textViewmsg1);
		content.setText(msss);
		content.setMovementMethod(new ScrollingMovementMethod());
		dialog.setCancelable(false);
		Button Ok = (Button) dialog.findViewById(R.id.BTN_OK1);
		Ok.setTypeface(tf);
		Ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		Button cancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
		cancel.setTypeface(tf);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

// Create User
	private void getCreateUserDialog() {
		// Row one takes the user name in editText2. Row two takes the mobile number in editText1,
		// limited to 10 digits, and its phone-book icon can fill that field from the contacts. OK
		// in getMyDialog then sends "Reg ..." via getCommandString.
		myDialog = getMyDialog();
		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_TEXT);
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		tableRow1.addView(getTextView("User Name "));
		tableRow1.addView(editText2);

		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		imgView = getImgView();
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		tableRow2.addView(getTextView("Mobile No "));
		tableRow2.addView(editText1);
		tableRow2.addView(imgView);
		imgView.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				FetchFromContact();
			}
		});
		myDialog.show();
	}

// Child Balance
	private void getChildBalance() {
		// One numeric field of up to 16 characters for the child's mobile number; OK sends "CHKBAL
		// <mobile> <pin>".
		myDialog = getMyDialog();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		imgView = getImgView();
		tableRow1.addView(getTextView("Mobile No "));
		tableRow1.addView(editText1);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				FetchFromContact();
			}
		});
		myDialog.show();
	}

	private void getChildList() {
		 // Shows the child accounts that JSONAsyncTask fetches, with user and pin in the URL.
		 // Tapping a row stores its mobile number under "mobileno" in "MyPref" and offers transfer
		 // or revert; each stores "option" before opening the amount dialog.
		 myDialog = new Dialog(HomeScreenDistributorActivity.this);
	 		myDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
	 		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	 		View view = inflater.inflate(R.layout.child_list, null, false);
	 		myDialog.setContentView(view);
	 		myDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
	 		 
	 		listChild=(ListView)myDialog.findViewById(R.id.list_child);
	 		
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
			int pref1 = pref.getInt("server_pref", 1);
	 		// The <username> and <pno> placeholders take the login user and PIN; server_pref then
	 		// picks which of the three templates is used.
	 		String strURL = new String(AppUtils.CHILD_LIST1.replace("<username>", user).replace("<pno>", pin));
	 		if(pref1==3)
			{
	 			strURL = new String(AppUtils.CHILD_LIST3.replace("<username>", user).replace("<pno>", pin));
			}
			else if(pref1==2)
			{
				strURL = new String(AppUtils.CHILD_LIST2.replace("<username>", user).replace("<pno>", pin));
			}
			else{
				strURL = new String(AppUtils.CHILD_LIST1.replace("<username>", user).replace("<pno>", pin));
			}
	 		new JSONAsyncTask().execute(new String[] { strURL });
	 		
	 		listChild.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					final Dialog optionDialog = new Dialog(HomeScreenDistributorActivity.this);
					optionDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
					optionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
					View view1 = inflater.inflate(R.layout.dialog_childlist_option, null, false);
					optionDialog.setContentView(view1);
					optionDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
					
					// position indexes childlist, which is the same list JSONAsyncTask binds to
					// this view's adapter, so the tapped row and the stored number match.
					String mobileNo=childlist.get(position).getMobileNo();

					System.out.println("onList-- MObileno: "+mobileNo);
					
					//storing mobile no in sharedpreference
					SharedPreferences data = getApplicationContext().getSharedPreferences("MyPref", 0);
					// commit stores the number synchronously, so getPaymentDialogChildList and
					// getCommandStringChildList read this value later.
					SharedPreferences.Editor editor = data.edit();
					editor.putString("mobileno", mobileNo);
					editor.commit();
					
					final Button btnPayTransfer=(Button)optionDialog.findViewById(R.id.btn_pymt_transfer);
					final Button btnPayRevert=(Button)optionDialog.findViewById(R.id.btn_pymt_rvrt);
					
					// Both buttons save the chosen action before opening the dialog, because
					// getMyDialogChildList reads "option" to set its title.
					btnPayTransfer.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							optionDialog.dismiss();
							
							SharedPreferences data = getApplicationContext().getSharedPreferences("MyPref", 0);
							SharedPreferences.Editor editor = data.edit();
							editor.putString("option", "transfer");
							editor.commit();
							
							getPaymentDialogChildList();// Payment Transfer
						}
					});
					
					
					btnPayRevert.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							optionDialog.dismiss();
							
							SharedPreferences data = getApplicationContext().getSharedPreferences("MyPref", 0);
							SharedPreferences.Editor editor = data.edit();
							editor.putString("option", "revert");
							editor.commit();
							
							getPaymentDialogChildList();// Payment Revert
						}
					});
					
					optionDialog.show();
					
				}
			});
	 		
	 		myDialog.show();
	}
	
// Complaint
	private void getComplaint() {
		// Two-row dialog on getMyDialog: a numeric recharge id in editText1 and three-line remarks
		// in editText2.
		myDialog = getMyDialog();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		tableRow1.addView(getTextView("Recharge Id "));
		tableRow1.addView(editText1);

		editText2 = getEditText2();
		editText2.setLines(3);
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		tableRow2.addView(getTextView("Remarks "));
		tableRow2.addView(editText2);
		myDialog.show();
	}
	
// Get Complaint Status via SMS
	private void getComStatusSMS() {
		// One numeric complaint id field on getMyDialog.
		myDialog = getMyDialog();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		tableRow1.addView(getTextView("Complaint Id "));
		tableRow1.addView(editText1);
		myDialog.show();
	}
	
//	Get Complaint Status from GPRS
	private void getComStatusGPRS() {
		// One numeric recharge id field on getMyDialog.
		myDialog = getMyDialog();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		tableRow1.addView(getTextView("Recharge Id "));
		tableRow1.addView(editText1);
		myDialog.show();
	}
	
// Change PIN
	private void getchangepin() {
		// Puts old and new PIN fields on getMyDialog1. Its OK checks the old PIN against the
		// stored one and requires a non-empty new PIN before "Chgpin <old> <new>" is confirmed.
		myDialog = getMyDialog1();
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_TEXT);
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		tableRow1.addView(getTextView("Old Pin "));
		tableRow1.addView(editText1);

		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_TEXT);
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		tableRow2.addView(getTextView("New Pin "));
		tableRow2.addView(editText2);
		myDialog.show();
		
	}

	/**
	 * Input dialog on the mydialog layout, titled with the current menu label. OK validates only
	 * for index 5 and then confirms the command. getCommandString clears the inputs, so the
	 * validation has to read them before it is called.
	 */
	private Dialog getMyDialog1() {
		Dialog dialog = new Dialog(HomeScreenDistributorActivity.this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mydialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		TextView titleView = (TextView) dialog.findViewById(R.id.textViewtitle);
		titleView.setText(menuItems[selectedMenuIndex]);
		dialog.setCancelable(false);
		Button Ok = (Button) dialog.findViewById(R.id.BTN_OK);
		Ok.setTypeface(tf);

		Ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The old PIN comparison ignores case. On a mismatch or an empty new PIN the
				// dialog stays open and an error is set on the field.
				if (selectedMenuIndex == 5) {
					String val1 = editText1.getText().toString().trim();
					if(!val1.equalsIgnoreCase(AppUtils.RECHARGE_REQUEST_PIN)){
						editText1.setError("Please Enter Correct Pin");
						return;
					}
					else {
						val1 = editText2.getText().toString().trim();
						if (TextUtils.isEmpty(val1)) {
							editText2.setError("Please Enter Pin");
							return;
						}
					}
				}
				createConfirmDialog(getCommandString());
				myDialog.dismiss();
			}
		});
		Button Cancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
		Cancel.setTypeface(tf);
		Cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				myDialog.dismiss();
			}
		});
		return dialog;
	}
	
	
	// fetch from contact book
	public String FetchFromContact() {
		
		// Opens a searchable full-screen list of phone contacts as sorted "name\nnumber" rows.
		// Tapping a row writes its last ten digits into editText1 of the current dialog. The
		// returned cnumber is whatever the field held when this method was called, because the
		// choice happens later in the click listener.
		final Dialog contactDialog = new Dialog(HomeScreenDistributorActivity.this);
		contactDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		contactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.contactsearch, null, false);
		contactDialog.setContentView(view);
		contactDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		contactDialog.show();

		ListView lv = (ListView) view.findViewById(R.id.ListView01);
		list.clear();
		nameList.clear();
		// Reads every phone row from the contacts provider; the cursor is closed after the loop.
		Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
		while (phones.moveToNext()) {
			String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			ContactBean cbBean = new ContactBean();
			cbBean.setName(name);
			cbBean.setPhoneNo(phoneNumber);
			list.add(cbBean);
			nameList.add(name + "\n" + phoneNumber);
		}
		phones.close();

		// Sorting orders rows by their name text, then by number. The bean list stays unsorted, so
		// a tap reads the row's text instead of indexing into list.
		if (nameList != null && nameList.size() != 0) {
			Collections.sort(nameList);
		}
		adapter = new ArrayAdapter<String>(HomeScreenDistributorActivity.this,R.layout.contactrow, nameList);

		lv.setAdapter(adapter);
		// Text filtering also changes row positions, which is another reason the click listener
		// reads the tapped view's text.
		lv.setTextFilterEnabled(true);

		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				cnumber = ((TextView) view).getText().toString();
				// Keeps the text from the first newline onward, which is the number. For example,
				// row "Shop\n+00 12345 67890" becomes "\n+00 12345 67890", then "001234567890"
				// after trimming and removing non-digits.
				cnumber = cnumber.substring(cnumber.indexOf("\n"));
				fetchednumber = cnumber;
				fetchednumber = fetchednumber.trim();
				fetchednumber = SplRemoverInt(fetchednumber);

				contactDialog.dismiss();

				// Only the last ten digits are kept, so "001234567890" becomes "1234567890".
				// Numbers of ten digits or fewer are kept whole.
				if (fetchednumber.length() > 10)
					fetchednumber = fetchednumber.substring(fetchednumber.length() - 10);

				// editText1 is the field that the dialog which opened this picker assigned, so the
				// number lands in that dialog.
				editText1.setText(fetchednumber, BufferType.EDITABLE);
				fetchednumber = "";

			}
		});

		// Applying TextListener
		EditText edittext = (EditText) view.findViewById(R.id.EditText01);
		// Each keystroke filters the adapter's rows by the typed text.
		edittext.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,int count) {
				HomeScreenDistributorActivity.this.adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		return cnumber;
	}

	// Strips every non-digit character from a phone number
	public String SplRemoverInt(String text) {
		// For example, "+00 (12) 3-4" becomes "001234", and an empty string stays empty.
		String strPattern = "[^\\d]";
		Pattern p = Pattern.compile(strPattern);
		Matcher smsMatcher = p.matcher(text);
		text = smsMatcher.replaceAll("");
		return text;
	}
	
/**
 * Adds mobile number and amount fields, each numeric and at most 10 characters. Index 2 sends
 * "TFR" and index 3 sends "RET" through getCommandString.
 */
private void getPaymentDialog() {
		myDialog = getMyDialog();
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		tableRow1.addView(getTextView("Mobile No "));
		tableRow1.addView(editText1);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				FetchFromContact();
			}
		});

		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		tableRow2.addView(getTextView("Amount "));
		tableRow2.addView(editText2);

		myDialog.show();
	}


	/**
	 * Adds the same two fields, with the mobile field pre-filled from the stored "mobileno".
	 * getMyDialogChildList titles the dialog and wires OK to the child-list command builder.
	 */
	private void getPaymentDialogChildList() {
		
		SharedPreferences data = getApplicationContext().getSharedPreferences("MyPref", 0);
		String returnMobileNo = data.getString("mobileno", "");
		System.out.println("Return mobile no is: "+returnMobileNo);

		myDialog = getMyDialogChildList();
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		tableRow1.addView(getTextView("Mobile No "));
		tableRow1.addView(editText1);
		editText1.setText("" + returnMobileNo);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				FetchFromContact();
			}
		});

		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		tableRow2.addView(getTextView("Amount "));
		tableRow2.addView(editText2);

		myDialog.show();
	}

	/**
	 * Base input dialog on the mydialogdistributor layout, titled with
	 * menuItems[selectedMenuIndex]. selectedMenuIndex must therefore be a valid position from 0 to
	 * 9 before this is called; -1 would throw an index exception. Callers add their own rows to
	 * tableRow1 and tableRow2.
	 */
	private Dialog getMyDialog() {

		Dialog dialog = new Dialog(HomeScreenDistributorActivity.this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mydialogdistributor);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		TextView titleView = (TextView) dialog.findViewById(R.id.textViewtitle);
		titleView.setText(menuItems[selectedMenuIndex]);
		dialog.setCancelable(false);

		Button Ok = (Button) dialog.findViewById(R.id.BTN_OK);
		Ok.setTypeface(tf);

		// OK and Cancel dismiss through the myDialog field, so the caller must store the returned
		// dialog there.
		Ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (selectedMenuIndex == 5) {
					String val1 = editText1.getText().toString().trim();
					if(!val1.equalsIgnoreCase(AppUtils.RECHARGE_REQUEST_PIN)){
						editText1.setError("Please Enter Correct Pin");
						return;
					}
					else {
						val1 = editText2.getText().toString().trim();
						if (TextUtils.isEmpty(val1)) {
							editText2.setError("Please Enter Pin");
							return;
						}
					}
				}
				createConfirmDialog(getCommandString());
				myDialog.dismiss();
			}
		});
		Button Cancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
		Cancel.setTypeface(tf);
		Cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				myDialog.dismiss();
			}
		});
		return dialog;
	}
	
	/**
	 * The title follows the stored "option": "Payment Transfer" or "Payment Revert". Any other
	 * value keeps the layout's own title.
	 */
	private Dialog getMyDialogChildList() {

		SharedPreferences data = getApplicationContext().getSharedPreferences("MyPref", 0);
		String option = data.getString("option", "");
		System.out.println("Option---"+option);
		
		Dialog dialog = new Dialog(HomeScreenDistributorActivity.this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mydialogdistributor);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		TextView titleView = (TextView) dialog.findViewById(R.id.textViewtitle);
		if(option.equalsIgnoreCase("transfer")){
			titleView.setText("Payment Transfer");
		}
		else if(option.equalsIgnoreCase("revert")){
			titleView.setText("Payment Revert");
		}
		dialog.setCancelable(false);

		Button Ok = (Button) dialog.findViewById(R.id.BTN_OK);
		Ok.setTypeface(tf);

		Ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				createConfirmDialogChildList(getCommandStringChildList());
				myDialog.dismiss();
			}
		});
		Button Cancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
		Cancel.setTypeface(tf);
		Cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				myDialog.dismiss();
			}
		});
		return dialog;
	}

	/**
	 * Single-line input at 18sp in the app font; callers set the input type and length filters.
	 */
	private EditText getEditText1() {
		EditText editText = new EditText(HomeScreenDistributorActivity.this);
		editText.setMaxLines(1);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		editText.setTypeface(tf);
		return editText;
	}

	private EditText getEditText2() {
		EditText editText = new EditText(HomeScreenDistributorActivity.this);
		editText.setMaxLines(1);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		editText.setTypeface(tf);
		return editText;
	}

	/**
	 * Black 16sp label in the app font for the input rows.
	 */
	private TextView getTextView(String text) {
		TextView tv = new TextView(HomeScreenDistributorActivity.this);
		tv.setText(text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setTypeface(tf);
		tv.setTextColor(Color.BLACK);
		return tv;
	}

	/**
	 * Centred black 16sp label on a gradient background, without the app font.
	 */
	private TextView getTextView1(String text) {
		TextView tv = new TextView(HomeScreenDistributorActivity.this);
		tv.setText(text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundResource(R.drawable.gradient_tariff);
		return tv;
	}

	/**
	 * Phone-book icon that callers wire to FetchFromContact.
	 */
	private ImageView getImgView() {
		ImageView iv = new ImageView(HomeScreenDistributorActivity.this);
		iv.setImageResource(R.drawable.phbook);
		return iv;
	}

	/**
	 * Creates a spinner with a CustomAdapter over the given labels and icons and keeps it in
	 * commonSpinner, which reset() moves back to the first item.
	 */
	private Spinner getSpinner(final String[] list, Integer[] imgList) {
		commonSpinner = new Spinner(HomeScreenDistributorActivity.this);
		CustomAdapter adapter = new CustomAdapter(this, R.layout.spinner,list, imgList);
		commonSpinner.setAdapter(adapter);
		return commonSpinner;
	}

	// Remove Element
	public static String[] removeElements(String[] input, String deleteMe) {
		// Returns a new array without the items equal to deleteMe, in the original order. A null
		// deleteMe throws because equals is called on it, while null items are kept.
		List<String> result = new LinkedList<String>();
		for (String item : input)
			if (!deleteMe.equals(item))
				result.add(item);
		return result.toArray(new String[0]);
	}

	/**
	 * Sends a command to the gateway on a worker thread behind a progress dialog and shows the
	 * reply in an info dialog. For index 5 it also reads a new PIN from the reply and stores it in
	 * the preferences, in AppUtils and in the pin field.
	 */
	private void doRequest(final String mobileNumber, final String message)
			throws Exception {
		Log.i("doRequest", "mobile number :: " + mobileNumber);
		Log.i("doRequest", "Mode :: GPRS");

		final ProgressDialog progressDialog = ProgressDialog.show(this,
				"Request !!!", "Please Wait...");
		new Thread() {
			public void run() {
				try {
					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
					int pref1 = pref.getInt("server_pref", 1);

					String strURL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");
					
					if(pref1==3)
					{
						strURL = new String("http://api.server-three.example/gateway-client/SmsRechargeRequest?");
					}
					else if(pref1==2)
					{
						strURL = new String("http://ssh2.server-two.example:7527/SmsRechargeRequest?");
					}
					else{
						strURL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");
					}
					
					StringBuilder postReqContent = new StringBuilder();
					postReqContent.append("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
					String postReqString = postReqContent.toString();
					postReqString = postReqString.replaceAll("<message>",
							URLEncoder.encode(message));
					postReqString = postReqString.replaceAll("<mobile_number>",
							mobileNumber);

					Log.i("HTTP", mobileNumber);
					Log.i("HTTP", strURL);

					res = CustomHttpClient.executeHttpGet(strURL
							+ postReqString);

				} catch (final Exception e) {
					e.printStackTrace();
					res = "Error to get response";
				}

				// hand the result over to the UI thread
				Message msg = Message.obtain();
				// 2 is the only code that handleMessage acts on; the bundle text is never read.
				msg.what = 2;
				Bundle b = new Bundle();
				b.putString("text", "done");
				msg.setData(b);
				messageHandler.sendMessage(msg);
			}

			// The Handler is a field of the anonymous Thread, so it is created while the Thread
			// object is constructed on the calling UI thread and is bound to that thread's looper.
			// handleMessage therefore runs on the UI thread.
			private Handler messageHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what == 2) {
						
						try {
							//pin change response
							if(selectedMenuIndex==5){
								// Takes the text from the first "is" onward, removes "is", then
								// every remaining i and s, and trims. For example, "... is 8765"
								// becomes "8765". A result of one character or less is not saved.
								if(res!=null&&!res.equalsIgnoreCase("")){
									if(res.contains("New PIN of MobileNo")){
										String pin = res.substring(res.indexOf("is"), res.length()).trim();
										pin = pin.replace("is", "");
										pin = pin.replace("i", "");
										pin = pin.replace("s", "");
										pin = pin.trim();
										if (pin.length() > 1) {
											SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
											SharedPreferences.Editor editor = pref.edit();
											editor.putString("pin", pin);
											editor.commit();
											AppUtils.RECHARGE_REQUEST_PIN = pin;
											HomeScreenDistributorActivity.this.pin = pin;
										}
									}
								}
								
							}
							// Each "</br>" in the reply becomes a dashed separator line in the
							// info dialog.
							res = res.replace("</br>", "\n"+"------------------------"+"\n");
							getInfoDialog(res);
						} catch (final Exception e) {
							e.printStackTrace();

							getInfoDialog("Error to get response");
						}
						
						// The progress dialog closes after the info dialog has been requested,
						// whether or not the reply was parsed.
						progressDialog.dismiss();
					}
				}
			};

			// Reply text shared by run() and the handler; it is set to a fixed error string if the
			// request throws.
			String res = "";

		}.start();
		Log.i("doRequest", "Mode :: GPRS");
	}
	
	/**
	 * Builds the same gateway URL as doRequest, makes the request on the calling thread and posts
	 * the formatted reply to the UI thread. A request failure propagates to the caller, which
	 * shows the error toast.
	 */
	private void doRequestChildList(final String mobileNumber, final String message) throws Exception {
		
		Log.i("doRequest", "mobile number :: " + mobileNumber);
		Log.i("doRequest", "Mode :: GPRS");
		
		
					String result = "";

					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
					int pref1 = pref.getInt("server_pref", 1);

					String strURL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");
					
					if(pref1==3)
					{
						strURL = new String("http://api.server-three.example/gateway-client/SmsRechargeRequest?");
					}
					else if(pref1==2)
					{
						strURL = new String("http://ssh2.server-two.example:7527/SmsRechargeRequest?");
					}
					else{
						strURL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");
					}
					
					StringBuilder postReqContent = new StringBuilder();
					postReqContent.append("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
					String postReqString = postReqContent.toString();
					postReqString = postReqString.replaceAll("<message>",
							URLEncoder.encode(message));
					postReqString = postReqString.replaceAll("<mobile_number>",
							mobileNumber);

					Log.i("HTTP", mobileNumber);
					Log.i("HTTP", strURL);

					result = CustomHttpClient.executeHttpGet(strURL
							+ postReqString);

							//pin change response
							if(selectedMenuIndex==5){
								if(result!=null&&!result.equalsIgnoreCase("")){
									if(result.contains("New PIN of MobileNo")){
										String pin = result.substring(result.indexOf("is"), result.length()).trim();
										pin = pin.replace("is", "");
										pin = pin.replace("i", "");
										pin = pin.replace("s", "");
										pin = pin.trim();
										if (pin.length() > 1) {
											SharedPreferences.Editor editor = pref.edit();
											editor.putString("pin", pin);
											editor.commit();
											AppUtils.RECHARGE_REQUEST_PIN = pin;
										}
									}
								}
								
							}
							// The reply is formatted here and copied to a final local so the
							// posted Runnable can show it.
							final String reply = result.replace("</br>", "\n"+"------------------------"+"\n");
							runOnUiThread(new Runnable() {
								public void run() {
									getInfoDialog(reply);
								}
							});
	}
	
	/**
	 * Finishes this screen and opens next with a right-to-left slide, adding from as the "from"
	 * extra when it is not null.
	 */
	protected void navigateScreen(Class next,String from) {

		finish();
		Intent intent = new Intent(HomeScreenDistributorActivity.this, next);

		if (from != null)
			intent.putExtra("from", from);

		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

	}
	
	/**
	 * Fetches the news line with the command "NEWS <pin>". Nothing is requested while the PIN is
	 * two characters or shorter, and a failed request leaves the text empty.
	 */
	private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {

			String news = "";

			if (AppUtils.RECHARGE_REQUEST_PIN.length() > 2) {
				try {
					String message = "NEWS " + AppUtils.RECHARGE_REQUEST_PIN;

					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
					int pref1 = pref.getInt("server_pref", 1);

					String strURL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");
					
					if(pref1==3)
					{
						strURL = new String("http://api.server-three.example/gateway-client/SmsRechargeRequest?");
					}
					else if(pref1==2)
					{
						strURL = new String("http://ssh2.server-two.example:7527/SmsRechargeRequest?");
					}
					else{
						strURL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");
					}
					
					StringBuilder postReqContent = new StringBuilder();
					postReqContent.append("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
					String postReqString = postReqContent.toString();
					postReqString = postReqString.replaceAll("<message>",
							URLEncoder.encode(message));
					postReqString = postReqString.replaceAll("<mobile_number>",
							AppUtils.RECHARGE_REQUEST_MOBILENO);

					Log.i("HTTP", AppUtils.RECHARGE_REQUEST_MOBILENO);
					Log.i("HTTP", strURL);

					news = CustomHttpClient
							.executeHttpGet(strURL + postReqString);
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
			textcircular.setEllipsize(TruncateAt.MARQUEE);
			textcircular.setMarqueeRepeatLimit(-1);
			textcircular.setHorizontallyScrolling(true);
			textcircular.setFocusableInTouchMode(true);

			if ((result != null) && (!result.equalsIgnoreCase(""))) {

				// The text is repeated four times with ten spaces between copies so the marquee
				// scrolls a long strip. It is parsed as HTML, so tags in the reply are rendered
				// rather than shown.
				String scroll_mes = result + "          " + result	+ "          " + result + "          " + result;
				textcircular.setText(Html.fromHtml(scroll_mes));
				 
			} else {
				textcircular.setText("");
			}
		}
	}
	
	
	/**
	 * Listener for picker id 1. It stores the chosen start date and writes it into edtFromDate as
	 * MM-dd-yyyy.
	 */
	private OnDateSetListener pDateSetListener = new OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			pYear = year;
			pMonth = monthOfYear;
			pDay = dayOfMonth;
			System.out.println("--------datepicker call--------");
			updateDisplay();
			
			String mm = ((pMonth + 1) < 10) ? "0" : "";
			String dd = ((pDay ) < 10) ? "0" : "";
			
			StringBuilder sb = new StringBuilder()
					.append(mm + (pMonth + 1)).append("-").append(dd+(pDay))
					.append("-").append(pYear);
			edtFromDate.setText(sb);
			
			System.out.println("Start Date Picker==" + sb.toString());
		}

		// Writes the same padded text into edtFromDate from the stored start-date fields.
		private void updateDisplay() {
			String mm = ((pMonth + 1) < 10) ? "0" : "";
			String dd = ((pDay ) < 10) ? "0" : "";
			
			StringBuilder sb = new StringBuilder()
					.append(mm + (pMonth + 1)).append("-").append(dd+(pDay))
					.append("-").append(pYear);

			edtFromDate.setText(sb);
			System.out.println("Start Date Picker==Update===" + sb.toString());
		}

	};
	
	/**
	 * Listener for picker id 2. It stores the chosen end date and writes it into edtToDate. Its
	 * updateDisplay1 call resolves to its own method below.
	 */
	private OnDateSetListener pDateSetListener1 = new OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			pYear1 = year;
			pMonth1 = monthOfYear;
			pDay1 = dayOfMonth;
			System.out.println("--------datepicker call--------");
			updateDisplay1();
			
			String mm = ((pMonth1 + 1) < 10) ? "0" : "";
			String dd = ((pDay1 ) < 10) ? "0" : "";
			
			StringBuilder sb = new StringBuilder()
					.append(mm + (pMonth1 + 1)).append("-").append(dd+(pDay1))
					.append("-").append(pYear1);
			edtToDate.setText(sb);
			
			System.out.println("End Date Picker==" + sb.toString());
		}

		private void updateDisplay1() {
			String mm = ((pMonth1 + 1) < 10) ? "0" : "";
			String dd = ((pDay1 ) < 10) ? "0" : "";
			
			StringBuilder sb = new StringBuilder()
					.append(mm + (pMonth1 + 1)).append("-").append(dd+(pDay1))
					.append("-").append(pYear1);

			edtToDate.setText(sb);
			System.out.println("End Date Picker==Update===" + sb.toString());
		}

	};
	
	/**
	 * Loads the child list. It clears childlist, fetches params[0], removes every parenthesis so a
	 * reply wrapped as "(...)" parses as a JSON array, and copies each object's fields into a
	 * ModelClassChildList. A missing key or a wrong type throws, which ends the task with false
	 * and the rows added so far.
	 */
	class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

		 
		/**
		 * Created as a field, so the task must be constructed on the UI thread after cont has been
		 * set.
		 */
		private ProgressDialog progressDialog = new ProgressDialog(cont);

		String res = "";

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Please Wait");
			progressDialog.show();

		}

		@Override
		protected Boolean doInBackground(String... params) {

			try {

				childlist.clear();

				// Every "(" and ")" is removed, including any inside values.
				res = CustomHttpClient.executeHttpGet(params[0]).replace("(", "").replace(")", "").trim();
				System.out.println("Line===>" + res);

				JSONArray jArray = new JSONArray(res);
				System.out.println("length is: " + jArray.length());
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject json_data = jArray.getJSONObject(i);
					System.out.println("location at: " + i);
					ModelClassChildList recharge = new ModelClassChildList();


					recharge.setAltMobileNo(json_data.getString("AltMobileNo"));
					recharge.setBalance(json_data.getDouble("Balance"));
					recharge.setCity(json_data.getString("City"));
					recharge.setEmail(json_data.getString("Email"));
					recharge.setFailAttempt(json_data.getInt("FailAttempt"));
					recharge.setIsActive(json_data.getString("IsActive"));
					recharge.setLimit(json_data.getInt("Limit"));
					recharge.setMobileNo(json_data.getString("MobileNo"));
					recharge.setUid(json_data.getString("Uid"));
					recharge.setUName(json_data.getString("UName"));

					childlist.add(recharge);
				}
				return true;
			}

			catch (final IOException e) {
				e.printStackTrace();

			} catch (final JSONException e) {
				e.printStackTrace();

			} catch (final Exception e) {
				e.printStackTrace();

			}
			return false;
		}

		/**
		 * The adapter is bound even on failure, so an empty or partial list replaces the old one
		 * before the error toast appears.
		 */
		protected void onPostExecute(Boolean result) {

			System.out.println("adapter size====> " + childlist.size());

			progressDialog.dismiss();
			
			adpterChild = new BaseAdapterChildList(HomeScreenDistributorActivity.this, childlist);
			listChild.setAdapter(adpterChild);
			adpterChild.notifyDataSetChanged();

			if (!result)
			{
				Toast.makeText(getApplicationContext(),
						"Unable to fetch data from server", Toast.LENGTH_LONG)
						.show();

			}
		}

	}
	
	/**
	 * Loads the recharge rows for the date range into rechlist, reading autono, ser, amt, prstime,
	 * sts, mob, txid and usr from each object.
	 */
	class RechargeReportAsync extends AsyncTask<String, Void, Boolean> {

		 
		private ProgressDialog progressDialog = new ProgressDialog(cont);

		String res = "";

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Please Wait");
			progressDialog.show();

		}

		@Override
		protected Boolean doInBackground(String... params) {

			try {

				System.out.println("url===" + params[0]);

				rechlist.clear();

				res = CustomHttpClient.executeHttpGet(params[0]).replace("(", "").replace(")", "").trim();
				System.out.println("Line===>" + res);

				JSONArray jArray = new JSONArray(res);
				System.out.println("length is: " + jArray.length());
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject json_data = jArray.getJSONObject(i);
					System.out.println("location at: " + i);
					ModelClassRecharge recharge = new ModelClassRecharge();

					recharge.setRechid(json_data.getString("autono"));
					recharge.setSer(json_data.getString("ser"));
					recharge.setAmt(json_data.getString("amt"));
					recharge.setPrstime(json_data.getString("prstime"));
					recharge.setSts(json_data.getString("sts"));
					recharge.setMob(json_data.getString("mob"));
					recharge.setTxid(json_data.getString("txid"));
					recharge.setUsr(json_data.getString("usr"));

					rechlist.add(recharge);
				}
				return true;
			}

			catch (final IOException e) {
				e.printStackTrace();

			} catch (final JSONException e) {
				e.printStackTrace();

			} catch (final Exception e) {
				e.printStackTrace();

			}
			return false;
		}

		protected void onPostExecute(Boolean result) {
			progressDialog.dismiss();
			
			// newest recharges first
			Collections.sort(rechlist, Collections.reverseOrder(new Comparator<ModelClassRecharge>() {
				
				// prstime values are compared as plain strings, so the reversed order follows time
				// only when the server's text sorts that way. Rows with equal prstime keep their
				// relative order because Collections.sort is stable.
				public int compare(ModelClassRecharge p1, ModelClassRecharge p2) {
					return p1.getPrstime().compareTo(p2.getPrstime());
				}
			}));
			
			for(int i=0;i<rechlist.size();i++){
				
				System.out.println("Date--> "+rechlist.get(i).getPrstime());
			}
			
			
			Rechlist = new LazyAdapterRecharge(HomeScreenDistributorActivity.this, rechlist);
			list_Recharge.setAdapter(Rechlist);
			Rechlist.notifyDataSetChanged();

			// A failed fetch also leaves the list empty, so both the no-data toast and the error
			// toast appear.
			if(rechlist.size()<=0){
				
				Toast.makeText(HomeScreenDistributorActivity.this, "No Data Found..", Toast.LENGTH_SHORT).show();
			}
			
			if (!result)
			{
				Toast.makeText(getApplicationContext(),
						"Unable to fetch data from server", Toast.LENGTH_LONG)
						.show();

			}
		}

	}




class TransRevertReportAsync extends AsyncTask<String, Void, Boolean> {

	 
	private ProgressDialog progressDialog = new ProgressDialog(cont);

	String res = "";

	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.setMessage("Please Wait");
		progressDialog.show();

	}

	@Override
	protected Boolean doInBackground(String... params) {

		try {

			System.out.println("url===" + params[0]);

			translist.clear();

			res = CustomHttpClient.executeHttpGet(params[0]).replace("(", "").replace(")", "").trim();
			System.out.println("Line===>" + res);

			JSONArray jArray = new JSONArray(res);
			System.out.println("length is: " + jArray.length());
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				System.out.println("location at: " + i);
				ModelClassTransRevrt recharge = new ModelClassTransRevrt();

				recharge.setAgainst(json_data.getString("Against"));
				recharge.setBalance(json_data.getDouble("Balance"));
				recharge.setCredit(json_data.getString("Credit"));
				recharge.setDate(json_data.getString("Date"));
				recharge.setDebit(json_data.getString("Debit"));
				recharge.setRechargeDetail(json_data.getString("RechargeDetail"));
				recharge.setRechargeId(json_data.getInt("RechargeId"));
				recharge.setType(json_data.getString("Type"));
				
				translist.add(recharge);
			}
			return true;
		}

		catch (final IOException e) {
			e.printStackTrace();

		} catch (final JSONException e) {
			e.printStackTrace();

		} catch (final Exception e) {
			e.printStackTrace();

		}
		return false;
	}

	protected void onPostExecute(Boolean result) {

		progressDialog.dismiss();

		transRevert = new LazyAdapterTransRevert(HomeScreenDistributorActivity.this, translist);
		list_trans_revert.setAdapter(transRevert);
		transRevert.notifyDataSetChanged();

		 if(translist.size()<=0){
			
			Toast.makeText(HomeScreenDistributorActivity.this, "No Data Found..", Toast.LENGTH_SHORT).show();
		}
		 
		if (!result)
		{
			Toast.makeText(getApplicationContext(),
					"Unable to fetch data from server", Toast.LENGTH_LONG)
					.show();

		}
	}

}

/**
 * Fetches refund rows (CurrentBalance, RechargeId, Remark) and binds them to listRefund, which the
 * refund dialog assigns before starting this task.
 */
class RefundReportAsync extends AsyncTask<String, Void, Boolean> {

	 
	private ProgressDialog progressDialog = new ProgressDialog(cont);

	String res = "";

	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.setMessage("Please Wait");
		progressDialog.show();

	}

	@Override
	protected Boolean doInBackground(String... params) {

		try {

			System.out.println("url===" + params[0]);

			refundlist.clear();

			res = CustomHttpClient.executeHttpGet(params[0]).replace("(", "").replace(")", "").trim();
			System.out.println("Line===>" + res);

			JSONArray jArray = new JSONArray(res);
			System.out.println("length is: " + jArray.length());
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				System.out.println("location at: " + i);
				ModelClassRefund recharge = new ModelClassRefund();

				recharge.setCurrentBalance(json_data.getString("CurrentBalance"));
				recharge.setRechargeId(json_data.getString("RechargeId"));
				recharge.setRemark(json_data.getString("Remark"));
				
				refundlist.add(recharge);
			}
			return true;
		}

		catch (final IOException e) {
			e.printStackTrace();

		} catch (final JSONException e) {
			e.printStackTrace();

		} catch (final Exception e) {
			e.printStackTrace();

		}
		return false;
	}

	protected void onPostExecute(Boolean result) {

		progressDialog.dismiss();

		rfnd = new LazyAdapterRefund(HomeScreenDistributorActivity.this, refundlist);
		listRefund.setAdapter(rfnd);
		rfnd.notifyDataSetChanged();

		 if(refundlist.size()<=0){
			
			Toast.makeText(HomeScreenDistributorActivity.this, "No Data Found..", Toast.LENGTH_SHORT).show();
		}
		 
		if (!result)
		{
			Toast.makeText(getApplicationContext(),
					"Unable to fetch data from server", Toast.LENGTH_LONG)
					.show();

		}
	}

}

/**
 * params[0] is the URL and params[1] the mode. A row is kept only when the mode's name column
 * matches the stored "loginname", ignoring case and surrounding spaces. If the name has not been
 * loaded it is empty, and then only rows with a blank name pass.
 */
class TopupHistoryReportAsync extends AsyncTask<String, Void, Boolean> {

	 
	private ProgressDialog progressDialog = new ProgressDialog(cont);

	String res = "";
	String nmlog="";
	
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.setMessage("Please Wait");
		progressDialog.show();

	}

	@Override
	protected Boolean doInBackground(String... params) {

		try {

			System.out.println("url===" + params[0]);

			topuplist.clear();
			// Read inside the try, so a missing second parameter ends the task with false; nmlog
			// then stays empty and onPostExecute uses the topup adapter.
			nmlog=params[1];
			
			res = CustomHttpClient.executeHttpGet(params[0]).replace("(", "").replace(")", "").trim();
			System.out.println("Line===>" + res);

			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
			String loginName = pref.getString("loginname", "");
			
			JSONArray jArray = new JSONArray(res);
			System.out.println("length is: " + jArray.length());
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				System.out.println("location at: " + i);
				ModelClassTopupHistory recharge = new ModelClassTopupHistory();

				String credit=json_data.getString("CrName").trim();
				recharge.setCrName(credit);
				String debit=json_data.getString("DrName").trim();
				recharge.setDrName(debit);
				recharge.setDate(json_data.getString("Date"));
				recharge.setBeforeBalance(json_data.getDouble("BeforeBalance"));
				recharge.setAmount(json_data.getDouble("Amount"));
				recharge.setAfterBalance(json_data.getDouble("AfterBalance"));
				
				// account report keeps entries debited from this user, topup history those credited to them
				if(nmlog.equalsIgnoreCase("account")){
							
							// "account" keeps rows whose trimmed DrName equals the login name; any
							// other mode checks CrName instead.
							if(loginName.trim().equalsIgnoreCase(debit)){
								topuplist.add(recharge);
							}
				}else{
					
							if(loginName.trim().equalsIgnoreCase(credit)){
								topuplist.add(recharge);
							}
						}
			}
			return true;
		}

		catch (final IOException e) {
			e.printStackTrace();

		} catch (final JSONException e) {
			e.printStackTrace();

		} catch (final Exception e) {
			e.printStackTrace();

		}
		return false;
	}

	protected void onPostExecute(Boolean result) {

		progressDialog.dismiss();

		// "account" uses LazyAdapterAccountHistory and any other mode uses
		// LazyAdapterTopupHistory, both over topuplist in the shared listRefund.
		if(nmlog.equalsIgnoreCase("account")){
			
			accounthis = new LazyAdapterAccountHistory(HomeScreenDistributorActivity.this, topuplist);
			listRefund.setAdapter(accounthis);
			accounthis.notifyDataSetChanged();
			
		}else{
			
			topuphis = new LazyAdapterTopupHistory(HomeScreenDistributorActivity.this, topuplist);
			listRefund.setAdapter(topuphis);
			topuphis.notifyDataSetChanged();
		}
		
		 if(topuplist.size()<=0){
			
				Toast.makeText(HomeScreenDistributorActivity.this, "No Data Found..", Toast.LENGTH_SHORT).show();
			}
		 
		
		if (!result)
		{
			Toast.makeText(getApplicationContext(),
					"Unable to fetch data from server", Toast.LENGTH_LONG)
					.show();

		}
	}

}


class BankAsync extends AsyncTask<String, Void, Boolean> {

	 
	private ProgressDialog progressDialog = new ProgressDialog(cont);

	String res = "";

	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.setMessage("Please Wait");
		progressDialog.show();

	}

	@Override
	protected Boolean doInBackground(String... params) {

		try {

			System.out.println("url===" + params[0]);

			banklist.clear();

			res = CustomHttpClient.executeHttpGet(params[0]).replace("(", "").replace(")", "").trim();
			System.out.println("Line===>" + res);

			JSONArray jArray = new JSONArray(res);
			System.out.println("length is: " + jArray.length());
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				System.out.println("location at: " + i);
				ModelClassBank recharge = new ModelClassBank();

				recharge.setAccountNo(json_data.getString("AccountNo"));
				recharge.setBanker(json_data.getString("Banker"));
				recharge.setBankName(json_data.getString("BankName"));
				recharge.setIFSC(json_data.getString("IFSC"));
				
				banklist.add(recharge);
			}
			return true;
		}

		catch (final IOException e) {
			e.printStackTrace();

		} catch (final JSONException e) {
			e.printStackTrace();

		} catch (final Exception e) {
			e.printStackTrace();

		}
		return false;
	}

	protected void onPostExecute(Boolean result) {
		progressDialog.dismiss();

		banklisttt = new LazyAdapterBank(HomeScreenDistributorActivity.this,banklist);
		listviewBank.setAdapter(banklisttt);
		banklisttt.notifyDataSetChanged();

		if (!result)
		{
			Toast.makeText(getApplicationContext(),
					"Unable to fetch data from server", Toast.LENGTH_LONG)
					.show();

		}
	}

}

/**
 * Fetches the balance reply for each URL given and keeps the last one; an error yields an empty
 * string.
 */
private class DownloadBalance extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... urls) {
		String message = "";

		for (String url : urls) {
			try {

				message = CustomHttpClient.executeHttpGet(url)
						.toString();
				
				System.out.println("balance="+message);
				
			} catch (final Exception e) {
				e.printStackTrace();
				message = "";
			}
		}

		return message;
	}

	@Override
	protected void onPostExecute(String result) {
			try {
				// Only replies containing both "Balance" and "and" update the screen. The text
				// before the first "and" loses its "Your Balance is" prefix, so "Your Balance is
				// 250.00 and ..." stores and shows "250.00". Any other reply leaves the old value.
				if (result != null && !result.equals("")
						&& result.contains("Balance")) {
					if (result.contains("and")) {
						int e_index = result.indexOf("and");
						result = result.substring(0, e_index);
						result=result.replace("Your Balance is", "").trim();
						
						
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("balance", result);
						editor.commit();
						
						textuserbalance.setText(""+result);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
}

/**
 * Fetches the login name. A non-empty reply is stored as "loginname" and shown. An empty reply or
 * an error stores an empty name, which leaves the topup and account reports keeping only
 * blank-name rows.
 */
private class DownloadName extends AsyncTask<String, Void, String> {

@Override
protected String doInBackground(String... urls) {
	String message = "";

	for (String url : urls) {
		try {
			message = CustomHttpClient.executeHttpGet(url).toString();
			System.out.println("name=" + message);
		} catch (final Exception e) {
			e.printStackTrace();
			message = "";
		}
	}

	return message;
}

@Override
protected void onPostExecute(String result) {
	try {
		if (result != null && !result.equals("")) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("loginname", result);
			editor.commit();

			textname.setText("" + result);
		} else {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("loginname", "");
			editor.commit();
		}
	} catch (Exception e) {
		e.printStackTrace();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HomeScreenDistributorActivity.this);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("loginname", "");
		editor.commit();
	}
	}
}
}
