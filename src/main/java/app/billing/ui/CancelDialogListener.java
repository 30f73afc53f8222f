/*
 * Stateless dialog-button handler that only dismisses its dialog, so the one shared INSTANCE can
 * serve every dialog that uses it.
 */
package app.billing.ui;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
