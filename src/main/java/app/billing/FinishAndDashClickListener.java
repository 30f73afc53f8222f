/*
 * Dialog button handler that dismisses the dialog, closes the held activity's task stack and opens
 * DashActivity.
 */
package app.billing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.alroro.dhbvntrustbilling.mActivity.DashActivity;

/*
 * Closes the dialog, finishes the activity stack and opens the dashboard.
 * */
public final class FinishAndDashClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishAndDashClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // This removes this activity and those below it with the same affinity, so going back from
        // the dashboard does not return here.
        activity.finishAffinity();
        activity.startActivity(new Intent(activity, DashActivity.class));
    }
}
