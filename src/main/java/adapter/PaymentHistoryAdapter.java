/*
 * Shows each PaymentRecord as one multi-line text row and gives the row a PaymentRowClickListener
 * bound to that record. searchBy and accNo never appear in a row; they are held only so the click
 * listener can pass them on with the record's id. A null payments list shows no rows.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alroro.dhbvntrustbilling.R;

import java.util.ArrayList;

import app.billing.ui.PaymentRowClickListener;
import model.PaymentRecord;

/**
 * One row per payment; a tap opens its receipt. No payments (null) is an empty list.
 */
public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<PaymentRecord> payments;
    public final String searchBy, accNo;

    public PaymentHistoryAdapter(Activity activity, ArrayList<PaymentRecord> payments, String searchBy, String accNo) {
        this.activity = activity;
        this.payments = payments;
        this.searchBy = searchBy;
        this.accNo = accNo;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PaymentRecord record = payments.get(position);
        // Plain concatenation, so a field the record lacks prints as the word null.
        holder.text.setText("Bill No: " + record.billNo + "\nAmount: " + record.amount
                + "\nBill Date: " + record.billDate + "\nReceipt Date: " + record.receiptDate
                + "\nBill Cycle: " + record.billCycle);
        // A fresh listener is set on every bind because holders are reused; keeping the old one on
        // a recycled row would open another payment's receipt.
        holder.itemView.setOnClickListener(new PaymentRowClickListener(this, record));
    }

    @Override
    public int getItemCount() {
        // With a count of 0, onBindViewHolder is never called, so a null list is never indexed.
        return payments == null ? 0 : payments.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.paymentTxtVw);
        }
    }
}
