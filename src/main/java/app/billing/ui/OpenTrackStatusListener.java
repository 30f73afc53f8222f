/*
 * Dashboard click handler that opens the track-status screen, whose fields
 * TrackStatusClickListener later reads. No extras are sent, so that screen starts with empty
 * input.
 */
package app.billing.ui;

import android.content.Intent;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.DashActivity;
import com.alroro.dhbvntrustbilling.mActivity.TrackStatusActivity;

public final class OpenTrackStatusListener implements View.OnClickListener {
    public final DashActivity activity;

    public OpenTrackStatusListener(DashActivity dashActivity) {
        this.activity = dashActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, TrackStatusActivity.class));
    }
}
