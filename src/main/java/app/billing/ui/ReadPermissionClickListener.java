/*
 * Opens the camera from ReadActivity once permission is held. Only the first entry of permissions
 * is tested. If it is not granted, the whole array is requested with code 2, and the answer
 * arrives in the activity's permission-result callback.
 */
package app.billing.ui;

import android.content.pm.PackageManager;
import android.view.View;

import com.alroro.dhbvntrustbilling.mActivity.ReadActivity;

import app.billing.CameraUtil;
import androidx.core.app.ActivityCompat;
import app.compat.ContextHelper;

public final class ReadPermissionClickListener implements View.OnClickListener {
    public final ReadActivity activity;

    public ReadPermissionClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (ContextHelper.checkSelfPermission(activity, activity.permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, activity.permissions, 2);
        } else {
            CameraUtil.openCamera(activity);
        }
    }
}
