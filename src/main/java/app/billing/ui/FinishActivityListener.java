/*
 * Click handler that closes the detail screen by calling finish on it, which returns the user to
 * the previous screen in the task.
 */
package app.billing.ui;

import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.ViewDetailActivity;

public final class FinishActivityListener implements View.OnClickListener {
    public final ViewDetailActivity activity;

    public FinishActivityListener(ViewDetailActivity viewDetailActivity) {
        this.activity = viewDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
