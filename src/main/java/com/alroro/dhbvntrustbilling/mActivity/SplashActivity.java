/*
 * Launch screen that makes sure network-state and camera permissions are held before moving on. On
 * API 23 and later it requests both with code 2, unless both are already granted. Older versions
 * grant permissions at install, so they skip the check. Each granted path ends in navigateToNext,
 * which posts a SplashDelayRunnable to run after one second.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import app.compat.ContextHelper;

import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;

import app.billing.ui.SplashDelayRunnable;

public class SplashActivity extends BaseComponent {

    public String[] permissions = new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA};
    public final static int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextHelper.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED || ContextHelper.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2);
            } else {
                navigateToNext();
            }
        } else
            navigateToNext();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // Moves on only when both results are granted. Any denial leaves the splash shown and
            // makes no further request.
            if (grantResults.length == this.permissions.length && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                navigateToNext();
        }
    }

    public void navigateToNext() {
        // Handler() with no argument binds to the calling thread's looper, here the main thread.
        // The delay is 1000 ms.
        new Handler().postDelayed(new SplashDelayRunnable(this), 1000);
    }
}
