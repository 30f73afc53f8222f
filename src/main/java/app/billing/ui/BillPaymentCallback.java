/*
 * Handles the reply to a bill payment request made from MakePayment. The body is parsed by
 * ResponseParser into JSON, and the Status of the XML object decides the result. Status "1" opens
 * BillDetails with the raw reply text, the "payment" fragment tag and the account number; any
 * other status shows the Response text.
 */
package app.billing.ui;

import android.content.Intent;
import android.util.Log;

import com.alroro.dhbvntrustbilling.mActivity.BillDetails;
import com.alroro.dhbvntrustbilling.mActivity.MakePayment;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import app.billing.DialogUtil;
import xml.ResponseParser;
import http.ResponseCallback;

public final class BillPaymentCallback extends ResponseCallback {
    public final MakePayment activity;

    public BillPaymentCallback(MakePayment activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        // The button and dialog are reset before the resumed check, so they recover even when the
        // screen is no longer in front.
        activity.proceedButton.setEnabled(true);
        activity.progressDialog.dismiss();
        if (activity.activity != null && activity.isResumed) {

            try {
                String resXml = new String(responseBody, StandardCharsets.UTF_8);
                Log.e("45464", resXml);
                ResponseParser.XmlSource xmlSource = new ResponseParser.XmlSource(resXml);
                ResponseParser parser = new ResponseParser(xmlSource);
                // A missing XML object or key throws here; every exception is only printed, so the
                // user sees no dialog.
                JSONObject jObj_XML = parser.json.getJSONObject("XML");
                if (jObj_XML.getString("Status").equalsIgnoreCase("1")) {
                    activity.startActivity(new Intent(
                            activity.activity,
                            BillDetails.class).
                            putExtra("billdata", resXml)
                            .putExtra("fragment", "payment")
                            .putExtra("accNo", activity.accountNumber));
                } else {
                    DialogUtil.showTitledDialog("Alert!",
                            jObj_XML.getString("Response"),
                            activity.activity);

                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    @Override
    public final void onError(Throwable error) {
        // Any failure shows the same slow-connection message, whatever the error was.
        activity.proceedButton.setEnabled(true);
        activity.progressDialog.dismiss();
        if (activity.activity != null && activity.isResumed) {
            DialogUtil.showTitledDialog(null,
                    "Internet Connection Speed is Too Slow",
                    activity.activity);
        }
    }
}
