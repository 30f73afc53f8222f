/*
 * Positive-button handler for the fallback dialog that ViewDetailPdfCallback shows when no PDF
 * path comes back. It closes the dialog, then opens the portal address with an ACTION_VIEW intent
 * started from the owning callback's activity.
 */
package app.billing.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class DownloadDialogListener implements DialogInterface.OnClickListener {
    public final ViewDetailPdfCallback owner;

    public DownloadDialogListener(ViewDetailPdfCallback viewDetailPdfCallback) {
        this.owner = viewDetailPdfCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.utility.example/web/portal/auth")));
    }
}
