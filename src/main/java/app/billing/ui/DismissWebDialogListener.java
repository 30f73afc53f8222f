/*
 * Button handler with no state that only dismisses its dialog, so one shared INSTANCE can be
 * attached to any dialog.
 */
package app.billing.ui;

import android.content.DialogInterface;

public final class DismissWebDialogListener implements DialogInterface.OnClickListener {
    public static final DismissWebDialogListener INSTANCE = new DismissWebDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.dismiss();
    }
}
