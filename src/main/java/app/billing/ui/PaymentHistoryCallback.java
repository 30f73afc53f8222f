/*
 * Handles the payment history reply requested by PayHistoryClickListener. The body is parsed by
 * ResponseParser, and its Root object steers the result. A Detail object with an SNo opens
 * ViewDetailActivity for that one reference, and a Detail object without SNo shows its Response
 * text. When there is no Detail object, PaymentHistoryActivity opens with the raw reply. The
 * search label and account number from the fragment travel with either screen.
 */
package app.billing.ui;

import android.content.Intent;

import com.alroro.dhbvntrustbilling.mActivity.PayHistoryFragment;
import com.alroro.dhbvntrustbilling.mActivity.PaymentHistoryActivity;
import com.alroro.dhbvntrustbilling.mActivity.ViewDetailActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.DialogUtil;
import xml.ResponseParser;
import http.ResponseCallback;

public final class PaymentHistoryCallback extends ResponseCallback {
    public final PayHistoryFragment fragment;

    public PaymentHistoryCallback(PayHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        // Both resets happen before the resumed check, so the button works again even if the
        // fragment has left the screen.
        fragment.progressDialog.dismiss();
        fragment.proceedButton.setEnabled(true);
        if (fragment.fragmentSelf != null && fragment.isResumed) {

            try {
                String resXml = new String(responseBody, StandardCharsets.UTF_8);
                ResponseParser.XmlSource xmlSource = new ResponseParser.XmlSource(resXml);
                ResponseParser parser = new ResponseParser(xmlSource);
                JSONObject root = parser.json.getJSONObject("Root");
                // optJSONObject gives null both when Detail is absent and when it is not an
                // object, such as an array, so both cases fall to the list screen.
                JSONObject detail = root.optJSONObject("Detail");
                if (detail != null) {
                    if (detail.has("SNo")) {
                        fragment.startActivity(new Intent(fragment.fragmentSelf,
                                ViewDetailActivity.class)
                                .putExtra("referenceId", detail.getString("ReferenceID"))
                                .putExtra("searchBy", fragment.billCycleLabel)
                                .putExtra("accNo", fragment.accountNumber));
                    } else {
                        String response = detail.getString("Response");
                        DialogUtil.showTitledDialog("Alert!",
                                response, fragment.fragmentSelf);

                    }
                } else {
                    fragment.startActivity(new Intent(fragment.fragmentSelf,
                            PaymentHistoryActivity.class)
                            .putExtra("response", resXml)
                            .putExtra("searchBy", fragment.billCycleLabel)
                            .putExtra("accNo", fragment.accountNumber));
                }
            } catch (JSONException e) {
                // A missing Root, ReferenceID or Response key lands here and is only printed; no
                // dialog is shown.
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onError(Throwable error) {
        fragment.proceedButton.setEnabled(true);
        // Dismissed before the resumed check, as on the success path, so it cannot stay up.
        fragment.progressDialog.dismiss();
        if (fragment.fragmentSelf != null && fragment.isResumed) {
            DialogUtil.showTitledDialog(null,
                    "Internet Connection Speed is Too Slow",
                    fragment.fragmentSelf);
        }
    }
}
