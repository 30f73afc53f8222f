/*
 * Handles the proceed tap on the Make Payment screen. It checks the trimmed account number; if a
 * network is connected, it stores the number on the activity, disables the button, shows a
 * non-cancelable progress dialog and sends a GET for the bill due. The reply goes to
 * BillPaymentCallback, and the button stays disabled until that callback runs. With no network, it
 * only shows a dialog.
 */
package app.billing.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.MakePayment;

import app.billing.DialogUtil;
import network.NetworkCheck;
import network.NetworkClient;

/**
 * Validates the account number as PayHistoryClickListener does and requests its bill due;
 * BillPaymentCallback handles the reply and re-enables the button.
 */
public final class MakePaymentClickListener implements View.OnClickListener {
    public final MakePayment activity;

    public MakePaymentClickListener(MakePayment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String account = activity.accountInput.getText().toString().trim();
        // Accepted input is 10 characters of digits only, 12 letters or digits with at least one
        // letter, or 13 or more characters with no further check; length 11 is always refused.
        // "123456789012" fails because the lookahead refuses all digits, while "AB1234567890"
        // passes.
        if (account.length() < 10 || account.length() == 11
                || (account.length() == 10 && !account.matches("[0-9]+"))
                || (account.length() == 12 && !account.matches("^(?![0-9]*$)[a-zA-Z0-9]+$"))) {
            activity.accountInput.setError("Please Enter Valid Account Number");
            activity.accountInput.requestFocus();
        } else if (NetworkCheck.isConnected(activity)) {
            activity.accountNumber = account;
            activity.proceedButton.setEnabled(false);
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage("Please Wait...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
            // The account number goes into the query string as typed.
            NetworkClient.getInstance().get(activity,
                    "https://payments.example/mobile/MobileListener.aspx?method=1&AccountNo=" + account,
                    new BillPaymentCallback(activity));
        } else {
            DialogUtil.showTitledDialog(null, "No Internet Connection", activity);
        }
    }
}
