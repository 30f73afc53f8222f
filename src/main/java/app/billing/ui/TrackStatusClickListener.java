/*
 * Sends a track-status query for the account number or case ID typed on the track-status screen.
 * It checks that at least one of the two is filled, that a network is available, and that at least
 * a second has passed since the last accepted tap. It then shows a progress dialog and issues the
 * request, whose reply TrackStatusCallback handles. Taps inside the one-second window are dropped
 * with no message.
 */
package app.billing.ui;

import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.View;

import app.billing.DialogUtil;
import com.alroro.dhbvntrustbilling.mActivity.TrackStatusActivity;

import http.QueryParams;
import network.NetworkCheck;
import network.NetworkClient;

public final class TrackStatusClickListener implements View.OnClickListener {
    public final TrackStatusActivity activity;

    public TrackStatusClickListener(TrackStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean check = true;
        // Only fully empty fields count as missing. The text is not trimmed here, so a field
        // holding just a space counts as filled.
        if (activity.accountNoEdit.getText().toString().equalsIgnoreCase("") && activity.caseIdEdit.getText().toString().equalsIgnoreCase("")) {
            DialogUtil.showTitledDialog("Alert!", "Please enter Account No or Case ID", activity);
            check = false;
        }
        if (check) {
            if (NetworkCheck.isConnected(activity)) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000) {
                    // Stored on the activity, so the one-second window also spans taps handled by
                    // a different listener instance.
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    QueryParams queryParams = new QueryParams();
                    queryParams.add("method", "6");
                    String caseId;
                    // The account number wins when both fields are filled. The query then sends
                    // Acno with that number and Caseid "0". Otherwise it sends an empty Acno and
                    // the typed case ID as Caseid, with method "6" in both cases.
                    if (!activity.accountNoEdit.getText().toString().equalsIgnoreCase("")) {
                        queryParams.add("Acno", activity.accountNoEdit.getText().toString());
                        caseId = "0";
                    } else {
                        queryParams.add("Acno", "");
                        caseId = activity.caseIdEdit.getText().toString();
                    }
                    queryParams.add("Caseid", caseId);
                    NetworkClient.getInstance().get(activity.self, "https://billing.example/mobilelistener.aspx?" + queryParams, new TrackStatusCallback(activity, progressDialog));
                }
            } else {
                DialogUtil.showTitledDialog("Info", "Please Turn On Internet", activity.self);
            }
        }
    }
}
