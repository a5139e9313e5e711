package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenDealerActivity extends Activity {

	private Dialog myDialog;
	private Context cont;
	private EditText editText11, editText22;
	private Spinner commonSpinner;
	public Dialog dialog123;
	private ImageView imgView;

	private final String[] stvProviders;
	private final Integer[] stvProvidersImages;

	private final String[] stvProvidersArraySimple;

	private final String[] stvProvidersArrayRoffer;

	private final String[] circlenameplan;
	private final Integer[] circlenameplanImage;

	private void getSTVDialog() {
		myDialog = getMyDialog();
		TextView tv = (TextView)myDialog.findViewById(R.id.textnote);
		tv.setVisibility(View.VISIBLE);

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
		final ProgressDialog progressDialog = new ProgressDialog(
				HomeScreenDealerActivity.this);
		progressDialog.setIcon(R.drawable.smallicon);
		progressDialog.setTitle("Sending Request!!!");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		Thread grpthread = new Thread() {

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
								resp = "[" + resp + "]";
								JSONArray json = new JSONArray(resp);
								for (int i = 0; i < json.length(); i++) {

									JSONObject json1 = json.getJSONObject(i);
									String operator = json1
											.getString("Operator");
									String circlename = json1
											.getString("Circle");

									System.out.println("Operator=="
											+ operator);
									if (!(operator.equalsIgnoreCase(""))) {

										for (int j = 0; j < arryProviders2.length; j++) {
											String operOnline = arryProviders2[j];
											operOnline = operOnline.trim();
											try {
												operOnline = operOnline
														.replace(
																"RelianceJio",
																"Jio").trim();
											} catch (Exception e) {
											}

											System.out.println("Operator2=="
													+ operOnline);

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
	
	private ArrayList<ModelClassChildList> childlist;
	private ListView listChild;

	private void getChildBalance() {
		myDialog = getMyDialog();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);

		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);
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
		fullURL = geturl1;

		new JSONAsyncTask().execute(fullURL);

		listChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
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

				String mobileno = childlist.get(position).getMobileNo();
				System.out.println("onList-- MObileno: " + mobileno);
				// Store the selected child's mobile number for the payment dialog.
				SharedPreferences.Editor editor2 = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
				editor2.putString("mobileno", mobileno);
				editor2.commit();
				Button btn_pymt_transfer = (Button) dialog123.findViewById(R.id.btn_pymt_transfer);
				Button btn_pymt_rvrt = (Button) dialog123.findViewById(R.id.btn_pymt_rvrt);
				btn_pymt_transfer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog123.dismiss();
						SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
						editor.putString("option", "transfer");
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

	private void getComplaint() {
		myDialog = getMyDialog1();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);

		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);

		tableRow1.addView(getTextView("Recharge Id "));
		tableRow1.addView(editText11);

		editText22 = getEditText2();
		editText22.setLines(3);
		;

		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);

		tableRow2.addView(getTextView("Remarks "));
		tableRow2.addView(editText22);

		myDialog.show();

	}

	private void getComStatusSMS() {
		myDialog = getMyDialog1();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);

		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);

		tableRow1.addView(getTextView("Complaint Id "));
		tableRow1.addView(editText11);

		myDialog.show();
	}

	private void getComStatusGPRS() {
		myDialog = getMyDialog1();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);

		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);

		tableRow1.addView(getTextView("Recharge Id "));
		tableRow1.addView(editText11);

		myDialog.show();

	}

	private void getchangepin() {

		myDialog = getMyDialog1();
		editText11 = getEditText1();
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

	private String cnumber, fetchednumber;
	private List<ContactBean> list;
	private ArrayAdapter<String> adapter;
	private List<String> nameList;
	private String user, pin;

	// Builds the contact list view with a filter option; the picked number is written into edtph
	public String FetchFromContact(final EditText edtph) {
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

			nameList.add(name + "\n" + phoneNo);

		}

		cur.close();
		if ((nameList != null) && (nameList.size() != 0)) {
			Collections.sort(nameList);
		}
		adapter = new ArrayAdapter<String>(HomeScreenDealerActivity.this,
				R.layout.contactrow, nameList);
		lv.setAdapter(adapter);
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				cnumber = ((TextView) view).getText().toString();
				cnumber = cnumber.substring(cnumber.indexOf("\n"));
				fetchednumber = cnumber;
				fetchednumber = fetchednumber.trim();

				fetchednumber = SplRemoverInt(fetchednumber);

				dialog1123.dismiss();
				// Keep only the last 10 digits
				if (fetchednumber.length() > 10) {
					fetchednumber = fetchednumber.substring(fetchednumber
							.length() - 10);
				}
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

				adapter.getFilter().filter(s);

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		return cnumber;

	}

	public String SplRemoverInt(String inputString) {
		return inputString.replaceAll("[^\\d]", "");
	}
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
}
