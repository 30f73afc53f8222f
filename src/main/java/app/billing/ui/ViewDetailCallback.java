package app.billing.ui;

import android.annotation.SuppressLint;

import app.billing.DialogUtil;
import com.alroro.dhbvntrustbilling.mActivity.ViewDetailActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import http.ResponseCallback;
import xml.ResponseParser;

public final class ViewDetailCallback extends ResponseCallback {

    public final ViewDetailActivity activity;

    public ViewDetailCallback(ViewDetailActivity viewDetailActivity) {
        this.activity = viewDetailActivity;
    }

    @Override
    public final void onError(Throwable th) {
        ViewDetailActivity viewDetailActivity = this.activity;
        if (viewDetailActivity.self != null && viewDetailActivity.isResumed) {
            viewDetailActivity.progressDialog.dismiss();
            DialogUtil.showTitledDialog(null, "Internet Connection Speed is Too Slow", this.activity);
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onSuccess(byte[] bArr) {
        this.activity.progressDialog.dismiss();
        try {
            String str = new String(bArr, StandardCharsets.UTF_8);
            JSONObject jSONObject = new ResponseParser(new ResponseParser.XmlSource(str)).json.getJSONObject("XML");
            if (jSONObject.getString("Status").equalsIgnoreCase("1")) {
                this.activity.stampEdit.setText(jSONObject.getString("Stamp"));
                this.activity.referEdit.setText(jSONObject.getString("ReferenceID"));
                this.activity.accountEdit.setText(this.activity.getIntent().getStringExtra("accNo"));
                this.activity.nameEdit.setText(jSONObject.getString("ConsumerName"));
                this.activity.officeNameEdit.setText(jSONObject.getString("OfficeName"));
                this.activity.transEdit.setText(jSONObject.getString("TransactionID"));
                this.activity.printEdit.setText(jSONObject.getString("PrintStatus"));
                this.activity.modeEdit.setText(jSONObject.getString("Mode"));
                this.activity.instNoEdit.setText(jSONObject.optString("InstrumentNo"));
                this.activity.bankEdit.setText(jSONObject.optString("Bank"));
                this.activity.branchEdit.setText(jSONObject.getString("Branch"));
                this.activity.instAmountEdit.setText(jSONObject.getString("InstrumentAmount"));
                this.activity.payModeEdit.setText(jSONObject.getString("PaymentMode") + " (" + jSONObject.getString("ContactName") + ")");
                this.activity.figureEdit.setText(jSONObject.getString("FIGURE") + " ONLY");
                return;
            }
            DialogUtil.showTitledDialog("Alert!", jSONObject.getString("Response"), this.activity.self);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
