/*
 * Shows stored push messages in a list and lets the user clear them all or set two notification
 * preferences. onCreate opens a FcmMessageDataSource, loads the newest rows into a static list
 * behind a LazyAdapter, and connects two buttons to dialogs. The adapter, list view, data source,
 * message list and context are static, so the static addNotification can put a new message at the
 * top of the visible list without an instance. onDestroy releases these only if this instance is
 * still the one recorded in contex. An instance ID token is also requested, arriving
 * asynchronously into regId1.
 */
package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class FCMmessageActivity extends Activity {
	/**
	 * Null until showFcmMessage builds it and again after onDestroy, which is why addNotification
	 * checks it before notifying.
	 */
	public static LazyAdapter adaptermsg;
	static ListView listmsg;
	public static FcmMessageDataSource gcmMessageDataSource;
	/**
	 * One list object shared by all instances and the adapter: showFcmMessage refills it in place,
	 * addNotification prepends to it and the clear dialog empties it.
	 */
	static LinkedList<FcmMessage> notificationListmsg = new LinkedList<FcmMessage>();
	/**
	 * Formats as two-digit day, abbreviated English month and four-digit year; the US locale keeps
	 * the month names fixed whatever the device language.
	 */
	private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"dd-MMM-yyyy", Locale.US);
	Button deletemsg;
	private Button btnmsgsetting;
	/**
	 * Holds the most recently created instance; onDestroy compares against it so an older instance
	 * being destroyed leaves the newer one's static state alone.
	 */
	static Context contex;
	private String regId1;
	String TAG = "FCMmessageActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/****** Reference to main layout XML file ******/
		setContentView(R.layout.gcmlist);
		contex = this;
		
		try{
			// The listener is registered with this activity, so it is tied to the activity's
			// lifecycle and runs later on the main thread.
			FirebaseInstanceId.getInstance().getInstanceId()
					.addOnSuccessListener(FCMmessageActivity.this, new OnSuccessListener<InstanceIdResult>() {
						@Override
						public void onSuccess(InstanceIdResult instanceIdResult) {
							 String newToken = instanceIdResult.getToken(); //Instance ID token
							Log.e("newToken",newToken);
							regId1 = newToken;
								}
							});

		}
		catch(Exception e){
			e.printStackTrace();
		}

		// The success callback has normally not run yet at this point, so regId1 is usually still
		// null here.
		Log.e(TAG,"TOken :  "+regId1);

		deletemsg = (Button) findViewById(R.id.btnAboutMenu);
		btnmsgsetting = (Button) findViewById(R.id.btnmsgsetting);
		listmsg = (ListView) findViewById(R.id.listmsg);
		// showFcmMessage closes and recreates this data source immediately afterwards; opening it
		// here matters only if that recreation fails.
		try {
			gcmMessageDataSource = new FcmMessageDataSource(this);
			gcmMessageDataSource.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Needs listmsg to be found first, since it attaches the new adapter to it.
			showFcmMessage();
		} catch (Exception e) {

			e.printStackTrace();
		}
		try {
			// Called directly only to refresh the adapter; if showFcmMessage failed and the
			// adapter is null, the exception is caught here.
			onNewIntent(getIntent());

		} catch (Exception e) {
			e.printStackTrace();
		}

		btnmsgsetting.setOnClickListener(new View.OnClickListener() {
		
		
			@Override
			public void onClick(View v) {
				try {
					
				final Dialog dialog = new Dialog(FCMmessageActivity.this);
				
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.settingsdialog);
				dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				final RadioButton yesradio = (RadioButton) dialog.findViewById(R.id.radioButtonyes);
				final RadioButton noradio = (RadioButton) dialog.findViewById(R.id.radioButtonno);
				final RadioButton yesringradio = (RadioButton) dialog.findViewById(R.id.radioButtonyesring);
				final RadioButton noringradio = (RadioButton) dialog.findViewById(R.id.radioButtonnoring);
				Button ok = (Button) dialog.findViewById(R.id.BTN_OK1);
				Button cancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
				// Not cancelable, so only the OK or Cancel button closes the dialog.
				dialog.setCancelable(false);
				
				SharedPreferences shref=PreferenceManager.getDefaultSharedPreferences(FCMmessageActivity.this);
				// Defaults apply when nothing is saved yet: the popup preference counts as Yes and
				// the ring preference as No.
				String shpref=shref.getString("showpopuppref", "Yes");
				String readshpref=shref.getString("notiringpref", "No");
				
				if(shpref.equalsIgnoreCase("Yes")){
					yesradio.setChecked(true);
				}else{
					noradio.setChecked(true);
				}
				if(readshpref.equalsIgnoreCase("Yes")){
					yesringradio.setChecked(true);
				}
				else{
					noringradio.setChecked(true);
				}

				ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Popup is No only when its No button is checked, and ring is Yes only
						// when its Yes button is checked; anything else takes the other value.
						String popupPref;
						if(noradio.isChecked())
						{
							popupPref="No";
						}						
						else
						{
							popupPref="Yes";
						}
						
						String ringPref;
						if(yesringradio.isChecked())
						{
							ringPref="Yes";
						}						
						else
						{
							ringPref="No";
						}
						
						SharedPreferences perf=PreferenceManager.getDefaultSharedPreferences(FCMmessageActivity.this);
						SharedPreferences.Editor sharedEdit=perf.edit();
						sharedEdit.putString("showpopuppref", popupPref);
						sharedEdit.putString("notiringpref", ringPref);
						// commit writes synchronously, so the values are stored before the dialog
						// closes.
						sharedEdit.commit();
						
						dialog.dismiss();

					}
				});
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						dialog.dismiss();
					}
				});
			
				dialog.show();
				
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				
			}
		});

	
		
		deletemsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					
				
				final Dialog dialog = new Dialog(FCMmessageActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customdialog);
				dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				TextView your_name_text = (TextView) dialog
						.findViewById(R.id.textViewtitle1);
				
				your_name_text.setText("Clear Messages!!!");
				TextView tvv = (TextView) dialog.findViewById(R.id.textViewmsg1);
				tvv.setText("Are you sure want to clear all Messages?");
				tvv.setMovementMethod(new ScrollingMovementMethod());

				dialog.setCancelable(false);
				Button ok = (Button) dialog.findViewById(R.id.BTN_OK1);
				ok.setText("CLEAR");
				Button cancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
				cancel.setText("CANCEL");
				ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Rows are deleted first, then the shared list is emptied and the adapter
						// told, so the screen and database both end up empty.
						gcmMessageDataSource.deleteall();
						notificationListmsg.clear();
						adaptermsg.notifyDataSetChanged();
						dialog.dismiss();
					}
				});
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						dialog.dismiss();
					}
				});
				dialog.show();
}
 catch (Exception e) {
	
	e.printStackTrace();
}
			
			}
		});

		
	}

	/**
	 * Closes any open data source, opens a new one, reads up to 1000 rows newest first and
	 * replaces the shared list's contents before attaching a new adapter in "M" mode.
	 */
	private void showFcmMessage() {
		try {
			if (gcmMessageDataSource != null) {
				gcmMessageDataSource.close();
			}
			gcmMessageDataSource = new FcmMessageDataSource(FCMmessageActivity.this);
			gcmMessageDataSource.open();

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			List<FcmMessage> gcmMessageListmsg = gcmMessageDataSource
					.get("1000");
			// Clearing and refilling keeps the same list object that addNotification and the
			// adapter already reference.
			notificationListmsg.clear();
			notificationListmsg.addAll(gcmMessageListmsg);
			adaptermsg = new LazyAdapter(FCMmessageActivity.this,
					notificationListmsg, "M");
			listmsg.setAdapter(adaptermsg);
			adaptermsg.notifyDataSetChanged();
		} catch (Exception e) {
			
			e.printStackTrace();
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			adaptermsg.notifyDataSetChanged();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Adds only to the in-memory list, not to the database, so the entry disappears at the next
	 * showFcmMessage unless it is saved elsewhere. A null title becomes an empty string, the date
	 * is today's in the format above, and callerFile is only logged. addFirst puts it on top,
	 * matching the newest-first order of the database load.
	 */
	public static void addNotification(String title, String message,
			String sender, String callerFile) {
		try {
			System.out.println("add notification method enter");
		System.out.println("addnotifaction called by=" + callerFile);
		String dateTime = simpleDateFormat.format(new Date());

		if (null == title) {
			title = "";
		}
		
		FcmMessage fcmMessage = new FcmMessage();
		fcmMessage.setMessage(message);
		fcmMessage.setTitle(title);
		fcmMessage.setSender(sender);
		fcmMessage.setDateTime(dateTime);
		notificationListmsg.addFirst(fcmMessage);
		if (adaptermsg != null)
			adaptermsg.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Releases the data source and the static references, unless a newer instance of this screen
	 * has already taken them over.
	 */
	@Override
	protected void onDestroy() {
		if (contex == this) {
			gcmMessageDataSource.close();
			adaptermsg = null;
			listmsg = null;
			contex = null;
		}
		super.onDestroy();
	}

	public void onBackPressed() {
	
				super.onBackPressed();
				finish();
			
	}

}
