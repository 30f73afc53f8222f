package app.billing.ui;

import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.ReadActivity;

import java.io.IOException;
import java.net.URI;

import a4.j_2;
import app.billing.DialogUtil;
import androidx.lifecycle.d0_2;
import e5.n_2;
import f4.e_2;
import f4.h_2;
import network.NetworkClient;
import t3.d_2;
import t3.f_2;
import t3.k_2;
import v4.i_2;

/**
 * Validates the KWH reading and posts it as form parameters to mobilelistener.aspx;
 * ViewBillCallback handles the reply.
 */
public final class ReadSubmitClickListener implements View.OnClickListener {
    public final ReadActivity activity;

    public ReadSubmitClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadActivity activity = this.activity;
        boolean isValid = true;


        // Both branches run identical checks, so the LT test does not change the outcome.
        if (activity.data.tariffCode.equalsIgnoreCase("LT")) {
            if (activity.kwhEdit.getText().toString().trim().equalsIgnoreCase("")) {
                activity.kwhEdit.setError("Please enter Reading KWH");
                activity.kwhEdit.requestFocus();
                isValid = false;
            } else if (Integer.parseInt(activity.kwhEdit.getText().toString()) <= 0) {
                activity.kwhEdit.setError("Please enter valid Reading KWH");
                activity.kwhEdit.requestFocus();
                isValid = false;
            }
        } else {
            if (activity.kwhEdit.getText().toString().trim().equalsIgnoreCase("")) {
                activity.kwhEdit.setError("Please enter Reading KWH");
                activity.kwhEdit.requestFocus();
                isValid = false;
            } else if (Integer.parseInt(activity.kwhEdit.getText().toString()) <= 0) {
                activity.kwhEdit.setError("Please enter valid Reading KWH");
                activity.kwhEdit.requestFocus();
                isValid = false;
            }
        }

        if (isValid) {
            if (d0_2.b(activity.self)) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    ProgressDialog progressDialog;

                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();


                    String url = "https://billing.example/mobilelistener.aspx";
                    k_2 qp = new k_2();
                    // Method 5 when the flow is "read", otherwise 9; a missing flow extra throws
                    // NullPointerException here.
                    qp.d("method", activity.getIntent().getStringExtra("flow")
                            .equalsIgnoreCase("read") ? "5" : "9");
                    qp.d("AccountID", activity.data.accountNo);
                    // The KWH reading field is always sent as "0.0"; the typed value goes in
                    // consumptionKwh instead.
                    qp.d("CurrentReadingKWH", "0.0");
                    // Both branches send "0.0", so the KVAH field's content never reaches the
                    // request.
                    if (activity.kvahEdit.getText().toString().equalsIgnoreCase(""))
                        qp.d("CurrentReadingKVAH", "0.0");
                    else qp.d("CurrentReadingKVAH", "0.0");
                    qp.d("mobileno", activity.data.confirmedMobileNo);
                    qp.d("photo", "");
                    qp.d("consumptionKwh", activity.kwhEdit.getText().toString());

                    // Build the request entity from the parameters and send it with the shared client
                    d_2 client = NetworkClient.getInstance();
                    ReadActivity context = activity.self;
                    f_2 handler = new ViewBillCallback(activity, progressDialog);
                    j_2 entity = null;
                    try {
                        // On IOException the exception is handed to the handler with 0 and nulls,
                        // entity stays null, and the request below is still sent without it.
                        entity = qp.a(handler);
                    } catch (IOException e) {
                        handler.k(0, null, null, e);
                    }
                    i_2 httpClient = client.a;
                    n_2 httpContext = client.b;
                    e_2 request = new h_2(URI.create(url).normalize());
                    if (entity != null) {
                        request.i = entity;
                    }
                    client.c(httpClient, httpContext, request, handler, context);
                }
            } else {
                DialogUtil.showTitledDialog("Info",
                        "Please Turn On Internet",
                        activity.self);
            }
        }
    }
}
