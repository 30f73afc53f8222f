package listeners;

import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.ViewBillActivity;

import app.billing.BillDownloadTask;

/**
 * Downloads the issued adhoc bill's PDF under TrustBasedBill.
 */
public final class BillFabListener implements View.OnClickListener {
    public final ViewBillActivity activity;

    /**
     * The number told apart the buttons that one listener served; this one serves only the
     * floating button.
     */
    public BillFabListener(ViewBillActivity activity, int button) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new BillDownloadTask("https://billing.example/AdhocBill.aspx?acno=" + activity.bill.accountId + "&Mob=1",
                activity.self).execute();
    }
}
