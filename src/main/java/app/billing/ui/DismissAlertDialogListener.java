/*
 * Closes the dialog whose button was pressed; it keeps no state, so the single shared INSTANCE
 * serves every dialog.
 */
package app.billing.ui;

import android.content.DialogInterface;

public final class DismissAlertDialogListener implements DialogInterface.OnClickListener {
    public static final DismissAlertDialogListener INSTANCE = new DismissAlertDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.dismiss();
    }
}
