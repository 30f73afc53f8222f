/*
 * Handles the reply to the receipt-PDF request sent by FetchReceiptClickListener. When the body
 * names a PDF, the path is joined to the receipts base address and queued with DownloadManager
 * into Downloads as "BillReceipt". Otherwise a non-cancelable dialog offers the portal link, with
 * Download handled by DownloadDialogListener and Cancel by CancelDialogListener. Nothing is shown
 * unless the activity still exists and is resumed.
 */
package app.billing.ui;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import app.billing.DialogUtil;
import com.alroro.dhbvntrustbilling.mActivity.ViewDetailActivity;

import java.nio.charset.StandardCharsets;

import http.ResponseCallback;
import text.UrlBuilder;

public final class ViewDetailPdfCallback extends ResponseCallback {
    public final ViewDetailActivity activity;

    public ViewDetailPdfCallback(ViewDetailActivity viewDetailActivity) {
        this.activity = viewDetailActivity;
    }

    @Override
    public final void onError(Throwable error) {
        // Reports a failure only while the screen exists and is resumed, so a late error after
        // leaving the screen is ignored and opens no dialog.
        if (activity.self != null && activity.isResumed) {
            activity.progressDialog.dismiss();
            DialogUtil.showTitledDialog(null, "Internet Connection Speed is Too Slow", this.activity);
        }
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        // Dismissed before the resumed check, so the progress dialog closes even when the screen
        // has been left and nothing else follows.
        this.activity.progressDialog.dismiss();
        if (activity.self != null && activity.isResumed) {
            String response = new String(responseBody, StandardCharsets.UTF_8);
            // The body is treated as a relative file path. The check ignores case, so ".PDF" also
            // matches, and the whole body is handed unchanged to UrlBuilder.build with the base
            // address.
            if (response.toLowerCase().contains(".pdf")) {
                String url = UrlBuilder.build("https://receipts.example/mobile/", response);
                Context context = this.activity.self;
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "BillReceipt");
                request.setTitle("Downloading PDF");
                request.setDescription("Please wait while the PDF is being downloaded.");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                downloadManager.enqueue(request);
                DialogUtil.showToast("Please check notification for Downloading File Status", context);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Alert!");
            builder.setMessage("Download RAPDRP Bill from below link : \n http://www.utility.example/web/portal/auth");
            builder.setCancelable(false);
            builder.setPositiveButton("Download", new DownloadDialogListener(this));
            builder.setNegativeButton("Cancel", CancelDialogListener.INSTANCE);
            // Assigned to the activity's alertDialog field before showing, replacing any earlier
            // reference it held.
            this.activity.alertDialog = builder.create();
            this.activity.alertDialog.show();
        }
    }
}
