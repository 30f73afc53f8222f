/*
 * Dialog-button handler that closes the dialog, then calls finishAffinity on the dashboard,
 * finishing it together with the activities of the same affinity below it in the task.
 */
package app.billing.ui;

import android.content.DialogInterface;

import com.alroro.dhbvntrustbilling.mActivity.DashActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public final DashActivity activity;

    public ExitDialogListener(DashActivity dashActivity) {
        this.activity = dashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.activity.finishAffinity();
    }
}
