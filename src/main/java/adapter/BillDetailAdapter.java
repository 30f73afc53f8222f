/*
 * Shows two parallel string lists as rows in a RecyclerView, one row per index, with labels[i] and
 * values[i] in the item_bill_detail layout's two text views. The row count comes from labels
 * alone, so values must hold at least as many entries as labels, or binding the last rows throws
 * an index error. The lists are kept by reference, so changes made to them later by the caller are
 * what later binds read.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alroro.dhbvntrustbilling.R;
import com.alroro.dhbvntrustbilling.mActivity.ViewBillActivity;

import java.util.ArrayList;

/**
 * One row per bill entry: labels[i] beside values[i].
 */
public class BillDetailAdapter extends RecyclerView.Adapter<BillDetailAdapter.Holder> {
    public final ViewBillActivity activity;
    public final ArrayList<String> labels, values;

    public BillDetailAdapter(ViewBillActivity activity, ArrayList<String> labels, ArrayList<String> values) {
        this.activity = activity;
        this.labels = labels;
        this.values = values;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is passed only so the row's layout params are built for it.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_bill_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.label.setText(labels.get(position));
        holder.value.setText(values.get(position));
    }

    @Override
    public int getItemCount() {
        // Only labels sets the count; a null labels list throws here.
        return labels.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView label, value;

        public Holder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.labelTxtVw);
            value = itemView.findViewById(R.id.valueTxtVw);
        }
    }
}
