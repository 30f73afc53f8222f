/*
 * Back control for the payment history screen: a click just finishes PaymentHistoryActivity,
 * returning to whatever started it.
 */
package app.billing.ui;

import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.PaymentHistoryActivity;

public final class PaymentHistoryBackListener implements View.OnClickListener {
    public final PaymentHistoryActivity activity;

    public PaymentHistoryBackListener(PaymentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
