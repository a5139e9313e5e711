/*
 * Shows the sign-in screen. On start it restores the saved mobile number, PIN, remember-me flag
 * and server choice from the default preferences, and asks for four runtime permissions. Pressing
 * login first fires a push-token registration request through sendTokenDetails without waiting for
 * it. It then sends an Auth request to the chosen server on a worker thread, and that thread's
 * Handler reads the comma-separated reply on the main thread. On a reply containing True it saves
 * the credentials, account type and balance, then opens a home screen picked by the type. The
 * forgot-PIN dialog sends its own request to the same chosen server.
 */
package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Implements FullCallback so it can pass itself to PermissionManager.callback(this) and receive
 * the grant outcome in result().
 */
public class LoginActivity extends Activity implements FullCallback {

	/**
	 * Push registration token read from the private ah_firebase preferences. It is null until
	 * stored there, and at login it is refilled from MyFirebaseMessagingService.refreshedToken if
	 * still null or empty.
	 */
	private String regId;
	
	EditText un, pw;
	Button ok;
	CheckBox loginchkbxremember;
	TextView txtfrgtpin;
	RadioGroup radioGroupserver;
	RadioButton radioButtonServer1, radioButtonServer2,
			radioButtonServer3;
	LinearLayout linlayradiobtn;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

	     try {
	            // Above API 9, permitAll lifts every StrictMode thread check, so network or disk
	            // work on the main thread raises no StrictMode penalty. Any exception from setting
	            // the policy is swallowed.
	            if (Build.VERSION.SDK_INT > 9) {
	                    StrictMode.ThreadPolicy policy = new 
	                    StrictMode.ThreadPolicy.Builder().permitAll().build();
	                    StrictMode.setThreadPolicy(policy);
	            }
	     }catch (Exception e){}
				
		SharedPreferences prefs = this.getSharedPreferences("ah_firebase",Context.MODE_PRIVATE); 
        regId = prefs.getString("regId", null);
	    
	    final SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		
		String appFont = this.getResources().getString(R.string.current_font);
		Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), appFont);
		
		String xun=settings.getString("username", "");
		String xpw=settings.getString("pin", "");
		Log.i("Login",":userName>" + xun);

		un = (EditText) findViewById(R.id.et_un);
		pw = (EditText) findViewById(R.id.et_pw);
		
		txtfrgtpin = (TextView)findViewById(R.id.txtfrgtpin);

		// Plain text input with a password transformation, so the keyboard is a text keyboard
		// while the typed PIN is shown masked.
		pw.setInputType(InputType.TYPE_CLASS_TEXT);
		pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
	
		radioGroupserver = (RadioGroup) findViewById(R.id.radioGroupserver);
		 
		loginchkbxremember = (CheckBox)findViewById(R.id.chkboxremember);
		// Remember-me defaults to true, so on first run the fields are filled with the empty
		// defaults read above.
		boolean checked =  settings.getBoolean("rememberme", true);
		loginchkbxremember.setChecked(checked);
		
		if(checked){
			un.setText(xun);
			pw.setText(xpw);
		}else{
			un.setText("");
			pw.setText("");
		}
		
		linlayradiobtn=(LinearLayout)findViewById(R.id.linlayradiobtn);
		 
		// server_pref 3 and 2 select the third and second radio buttons; any other value,
		// including the default 1, selects the first.
		final int serverpref = settings.getInt("server_pref",1);
		 
		 
		radioButtonServer1 = (RadioButton) findViewById(R.id.radioButtonServer1);
		radioButtonServer2 = (RadioButton) findViewById(R.id.radioButtonServer2);
		radioButtonServer3 = (RadioButton) findViewById(R.id.radioButtonServer3);
		 
		 if(serverpref==3)
		 {
			 linlayradiobtn.setBackgroundResource(R.drawable.radioserver);
			radioButtonServer1.setChecked(false);
			radioButtonServer2.setChecked(false);
			radioButtonServer3.setChecked(true);
		 }else if(serverpref==2)
		 {
			 linlayradiobtn.setBackgroundResource(R.drawable.radiosmss);
			radioButtonServer1.setChecked(false);
			radioButtonServer2.setChecked(true);
			radioButtonServer3.setChecked(false);
		 }
		 else{
			 linlayradiobtn.setBackgroundResource(R.drawable.radiogprss);
			 radioButtonServer1.setChecked(true);
			radioButtonServer2.setChecked(false);
			radioButtonServer3.setChecked(false);
		 }
	
		// Runs on every onCreate, after the views are set up.
		askRequiredPermissions();
		
		 // Only swaps the group's background drawable. The chosen server is written to preferences
		 // only when login is pressed.
		 radioGroupserver.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
				      
					if(checkedId== R.id.radioButtonServer1){
						  linlayradiobtn.setBackgroundResource(R.drawable.radiogprss);
					 }
					 else if(checkedId== R.id.radioButtonServer2){
						 linlayradiobtn.setBackgroundResource(R.drawable.radiosmss);
					 }
					 else
					 {
						 linlayradiobtn.setBackgroundResource(R.drawable.radioserver);
					}
							}
			});
		
		ok = (Button) findViewById(R.id.btn_login);

		un.setTypeface(tf);
		pw.setTypeface(tf);
		ok.setTypeface(tf);
		
		txtfrgtpin.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				getPin();
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				final String userName =  un.getText().toString();
				final String pass =  pw.getText().toString();		
				
		  // The mobile number is checked before the password, so at most one blank-field toast
		  // shows.
		  if (userName == null || (userName != null && (userName.equals("")))){
				Toast.makeText(LoginActivity.this, "Mobile Number field is blank.", Toast.LENGTH_SHORT).show();
			} else if (pass == null || (pass != null && (pass.equals("")))){
				Toast.makeText(LoginActivity.this, "Password field is blank.", Toast.LENGTH_SHORT).show();
			} else {	
				
				try {
					System.out.println("regId----"+regId);
					// Falls back to the token held by the messaging service when preferences had
					// none saved.
					if(regId==null || regId.equalsIgnoreCase("")) {
						regId = MyFirebaseMessagingService.refreshedToken;	
					}
					
				}
				catch(SecurityException eOuter2) {
					eOuter2.printStackTrace();
				}
				
				try{	
					// Push registration request built from the typed number. Its reply is only
					// logged, and login goes ahead whatever it returns.
					String urlString = "http://fcm.push.example/register?";	// URL to call
					urlString += "&defaultAppGrpName=default";
					urlString += "&mobile_number="+URLEncoder.encode(userName);
					urlString += "&user_name="+URLEncoder.encode(userName);
					urlString += "&email_id="+URLEncoder.encode(userName)+"@gmail.com";
					urlString += "&client_name=RechargeZone";
					// regId is appended without URL encoding; if it is still null the text null is
					// sent.
					urlString += "&regId="+regId;	
					sendTokenDetails loginRequest = new sendTokenDetails();
			            // From Honeycomb on, plain execute() runs AsyncTasks one at a time, so the
			            // thread pool executor lets this request run alongside others.
			            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			            	loginRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {urlString});
			            } else {
			            	loginRequest.execute(new String[] {urlString});
			            }				  
					
				} catch(Exception e) {
					e.printStackTrace();
				}
				// Read at click time, so toggling the box after pressing login does not change
				// what is saved.
				final boolean rememberMe = loginchkbxremember.isChecked();
				
				// Stored in shared static fields before the server answers, so they hold the typed
				// values even if the login fails.
				AppUtils.RECHARGE_REQUEST_MOBILENO = userName;
				AppUtils.RECHARGE_REQUEST_PIN = pass;

				try {
					// The dialog stays up until the handler finishes processing the reply; it is
					// dismissed on success, on a non-True reply and on a parse exception.
					final ProgressDialog progressdlg = ProgressDialog.show(
							LoginActivity.this, "Login !!!",
							"Please Wait...");
					Thread setreciverThread = new Thread() {
						private String res = "";
	
						public void run() {
							Message msg = Message.obtain();
							// The handler acts only on what == 2; the message is always sent, with
							// an empty text on failure.
							msg.what = 2;
								
							try {
								// value set to login server url.
								String serverUrl = "http://203.0.113.10:8292/SmsRechargeRequest?";
								
								// The choice is committed before the request is sent, so it
								// persists even when the login fails.
								if(radioButtonServer1.isChecked())
								{
									// to save the setting value in shared preference
									SharedPreferences mSettings = PreferenceManager
											.getDefaultSharedPreferences(LoginActivity.this);
									Editor edit = mSettings.edit();
									edit.putInt("server_pref", 1);
									edit.commit();
									serverUrl = "http://203.0.113.10:8292/SmsRechargeRequest?";
								}
								else if(radioButtonServer2.isChecked())
								{
									// to save the setting value in shared preference
									SharedPreferences mSettings = PreferenceManager
											.getDefaultSharedPreferences(LoginActivity.this);
									Editor edit = mSettings.edit();
									edit.putInt("server_pref", 2);
									edit.commit();
									serverUrl = "http://server2.example:7527/SmsRechargeRequest?";
								}
								else if(radioButtonServer3.isChecked())
								{
									// to save the setting value in shared preference
									SharedPreferences mSettings = PreferenceManager
											.getDefaultSharedPreferences(LoginActivity.this);
									Editor edit = mSettings.edit();
									edit.putInt("server_pref", 3);
									edit.commit();
									serverUrl = "http://api.server3.example/client/SmsRechargeRequest?";
								}

								// Example: PIN 1234 and number 9876543210 give message Auth 1234,
								// encoded Auth+1234, and query
								// Mob=9876543210&message=Auth+1234&source=GPRSAPP. URLEncoder
								// escapes $ and \, the characters replaceAll treats specially in a
								// replacement, so the encoded text goes in as is.
								String message = "Auth "+pass;
								String urlQueryString = "Mob=<mobile_number>&message=<message>&source=GPRSAPP";

								urlQueryString = urlQueryString.replaceAll(
										"<message>", URLEncoder.encode(message));
								urlQueryString = urlQueryString.replaceAll(
										"<mobile_number>", URLEncoder.encode(userName));
								Log.i("login", ":"+serverUrl);
								System.out.println("loginURL-->"+serverUrl);
								res = CustomHttpClient.executeHttpGet(serverUrl + urlQueryString);
								System.out.println("Response :: " + res);
								Bundle data = new Bundle();
								data.putString("text", res);
								msg.setData(data);
							} catch (Exception e) {
								res = "";
								e.printStackTrace();
								Bundle data = new Bundle();
								data.putString("text", res);
								msg.setData(data);
							}
							// Hands the reply to the main thread, where toasts, the dialog and
							// activity starts are done.
							messageHandler.sendMessage(msg);
	
						}
	
						// This field initializer runs when the Thread object is constructed inside
						// onClick, on the main thread. The Handler is therefore bound to the main
						// looper, so handleMessage runs there and not on the worker.
						private Handler messageHandler = new Handler() {
	
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								if (msg.what == 2) {
									try {
		
										// All whitespace, including inner spaces and line breaks,
										// is removed before matching.
										String response = msg.getData().getString("text").trim().toString().replaceAll("\\s+","");
										System.out.println("login Response = "+response);	
										
										// Only a reply containing True counts as success. An empty
										// reply, which is what a request failure leaves, shows the
										// connection-error toast.
										if(response!=null && !response.equals("") && response.indexOf("True")!= -1){
											
											// Extract user type and balance from the comma-separated response
											String[] strArray = response.split(",");
											
											System.out.println("output-->"+strArray[0]+"-"+strArray[1]+"-"+strArray[2]);
											
											// Example: True,User,150.00 splits into type User and
											// balance 150.00. A reply with fewer than three comma
											// parts throws here, is caught below, and nothing is
											// saved.
											String strType = strArray[1];
											String strBalance=strArray[2];
											
											SharedPreferences  settings = PreferenceManager
													.getDefaultSharedPreferences(LoginActivity.this);
											Editor edit = settings.edit();
											// The PIN and number are saved whatever the
											// remember-me choice; rememberme only decides whether
											// onCreate fills the fields next time.
											edit.putString("username", userName);
											edit.putString("pin", pass);	
											edit.putString("type", strType);	
											edit.putString("balance", strBalance);
											edit.putBoolean("rememberme", rememberMe);
											edit.commit();
											// Distributor and Admin share one screen, User and
											// Dealer each get their own. Any other type still
											// saves the preferences but opens no screen and leaves
											// this activity open.
											if (strType.equalsIgnoreCase("Distributor") || strType.equalsIgnoreCase("Admin")) {
											 	finish();
												Intent i = new Intent(LoginActivity.this,
														HomeScreenDistributorActivity.class);
												startActivity(i);
												Toast.makeText(getApplicationContext(),response, Toast.LENGTH_LONG).show();
												System.out.println("Dealer/Admin Activity >>>>>>");
											 }
											 else if (strType.equalsIgnoreCase("User"))
											 { 
												 	finish();
													Intent i = new Intent(LoginActivity.this,
															HomeScreenActivity.class);
													startActivity(i);
													Toast.makeText(getApplicationContext(),response, Toast.LENGTH_LONG).show();
													System.out.println("Retailer Activity >>>>>>");
											 }
											 else if (strType.equalsIgnoreCase("Dealer"))
											 { 
													finish();
													Intent i = new Intent(LoginActivity.this,
															HomeScreenDealerActivity.class);
													startActivity(i);
													Toast.makeText(getApplicationContext(),response, Toast.LENGTH_LONG).show();
													System.out.println("Dealer Activity >>>>>>");
											 }
									
										}else{
											Toast.makeText(LoginActivity.this, "Sorry!! Server connection error.",Toast.LENGTH_SHORT).show();
										}
		
									} catch (Exception e) {
										e.printStackTrace();
									}
									// Placed after the try so the dialog closes even when parsing
									// throws.
									progressdlg.dismiss();
								}
							}
	
						};
	
					};
					setreciverThread.start();
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("LoginActivity","Exception :: " + e.toString());
					Toast.makeText(LoginActivity.this, ""+e.getMessage(),Toast.LENGTH_SHORT).show();
				}
			}
		  }});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen and sends the task to the background, and returns true so the
		// default back handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Builds a title-less, full-width dialog that the back key cannot dismiss, so only its two
	 * buttons close it.
	 */
	private void getPin() {
		final Dialog dialog2 = new Dialog(this);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.resetpin);
		dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dialog2.setCancelable(false);

			final EditText et_frgtmobile = (EditText) dialog2.findViewById(R.id.et_frgtmobile);
					
			Button btnfrgtsubmit = (Button) dialog2.findViewById(R.id.btn_frgtsubmit);
			Button btnfrgtcancel = (Button) dialog2.findViewById(R.id.btn_frgtcancel);

			btnfrgtsubmit.setOnClickListener(new View.OnClickListener() {
				
					public void onClick(View view) {
				     String strMobile = et_frgtmobile.getText().toString().trim();
				     
				     // Requires exactly 10 characters after trimming; digits are not otherwise
				     // checked. On an invalid entry the dialog stays open.
				     if(strMobile.length() != 10){
							Toast.makeText(LoginActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
					} else {
											
							// Sending reset pin request to server
					
		                    dialog2.dismiss();
		                    // The same server mapping as login, read from the radio buttons at
		                    // submit time and not from preferences.
		                    String serverUrl = "http://203.0.113.10:8292/SmsRechargeRequest?";
							if (radioButtonServer1.isChecked()) {
								serverUrl = "http://203.0.113.10:8292/SmsRechargeRequest?";
								
							} else if (radioButtonServer2.isChecked()) {
								serverUrl = "http://server2.example:7527/SmsRechargeRequest?";
								
							}
							else if (radioButtonServer3.isChecked()) {
								serverUrl = "http://api.server3.example/client/SmsRechargeRequest?";
								
							}
							
							
							String urlQueryString = "Mob=<mobile_number>&message=<message>&source=GPRSAPP";
							// The fixed word frgtpin is the message, in place of the Auth text
							// used by login.
							urlQueryString = urlQueryString.replaceAll("<message>", "frgtpin");
							urlQueryString = urlQueryString.replaceAll("<mobile_number>",URLEncoder.encode(strMobile));

							// The request runs off the UI thread; the reply is shown on it.
							final String requestUrl = serverUrl + urlQueryString;
							// The reply, or a fixed error text if the request throws, is shown as
							// a toast through runOnUiThread because a toast needs the main thread.
							new Thread() {
								public void run() {
									String res = "";
									try{
										res = CustomHttpClient.executeHttpGet(requestUrl);
									} catch (Exception e) {
										e.printStackTrace();
										System.out.println("error to reset pin=======");
										res = "Sorry!! Server connection error.";
									}
									final String reply = res;
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(LoginActivity.this, reply, Toast.LENGTH_LONG).show();
										}
									});
								}
							}.start();
						
					}							
					    
					}
				});

			btnfrgtcancel.setOnClickListener(new View.OnClickListener() {
			
				public void onClick(View view) {
					dialog2.dismiss();
				}
			});

			dialog2.show();
		}

	private void askRequiredPermissions()
	{  
	
		// The prompt is skipped only when all four permissions are already granted.
		if(!PermissionUtils.isGranted(LoginActivity.this,PermissionEnum.READ_CONTACTS) || !PermissionUtils.isGranted(LoginActivity.this,PermissionEnum.WRITE_EXTERNAL_STORAGE) || !PermissionUtils.isGranted(LoginActivity.this,PermissionEnum.READ_EXTERNAL_STORAGE) || !PermissionUtils.isGranted(LoginActivity.this,PermissionEnum.READ_PHONE_STATE))
		{
			// Below Android M, permissions are granted at install time, so nothing is asked.
			if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M)
			{
				ArrayList<PermissionEnum> requestPermissions=new ArrayList<>();
				requestPermissions.add(PermissionEnum.READ_CONTACTS);
				requestPermissions.add(PermissionEnum.WRITE_EXTERNAL_STORAGE);
				requestPermissions.add(PermissionEnum.READ_EXTERNAL_STORAGE);
				requestPermissions.add(PermissionEnum.READ_PHONE_STATE);
				
				// askagain(true) makes the library call showRequestPermission, which shows
				// showDialog and passes the user's choice back through response.
				PermissionManager.with(LoginActivity.this).permissions(requestPermissions).askagain(true).askagainCallback(new AskagainCallback() 
				{
					
					@Override
					public void showRequestPermission(AskagainCallback.UserResponse response) 
					{
						showDialog(response);
						
					}
					
					
				}).callback(this).ask();
			}
		}
		
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) 
{
	 PermissionManager.handleResult(requestCode, permissions,grantResults);
	 if(PermissionUtils.isGranted(LoginActivity.this,PermissionEnum.READ_CONTACTS) && PermissionUtils.isGranted(LoginActivity.this,PermissionEnum.WRITE_EXTERNAL_STORAGE) && PermissionUtils.isGranted(LoginActivity.this,PermissionEnum.READ_EXTERNAL_STORAGE) && PermissionUtils.isGranted(LoginActivity.this,PermissionEnum.READ_PHONE_STATE))
		{
		}
}
	
	
	/**
	 * ALLOW reports true and CANCEL reports false to the library through response.result.
	 */
	private void showDialog(final AskagainCallback.UserResponse response) 
	{
		new AlertDialog.Builder(this)
	    .setTitle("Permission Request")
	    .setMessage("Application really needs this permission to run all function properly, Allow this permission?")
	    .setPositiveButton("ALLOW", 
	    		new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) { 
	        	dialog.dismiss();
	            response.result(true);	
	        }
	     })
	    .setNegativeButton("CANCEL", 
	    		new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) { 
	        	dialog.dismiss();
	            response.result(false);
	        }
	     })
	     .show();
	}
	
	@Override
	public void result(ArrayList<PermissionEnum> permissionGranted,
			ArrayList<PermissionEnum> permissionDenied,
			ArrayList<PermissionEnum> permissionDeniedForever,
			ArrayList<PermissionEnum> permissionForeverDenied) 
	 {
		 // Despite their names, both flags are true when their list has entries. The retry dialog
		 // appears only when some permissions were denied and some denied forever at the same
		 // time.
		 boolean isForeverDeniedEmpty=!permissionForeverDenied.isEmpty();
		 boolean isDeniedEmpty=!permissionDenied.isEmpty();
		 if(isForeverDeniedEmpty && isDeniedEmpty)
		 {
			 String message="You haven't allowed all permission requested by "+getString(R.string.app_name);
			 new AlertDialog.Builder(this)
			    .setTitle("Permission Request")
			    .setMessage(message)
			    .setPositiveButton("ALLOW", 
			    		new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) { 
			        	// ALLOW runs the whole permission check and request again.
			        	askRequiredPermissions();	
			        }
			     })
			    .setNegativeButton("CANCEL", 
			    		new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) { 
			        	dialog.dismiss();
			        }
			     })
			     .show();
		 }
		 
		
	     }
	
	 /**
	  * Sends one GET to urls[0] off the main thread. On failure it returns the exception message
	  * in place of a reply.
	  */
	 class sendTokenDetails extends AsyncTask<String, Void, String> {
			
			protected String doInBackground(String... urls) {
				String ret = "";
				
				try{
					ret = CustomHttpClient.executeHttpGet(urls[0]);
				 } catch (Exception e) {
					 		e.printStackTrace();
					 		ret = "" + e.getMessage();
				}
				return ret;
			} 
			
			/**
			 * The result is only logged; the login flow does not wait for it or read it.
			 */
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
			    System.out.println("---->resp fcm=="+result);
			}
		}

}
