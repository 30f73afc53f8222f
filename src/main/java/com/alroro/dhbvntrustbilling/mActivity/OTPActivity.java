package com.alroro.dhbvntrustbilling.mActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;
import app.billing.ui.OtpRequestCallback;
import app.billing.ui.OtpVerifyClickListener;
import network.NetworkClient;

import model.ConsumerData;

/**
 * Sends an OTP to the consumer's mobile and, once the same OTP is entered, opens ReadActivity with
 * the "data" and "flow" extras.
 */
public class OTPActivity extends BaseComponent {
    public OTPActivity activity;
    public ConsumerData data;
    public EditText otpEdit;
    /**
     * The OTP from the server's reply; null until it arrives.
     */
    public String otp;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        activity = this;
        data = (ConsumerData) getIntent().getSerializableExtra("data");
        otpEdit = findViewById(R.id.otpEdtVw);
        findViewById(R.id.verifyBtn).setOnClickListener(new OtpVerifyClickListener(this));

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        NetworkClient.getInstance().get(this, "https://billing.example/mobilelistener.aspx?method=2&mobileno="
                + data.confirmedMobileNo, new OtpRequestCallback(this, progressDialog));
    }
}
