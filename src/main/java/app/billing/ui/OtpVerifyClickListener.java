/*
 * Checks the OTP the user typed against the one the server returned. On a match, it opens
 * ReadActivity with the consumer data and with the flow value copied from this screen's own
 * intent.
 */
package app.billing.ui;

import android.content.Intent;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.OTPActivity;
import com.alroro.dhbvntrustbilling.mActivity.ReadActivity;

public final class OtpVerifyClickListener implements View.OnClickListener {
    public final OTPActivity activity;

    public OtpVerifyClickListener(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String entered = activity.otpEdit.getText().toString().trim();
        if (entered.isEmpty()) {
            activity.otpEdit.setError("Please enter OTP");
            activity.otpEdit.requestFocus();
        } else if (!entered.equals(activity.otp)) {
            activity.otpEdit.setError("Please enter valid OTP");
            activity.otpEdit.requestFocus();
        } else {
            activity.startActivity(new Intent(activity, ReadActivity.class)
                    .putExtra("data", activity.data)
                    .putExtra("flow", activity.getIntent().getStringExtra("flow")));
        }
    }
}
