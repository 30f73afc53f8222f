/*
 * Submits a meter reading from ReadActivity. The KWH field must hold a whole number above zero.
 * Then, when online and not a repeated tap, a non-cancelable progress dialog is shown and the
 * reading, account and mobile number are posted as a form, with the method chosen by the flow
 * extra. ViewBillCallback dismisses the dialog and handles the reply.
 */
package app.billing.ui;

import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.ReadActivity;

import app.billing.DialogUtil;
import http.QueryParams;
import network.NetworkCheck;
import network.NetworkClient;

public final class ReadSubmitClickListener implements View.OnClickListener {
    public final ReadActivity activity;

    public ReadSubmitClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    /** The typed whole-number reading, or 0 when the text is not one (so it is refused as invalid). */
    static int reading(String text) {
        try {
            // For example " 42 " gives 42, while "12.5", "abc" or "9999999999" (beyond int range)
            // throw and give 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public final void onClick(View view) {
        boolean isValid = true;


        // LT and every other tariff code go through the same two checks.
        if (activity.data.tariffCode.equalsIgnoreCase("LT")) {
            if (activity.kwhEdit.getText().toString().trim().equalsIgnoreCase("")) {
                activity.kwhEdit.setError("Please enter Reading KWH");
                activity.kwhEdit.requestFocus();
                isValid = false;
            } else if (reading(activity.kwhEdit.getText().toString()) <= 0) {
                activity.kwhEdit.setError("Please enter valid Reading KWH");
                activity.kwhEdit.requestFocus();
                isValid = false;
            }
        } else {
            if (activity.kwhEdit.getText().toString().trim().equalsIgnoreCase("")) {
                activity.kwhEdit.setError("Please enter Reading KWH");
                activity.kwhEdit.requestFocus();
                isValid = false;
            } else if (reading(activity.kwhEdit.getText().toString()) <= 0) {
                activity.kwhEdit.setError("Please enter valid Reading KWH");
                activity.kwhEdit.requestFocus();
                isValid = false;
            }
        }

        if (isValid) {
            if (NetworkCheck.isConnected(activity.self)) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
                    // Recorded before the request, so taps in the next second are dropped even
                    // while it is running.
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    // Built on the activity and passed to ViewBillCallback, which dismisses it on
                    // both success and error.
                    ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();


                    String url = "https://billing.example/mobilelistener.aspx";
                    QueryParams qp = new QueryParams();
                    // Method 5 when the flow is "trust", otherwise 9; a missing flow extra throws
                    // NullPointerException here.
                    qp.add("method", activity.getIntent().getStringExtra("flow")
                            .equalsIgnoreCase("trust") ? "5" : "9");
                    qp.add("AccountID", activity.data.accountNo);
                    // The typed KWH value travels as consumptionKwh; CurrentReadingKWH is always
                    // sent as "0.0".
                    qp.add("CurrentReadingKWH", "0.0");
                    // An empty KVAH field is sent as "0.0", otherwise its text.
                    if (activity.kvahEdit.getText().toString().equalsIgnoreCase(""))
                        qp.add("CurrentReadingKVAH", "0.0");
                    else qp.add("CurrentReadingKVAH", activity.kvahEdit.getText().toString());
                    // Account and mobile number come from the activity's data object, not from the
                    // screen.
                    qp.add("mobileno", activity.data.confirmedMobileNo);
                    qp.add("photo", "");
                    // Trimmed here, matching the text that passed validation.
                    qp.add("consumptionKwh", activity.kwhEdit.getText().toString().trim());

                    // Post the parameters as a form with the shared client
                    NetworkClient.getInstance().post(activity.self, url, qp,
                            new ViewBillCallback(activity, progressDialog));
                }
            } else {
                // Offline taps only show this notice; nothing is sent.
                DialogUtil.showTitledDialog("Info",
                        "Please Turn On Internet",
                        activity.self);
            }
        }
    }
}
