// Stand-in for AndroidX core's ActivityCompat (served only as an AAR): the one member the app calls.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    /**
     * Asks the activity for the permissions; its onRequestPermissionsResult gets the answer.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
