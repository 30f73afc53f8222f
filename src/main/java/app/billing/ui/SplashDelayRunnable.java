/*
 * When run, opens the dashboard and finishes SplashActivity, so the splash is not left in the back
 * stack.
 */
package app.billing.ui;

import android.content.Intent;

import com.alroro.dhbvntrustbilling.mActivity.DashActivity;
import com.alroro.dhbvntrustbilling.mActivity.SplashActivity;

public final class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, DashActivity.class));
        activity.finish();
    }
}
