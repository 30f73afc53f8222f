/*
 * Dialog-button handler for the web screen that dismisses the dialog first and then finishes the
 * Web activity.
 */
package app.billing.ui;

import android.content.DialogInterface;

import com.alroro.dhbvntrustbilling.mActivity.Web;

public final class WebExitDialogListener implements DialogInterface.OnClickListener {
    public final Web web;

    public WebExitDialogListener(Web web) {
        this.web = web;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        web.finish();
    }
}
