/*
 * Shows a payment history list built from a response string passed in the launching intent.
 * onCreate parses that string with ResponseParser, walks the Root.Detail array and copies each
 * entry's fields into a PaymentRecord. It then gives the list, the searchBy extra and the accNo
 * extra to PaymentHistoryAdapter on a vertical RecyclerView. The back image gets a
 * PaymentHistoryBackListener that receives this activity.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alroro.dhbvntrustbilling.R;

import app.billing.ui.PaymentHistoryBackListener;

import xml.ResponseParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.PaymentHistoryAdapter;

import model.PaymentRecord;

public class PaymentHistoryActivity extends Activity {
    public ArrayList<PaymentRecord> payments;
    public RecyclerView historyList;
    public ImageView backImage;
    public String searchBy;
    public final static int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        try {
            searchBy = getIntent().getStringExtra("searchBy");
            ResponseParser.XmlSource source = new ResponseParser.XmlSource(getIntent().getStringExtra("response"));
            ResponseParser parser = new ResponseParser(source);
            // The parsed JSON must hold an object Root with an array Detail. If either key is
            // missing, a JSONException skips straight to the catch.
            JSONArray jArr = parser.json.getJSONObject("Root").getJSONArray("Detail");
            payments = new ArrayList<>();
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jObj = jArr.getJSONObject(i);
                PaymentRecord pr = new PaymentRecord();
                // The value is dropped, but getString still throws when the key is absent. So an
                // entry without SNo, or without DueDate below, ends the loop and keeps only the
                // records added before it.
                jObj.getString("SNo");
                pr.id = jObj.getString("ReferenceID");
                pr.transId = jObj.getString("TransactionID");
                pr.billNo = jObj.getString("BillNumber");
                pr.amount = jObj.getString("Amount");
                pr.billDate = jObj.getString("BillDate");
                pr.receiptDate = jObj.getString("ReceiptDate");
                pr.billCycle = jObj.getString("BillCycle");
                jObj.getString("DueDate");
                payments.add(pr);
            }
        } catch (JSONException error) {
            // Parse errors are only printed, and the views below are set up whatever happened
            // above.
            error.printStackTrace();
        }
        backImage = findViewById(R.id.backImgVw);
        historyList = findViewById(R.id.historyRecyclerVw);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(new PaymentHistoryAdapter(this, payments, searchBy, getIntent().getStringExtra("accNo")));
        backImage.setOnClickListener(new PaymentHistoryBackListener(this));
    }
}
