/*
 * Asks for an account number to view an adhoc bill. The field is prefilled from the stored account
 * preference, and the proceed button hands this screen to BillPdfClickListener.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;

import app.billing.DialogUtil;
import app.billing.ui.BillPdfClickListener;
import prefs.AccountPrefs;

public class BillPdf extends BaseComponent {

    public EditText accountNoEditText;
    public Button proceedButton;
    public BillPdf activity;
    public String accountNo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_pdf);
        this.activity = this;
        this.accountNoEditText = this.findViewById(R.id.account_no);
        this.proceedButton = this.findViewById(R.id.proceed);
        TextView downloadText = this.findViewById(R.id.doneImgVw);
        TextView headingText=findViewById(R.id.headTxtVw);
        headingText.setText("View Adhoc Bill");
        downloadText.setVisibility(View.INVISIBLE);
        // The stored account number is only a starting value in an editable field, so the user can
        // replace it before proceeding.
        this.accountNo = AccountPrefs.getInstance(activity).getAccountNo();
        this.accountNoEditText.setText(accountNo);
        this.proceedButton.setOnClickListener(new BillPdfClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The shared DialogUtil dialog is closed on pause so that it does not stay open over a
        // screen leaving the foreground.
        if(DialogUtil.currentDialog != null) {
            DialogUtil.currentDialog.dismiss();
        }

    }
}
