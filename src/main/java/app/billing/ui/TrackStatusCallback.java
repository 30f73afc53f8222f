/*
 * Handles the server reply to a track-status query sent by TrackStatusClickListener. Both
 * callbacks dismiss the progress dialog first. A failed request prints its stack trace and shows
 * the error message, and a successful one shows the first Data entry's Response text in an Alert
 * dialog.
 */
package app.billing.ui;

import android.app.ProgressDialog;

import app.billing.DialogUtil;
import com.alroro.dhbvntrustbilling.mActivity.TrackStatusActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import http.ResponseCallback;

public final class TrackStatusCallback extends ResponseCallback {
    public final TrackStatusActivity activity;
    public final ProgressDialog progressDialog;

    public TrackStatusCallback(TrackStatusActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onError(Throwable error) {
        error.printStackTrace();
        this.progressDialog.dismiss();
        DialogUtil.showTitledDialog("Alert", error.getMessage(), this.activity.self);
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        this.progressDialog.dismiss();
        StringBuilder sb = new StringBuilder();
        try {
            // Expects {"Data":[{"Response":...}]}. A body of any other shape, including one that
            // is not JSON, throws, and the catch below turns that into an Alert with the exception
            // message.
            sb.append(new JSONObject(new String(responseBody, StandardCharsets.UTF_8)).getJSONArray("Data").getJSONObject(0).getString("Response"));
            DialogUtil.showTitledDialog("Alert", sb.toString(), this.activity.self);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.showTitledDialog("Alert", e.getMessage(), this.activity.self);
        }
    }
}
