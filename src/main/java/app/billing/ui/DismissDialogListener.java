/*
 * Dialog-button handler with no fields that just dismisses the dialog it belongs to, which is why
 * a single shared INSTANCE is enough.
 */
package app.billing.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
