/*
 * Dashboard click handler that launches the bill-PDF screen with an explicit intent and no extras,
 * since that screen reads the account number from its own input field.
 */
package app.billing.ui;

import android.content.Intent;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.BillPdf;
import com.alroro.dhbvntrustbilling.mActivity.DashActivity;

public final class OpenBillPdfListener implements View.OnClickListener {
    public final DashActivity activity;

    public OpenBillPdfListener(DashActivity dashActivity) {
        this.activity = dashActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, BillPdf.class));
    }
}
