package sdk;

import android.os.Build;

public final class VersionCheck {
    /**
     * POST_NOTIFICATIONS is a runtime permission from SDK 33 on.
     */
    public static boolean supportsNotificationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
