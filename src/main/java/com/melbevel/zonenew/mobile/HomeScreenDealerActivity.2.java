package com.melbevel.zonenew.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.util.List;

public class HomeScreenDealerActivity extends Activity {
    /**
     * Static, so the value is shared by every instance and survives recreating this activity
     * within the same process. The starting -1 matches no case in getDialog, so nothing opens
     * until an index is set.
     */
    private static int selectedMenuIndex = -1;
    private String user, type;
    private Dialog myDialog, myDialog1, myDialogRecharge, myDialogRefund;
    private ListView list_trans_revert, list_Recharge, listRefund;
    private Typeface tf;
    private EditText edtFromDate;
    private EditText edtToDate;
    private List<String> reports;

    protected void aboutusMethod() {
        final Dialog aboutus = new Dialog(this);
        // Passing the same value as flags and mask sets exactly those bits and leaves every other
        // window flag unchanged.
        aboutus.getWindow().setFlags(2, 2);
        aboutus.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater myInflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View myView = myInflater.inflate(R.layout.aboutus, null);
        aboutus.setContentView(myView);
        aboutus.getWindow()
                .setLayout(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        // The view is inflated locally, so its children can be looked up and wired after show().
        aboutus.show();

        TextView textURl = (TextView) myView.findViewById(R.id.texturlmrs);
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
        final Dialog exit = new Dialog(this);
        exit.getWindow();
        exit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exit.setContentView(R.layout.customdialog);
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
        exit.show();
    }

    // Open dialog for reports
    private void reports() {
        myDialog = getMyDialog();
        myDialog = new Dialog(this);
        myDialog.getWindow().setFlags(2, 2);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater myInflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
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
                    myDialog1 = new Dialog(HomeScreenDealerActivity.this);
                    myDialog1.getWindow().setFlags(2, 2);
                    myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater myInflater = (LayoutInflater) HomeScreenDealerActivity.this
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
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
                            myDialogRecharge = new Dialog(
                                    HomeScreenDealerActivity.this);
                            myDialogRecharge.getWindow().setFlags(2, 2);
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
                    myDialogRefund.getWindow().setFlags(2, 2);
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
                    new RefundReportAsync().execute(strUrl);
                    System.out.println("strUrl---" + strUrl);

                } else if (position == 2) {
                    myDialog.dismiss();
                    myDialogRefund = new Dialog(HomeScreenDealerActivity.this);
                    myDialogRefund.getWindow().setFlags(2, 2);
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
                    myDialogRefund.getWindow().setFlags(2, 2);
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
                    myDialog1.getWindow().setFlags(2, 2);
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
        myDialog.show();
    }


    /*
     * Common method to navigate from one screen to another
     */
    protected void navigateScreen(Class c, String s) {
        // The activity finishes before starting the target, so Back from the new screen does not
        // return here.
        finish();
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

}
