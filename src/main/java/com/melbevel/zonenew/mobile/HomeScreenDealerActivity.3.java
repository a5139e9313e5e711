package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.net.URLEncoder;

public class HomeScreenDealerActivity extends Activity {
    private static int selectedMenuIndex = -1;
    private Context cont;
    private Spinner commonSpinner;
    private EditText editText11;
    private EditText editText22;
    private EditText editText00;
    private Typeface tf;
    private ArrayAdapter<String> adapter;
    private String[] fnlgasProviderArrayd;
    private ImageView imgView;
    private Dialog myDialog;

    private final String[] mobileProviderArray;
    private final String[] mobileProviderArrayRoffer;
    private final String[] mobileProviderArraySimple;
    private final Integer[] mobileProviderArrayImages;
    private final String[] circlenameplan;
    private final Integer[] circlenameplanImage;

    private final String[] dthProviders;
    private final String[] stvProviders;
    private final String[] ppProviderArray;
    private final Integer[] ppProviderArrayImages;
    private final String[] GPRScommands;

    private String getCommandStringChildList() {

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
        reset();
        return command;
    }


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

        String value3 = "";
        if (editText00 != null) {
            value3 = editText00.getText().toString();
        }

        String command = "";


        Log.d("command", ":" + "spinnerSelection>" + spinnerSelection + " : " + "value1 >" + value1 + " :" + "value2>" + value2);
        Log.i("getCommandString()", "Selected Menu :: " + selectedMenuIndex);
        if (selectedMenuIndex == 9 || selectedMenuIndex == 5) {
            command = GPRScommands[selectedMenuIndex] + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 6 || selectedMenuIndex == 11) {
            command = GPRScommands[selectedMenuIndex] + " " + value1 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 8 || selectedMenuIndex == 7) {
            command = GPRScommands[selectedMenuIndex] + " " + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 10) {
            command = GPRScommands[selectedMenuIndex] + " " + value2.replaceAll(" ", "_") + " " + value1 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 13) {
            command = GPRScommands[selectedMenuIndex] + " " + value1 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 12) {
            if (value2.trim().length() <= 0) {
                value2 = "NA";
            }
            command = GPRScommands[selectedMenuIndex] + " " + value1 + " " + value2.replaceAll(" ", "_") + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 14) {
            command = GPRScommands[selectedMenuIndex] + " " + value1 + " " + value2;
        } else if (selectedMenuIndex == 0) {
            command = GPRScommands[selectedMenuIndex] + " " + mobileProviderArray[spinnerSelection] + " " + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 1) {
            command = GPRScommands[selectedMenuIndex] + " " + dthProviders[spinnerSelection] + " " + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 2) {
            command = GPRScommands[selectedMenuIndex] + " " + stvProviders[spinnerSelection] + " " + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 3) {
            command = GPRScommands[selectedMenuIndex] + " " + ppProviderArray[spinnerSelection] + " " + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        } else if (selectedMenuIndex == 4) {
            command = GPRScommands[selectedMenuIndex] + " " + fnlgasProviderArrayd[spinnerSelection] + " " + value3 + "-" + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
        }
        // Keep the PIN out of the log
        String pin = AppUtils.RECHARGE_REQUEST_PIN;
        Log.i("command", ":" + (pin == null || pin.isEmpty() ? command : command.replace(pin, "****")));
        reset();
        return command;
    }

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

                try {
                    doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(HomeScreenDealerActivity.this, "Error in sending request.", Toast.LENGTH_LONG).show();
                }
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

                try {
                    doRequestChildList(AppUtils.RECHARGE_REQUEST_MOBILENO, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(HomeScreenDealerActivity.this, "Error in sending request.", Toast.LENGTH_LONG).show();
                }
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
        textmsg.setMovementMethod(new ScrollingMovementMethod());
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

    private void getMobileDialog() {
        myDialog = getMyDialog();

        ((TextView) myDialog.findViewById(R.id.textnote)).setVisibility(View.VISIBLE);
        TableRow row11 = (TableRow) myDialog.findViewById(R.id.tableRow2);

        row11.addView(getTextView("Provider "));
        row11.addView(getSpinner(mobileProviderArray, mobileProviderArrayImages));

        editText11 = getEditText1();
        editText11.setInputType(InputType.TYPE_CLASS_NUMBER);

        myDialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);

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
        editText11.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String mobilno = "" + s;

                // A full number lets the operator be looked up
                if (mobilno.length() == 10) {

                    String urloperator = "http://planapi.in/api/Mobile/OperatorFetch?apimember_id=YOUR_API_MEMBER_ID&api_password=YOUR_API_PASSWORD&Mobileno=<mobi>";
                    urloperator = urloperator.replaceAll("<mobi>", mobilno + "");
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
        TableRow row2 = (TableRow) myDialog.findViewById(R.id.tableRow3);
        row2.addView(getTextView("Amount "));
        row2.addView(editText22);

        ((TableRow) myDialog.findViewById(R.id.tableRowplanoffer)).setVisibility(View.VISIBLE);
        Button btnplanh = (Button) myDialog.findViewById(R.id.textViewplanh);
        Button rofferh = (Button) myDialog.findViewById(R.id.textViewplanrrh);

        rofferh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int posSpinner = commonSpinner.getSelectedItemPosition();
                String rofferoid = mobileProviderArrayRoffer[posSpinner];
                String opcode = mobileProviderArray[posSpinner];
                String MobileNO = editText11
                        .getText().toString().trim();
                if (MobileNO.length() != 10) {
                    Toast.makeText(HomeScreenDealerActivity.this,
                            "Invalid Mobile Number.", Toast.LENGTH_LONG)
                            .show();
                } else if (rofferoid.equalsIgnoreCase("")) {
                    Toast.makeText(HomeScreenDealerActivity.this,
                            "Offer Not Available For " + opcode, Toast.LENGTH_LONG)
                            .show();
                } else {

                    String urloperator = "http://plans.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
                    urloperator = urloperator.replaceAll("<mobi>", MobileNO + "");
                    urloperator = urloperator.replaceAll("<optr>",
                            URLEncoder.encode(rofferoid) + "");
                    getRofferh(urloperator, editText22);
                }
            }
        });
        btnplanh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int posSpinner = commonSpinner.getSelectedItemPosition();
                String opcode = mobileProviderArraySimple[posSpinner];

                // Without a plan code the plans are shown on a web page
                if (opcode.equalsIgnoreCase("")) {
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
                    webreffplan.getSettings().setJavaScriptEnabled(true);
                    String url = "http://www.ireff.in";
                    webreffplan.loadUrl(url);
                    webreffplan.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view,
                                                                String urls) {
                            view.loadUrl(urls);
                            return false;
                        }
                    });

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
                    dialog.setContentView(R.layout.simpleplandialog);
                    dialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT);


                    TextView textopr = (TextView) dialog.findViewById(R.id.textoperator);
                    textopr.setText(opcode);

                    dialog.setCancelable(false);

                    final Spinner spinplancircle = (Spinner) dialog.findViewById(R.id.spinplancircle);


                    CustomAdapter adapter = new CustomAdapter(
                            HomeScreenDealerActivity.this, R.layout.spinner, circlenameplan, circlenameplanImage);
                    spinplancircle.setAdapter(adapter);
                    adapter.notifyDataSetChanged();


                    Button btnplanok = (Button) dialog.findViewById(R.id.btn_frgtsubmit);

                    Button btnplancancel = (Button) dialog.findViewById(R.id.btn_frgtcancel);

                    btnplanok.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {


                            int posSpinner = spinplancircle.getSelectedItemPosition();
                            String cirlcname = circlenameplan[posSpinner];

                            dialog.dismiss();


                            String urloperator = "http://plans.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>";
                            urloperator = urloperator.replaceAll("<optr>",
                                    URLEncoder.encode(opcode) + "");

                            urloperator = urloperator.replaceAll("<cirl>",
                                    URLEncoder.encode(cirlcname) + "");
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

        myDialog.show();
    }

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

}
