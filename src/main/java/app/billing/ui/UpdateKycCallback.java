/*
 * Handles the server reply to a KYC update from UpdateKYCActivity. On a Status "1" reply it
 * records the mobile number on the screen as the confirmed one. Any parsed reply then shows its
 * Response text in a dialog whose OK button leads to the OTP screen through OtpDialogListener.
 * Request failures and unparsable replies show the error message in an Alert instead.
 */
package app.billing.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.Log;

import app.billing.DialogUtil;
import com.alroro.dhbvntrustbilling.mActivity.UpdateKYCActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import http.ResponseCallback;

public final class UpdateKycCallback extends ResponseCallback {

    public final UpdateKYCActivity activity;
    public final ProgressDialog progressDialog;

    public UpdateKycCallback(UpdateKYCActivity updateKYCActivity, ProgressDialog progressDialog) {
        this.activity = updateKYCActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onError(Throwable error) {
        error.printStackTrace();
        this.progressDialog.dismiss();
        DialogUtil.showTitledDialog("Alert", error.getMessage(), this.activity.activity);
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        this.progressDialog.dismiss();
        try {
            String response = new String(responseBody, StandardCharsets.UTF_8);
            JSONObject reply = new JSONObject(response).getJSONArray("Data").getJSONObject(0);
            // Logged only after parsing succeeds, so a malformed body never reaches the log.
            Log.e("responseupdate", response);
            if (reply.getString("Status").equalsIgnoreCase("1")) {
                // Set before the dialog opens, so the data object that OtpDialogListener passes on
                // already holds the confirmed number.
                this.activity.data.confirmedMobileNo = this.activity.mobileEdit.getText().toString();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activity);
            builder.setTitle("Alert!");
            builder.setMessage(reply.getString("Response"));
            builder.setPositiveButton("OK", new OtpDialogListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.showTitledDialog("Alert", e.getMessage(), this.activity.activity);
        }
    }
}
