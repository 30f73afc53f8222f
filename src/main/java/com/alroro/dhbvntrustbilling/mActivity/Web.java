/*
 * Shows a payment web page in a full-screen WebView. onCreate builds a query string from intent
 * extras and stored preferences and loads it. The WebViewClient hides the progress dialog when
 * each page finishes and records the URL once a payment-response page is reached. That recorded
 * URL decides what Back does: before a response page it calls setLoggedIn(false) and asks whether
 * to exit (dialog id 10); after one it calls setLoggedIn(true) and finishes. onPause and onResume
 * toggle a flag that controls in-page link loading, and onPause also dismisses any open dialogs.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alroro.dhbvntrustbilling.R;

import java.util.Objects;

import prefs.AccountPrefs;
import app.billing.ui.DismissAlertDialogListener;
import app.billing.ui.DismissWebDialogListener;
import app.billing.ui.WebExitDialogListener;

public class Web extends Activity {

    public WebView webView;

    /**
     * Set to this in onCreate so the anonymous WebViewClient can use the activity as a Context.
     */
    public Web activity;

    public AlertDialog infoDialog;

    /**
     * True between onResume and onPause; shouldOverrideUrlLoading loads links only while it is
     * set.
     */
    public boolean resumed = false;

    public Dialog progressDialog;

    /**
     * Stays empty until a payment-response page finishes loading; onBackPressed checks it to
     * choose between asking to exit and closing.
     */
    public String currentUrl = "";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progress);
        // Not cancelable, so the spinner stays until a page finishes or the activity pauses.
        progressDialog.setCancelable(false);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        try {
            progressDialog.show();
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs for every finished page, redirects included, so the first page end
                    // hides the spinner.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Only URLs containing one of the two response pages are stored, and nothing
                    // here clears it, so later pages keep the value.
                    if (url.contains("https://epayment.example/mobile/MobPaymentResponsePaytm.aspx")
                            || url.contains("https://epayment.example/mobile/MobPaymentResponse.aspx")) currentUrl = url;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    infoDialog = new AlertDialog.Builder(
                            activity).create();
                    infoDialog.setTitle("Info");
                    infoDialog.setIcon(R.drawable.ic_action_info);
                    infoDialog.setMessage("User Cancelled The Request Or There Is Any Issue To  Connect With Payment Gateway. Please Try Again !");
                    infoDialog.setButton("OK", DismissAlertDialogListener.INSTANCE);
                    // The error alert is built every time but shown only when the spinner is gone;
                    // while the spinner is still up, it is not displayed.
                    if ((progressDialog == null || !progressDialog.isShowing())) {
                        infoDialog.show();
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true tells the WebView the app handles the link: it is loaded in
                    // the same view while resumed and dropped otherwise.
                    if (resumed) {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If reading extras or preferences throws, param stays null and the concatenation below
        // appends the text null.
        String param = null;
        try {
            String referenceId = getIntent().getStringExtra("ReferenceID");
            String amount = getIntent().getStringExtra("Amount");
            String name = getIntent().getStringExtra("Name");
            // Throws if getInstance returns null, and the catch below absorbs it.
            Objects.requireNonNull(AccountPrefs.getInstance(this));
            // Falls back to "0" when no login contact is stored.
            String mobileNo = AccountPrefs.session.preferences.getString("PREF_LOGIN_CONTACT_ID", "0");
            String trxType = getIntent().getStringExtra("TransactionType");
            Objects.requireNonNull(AccountPrefs.getInstance(getApplicationContext()));
            String deviceId = AccountPrefs.session.preferences.getString("token", "");

            param = "ReferenceID=" + referenceId
                    + "&Amount=" + amount
                    + "&Name=" + Uri.encode(name)
                    + "&RegId=" + mobileNo
                    + "&TransactionType=" + trxType
                    + "&deviceid=" + deviceId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // param is joined into the query as built; only the customer's name is encoded.
        String mapUrl = "https://epayment.example/mobile/mobilepaybill.aspx?method=3&" + param;
        webView.loadUrl(mapUrl);
    }

    @Override
    public final void onBackPressed() {
        if (!currentUrl.contains("https://epayment.example/mobile/MobPaymentResponsePaytm.aspx")
                && !currentUrl.contains("https://epayment.example/mobile/MobPaymentResponse.aspx")) {
            // If there is history, the exit prompt appears and the page also steps back; otherwise
            // only the prompt appears.
            if (webView.isFocused() && webView.canGoBack()) {
                AccountPrefs.getInstance(activity).setLoggedIn(false);
                openMyDialog(null);
                webView.goBack();
            } else {
                AccountPrefs.getInstance(activity).setLoggedIn(false);
                openMyDialog(null);
            }
        } else {
            AccountPrefs.getInstance(activity).setLoggedIn(true);
            finish();
        }
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        // Only id 10, requested by openMyDialog, is built here; showDialog keeps the created
        // dialog, so the same exit prompt is reused.
        switch (id) {
            case 10:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Info");
                builder.setIcon(R.drawable.ic_action_info);
                builder.setMessage("Do You Really Want To Exit? ")
                        .setCancelable(true)
                        .setPositiveButton("Yes",
                                new WebExitDialogListener(this))
                        .setNegativeButton("No", DismissWebDialogListener.INSTANCE);
                dialog = builder.create();
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * The View argument is ignored, so callers pass null or use this as a click handler.
     */
    public void openMyDialog(View v) {
        showDialog(10);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared first so links followed while paused are not loaded; both dialogs are then
        // dismissed if they exist.
        resumed = false;
        if (progressDialog != null)
            progressDialog.dismiss();
        if (infoDialog != null)
            infoDialog.dismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
    }
}
