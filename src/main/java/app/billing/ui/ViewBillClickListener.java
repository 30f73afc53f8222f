/*
 * Click handler on the bill screen that only shows a "Bill Issued Successfully" message dialog. It
 * sends no request and changes no state.
 */
package app.billing.ui;

import android.view.View;

import app.billing.DialogUtil;
import com.alroro.dhbvntrustbilling.mActivity.ViewBillActivity;

public final class ViewBillClickListener implements View.OnClickListener {
    public final ViewBillActivity activity;

    public ViewBillClickListener(ViewBillActivity viewBillActivity) {
        this.activity = viewBillActivity;
    }

    @Override
    public final void onClick(View view) {
        DialogUtil.showMessageDialog("Bill Issued Successfully", this.activity.self);
    }
}
