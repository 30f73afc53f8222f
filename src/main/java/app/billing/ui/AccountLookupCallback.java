/*
 * Handles the reply to the account lookup sent by AccountSubmitListener. The body is read as UTF-8
 * JSON, and the first element of its Data array decides the outcome. Status "1" copies five
 * consumer fields into MainActivity's shared accountStore and opens AccDetailActivity with that
 * store and the flow extra. Any other status shows the server's Response text. The progress dialog
 * handed in by the listener is dismissed on every path.
 */
package app.billing.ui;

import android.app.ProgressDialog;
import android.content.Intent;

import com.alroro.dhbvntrustbilling.mActivity.AccDetailActivity;
import com.alroro.dhbvntrustbilling.mActivity.MainActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.DialogUtil;
import http.ResponseCallback;

public final class AccountLookupCallback extends ResponseCallback {
    public final MainActivity activity;
    public final ProgressDialog dialog;

    public AccountLookupCallback(MainActivity activity,
                                 ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        // Dismissed before parsing, so it goes away whether the reply succeeds, fails or throws.
        dialog.dismiss();
        try {
            String str_responseXML = new String(responseBody, StandardCharsets.UTF_8);

            JSONObject jObj_XML = new JSONObject(str_responseXML);
            JSONArray jObjDataArray = jObj_XML.getJSONArray("Data");
            // An empty Data array makes getJSONObject(0) throw JSONException, which lands in the
            // catch below.
            JSONObject jObjData = jObjDataArray.getJSONObject(0);
            if (jObjData.getString("Status").equalsIgnoreCase("1")) {

                // The store already holds the account number set before the request, so these
                // fields complete the same record.
                activity.accountStore.consumerName = jObjData.getString("ConsumerName");
                activity.accountStore.address = jObjData.getString("Address");
                activity.accountStore.tariffCode = jObjData.getString("TariffCode");
                activity.accountStore.sanctionedLoad = jObjData.getString("SanctionedLoad");
                activity.accountStore.confirmedMobileNo = jObjData.getString("ConfirmedMobileNo");

                activity.startActivity(new Intent(activity.activity,
                        AccDetailActivity.class)
                        .putExtra("data", activity.accountStore)
                        .putExtra("flow", activity.getIntent().getStringExtra("flow")));
            } else {
                String response = jObjData.getString("Response");
                DialogUtil.showTitledDialog("Alert",
                        response, activity.activity);

            }

        } catch (JSONException e) {
            e.printStackTrace();
            DialogUtil.showTitledDialog("Alert", e.getMessage(), activity.activity);
        }
    }

    @Override
    public final void onError(Throwable error) {
        dialog.dismiss();
        DialogUtil.showTitledDialog("Alert", error.getMessage(), activity.activity);
    }
}
