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
    public final void onError(Throwable th) {
        th.printStackTrace();
        this.progressDialog.dismiss();
        DialogUtil.showTitledDialog("Alert", th.getMessage(), this.activity.activity);
    }

    @Override
    public final void onSuccess(byte[] bArr) {
        this.progressDialog.dismiss();
        try {
            String str = new String(bArr, StandardCharsets.UTF_8);
            JSONObject jSONObject = new JSONObject(str).getJSONArray("Data").getJSONObject(0);
            Log.e("responseupdate", str);
            if (jSONObject.getString("Status").equalsIgnoreCase("1")) {
                this.activity.data.confirmedMobileNo = this.activity.mobileEdit.getText().toString();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activity);
            builder.setTitle("Alert!");
            builder.setMessage(jSONObject.getString("Response"));
            builder.setPositiveButton("OK", new OtpDialogListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.showTitledDialog("Alert", e.getMessage(), this.activity.activity);
        }
    }
}
