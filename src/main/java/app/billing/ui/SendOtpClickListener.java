/*
 * Validates the mobile number on the account-detail screen. If the number is valid, it locks the
 * field, swaps the send-OTP link for the change-number link, reveals the OTP entry area and
 * requests an OTP from the server. The reply goes to AccDetailOtpCallback, which receives the
 * progress dialog shown here so it can close it. Invalid input puts an error on the mobile field
 * and focuses it instead.
 */
package app.billing.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.alroro.dhbvntrustbilling.mActivity.AccDetailActivity;

import network.NetworkClient;

public final class SendOtpClickListener implements View.OnClickListener {
    public final AccDetailActivity activity;

    public SendOtpClickListener(AccDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean check = true;
        TextView errorView = null;
        String message = null;
        if (activity.mobileEditText.getText().toString().trim().equalsIgnoreCase("")) {
            errorView = activity.mobileEditText;
            message = "Please Enter Mobile No.";
        } else if (activity.mobileEditText.getText().toString().trim().length() != 10 || !(activity.mobileEditText.getText().toString().charAt(0) == '6' || activity.mobileEditText.getText().toString().charAt(0) == '7' || activity.mobileEditText.getText().toString().charAt(0) == '8' || activity.mobileEditText.getText().toString().charAt(0) == '9')) {
            errorView = activity.mobileEditText;
            message = "Please Enter Valid Mobile No.";
        } else {
            // check ends false only for valid input. Both error branches leave it true, with
            // errorView and message set for the code below.
            check = false;
        }
        if (!check) {
            // The field is disabled before the request goes out, so the number cannot be edited
            // while the OTP is pending.
            activity.mobileEditText.setEnabled(false);
            activity.sendOtpText.setVisibility(View.GONE);
            activity.changeMobileText.setVisibility(View.VISIBLE);
            activity.otpLayout.setVisibility(View.VISIBLE);
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            StringBuilder url = new StringBuilder("https://billing.example/mobilelistener.aspx?method=2&mobileno=");
            url.append(activity.mobileEditText.getText().toString());
            NetworkClient.getInstance().get(activity.activity, url.toString(), new AccDetailOtpCallback(activity, progressDialog));
            return;
        }
        errorView.setError(message);
        activity.mobileEditText.requestFocus();
    }
}
