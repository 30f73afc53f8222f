/*
 * Handles the server reply to the send-OTP request made from the account-detail screen. Both
 * callbacks first close the progress dialog they were handed. A failed request, a JSON parse error
 * or a reply whose Status is not "1" ends in an Alert dialog on the activity. A Status "1" reply
 * only has its OTP field read.
 */
package app.billing.ui;

import android.app.ProgressDialog;

import app.billing.DialogUtil;
import com.alroro.dhbvntrustbilling.mActivity.AccDetailActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import http.ResponseCallback;

public final class AccDetailOtpCallback extends ResponseCallback {
    public final AccDetailActivity activity;
    public final ProgressDialog progressDialog;

    public AccDetailOtpCallback(AccDetailActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onError(Throwable error) {
        this.progressDialog.dismiss();
        DialogUtil.showTitledDialog("Alert", error.getMessage(), this.activity.activity);
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        this.progressDialog.dismiss();
        try {
            // Expects a body shaped like {"Data":[{"Status":"1","OTP":...}]}. Only the first Data
            // element is read, and any missing key throws JSONException into the catch below.
            JSONObject reply = new JSONObject(new String(responseBody, StandardCharsets.UTF_8)).getJSONArray("Data").getJSONObject(0);
            if (reply.getString("Status").equalsIgnoreCase("1")) {
                // Only checks that the response carries an OTP; a missing one ends in the error dialog
                reply.getString("OTP");
            } else {
                DialogUtil.showTitledDialog("Alert", reply.getString("Response"), this.activity.activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DialogUtil.showTitledDialog("Alert", e.getMessage(), this.activity.activity);
        }
    }
}
