/*
 * Forwards a click straight to proceedToPayment on the bill-details screen it was built with,
 * without any checks of its own.
 */
package app.billing.ui;

import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.BillDetails;

public final class BillDetailsClickListener implements View.OnClickListener {

    public final BillDetails details;

    public BillDetailsClickListener(BillDetails billDetails) {
        this.details = billDetails;
    }

    @Override
    public final void onClick(View view) {
        this.details.proceedToPayment();
    }
}
