package com.alroro.dhbvntrustbilling.mActivity;

import android.os.Bundle;

import app.billing.ui.MakePaymentClickListener;

/**
 * Takes an account number and looks up its bill due; BillPaymentCallback opens BillDetails.
 */
public class MakePayment extends AccountEntryActivity {
    public MakePayment activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        showEntry("Make Payment");
        proceedButton.setOnClickListener(new MakePaymentClickListener(this));
    }
}
