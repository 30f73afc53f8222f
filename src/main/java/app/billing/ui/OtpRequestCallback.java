/*
 * Receives the reply to the OTP request. Both paths first dismiss the progress dialog the activity
 * opened. A success body is decoded as UTF-8 JSON and the first object of its Data array is read:
 * Status "1", in any letter case, stores the OTP on the activity with no dialog, and any other
 * status shows the Response text. A JSON parse error or a network error is shown in an Alert
 * dialog instead.
 */
package app.billing.ui;

import android.app.ProgressDialog;

import app.billing.DialogUtil;
import com.alroro.dhbvntrustbilling.mActivity.OTPActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import http.ResponseCallback;

/**
 * Keeps the OTP of a Status 1 reply for OTPActivity to check against; otherwise shows the Response.
 */
public final class OtpRequestCallback extends ResponseCallback {
    public final OTPActivity activity;
    public final ProgressDialog progressDialog;

    public OtpRequestCallback(OTPActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onError(Throwable error) {
        this.progressDialog.dismiss();
        DialogUtil.showTitledDialog("Alert", error.getMessage(), this.activity);
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        this.progressDialog.dismiss();
        try {
            // Expects {"Data":[{...}]}; an empty array or a missing key throws JSONException,
            // which the catch below shows.
            JSONObject reply = new JSONObject(new String(responseBody, StandardCharsets.UTF_8)).getJSONArray("Data").getJSONObject(0);
            if (reply.getString("Status").equalsIgnoreCase("1")) {
                this.activity.otp = reply.getString("OTP");
            } else {
                DialogUtil.showTitledDialog("Alert", reply.getString("Response"), this.activity);
            }
        } catch (JSONException e) {
            DialogUtil.showTitledDialog("Alert", e.getMessage(), this.activity);
        }
    }
}
