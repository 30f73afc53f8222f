/*
 * Dashboard click handler that starts the MakePayment activity through an explicit intent with no
 * extras, so no account or bill data is handed over from here.
 */
package app.billing.ui;

import android.content.Intent;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.DashActivity;
import com.alroro.dhbvntrustbilling.mActivity.MakePayment;

public final class OpenMakePaymentListener implements View.OnClickListener {
    public final DashActivity activity;

    public OpenMakePaymentListener(DashActivity dashActivity) {
        this.activity = dashActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MakePayment.class));
    }
}
