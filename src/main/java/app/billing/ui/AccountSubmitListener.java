/*
 * Runs when the account number is submitted on MainActivity. The trimmed input is checked for
 * being empty, then for being exactly ten characters, then the verify checkbox must be ticked, and
 * only the first failing check is reported. A valid tap made while online, and not repeated, shows
 * a non-cancelable progress dialog. It then saves the number to preferences and to accountStore
 * and sends a GET whose reply AccountLookupCallback handles.
 */
package app.billing.ui;

import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.alroro.dhbvntrustbilling.mActivity.MainActivity;

import app.billing.DialogUtil;
import network.NetworkCheck;
import network.NetworkClient;
import prefs.AccountPrefs;

public final class AccountSubmitListener implements View.OnClickListener {
    public final MainActivity activity;

    public AccountSubmitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean isValid = true;

        if (activity.accountInput.getText().toString().trim().equalsIgnoreCase("")) {
            activity.accountInput.setError("Please enter Account No.");
            activity.accountInput.requestFocus();
            isValid = false;
        } else if (activity.accountInput.getText().toString().trim().length() != 10) {
            activity.accountInput.setError("Please enter valid Account No.");
            activity.accountInput.requestFocus();
            isValid = false;
        } else if (!activity.verifyCheckBox.isChecked()) {
            Toast.makeText(activity.activity, "Please verify yourself first.", Toast.LENGTH_LONG)
                    .show();
            isValid = false;
        }

        if (isValid) {
            if (NetworkCheck.isConnected(activity.activity)) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
                    activity.lastClickTime = SystemClock.elapsedRealtime();

                    ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    String accountNo = activity.accountInput.getText().toString().trim();
                    // The number is stored before the request so the callback fills in the same
                    // accountStore record it belongs to.
                    AccountPrefs.getInstance(activity.activity).saveAccountNo(accountNo);
                    activity.accountStore.accountNo = accountNo;

                    String url = "https://billing.example/mobilelistener.aspx?" +
                            "method=1" + "&acno=" + accountNo;
                    NetworkClient.getInstance().get(activity.activity,
                            url,
                            new AccountLookupCallback(activity, progressDialog));
                }
            } else {
                DialogUtil.showTitledDialog("Alert!",
                        "Please Turn On Internet",
                        activity.activity);
            }
        }
    }
}
