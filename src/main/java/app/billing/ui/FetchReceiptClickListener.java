/*
 * Starts the receipt-PDF request for the reference ID passed to the detail screen in its
 * "referenceId" extra. A non-cancelable progress dialog stays up while ViewDetailPdfCallback waits
 * for the reply.
 */
package app.billing.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.alroro.dhbvntrustbilling.R;
import com.alroro.dhbvntrustbilling.mActivity.ViewDetailActivity;

import network.NetworkClient;

public final class FetchReceiptClickListener implements View.OnClickListener {
    public final ViewDetailActivity activity;

    public FetchReceiptClickListener(ViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(activity.self);
        // Stored on the activity before the request so that ViewDetailPdfCallback dismisses this
        // same dialog. Each click assigns a new dialog to the field.
        activity.progressDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.progressDialog.setContentView(R.layout.progress);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        NetworkClient.getInstance().get(activity.self, "https://receipts.example/mobile/mobileviewReceiptPDF.aspx?ReferenceID=" + activity.getIntent().getStringExtra("referenceId"), new ViewDetailPdfCallback(activity));
    }
}
