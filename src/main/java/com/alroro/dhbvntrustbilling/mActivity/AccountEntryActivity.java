package com.alroro.dhbvntrustbilling.mActivity;

import android.app.ProgressDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;

/**
 * An account number with a proceed button, as MakePayment and PayHistoryFragment take it. Their
 * callbacks drop replies that arrive while the screen is not resumed.
 */
public abstract class AccountEntryActivity extends BaseComponent {
    public EditText accountInput;
    public String accountNumber;
    public Button proceedButton;
    public ProgressDialog progressDialog;
    /**
     * True only between onResume and onPause.
     */
    public boolean isResumed;

    public final void showEntry(String heading) {
        setContentView(R.layout.activity_bill_pdf);
        TextView headingText = findViewById(R.id.headTxtVw);
        headingText.setText(heading);
        accountInput = findViewById(R.id.account_no);
        proceedButton = findViewById(R.id.proceed);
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
