package com.alroro.dhbvntrustbilling.mActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import app.base.BaseComponent;
import app.billing.ui.PdfWebViewClient;

/**
 * Shows the page in the "url" extra; PdfWebViewClient keeps a progress dialog up while it loads.
 */
public class PDFActivity extends BaseComponent {
    public WebView webView;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(new PdfWebViewClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
