/*
 * Launches the app as a user would, first with the network-state and camera permissions granted
 * and then with a permission denied. SplashActivity waits one second on the main looper, then
 * starts DashActivity and finishes. The first test builds that dashboard from the splash's own
 * intent and prints each tile's label. The second shows that a denied answer to the splash's
 * request code 2 leaves the splash open.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alroro.dhbvntrustbilling.mActivity.DashActivity;
import com.alroro.dhbvntrustbilling.mActivity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The README's start: the app launched as a user would, with network and camera granted.
 */
public class StartTest extends AppTest {
    @Test
    public void splashOpensTheDashboardAfterOneSecond() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA);
        SplashActivity splash = start(SplashActivity.class, new Intent(app, SplashActivity.class));
        // Nothing is started before the looper is advanced, so the hand-over to the dashboard is
        // delayed, not immediate.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building the dashboard from the splash's own intent checks that this intent alone is
        // enough to start it.
        DashActivity dash = Robolectric.buildActivity(DashActivity.class, next).setup().get();
        System.out.println("Screen: " + dash.getClass().getSimpleName());
        for (View tile : new View[]{dash.readLayout, dash.issueLayout, dash.viewBillLayout, dash.trackLayout,
                dash.paymentLayout, dash.viewReceiptLayout}) {
            // Each tile's label is read from its first child, which is taken to be a TextView.
            System.out.println("  tile: " + ((TextView) ((ViewGroup) tile).getChildAt(0)).getText());
        }
    }

    @Test
    public void aDeniedAnswerLeavesTheSplashShowing() {
        // Nothing is granted here, so setup makes the splash ask, and the request code is checked
        // below.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertEquals(2, shadowOf(splash).getLastRequestedPermission().requestCode);
        shadowOf(splash).clearNextStartedActivities();
        splash.onRequestPermissionsResult(2, splash.permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Two seconds is twice the splash's delay, so a pending hand-over would have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
