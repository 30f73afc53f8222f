/*
 * Shows the done button on ReadActivity only while the box is checked; unchecking uses GONE, which
 * also removes the button's space from the layout.
 */
package app.billing.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.alroro.dhbvntrustbilling.mActivity.ReadActivity;

public final class ReadCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ReadActivity activity;

    public ReadCheckedChangeListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.doneButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);

    }
}
