/*
 * Shows the details of one payment, fetched from method 6 of the listener endpoint using the
 * referenceId extra. onCreate binds fourteen EditText fields. If online, it shows a non-cancelable
 * progress dialog and starts the request with a ViewDetailCallback that receives this activity.
 * The floating button and back image each get their own listener object. isResumed is true only
 * between onResume and onPause, and onPause dismisses every dialog it can reach.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alroro.dhbvntrustbilling.R;

import network.NetworkCheck;
import network.NetworkClient;

import app.billing.ui.FetchReceiptClickListener;
import app.billing.ui.FinishActivityListener;
import app.billing.ui.ViewDetailCallback;

import app.billing.DialogUtil;
import app.billing.PdfDownloadTask;

public class ViewDetailActivity extends Activity {
    public ImageView backButton;
    public FloatingActionButton fabButton;
    public EditText stampEdit, nameEdit, referEdit, transEdit, accountEdit, officeNameEdit, printEdit, modeEdit, instNoEdit, bankEdit, branchEdit, instAmountEdit, payModeEdit, figureEdit;
    public AlertDialog alertDialog;
    public Dialog progressDialog;
    /**
     * A boxed Boolean set to false in the constructor, so it is not null before onResume runs.
     */
    public Boolean isResumed;
    public ViewDetailActivity self;
    public final static int DEFAULT_CODE = 0;

    public ViewDetailActivity() {
        isResumed = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_detail);
        backButton = findViewById(R.id.backImgVw);
        fabButton = findViewById(R.id.fab);
        stampEdit = findViewById(R.id.stampEdtVw);
        nameEdit = findViewById(R.id.nameEdtVw);
        referEdit = findViewById(R.id.referEdtVw);
        transEdit = findViewById(R.id.transEdtVw);
        accountEdit = findViewById(R.id.accountEdtVw);
        officeNameEdit = findViewById(R.id.ofrNameEdtVw);
        printEdit = findViewById(R.id.printEdtVw);
        modeEdit = findViewById(R.id.modeEdtVw);
        instNoEdit = findViewById(R.id.instNoEdtVw);
        bankEdit = findViewById(R.id.bankEdtVw);
        branchEdit = findViewById(R.id.branchEdtVw);
        instAmountEdit = findViewById(R.id.instAmountEdtVw);
        payModeEdit = findViewById(R.id.payModeEdtVw);
        figureEdit = findViewById(R.id.figureEdtVw);
        self = this;

        if (NetworkCheck.isConnected(this)) {
            // progressDialog is created only when online, which is why onPause checks it for null.
            progressDialog = new Dialog(this);
            progressDialog.setContentView(R.layout.progress);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // If the referenceId extra is missing, string concatenation appends the text "null" to
            // the URL.
            String url = "https://epayment.dhbvn.org.in/mobile/MobileListener.aspx?method=6&ReferenceID=" + getIntent().getStringExtra("referenceId");
            NetworkClient.getInstance().get(this, url, new ViewDetailCallback(this));
        } else {
            DialogUtil.showTitledDialog("Alert!", "No Internet Connection", self);
        }
        fabButton.setOnClickListener(new FetchReceiptClickListener(this));
        backButton.setOnClickListener(new FinishActivityListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        // Each dismiss is guarded because any of these dialogs may never have been created.
        // PdfDownloadTask.progressDialog and DialogUtil.currentDialog are static fields, so
        // whatever dialog they hold is dismissed, whichever screen opened it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (PdfDownloadTask.progressDialog != null) {
            PdfDownloadTask.progressDialog.dismiss();
        }
        if (DialogUtil.currentDialog != null) {
            DialogUtil.currentDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
    }
}
