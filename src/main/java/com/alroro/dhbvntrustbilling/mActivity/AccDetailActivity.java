/*
 * Shows a consumer's account details for the user to confirm before going on. The details come
 * from a ConsumerData object passed as the "data" extra. When that record has no 10-character
 * confirmed mobile number, the mobile field is left empty and editable. The screen then replaces
 * the done action with update KYC and shows a blocking alert. Both KYC paths open
 * UpdateKYCActivity with the same data and the incoming "flow" extra. The done, change-mobile and
 * send-OTP actions go to listener objects constructed with this activity.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.alroro.dhbvntrustbilling.R;

import app.billing.ui.AccDetailOtpClickListener;
import app.billing.ui.SendOtpClickListener;
import common.ChangeMobileClickListener;

import app.base.BaseComponent;

import model.ConsumerData;

public class AccDetailActivity extends BaseComponent {

    /**
     * The views are public fields on the activity, and the listener objects set up below are all
     * given this activity.
     */
    public EditText accountNoEditText, nameEditText, addressEditText,sanctionEditText,
             codeEditText, mobileEditText, otpEditText;
    public TextInputLayout otpLayout;
    public TextView headingText, changeMobileText, sendOtpText, updateKycText,doneText;
    public AccDetailActivity activity;
    public ConsumerData accountDetails;
    public static final int ZERO = 0;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acc_detail);
        headingText=findViewById(R.id.headTxtVw);
        accountNoEditText=findViewById(R.id.accEdtVw);
        nameEditText=findViewById(R.id.nameEdtVw);
        addressEditText=findViewById(R.id.addEdtVw);
        sanctionEditText=findViewById(R.id.sancationEdtVw);
        codeEditText=findViewById(R.id.codeEdtVw);
        changeMobileText=findViewById(R.id.txtChangeMobile);
        mobileEditText=findViewById(R.id.mobileEdtVw);
        otpLayout=findViewById(R.id.otpInputLayout);
        otpEditText=findViewById(R.id.otpEdtVw);
        sendOtpText=findViewById(R.id.sendOTPTxtVw);
        updateKycText=findViewById(R.id.updateKYC);
        doneText=findViewById(R.id.doneImgVw);

        // These are the starting visibilities: only done is shown. The empty-mobile check at the
        // end of onCreate may then swap done for update KYC.
        updateKycText.setVisibility(View.GONE);
        doneText.setVisibility(View.VISIBLE);
        changeMobileText.setVisibility(View.GONE);
        sendOtpText.setVisibility(View.GONE);

        // The deserialized record is read once here. It is also forwarded unchanged to
        // UpdateKYCActivity by both KYC paths.
        accountDetails=(ConsumerData)getIntent().getSerializableExtra("data");
        activity=this;
        headingText.setText("Verify Your Details");

        accountNoEditText.setText(accountDetails.accountNo);
        nameEditText.setText(accountDetails.consumerName);
        addressEditText.setText(accountDetails.address);
        sanctionEditText.setText(accountDetails.sanctionedLoad);
        codeEditText.setText(accountDetails.tariffCode);

        // Only a 10-character number is displayed and locked. For example, "9876543210" fills the
        // field and disables editing. "" or "98765" leaves the field unfilled and editable.
        if(accountDetails.confirmedMobileNo.length()==10)
        {
            mobileEditText.setText(accountDetails.confirmedMobileNo);
            mobileEditText.setEnabled(false);
            sendOtpText.setVisibility(View.GONE);
        } else {
            mobileEditText.setEnabled(true);
            changeMobileText.setVisibility(View.GONE);
        }

        doneText.setOnClickListener(new AccDetailOtpClickListener(this));

        changeMobileText.setOnClickListener(new ChangeMobileClickListener(this));

        sendOtpText.setOnClickListener(new SendOtpClickListener(this));

        // The manual update KYC button starts the same screen, with the same extras, as the
        // alert's OK button below.
        updateKycText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,UpdateKYCActivity.class);
                intent.putExtra("data",accountDetails);
                intent.putExtra("flow",getIntent().getStringExtra("flow"));
                startActivity(intent);
            }
        });

        // The code fills this field only in the 10-character branch above. So at creation an empty
        // field means the record held no usable confirmed number.
        if(mobileEditText.getText().toString().length() == 0){
            updateKycText.setVisibility(View.VISIBLE);
            doneText.setVisibility(View.GONE);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle("Alert!");
            alertDialogBuilder.setMessage("Kindly update your KYC");
            // The alert cannot be dismissed with back or an outside touch. OK is the only way out,
            // and it always leads to the KYC screen.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is closed before the new activity starts, so it does not stay
                    // attached to this screen.
                    dialog.dismiss();
                    Intent intent=new Intent(activity,UpdateKYCActivity.class);
                    intent.putExtra("data",accountDetails);
                    intent.putExtra("flow",getIntent().getStringExtra("flow"));
                    startActivity(intent);
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            updateKycText.setVisibility(View.GONE);
            doneText.setVisibility(View.VISIBLE);
        }
    }

}
