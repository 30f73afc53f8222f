/*
 * Moves from the instruction screen to MainActivity, carrying the flow value it was built with,
 * and finishes InstructionActivity so back does not return to it.
 */
package app.billing.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.InstructionActivity;
import com.alroro.dhbvntrustbilling.mActivity.MainActivity;

public final class InstructionContinueListener implements View.OnClickListener {
    public final InstructionActivity activity;
    public final String flow;

    public InstructionContinueListener(InstructionActivity activity, String flow) {
        this.activity = activity;
        this.flow = flow;
    }

    @Override
    public final void onClick(View view) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
            // Updating the time first means a second tap within the same second cannot launch
            // MainActivity twice.
            activity.lastClickTime = SystemClock.elapsedRealtime();
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra("flow", flow));
            activity.finish();
        }
    }
}
