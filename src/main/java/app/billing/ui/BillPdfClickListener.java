/*
 * Validates the account number typed on the bill-PDF screen. When the number passes and a network
 * is available, it queues a download of that account's bill through the system DownloadManager. A
 * valid number is stored in the screen's accountNo field and saved to AccountPrefs before the
 * connection check, so it is kept even when offline. Invalid input only marks the field with an
 * error and focuses it, and a missing connection shows a dialog.
 */
package app.billing.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import network.NetworkCheck;

import app.billing.DialogUtil;
import com.alroro.dhbvntrustbilling.mActivity.BillPdf;

import prefs.AccountPrefs;
import strings.StringConcat;

public final class BillPdfClickListener implements View.OnClickListener {
    public final BillPdf pdf;

    public BillPdfClickListener(BillPdf billPdf) {
        this.pdf = billPdf;
    }

    @Override
    public final void onClick(View view) {
        BillPdf billPdf = this.pdf;
        boolean check = true;
        // Rejects lengths under 10 and length 11. A 10-character entry must be all digits, and a
        // 12-character entry must be alphanumeric and not all digits. So "1234567890" and
        // "AB1234567890" pass, while "123456789012" fails on the lookahead. Entries longer than 12
        // reach no pattern check.
        if (billPdf.accountNoEditText.getText().toString().trim().length() < 10 || billPdf.accountNoEditText.getText().toString().trim().length() == 11 || ((billPdf.accountNoEditText.getText().toString().trim().length() == 10 && !billPdf.accountNoEditText.getText().toString().trim().matches("[0-9]+")) || (billPdf.accountNoEditText.getText().toString().trim().length() == 12 && !billPdf.accountNoEditText.getText().toString().trim().matches("^(?![0-9]*$)[a-zA-Z0-9]+$")))) {
            check = false;
            billPdf.accountNoEditText.setError("Please Enter Valid Account Number");
            billPdf.accountNoEditText.requestFocus();
        }
        if (check) {
            billPdf.accountNo = billPdf.accountNoEditText.getText().toString().trim();
            AccountPrefs.getInstance(billPdf.activity).saveAccountNo(billPdf.accountNo);
            if (NetworkCheck.isConnected(billPdf.activity)) {
                String url = StringConcat.join(new StringBuilder("https://billing.example/AdhocBill.aspx?acno="), billPdf.accountNo, "&Mob=1");
                Context context = billPdf.activity;
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // The file is saved in the public Downloads folder as "Bill", and progress and
                // completion show as a system notification.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Bill");
                request.setTitle("Bill Downloading PDF");
                request.setDescription("Please wait while the PDF is being downloaded.");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                downloadManager.enqueue(request);
                DialogUtil.showToast("Please check notification for Downloading File Status", context);
                return;
            }
            DialogUtil.showTitledDialog(null, "No Internet Connection", billPdf.activity);
        }
    }
}
