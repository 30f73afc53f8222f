package com.alroro.dhbvntrustbilling.mActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;
import app.billing.ui.PayHistoryClickListener;

/**
 * Takes an account number and requests its payment history with PayHistoryClickListener.
 */
public class PayHistoryFragment extends BaseComponent {
    public PayHistoryFragment fragmentSelf;
    public EditText accountInput;
    public String accountNumber;
    public Button proceedButton;
    public ProgressDialog progressDialog;
    /**
     * Sent as SearchBy; the screen offers no other choice.
     */
    public String billCycleLabel;
    /**
     * True only between onResume and onPause; the callback drops replies otherwise.
     */
    public boolean isResumed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_pdf);
        fragmentSelf = this;
        billCycleLabel = "BillCycle";
        TextView headingText = findViewById(R.id.headTxtVw);
        headingText.setText("Payment History");
        accountInput = findViewById(R.id.account_no);
        proceedButton = findViewById(R.id.proceed);
        proceedButton.setOnClickListener(new PayHistoryClickListener(this));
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
