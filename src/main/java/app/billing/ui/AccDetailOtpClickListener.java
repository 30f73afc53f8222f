/*
 * Opens the OTP screen from the account-detail screen. It passes the activity's account details
 * under "data" and copies the "flow" extra from the activity's own intent, so the OTP screen
 * carries on the same flow.
 */
package app.billing.ui;

import android.content.Intent;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.AccDetailActivity;
import com.alroro.dhbvntrustbilling.mActivity.OTPActivity;

public final class AccDetailOtpClickListener implements View.OnClickListener {
    public final AccDetailActivity activity;

    public AccDetailOtpClickListener(AccDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.activity, OTPActivity.class);
        intent.putExtra("data", activity.accountDetails);
        intent.putExtra("flow", activity.getIntent().getStringExtra("flow"));
        activity.startActivity(intent);
    }
}
