/*
 * Holds the app's shared constants and one string helper. The constants are preference keys, a
 * server-choice key and URL templates whose angle-bracket placeholders, such as <username> or
 * <mobi>, callers fill with String.replace before sending a request. Most report endpoints come in
 * three variants numbered 1 to 3. The shown activities pick one by the integer stored under
 * SERVER_PREFERENCE: 3 and 2 select their own template, and anything else, including the default
 * 1, selects variant 1. arrayToString joins non-empty strings with commas.
 */
package com.melbevel.zonenew.mobile;

public class AppUtils {

	public static final String SERVER_URL = "http://fcm.sample-vendor.example";



	public static final String CLIENT_NAME = "SampleClient";
	/**
	 * Key for the chosen server number in the default SharedPreferences; the report activities
	 * read it with getInt and a default of 1.
	 */
	public static final String SERVER_PREFERENCE ="server_pref";
	/**
	 * Joins the entries with commas, skipping null and empty ones, so no leading, trailing or
	 * doubled commas appear. For {"a", null, "", "b"} the result is "a,b", and an empty or
	 * all-blank array gives "". A null array throws NullPointerException at a.length.
	 */
	public static String arrayToString(String[] a)
	{
		StringBuilder result = new StringBuilder();

		for (int i = 0;i < a.length;i++) {
			if (i == 0)
			{
				if(a[i] == null || a[i].equals(""))
				{ }
				else
				{
					result.append(a[i]);
				}
			}
			else
			{
				if(a[i] == null || a[i].equals(""))
				{ }
				else {
					// The comma depends on whether anything has been appended yet rather than on
					// i, so a skipped first entry leaves no leading comma: {"", "b"} gives "b".
					result.append((result.length() > 0 ? "," : "") + a[i]);
				}
			}
		}
		return result.toString();
	};

	/**
	 * SharedPreferences keys; DetailStatementReportActivity reads USER_NAME_EDIT_TEXT_PREFERENCE
	 * from the "MyPref" file to build its report URL.
	 */
	public static final String USER_NAME_EDIT_TEXT_PREFERENCE = "username";
	public static final String PIN_EDIT_TEXT_PREFERENCE = "pin";
	public static final String USER_TYPE_PREFERENCE = "type";
	public static final String AUTOCUSTINFO_PREFERENCE = "autocustinfo_pref";
	public static final String REMEMBERME_PREFERENCE = "rememberme";
	public static final String NOTIRING_PREFERENCE = "notiringpref";
	public static final String SHOWPOPUP_PREFERENCE = "showpopuppref";
	public static final String LOGIN_NAME_PREFERENCE = "loginname";


	//-----------OPERATOR-----------URL----------
	public static final String OPERATOR_URL = "http://planapi.in/api/Mobile/OperatorFetch?apimember_id=YOUR_MEMBER_ID&api_password=YOUR_API_PASSWORD&Mobileno=<mobi>";

	//-----------SIMPLE-----------URL----------
	public static final String SIMPLE_PLAN_URL = "http://plans.sample-client.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>";


	//-----------DTH----------URL----------
	public static final String DTH_PLANSIMPLE_URL = "http://plans.sample-client.example/MPLAN/Services/API.asmx/DTH?Url=apikey=YOUR_API_KEY%7Coperator=<optr>";


	//-----------ROFFER-------------URL-------------
	public static final String ROFFER_URL = "http://plans.sample-client.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";

	//-----------DTH-------------CUSTOMER-INFO--------------URL-------------
	public static final String DTH_INFO_URL = "http://plans.sample-client.example/MPLAN/Services/API.asmx/DTH_CUSTOMER_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";


	/**
	 * These two are not final, so any code can reassign them at run time.
	 */
	public static String RECHARGE_REQUEST_MOBILENO = "9000000000";
	public static String RECHARGE_REQUEST_PIN = "";
	public static final String RECHARGE_REQUEST_URL1 = "http://203.0.113.10:8292/SmsRechargeRequest?";
	public static final String RECHARGE_REQUEST_URL2 = "http://ssh2.sample-vendor.example:7527/SmsRechargeRequest?";
	public static final String RECHARGE_REQUEST_URL3 = "http://api.sample-grid.example/recharge-sample/SmsRechargeRequest?";

	/**
	 * Query string meant to follow one of the RECHARGE_REQUEST_URL bases, with <mobile_number> and
	 * <message> replaced first.
	 */
	public static final String RECHARGE_REQUEST_URL_PARAMETERS = "Mob=<mobile_number>&message=<message>&source=GPRSAPP";


	/**
	 * Each group of three below differs only in host and path prefix; the suffix 1, 2 or 3 matches
	 * the SERVER_PREFERENCE value that selects it.
	 */
	public static String CHILD_LIST1 = "http://203.0.113.10:8292/Child_Detail?username=<username>&pin=<pno>&source=GPRSAPP";
	public static String CHILD_LIST2 = "http://ssh2.sample-vendor.example:7527/Child_Detail?username=<username>&pin=<pno>&source=GPRSAPP";
	public static String CHILD_LIST3 = "http://api.sample-grid.example/recharge-sample/Child_Detail?username=<username>&pin=<pno>&source=GPRSAPP";

	public static String RECHARGE_REPORT1 = "http://203.0.113.10:8292/RechargeReport?username=<username>&typename=<type>&fromDate=<fromdt>&toDate=<todt>";
	public static String RECHARGE_REPORT2 = "http://ssh2.sample-vendor.example:7527/RechargeReport?username=<username>&typename=<type>&fromDate=<fromdt>&toDate=<todt>";
	public static String RECHARGE_REPORT3 = "http://api.sample-grid.example/recharge-sample/RechargeReport?username=<username>&typename=<type>&fromDate=<fromdt>&toDate=<todt>";

	public static String REFUND_REPORT1 = "http://203.0.113.10:8292/Credit_Detail?username=<username>";
	public static String REFUND_REPORT2 = "http://ssh2.sample-vendor.example:7527/Credit_Detail?username=<username>";
	public static String REFUND_REPORT3 = "http://api.sample-grid.example/recharge-sample/Credit_Detail?username=<username>";

	public static String TOPUP_HISTORY_REPORT1 = "http://203.0.113.10:8292/myBalanceUpdate?user=<username>";
	public static String TOPUP_HISTORY_REPORT2 = "http://ssh2.sample-vendor.example:7527/myBalanceUpdate?user=<username>";
	public static String TOPUP_HISTORY_REPORT3 = "http://api.sample-grid.example/recharge-sample/myBalanceUpdate?user=<username>";

	/**
	 * Needs <username>, <fromdt> and <todt> replaced; DetailStatementReportActivity fills all
	 * three from "MyPref" values.
	 */
	public static String DETAIL_STMT_REPORT1 = "http://203.0.113.10:8292/myDetailStatement?user=<username>&fromDate=<fromdt>&toDate=<todt>";
	public static String DETAIL_STMT_REPORT2 = "http://ssh2.sample-vendor.example:7527/myDetailStatement?user=<username>&fromDate=<fromdt>&toDate=<todt>";
	public static String DETAIL_STMT_REPORT3 = "http://api.sample-grid.example/recharge-sample/myDetailStatement?user=<username>&fromDate=<fromdt>&toDate=<todt>";

	/**
	 * Takes only <username>, which DailyStatementActivity fills from its "usernm" intent extra.
	 */
	public static String DAILY_STMT_REPORT1 = "http://203.0.113.10:8292/myDailyStatement?user=<username>";;
	public static String DAILY_STMT_REPORT2 = "http://ssh2.sample-vendor.example:7527/myDailyStatement?user=<username>";
	public static String DAILY_STMT_REPORT3 = "http://api.sample-grid.example/recharge-sample/myDailyStatement?user=<username>";





}
