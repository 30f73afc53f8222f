/*
 * Starts the bill flow from the dashboard by opening InstructionActivity with flow "bill";
 * InstructionContinueListener passes that value on to MainActivity, and ViewBillCallback opens the
 * bill screen only for it.
 */
package app.billing.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.DashActivity;
import com.alroro.dhbvntrustbilling.mActivity.InstructionActivity;

public final class BillFlowClickListener implements View.OnClickListener {
    public final DashActivity activity;

    public BillFlowClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        Intent intent = new Intent(context, InstructionActivity.class);
        intent.putExtra("flow", "bill");
        context.startActivity(intent);
    }
}
