/*
 * Validates the account number on PayHistoryFragment, stores it, and asks the payment listener for
 * history filtered by the fragment's billCycleLabel. The proceed button is disabled and a
 * non-cancelable dialog shown until PaymentHistoryCallback re-enables and dismisses them.
 */
package app.billing.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.PayHistoryFragment;

import app.billing.DialogUtil;
import network.NetworkCheck;
import network.NetworkClient;
import prefs.AccountPrefs;

public final class PayHistoryClickListener implements View.OnClickListener {
    public final PayHistoryFragment fragment;

    public PayHistoryClickListener(PayHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean isValid = true;

        // Trimmed lengths below 10 and exactly 11 fail. Length 10 must be all digits. Length 12
        // must be letters and digits with at least one letter, since the lookahead rejects an
        // all-digit string. So "1234567890" and "AB1234567890" pass, "123456789012" fails, and
        // lengths of 13 or more meet no clause and pass.
        if (fragment.accountInput.getText().toString().trim().length() < 10 || fragment.accountInput.getText().toString().trim().length() == 11 ||
                (fragment.accountInput.getText().toString().trim().length() == 10 && !fragment.accountInput.getText().toString().trim().matches("[0-9]+")) ||
                (fragment.accountInput.getText().toString().trim().length() == 12 && !fragment.accountInput.getText().toString().trim().matches("^(?![0-9]*$)[a-zA-Z0-9]+$"))) {
            fragment.accountInput.setError("Please Enter Valid Account Number");
            fragment.accountInput.requestFocus();
            isValid = false;
        }
        if (isValid) {
            // Stored trimmed, as validation above checked it.
            fragment.accountNumber = fragment.accountInput.getText().toString().trim();

            // Saved before the connectivity check, so it is kept even when offline.
            AccountPrefs.getInstance(fragment.fragmentSelf).saveAccountNo(fragment.accountNumber);
            if (NetworkCheck.isConnected(fragment.fragmentSelf)) {
                // A disabled button takes no clicks, which stops a second request until the
                // callback re-enables it.
                fragment.proceedButton.setEnabled(false);
                fragment.progressDialog = new ProgressDialog(fragment.fragmentSelf);
                fragment.progressDialog.setMessage("Please Wait...");
                fragment.progressDialog.setCancelable(false);
                fragment.progressDialog.show();

                String fullurl = "https://payments.example/mobile/MobileListener.aspx?method=9&AccountNo=" + fragment.accountNumber +
                        "&SearchBy=" + fragment.billCycleLabel;

                NetworkClient.getInstance().get(fragment.fragmentSelf,
                        fullurl,
                        new PaymentHistoryCallback(fragment));

            } else {
                DialogUtil.showTitledDialog(null,
                        "No Internet Connection",
                        fragment.fragmentSelf);
            }

        }
    }
}
