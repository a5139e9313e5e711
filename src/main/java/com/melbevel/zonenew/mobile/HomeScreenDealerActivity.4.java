package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.net.URLEncoder;

public class HomeScreenDealerActivity extends Activity {

    private final Integer[] gasProviderArrayImages;
    private final String[] gasProviderArray;
    private final Integer[] eleProviderArrayImages;
    private final String[] eleProviderArray;
    private final String[] dthProviders;
    private final String[] dthProvidersInfo;
    private final String[] dthProvidersPlans;
    private final Integer[] dthProvidersImages;
    private static int selectedMenuIndex = -1;
    private String[] menuItems;
    private Dialog myDialog;
    private Context cont;
    private Spinner commonSpinner;
    private Typeface tf;
    public Dialog dialog123;
    private ImageView imgView;
    private EditText editText00, editText11, editText22;
    private String[] fnlgasProviderArrayd;
    private Integer[] fnlgasProviderArrayimgd;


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

        fnlgasProviderArrayd = eleProviderArray;
        fnlgasProviderArrayimgd = eleProviderArrayImages;


        imgElectricity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                fnlgasProviderArrayd = eleProviderArray;
                fnlgasProviderArrayimgd = eleProviderArrayImages;

                myDialog = getMyDialogElectricity();
                TableRow tr1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
                tr1.addView(getTextView("Provider "));
                tr1.addView(getSpinner(eleProviderArray, eleProviderArrayImages));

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

        imgGas.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                fnlgasProviderArrayd = gasProviderArray;
                fnlgasProviderArrayimgd = gasProviderArrayImages;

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

    private void getDTHDialog() {

        myDialog = getMyDialog1();
        TextView textnote = (TextView) myDialog.findViewById(R.id.textnote);
        textnote.setVisibility(View.VISIBLE);
        TableRow tr2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
        tr2.addView(getTextView("Provider "));
        tr2.addView(getSpinner(dthProviders, dthProvidersImages));

        final CheckBox checkbox = (CheckBox) myDialog.findViewById(R.id.checkboxautooperatorprdth);
        checkbox.setVisibility(View.VISIBLE);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);

        checkbox.setChecked(settings.getBoolean("autocustinfo_pref", false));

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

        commonSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {

                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(HomeScreenDealerActivity.this);
                boolean isAutoCustInfo = settings.getBoolean("autocustinfo_pref", true);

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

                getDTHplan(url, editText22);
            }

        });


        myDialog.show();
    }


    private Dialog getMyDialog1() {

        Dialog dialog = new Dialog(this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mydialog);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        TextView textView = (TextView) dialog
                .findViewById(R.id.textViewtitle);
        textView.setText(menuItems[selectedMenuIndex]);
        dialog.setCancelable(false);
        Button button = (Button) dialog.findViewById(R.id.BTN_OK);
        button.setTypeface(tf);
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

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

    private void getCreateUserDialog() {
        myDialog = getMyDialog();

        editText22 = getEditText2();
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

}
