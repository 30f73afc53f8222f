/*
 * Starts the trust flow from the dashboard by opening InstructionActivity with flow "trust"; that
 * value later makes ReadSubmitClickListener send method 5, and ViewBillCallback shows a message
 * instead of a bill.
 */
package app.billing.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.DashActivity;
import com.alroro.dhbvntrustbilling.mActivity.InstructionActivity;

public final class TrustFlowClickListener implements View.OnClickListener {
    public final DashActivity activity;

    public TrustFlowClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        Intent intent = new Intent(context, InstructionActivity.class);
        intent.putExtra("flow", "trust");
        context.startActivity(intent);
    }
}
