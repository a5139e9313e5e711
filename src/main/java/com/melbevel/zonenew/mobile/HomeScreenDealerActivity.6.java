package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeScreenDealerActivity extends Activity {
	
	private String[] menuItems;
	
	/* GPRS Commands */
	private final String[] GPRScommands;

	private static int selectedMenuIndex = -1;
	
	private Context cont;

	private Dialog myDialog;

	private EditText editText00, editText11, editText22;

	private Spinner commonSpinner;

	private ImageView imgView;

	private List<ContactBean> list;
	
	private Typeface tf;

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
	
	private Dialog getMyDialog() {
		Dialog mydialog = new Dialog(this);
		Window wd = mydialog.getWindow();
		mydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mydialog.setContentView(R.layout.mydialogdealer);
		Window w = mydialog.getWindow();
		w.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		TextView tv = (TextView) mydialog.findViewById(R.id.textViewtitle);
		Typeface font = tf;
		tv.setText(menuItems[selectedMenuIndex]);
		mydialog.setCancelable(false);

		Button dialogButtonOk = (Button) mydialog.findViewById(R.id.BTN_OK);
		dialogButtonOk.setTypeface(font);
		dialogButtonOk.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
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
	
	private EditText getEditText0() {
		editText00 = new EditText(this);
		editText00.setMaxLines(1);
		editText00.setWidth(200);
		editText00.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		editText00.setTypeface(tf);
		return editText00;
	}

	private EditText getEditText1() {
		editText11 = new EditText(this);
		editText11.setMaxLines(1);
		editText11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		editText11.setTypeface(tf);
		return editText11;
	}

	private EditText getEditText2() {
		editText22 = new EditText(this);
		editText22.setMaxLines(1);
		editText22.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		editText22.setTypeface(tf);
		return editText22;
	}

	private TextView getTextView(String text) {
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setTypeface(tf);
		tv.setTextColor(Color.BLACK);
		return tv;
	}

	private ImageView getImgView() {
		imgView = new ImageView(this);
		imgView.setImageResource(R.drawable.phbook);
		return imgView;
	}

	private Spinner getSpinner(String[] strArr, Integer[] imgArr) {
		commonSpinner = new Spinner(this);
		CustomAdapter adapter = new CustomAdapter(this, R.layout.spinner,
				strArr, imgArr);
		commonSpinner.setAdapter(adapter);
		return commonSpinner;
	}

	public static String[] removeElements(String[] input, String deleteMe) {
		List<String> result = new LinkedList<String>();

		for (String item : input)
			if (!deleteMe.equals(item))
				result.add(item);

		return result.toArray(input);
	}

	private void doRequest(String number, String message) throws Exception {

		Log.i("doRequest", "Message Format :: <hidden>");
		Log.i("doRequest", "mobile number :: " + number);

		final ProgressDialog pb = ProgressDialog.show(
				HomeScreenDealerActivity.this, "Request !!!", "Please Wait...");

		Thread thread = new Thread() {

			// Server response, shared between the worker thread and the handler
			String res = "";

			public void run() {
				try {
					SharedPreferences sp = PreferenceManager
							.getDefaultSharedPreferences(HomeScreenDealerActivity.this);
					int servicePref = sp.getInt("server_pref", 1);

					String serverUrl = new String("http://203.0.113.10:8292/SmsRechargeRequest?");

					if (servicePref == 3) {
						serverUrl = new String("http://api.recharge-provider.example/recharge-client/SmsRechargeRequest?");
					} else if (servicePref == 2) {
						serverUrl = new String("http://gateway2.example:7527/SmsRechargeRequest?");
					}

					String requestFormat = new String(
							"Mob=<mobile_number>&message=<message>&source=GPRSAPP");
					String parameter = requestFormat.replaceAll("<message>",
							URLEncoder.encode(message)).replaceAll(
							"<mobile_number>", number);

					Log.i("doRequest", "PARAMETER :: <hidden>");

					Log.i("HTTP", number);
					Log.i("HTTP", serverUrl);
					res = CustomHttpClient.executeHttpGet(serverUrl + parameter);

				} catch (Exception e) {
					e.printStackTrace();
				}

				Message msg = Message.obtain();
				msg.what = 2;
				Bundle bundle = new Bundle();
				bundle.putString("text", "done");
				msg.setData(bundle);
				grpmessageHandler2.sendMessage(msg);
			}

			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what == 2) {
						try {
							if (selectedMenuIndex == 9) {

								System.out.println("res="+res);
								res = res.replace("||", "#");
								System.out.println("res="+res);
								List<String> transactionRIdList = new ArrayList<String>();
								List<String> transactionInfoList = new ArrayList<String>();
								String txn = res;

								if (txn != null && txn.indexOf("#") >= 0) {
									String[] trnxArr = txn.split("#");
									System.out.println("trnxArr.length="+trnxArr.length);
									for (int i = 0; i < trnxArr.length - 1; i++) {
										StringBuilder sb2 = new StringBuilder();
										sb2.append("( " + (i + 1) + " )\n");
										trnxArr[i] = trnxArr[i].replace("*", ",");
										System.out.println("trnxArr[i]="+trnxArr[i]);
										String[] txnItemsArr = trnxArr[i].split("\\,");
										System.out.println("txnItemsArr.length="+txnItemsArr.length);
										sb2.append(txnItemsArr[0]);
										sb2.append("\nMobile No : " + txnItemsArr[1]);
										sb2.append("\nOperator : "+ txnItemsArr[2]);
										sb2.append("\nAmount : "+ txnItemsArr[3]);
										sb2.append("\nTransaction ID : "	+ txnItemsArr[4]);
										if (txnItemsArr.length > 5) {
											sb2.append("\nRecharge ID : "+ txnItemsArr[5]);
											transactionRIdList.add(txnItemsArr[5].trim());
										} else {
											transactionRIdList.add("-");
										}
										sb2.append("\nDate : " + txnItemsArr[6]);

										transactionInfoList.add(sb2.toString());
									}
								}

								getTransactionInfoDialog(transactionRIdList,
										transactionInfoList);

							} else if (selectedMenuIndex == 14) {

								if (res != null && !res.equalsIgnoreCase("")) {

									if (res.contains("New PIN of MobileNo")) {
										// The new PIN follows the word "is" in the response
										int index = res.indexOf("is");
										String pin = res.substring(index,
												res.length()).trim()
												.replace("is", "")
												.replace("i", "")
												.replace("s", "").trim();
										if (pin.length() > 1) {

											SharedPreferences sp = PreferenceManager
													.getDefaultSharedPreferences(HomeScreenDealerActivity.this);
											SharedPreferences.Editor edt = sp
													.edit();
											edt.putString("pin",
													pin);
											edt.commit();

											AppUtils.RECHARGE_REQUEST_PIN = pin;
										}
									}
								}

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

			resBacKoo = res.replace("</br>","\n------------------------\n");
			getInfoDialog(resBacKoo);
		} else {
			resBacKoo = res.replace("</br>","\n------------------------\n");
			getInfoDialog(resBacKoo);
		}
	}

	private void getTransactionInfoDialog(
			final List<String> transactionRIdList,
			final List<String> transactionInfoList) {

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
						mydialog.dismiss();

						if (rechargeId.equalsIgnoreCase("-")) {
							Toast.makeText(cont,
									"Sorry!!!\nYou dont have Recharge ID.",
									Toast.LENGTH_LONG).show();
						} else {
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

		mydialog.setCancelable(false);
		Button dialogButtonOk = (Button) mydialog.findViewById(R.id.BTN_OK123);
		dialogButtonOk.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				mydialog.dismiss();
			}
		});

		Button dialogButtonCancel = (Button) mydialog.findViewById(R.id.BTN_CANCEL123);
		dialogButtonCancel.setText("Refresh");
		dialogButtonCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				mydialog.dismiss();
				// Refresh
				selectedMenuIndex = 9;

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

}
