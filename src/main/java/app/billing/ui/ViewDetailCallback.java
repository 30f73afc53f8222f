/*
 * Fills the payment-detail screen from a server reply that arrives as XML. ResponseParser converts
 * the body to JSON, and the Status of its XML object decides the path. Status "1" copies the
 * receipt fields into the screen's edit fields, while any other value shows the Response text in
 * an Alert dialog. onSuccess always closes the screen's progress dialog.
 */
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
    public final void onError(Throwable error) {
        // A failure is reported only while the activity still exists and is resumed, so no dialog
        // opens on a screen that has been left. Otherwise the progress dialog is left untouched.
        if (activity.self != null && activity.isResumed) {
            activity.progressDialog.dismiss();
            DialogUtil.showTitledDialog(null, "Internet Connection Speed is Too Slow", this.activity);
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onSuccess(byte[] responseBody) {
        this.activity.progressDialog.dismiss();
        try {
            String response = new String(responseBody, StandardCharsets.UTF_8);
            JSONObject reply = new ResponseParser(new ResponseParser.XmlSource(response)).json.getJSONObject("XML");
            if (reply.getString("Status").equalsIgnoreCase("1")) {
                this.activity.stampEdit.setText(reply.getString("Stamp"));
                this.activity.referEdit.setText(reply.getString("ReferenceID"));
                // The account number comes from the "accNo" intent extra, not from the reply.
                this.activity.accountEdit.setText(this.activity.getIntent().getStringExtra("accNo"));
                this.activity.nameEdit.setText(reply.getString("ConsumerName"));
                this.activity.officeNameEdit.setText(reply.getString("OfficeName"));
                this.activity.transEdit.setText(reply.getString("TransactionID"));
                this.activity.printEdit.setText(reply.getString("PrintStatus"));
                this.activity.modeEdit.setText(reply.getString("Mode"));
                // InstrumentNo and Bank use optString, so a missing tag shows as an empty field.
                // Every other field uses getString and throws when its tag is absent.
                this.activity.instNoEdit.setText(reply.optString("InstrumentNo"));
                this.activity.bankEdit.setText(reply.optString("Bank"));
                this.activity.branchEdit.setText(reply.getString("Branch"));
                this.activity.instAmountEdit.setText(reply.getString("InstrumentAmount"));
                // Combines two tags into one field: PaymentMode "Cash" with ContactName "Counter"
                // shows "Cash (Counter)". On the next line, FIGURE "TEN" becomes "TEN ONLY".
                this.activity.payModeEdit.setText(reply.getString("PaymentMode") + " (" + reply.getString("ContactName") + ")");
                this.activity.figureEdit.setText(reply.getString("FIGURE") + " ONLY");
                return;
            }
            DialogUtil.showTitledDialog("Alert!", reply.getString("Response"), this.activity.self);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
