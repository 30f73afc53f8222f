/*
 * Shows a bill passed in the intent's data extra as rows of label and value. onCreate builds two
 * parallel lists of 32 entries, one of captions and one of BillData fields, and gives them to
 * BillDetailAdapter on a vertical RecyclerView. The header's done view goes to a
 * ViewBillClickListener and the floating button to a BillFabListener built with 1. Pressing back
 * shows a message dialog instead of running the default back handling.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;

import java.util.ArrayList;

import listeners.BillFabListener;

import app.billing.ui.ViewBillClickListener;

import adapter.BillDetailAdapter;

import model.BillData;

import app.billing.DialogUtil;

public class ViewBillActivity extends BaseComponent {
    public BillData bill;
    public RecyclerView billList;
    public FloatingActionButton fab;
    public ViewBillActivity self;
    public TextView headerText;
    public final static int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_bill);
        self = this;
        headerText = findViewById(R.id.headTxtVw);
        billList = findViewById(R.id.viewBillRecVw);
        fab = findViewById(R.id.fab);
        // Cast to BillData. A missing extra leaves bill null, and the field reads below then
        // throw.
        bill = (BillData) getIntent().getSerializableExtra("data");

        headerText.setText("View Bill");
        findViewById(R.id.doneImgVw).setOnClickListener(new ViewBillClickListener(this));

        // labels and values are matched by index, so adding, removing or reordering an entry in
        // one list needs the same change in the other. Each holds 32 entries.
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        labels.add("Bill No");
        labels.add("Account No");
        labels.add("Office Code");
        labels.add("Consumer Name");
        labels.add("Address");
        labels.add("Sub-Tariff Code");
        labels.add("Sanctioned Load");
        labels.add("Previous Meter Status");
        labels.add("Current Meter Status");
        labels.add("Current Read Remarks");
        labels.add("Current Bill Basis");
        labels.add("BillPeriod");
        labels.add("Previous Reading Date");
        labels.add("Current Reading Date");
        labels.add("Previous Reading KWH");
        labels.add("Current Reading KWH");
        labels.add("Consumption KWH");
        labels.add("Previous Reading KVAH");
        labels.add("Current Reading KVAH");
        labels.add("Consumption KVAH");
        labels.add("Billed Consumption");
        labels.add("Current FC");
        labels.add("Current EC");
        labels.add("Current FSA");
        labels.add("Current MMC");
        labels.add("Current ED");
        labels.add("Current M.Tax");
        labels.add("Current Meter Rent");
        labels.add("Current Servic eRent");
        labels.add("Current Bill");
        labels.add("Round CF");
        labels.add("Due Date");

        // Index 0 here pairs with "Bill No" above, and index 31, dueDate, pairs with "Due Date".
        values.add(bill.billId);
        values.add(bill.accountId);
        values.add(bill.officeCode);
        values.add(bill.consumerName);
        values.add(bill.address);
        values.add(bill.subTariffCode);
        values.add(bill.sanctionedLoad);
        values.add(bill.previousMeterStatus);
        values.add(bill.currentMeterStatus);
        values.add(bill.currentReadRemarks);
        values.add(bill.currentBillBasis);
        values.add(bill.billPeriod);
        values.add(bill.previousReadingDate);
        values.add(bill.currentReadingDate);
        values.add(bill.previousReadingKwh);
        values.add(bill.currentReadingKwh);
        values.add(bill.consumptionKwh);
        values.add(bill.previousReadingKvah);
        values.add(bill.currentReadingKvah);
        values.add(bill.consumptionKvah);
        values.add(bill.billedConsumption);
        values.add(bill.currentFc);
        values.add(bill.currentEc);
        values.add(bill.currentFsa);
        values.add(bill.currentMmc);
        values.add(bill.currentEd);
        values.add(bill.currentMeterTax);
        values.add(bill.currentMeterRent);
        values.add(bill.currentServiceRent);
        values.add(bill.currentBill);
        values.add(bill.roundCf);
        values.add(bill.dueDate);

        billList.setLayoutManager(new LinearLayoutManager(this));
        billList.setAdapter(new BillDetailAdapter(self, labels, values));
        fab.setOnClickListener(new BillFabListener(this, 1));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen from here; only the dialog is
        // shown.
        DialogUtil.showMessageDialog("Bill Issued Successfully", self);
    }
}
