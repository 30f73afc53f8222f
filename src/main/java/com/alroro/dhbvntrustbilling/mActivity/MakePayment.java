package com.alroro.dhbvntrustbilling.mActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;
import app.billing.ui.MakePaymentClickListener;

/**
 * Takes an account number and looks up its bill due; BillPaymentCallback opens BillDetails.
 */
public class MakePayment extends BaseComponent {
    public MakePayment activity;
    public EditText accountInput;
    public String accountNumber;
    public Button proceedButton;
    public ProgressDialog progressDialog;
    /**
     * True only between onResume and onPause; the callback drops replies otherwise.
     */
    public boolean isResumed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_pdf);
        activity = this;
        TextView headingText = findViewById(R.id.headTxtVw);
        headingText.setText("Make Payment");
        accountInput = findViewById(R.id.account_no);
        proceedButton = findViewById(R.id.proceed);
        proceedButton.setOnClickListener(new MakePaymentClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false;
    }
}
