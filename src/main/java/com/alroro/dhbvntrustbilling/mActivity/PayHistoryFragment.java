package com.alroro.dhbvntrustbilling.mActivity;

import android.os.Bundle;

import app.billing.ui.PayHistoryClickListener;

/**
 * Takes an account number and requests its payment history with PayHistoryClickListener.
 */
public class PayHistoryFragment extends AccountEntryActivity {
    public PayHistoryFragment fragmentSelf;
    /**
     * Sent as SearchBy; the screen offers no other choice.
     */
    public String billCycleLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentSelf = this;
        billCycleLabel = "BillCycle";
        showEntry("Payment History");
        proceedButton.setOnClickListener(new PayHistoryClickListener(this));
    }
}
