/*
 * OK-button handler for the dialog that UpdateKycCallback shows after a KYC update reply. It
 * dismisses the dialog and opens the OTP screen with the KYC activity's data object and its "flow"
 * extra. The data object is read at click time, so any number the callback confirmed is included.
 */
package app.billing.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.alroro.dhbvntrustbilling.mActivity.OTPActivity;

public final class OtpDialogListener implements DialogInterface.OnClickListener {
    public final UpdateKycCallback callback;

    public OtpDialogListener(UpdateKycCallback updateKycCallback) {
        this.callback = updateKycCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(this.callback.activity.activity, OTPActivity.class);
        intent.putExtra("data", this.callback.activity.data);
        intent.putExtra("flow", this.callback.activity.getIntent().getStringExtra("flow"));
        this.callback.activity.startActivity(intent);
    }
}
