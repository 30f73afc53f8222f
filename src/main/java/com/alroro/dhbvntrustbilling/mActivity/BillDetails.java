/*
 * Shows one bill's details and lets the user download its PDF or go on to pay it. The "fragment"
 * extra decides both where the details come from and which menu appears. Payment and ViewBill
 * parse an XML reply passed as a string, while ViewBillList takes a BillData object and blanks
 * every text field. Download callbacks touch the screen only while the resumed flag is true.
 * onPause clears that flag and closes any progress or alert dialog this screen or its helpers left
 * open.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;

import network.NetworkClient;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import http.ResponseCallback;

import model.BillData;
import app.billing.DialogUtil;
import app.billing.PdfDownloadTask;
import app.billing.ui.BillDetailsClickListener;

public class BillDetails extends BaseComponent {

    /**
     * These values are filled once in onCreate. downloadBill then reads the account number and
     * transaction id. proceedToPayment reads the reference, amount, name and transaction type.
     */
    public String transactionId, transactionType, netAmount;
    public String referenceId, amount, accountNo, customerName, address, billNo, billDate, cashDueDate, chequeDueDate;
    public EditText accountNoEditText, nameEditText, addressEditText, transactionIdEditText, billNoEditText, billDateEditText, cashDueDateEditText, chequeDueDateEditText, netAmountEditText;
    public LinearLayout paymentLayout;
    public ProgressDialog progressDialog;
    public BillDetails activity;
    public Menu menu;
    /**
     * Set true in onResume and false in onPause. The download callbacks check it, so a reply that
     * arrives after the screen left the foreground shows no dialog and starts no activity.
     */
    public Boolean resumed = Boolean.FALSE;
    /**
     * Static, so the latest download reply is shared by every instance of this screen rather than
     * kept per screen.
     */
    public static String responseText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_payment);

        TextView headingText=findViewById(R.id.headTxtVw);
        TextView downloadText=findViewById(R.id.doneImgVw);
        downloadText.setVisibility(View.INVISIBLE);
        headingText.setText("View Bill");

        try {
            JSONObject data;

            // In the payment case the bill keys sit directly under the root XML element. The
            // ViewBill case below reads the same keys one level deeper, under XML then Data.
            if(this.getIntent().getStringExtra("fragment").equalsIgnoreCase("payment")) {
                xml.ResponseParser.XmlSource builder = new xml.ResponseParser.XmlSource(this.getIntent().getStringExtra("billdata"));
                data = new xml.ResponseParser(builder).json.getJSONObject("XML");
                amount = data.getString("Amount");
                // The account number comes from the accNo extra, not from the parsed reply.
                accountNo = getIntent().getStringExtra("accNo");
                customerName = data.getString("Name");
                address = data.getString("Address");
                referenceId = data.getString("ReferenceID");
                transactionId = data.getString("TransactionID");
                transactionType = data.getString("TransactionType");
                billNo = data.getString("BillNo");
                billDate = data.getString("BillDate");
                cashDueDate = data.getString("CashDueDate");
                chequeDueDate = data.getString("ChequeDueDate");
                netAmount = data.getString("NetAmount");
                // These three values are fetched and discarded. getString still throws
                // JSONException when a key is absent, so a reply without them ends in the catch
                // below.
                data.getString("Surcharge");
                data.getString("GrossAmount");
                data.getString("Stamp");
            }

            else if(this.getIntent().getStringExtra("fragment").equalsIgnoreCase("ViewBillList"))
            {
                // Only checks that a BillData object was passed, throwing NullPointerException if
                // not. Its contents are not displayed, and every display field is set to an empty
                // string.
                Objects.requireNonNull((BillData)getIntent().getSerializableExtra("billdata"));
                referenceId="";transactionId="";transactionType="";customerName="";accountNo="";address="";billNo="";billDate=""; cashDueDate=""; chequeDueDate=""; netAmount=""; amount="";
            }

            else if(this.getIntent().getStringExtra("fragment").equalsIgnoreCase("ViewBill")) {
                xml.ResponseParser.XmlSource builder = new xml.ResponseParser.XmlSource(getIntent().getStringExtra("billdata"));
                data = (new xml.ResponseParser(builder)).json.getJSONObject("XML").getJSONObject("Data");
                amount = data.getString("Amount");
                accountNo = getIntent().getStringExtra("accNo");
                customerName = data.getString("Name");
                address = data.getString("Address");
                referenceId = data.getString("ReferenceID");
                transactionId = data.getString("TransactionID");
                transactionType = data.getString("TransactionType");
                billNo = data.getString("BillNo");
                billDate = data.getString("BillDate");
                cashDueDate = data.getString("CashDueDate");
                chequeDueDate = data.getString("ChequeDueDate");
                netAmount = data.getString("NetAmount");
                data.getString("Surcharge");
                data.getString("GrossAmount");
                data.getString("Stamp");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // finish only schedules the close, so the view binding below still runs. It shows
            // whatever fields were parsed before the failure and leaves the rest unset.
            this.finish();
        }

        activity = this;

        accountNoEditText = findViewById(R.id.Account_nos);
        nameEditText = findViewById(R.id.name);
        addressEditText = findViewById(R.id.Address);
        transactionIdEditText = findViewById(R.id.trans_id);
        billNoEditText = findViewById(R.id.bill_no);
        billDateEditText = findViewById(R.id.bill_date);
        cashDueDateEditText = findViewById(R.id.cash_due_date);
        chequeDueDateEditText = findViewById(R.id.cheque_due_date);
        netAmountEditText = findViewById(R.id.net_amount);
        paymentLayout = findViewById(R.id.paymentLayout);

        accountNoEditText.setText(accountNo);
        nameEditText.setText(customerName);
        addressEditText.setText(address);
        transactionIdEditText.setText(transactionId);
        billNoEditText.setText(billNo);
        billDateEditText.setText(billDate);
        cashDueDateEditText.setText(cashDueDate);
        chequeDueDateEditText.setText(chequeDueDate);
        netAmountEditText.setText(netAmount);

        // Taps on the payment area go to BillDetailsClickListener, which receives this screen.
        paymentLayout.setOnClickListener(new BillDetailsClickListener(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // The payment flow gets menu_scrolling with its pay item hidden, and both view-bill flows
        // get main_menu. Any other value inflates nothing but still returns true.
        if (this.getIntent().getStringExtra("fragment").equalsIgnoreCase("payment")) {
            this.getMenuInflater().inflate(R.menu.menu_scrolling, menu);
            MenuItem pay = this.menu.findItem(R.id.do_payment);
            pay.setVisible(false);
        } else if (this.getIntent().getStringExtra("fragment").equalsIgnoreCase("ViewBill")
                || this.getIntent().getStringExtra("fragment").equalsIgnoreCase("ViewBillList")){
            this.getMenuInflater().inflate(R.menu.main_menu, menu);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        // The download starts at once if storage write permission is already held. Otherwise the
        // answer arrives in onRequestPermissionsResult, which starts the download on a grant.
        if (itemId == R.id.action_download) {
            if (app.compat.ContextHelper.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                downloadBill();

            // 56 is the request code of the storage permission request
            else androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 56);

            return true;

        } else if (itemId == R.id.do_payment) {
            proceedToPayment();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = Boolean.FALSE;
        // Up to three dialogs can be open: this screen's progress dialog and the static ones held
        // by PdfDownloadTask and DialogUtil. Each is closed here so none outlives the foreground
        // screen.
        if (this.progressDialog != null) this.progressDialog.dismiss();
        if (PdfDownloadTask.progressDialog != null) PdfDownloadTask.progressDialog.dismiss();
        if (DialogUtil.currentDialog != null) DialogUtil.currentDialog.dismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = Boolean.TRUE;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 56) {
            // Empty result arrays mean the request ended without an answer, so nothing is shown.
            if (permissions.length == 0 || grantResults.length == 0) {
                return;
            }

            // Only a single granted result counts as success. A denial or any other result count
            // shows the long toast pointing to settings.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this.activity, "Permission granted", Toast.LENGTH_SHORT).show();
                this.downloadBill();
            } else {
                Toast.makeText(this.activity, "Permission not granted,Please go to setting to grant permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void downloadBill() {
        // A fresh, non-cancellable dialog is kept in the field so that onPause and the callbacks
        // can dismiss it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please Wait...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        // The query carries the account number and transaction id set in onCreate.
        String url = "https://billing.example/mobile/MobileViewBillPdf.aspx?DownloadAccount=" + accountNo + "&TransactionID=" + transactionId;
        NetworkClient.getInstance().get(this, url, new ResponseCallback() {
            @Override
            public void onError(final Throwable throwable) {
                // While paused, the error is dropped without a dialog; onPause has already
                // dismissed the progress dialog.
                if (activity != null && resumed) {
                    progressDialog.dismiss();
                    DialogUtil.showTitledDialog(null, "Internet Connection Speed is Too Slow", BillDetails.this);
                }
            }
            @Override
            public void onSuccess(final byte[] array) {
                if (activity != null && resumed) {
                    try {
                        // The reply body is decoded as UTF-8 and stored in the static
                        // responseText.
                        responseText = new String(array, StandardCharsets.UTF_8);
                        // A reply naming a .pdf file is downloaded, anything else opens the web portal
                        if (responseText.toLowerCase().contains(".pdf")) {
                            // The reply is appended as-is to the download base. For example, a
                            // reply of Bill_42.PDF matches after lowercasing and is still fetched
                            // under its original spelling.
                            new PdfDownloadTask(progressDialog, "https://billing.example/mobile/" + responseText, BillDetails.this, responseText).execute();
                        } else {
                            progressDialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/web/portal/auth"));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only a positive amount proceeds. "250.00" parses to 250.0 and opens Web with the reference,
     * amount text, name and type, then finishes this screen so back does not return here. "0" or a
     * negative amount does nothing.
     */
    public final void proceedToPayment() { if (Float.parseFloat(this.amount) > 0.0f) { Intent myIntent = new Intent(BillDetails.this, Web.class); myIntent.putExtra("ReferenceID", this.referenceId); myIntent.putExtra("Amount", this.amount); myIntent.putExtra("Name", this.customerName); myIntent.putExtra("TransactionType", this.transactionType); this.startActivity(myIntent); this.finish(); } }


}
