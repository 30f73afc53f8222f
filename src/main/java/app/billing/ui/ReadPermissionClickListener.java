package app.billing.ui;

import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.ReadActivity;

import app.billing.CameraUtil;
import x.b_2;
import app.compat.a_2;

public final class ReadPermissionClickListener implements View.OnClickListener {
    public final ReadActivity activity;

    public ReadPermissionClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ReadActivity activity = this.activity;
        // Only permissions[0] decides the branch: a result of 0 opens the camera; anything else
        // passes the whole array with code 2.
        if (a_2.a(activity, activity.permissions[0]) != 0) {
            b_2.d(activity, activity.permissions, 2);
        } else {
            CameraUtil.openCamera(activity);
        }
    }
}
