/*
 * Puts the account details screen back into entry mode: the mobile field becomes editable, the
 * send-OTP link shows, and the change-mobile link and OTP area are hidden. No OTP value or request
 * is touched.
 */
package common;

import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.AccDetailActivity;

/**
 * Undoes SendOtpClickListener's switch, so another mobile number can be entered.
 */
public final class ChangeMobileClickListener implements View.OnClickListener {
    public final AccDetailActivity activity;

    public ChangeMobileClickListener(AccDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.mobileEditText.setEnabled(true);
        activity.sendOtpText.setVisibility(View.VISIBLE);
        activity.changeMobileText.setVisibility(View.GONE);
        activity.otpLayout.setVisibility(View.GONE);
    }
}
