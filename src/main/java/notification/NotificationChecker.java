package notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Answers whether the user lets this app post notifications.
 */
public final class NotificationChecker {
    public final Context context;

    public NotificationChecker(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
