/*
 * Handles the reply to the reading submitted by ReadSubmitClickListener. The UTF-8 body is parsed
 * as JSON, and the first Data element decides the result. Status "1" in the bill flow copies the
 * bill fields into a new BillData and opens ViewBillActivity, while Status "1" in any other flow
 * shows the Response text in a message dialog. Other statuses and JSON errors show an alert. The
 * progress dialog from the listener is dismissed first on every path.
 */
package app.billing.ui;

import android.app.ProgressDialog;
import android.content.Intent;

import com.alroro.dhbvntrustbilling.mActivity.ReadActivity;
import com.alroro.dhbvntrustbilling.mActivity.ViewBillActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.DialogUtil;
import model.BillData;
import http.ResponseCallback;

public final class ViewBillCallback extends ResponseCallback {
    public final ReadActivity activity;
    public final ProgressDialog dialog;

    public ViewBillCallback(ReadActivity activity,
                            ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        // Dismissed before parsing, so it cannot stay up if parsing throws.
        dialog.dismiss();
        try {
            String str_responseXML = new String(responseBody, StandardCharsets.UTF_8);

            JSONObject jObj_XML = new JSONObject(str_responseXML);
            JSONArray jObjDataArray = jObj_XML.getJSONArray("Data");
            // An empty Data array throws JSONException here and ends in the alert below.
            JSONObject jObjData = jObjDataArray.getJSONObject(0);
            if (jObjData.getString("Status").equalsIgnoreCase("1")) {

                // The flow is read again from ReadActivity's own intent, the same extra that chose
                // the request method.
                if (activity.getIntent().getStringExtra("flow").equalsIgnoreCase("bill")) {
                    // Each getString throws JSONException when its key is absent, so one missing
                    // field aborts the whole copy and no bill screen opens.
                    BillData data = new BillData();
                    data.billId = jObjData.getString("BillID");
                    data.accountId = jObjData.getString("AccountID");
                    data.officeCode = jObjData.getString("OfficeCode");
                    // BillDate here, and Lat, Lng and MeterImagePath below, are read but not kept;
                    // their keys must still be present or getString throws.
                    jObjData.getString("BillDate");
                    data.consumerName = jObjData.getString("ConsumerName");
                    data.address = jObjData.getString("Address");
                    data.subTariffCode = jObjData.getString("SubTariffCode");
                    data.sanctionedLoad = jObjData.getString("SanctionedLoad");
                    data.previousMeterStatus = jObjData.getString("PreviousMeterStatus");
                    data.currentMeterStatus = jObjData.getString("CurrentMeterStatus");
                    data.currentReadRemarks = jObjData.getString("CurrentReadRemarks");
                    data.currentBillBasis = jObjData.getString("CurrentBillBasis");
                    data.billPeriod = jObjData.getString("BillPeriod");
                    data.previousReadingDate = jObjData.getString("PreviousReadingDate");
                    data.currentReadingDate = jObjData.getString("CurrentReadingDate");
                    data.previousReadingKwh = jObjData.getString("PreviousReadingKWH");
                    data.currentReadingKwh = jObjData.getString("CurrentReadingKWH");
                    data.consumptionKwh = jObjData.getString("ConsumptionKWH");
                    data.previousReadingKvah = jObjData.getString("PreviousReadingKVAH");
                    data.currentReadingKvah = jObjData.getString("CurrentReadingKVAH");
                    data.consumptionKvah = jObjData.getString("ConsumptionKVAH");
                    data.billedConsumption = jObjData.getString("BilledConsumption");
                    data.currentFc = jObjData.getString("CurrentFC");
                    data.currentEc = jObjData.getString("CurrentEC");
                    data.currentFsa = jObjData.getString("CurrentFSA");
                    data.currentMmc = jObjData.getString("CurrentMMC");
                    data.currentEd = jObjData.getString("CurrentED");
                    data.currentMeterTax = jObjData.getString("CurrentMTax");
                    data.currentMeterRent = jObjData.getString("CurrentMeterRent");
                    data.currentServiceRent = jObjData.getString("CurrentServiceRent");
                    data.currentBill = jObjData.getString("CurrentBill");
                    data.roundCf = jObjData.getString("RoundCF");
                    jObjData.getString("Lat");
                    jObjData.getString("Lng");
                    jObjData.getString("MeterImagePath");
                    data.dueDate = jObjData.getString("DueDate");
                    Intent intent = new Intent(activity.self, ViewBillActivity.class);
                    // The filled BillData travels as the single data extra.
                    intent.putExtra("data", data);
                    activity.startActivity(intent);
                }else {
                    // Here Status is "1" but the flow is not "bill", for example "trust", so only
                    // the server's message is shown.
                    String response = jObjData.getString("Response");
                    DialogUtil.showMessageDialog(response, activity);
                }

            } else {
                // Any Status other than "1", compared ignoring case, shows the server's Response;
                // a missing Response key throws into the catch.
                String response = jObjData.getString("Response");
                DialogUtil.showTitledDialog("Alert",
                        response,
                        activity.self);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // The alert carries the JSONException message, such as one naming a missing key.
            DialogUtil.showTitledDialog("Alert", e.getMessage(), activity.self);
        }
    }

    @Override
    public final void onError(Throwable error) {
        // Network failures show the error's own message, unlike the fixed text in the payment
        // callbacks.
        dialog.dismiss();
        DialogUtil.showTitledDialog("Alert", error.getMessage(), activity.self);
    }
}
