/*
 * Ties one payment record to the adapter that showed it. A tap starts ViewDetailActivity from the
 * adapter's activity with the record's id as referenceId and the adapter's searchBy and accNo.
 */
package app.billing.ui;

import android.content.Intent;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.ViewDetailActivity;

import adapter.PaymentHistoryAdapter;
import model.PaymentRecord;

/**
 * Opens the receipt of one payment, with the extras PaymentHistoryCallback gives a single record.
 */
public final class PaymentRowClickListener implements View.OnClickListener {
    public final PaymentHistoryAdapter adapter;
    public final PaymentRecord record;

    public PaymentRowClickListener(PaymentHistoryAdapter adapter, PaymentRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        // The record is the one captured when the row was bound, not looked up again by position.
        adapter.activity.startActivity(new Intent(adapter.activity, ViewDetailActivity.class)
                .putExtra("referenceId", record.id)
                .putExtra("searchBy", adapter.searchBy)
                .putExtra("accNo", adapter.accNo));
    }
}
