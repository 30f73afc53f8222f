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
    public final void onError(Throwable th) {
        this.progressDialog.dismiss();
        DialogUtil.showTitledDialog("Alert", th.getMessage(), this.activity.activity);
    }

    @Override
    public final void onSuccess(byte[] bArr) {
        this.progressDialog.dismiss();
        try {
            JSONObject jSONObject = new JSONObject(new String(bArr, StandardCharsets.UTF_8)).getJSONArray("Data").getJSONObject(0);
            if (jSONObject.getString("Status").equalsIgnoreCase("1")) {
                // Only checks that the response carries an OTP; a missing one ends in the error dialog
                jSONObject.getString("OTP");
            } else {
                DialogUtil.showTitledDialog("Alert", jSONObject.getString("Response"), this.activity.activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DialogUtil.showTitledDialog("Alert", e.getMessage(), this.activity.activity);
        }
    }
}
