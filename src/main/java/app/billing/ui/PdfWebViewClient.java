/*
 * Keeps a loading dialog up on PDFActivity while its WebView loads, and keeps every link inside
 * that WebView.
 */
package app.billing.ui;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alroro.dhbvntrustbilling.mActivity.PDFActivity;

public final class PdfWebViewClient extends WebViewClient {
    public final PDFActivity activity;

    public PdfWebViewClient(PDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        try {
            // Created lazily, since onLoadResource fires once per resource; the isShowing test
            // below stops it from being shown again for each one.
            if (activity.progressDialog == null) {
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage("Loading...");
            }
            if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
                activity.progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        try {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
                // Cleared so the next page load builds a fresh dialog.
                activity.progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation in this view instead of handing
        // it to another app.
        view.loadUrl(url);
        return true;
    }
}
