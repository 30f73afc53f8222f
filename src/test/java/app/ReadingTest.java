/*
 * Exercises ReadActivity as OTPActivity's verify starts it: a ConsumerData extra and a flow, where
 * "trust" only records the reading and "bill" turns it into a bill shown by ViewBillActivity.
 * Readings are typed and submitted through submit(), which waits out the one-second tap guard so
 * each submission is handled. The server's answers come back as dialogs, and an accepted trust
 * reading leads to the dashboard. Camera tests fake the package manager, content resolver and
 * activity results to follow the permission request, the capture intent and the scaling of the
 * returned photo.
 */
package app;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alroro.dhbvntrustbilling.R;
import com.alroro.dhbvntrustbilling.mActivity.DashActivity;
import com.alroro.dhbvntrustbilling.mActivity.ReadActivity;
import com.alroro.dhbvntrustbilling.mActivity.ViewBillActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import app.billing.CameraUtil;
import model.ConsumerData;

/** The meter reading screen as OTPActivity's verify starts it. */
public class ReadingTest extends AppTest {
    static ReadActivity read(String account, String flow) {
        // Only the account, tariff and confirmed mobile are filled. The server's reply depends on
        // the account, whose last reading there is 1250 kWh for 1234567890.
        ConsumerData d = new ConsumerData();
        d.accountNo = account;
        d.tariffCode = "LT";
        d.confirmedMobileNo = "9876543210";
        return start(ReadActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("data", d).putExtra("flow", flow));
    }

    /** Submits the reading typed, a second after the last tap (taps within a second are ignored). */
    static void submit(ReadActivity a, String kwh) {
        a.kwhEdit.setText(kwh);
        // Advancing the main looper by a full second moves past the guard window, so each call's
        // click counts even when calls follow one another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.doneButton.performClick();
    }

    @Test
    public void trustReadingIsRecordedAndLeadsToTheDashboard() {
        ReadActivity a = read("1234567890", "trust");
        // The done button stays hidden until consent is ticked, so nothing can be submitted before
        // that.
        assertEquals(View.GONE, a.doneButton.getVisibility());
        a.consentCheckBox.setChecked(true);
        assertEquals(View.VISIBLE, a.doneButton.getVisibility());
        submit(a, "");
        assertEquals("Please enter Reading KWH", a.kwhEdit.getError().toString());
        // Zero is refused locally as not a valid reading, as is the eleven-digit value below.
        submit(a, "0");
        assertEquals("Please enter valid Reading KWH", a.kwhEdit.getError().toString());
        // Clears the error left by "0", so the next assertion shows that the long value set it
        // again.
        a.kwhEdit.setError(null);
        submit(a, "99999999999");
        assertEquals("Please enter valid Reading KWH", a.kwhEdit.getError().toString());
        submit(a, "1000");
        // 1000 passes the local checks but is below the last recorded 1250, so the server refuses
        // it and the refusal is shown as a dialog.
        assertEquals("Reading 1000 kWh is below the last reading 1250 kWh for account 1234567890", awaitDialog());
        // The trailing space does not stop the reading; 1500 is recorded and echoed back without
        // it.
        submit(a, "1500 ");
        assertEquals("Reading 1500 kWh recorded for account 1234567890", awaitDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        // Confirming the dialog opens the dashboard and closes the reading screen.
        assertEquals(DashActivity.class.getName(), awaitNext(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void readingErrorsAreShown() {
        ReadActivity a = read("9999999999", "bill");
        submit(a, "1500");
        assertEquals("No consumer found for account 9999999999", awaitDialog());
        // With the server stopped, the second submission fails at the connection and the exception
        // text reaches the dialog. No screen is started in either case.
        server.stop();
        submit(a, "1500");
        assertTrue(awaitDialog().contains("Connection refused"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void adhocBillShowsTheBillComputedFromTheReading() {
        ReadActivity a = read("1234567890", "bill");
        a.kvahEdit.setText("1600");
        // In the bill flow the server bills from the last reading: 1500 - 1250 gives 250 kWh, and
        // KVAH 1600 against its previous 1400 gives 200. The current bill of 1661.25 is rounded
        // half up to 1661, so the round CF is 1661 - 1661.25 = -0.25.
        submit(a, "1500");
        ViewBillActivity v = start(ViewBillActivity.class, awaitNext(a));
        ViewGroup rows = v.findViewById(R.id.viewBillRecVw);
        // One row per bill field; the checks below find rows by label, so they do not depend on
        // row order.
        assertEquals(32, rows.getChildCount());
        assertEquals("250", row(rows, "Consumption KWH"));
        assertEquals("1661.25", row(rows, "Current Bill"));
        assertEquals("-0.25", row(rows, "Round CF"));
        assertEquals("1600", row(rows, "Current Reading KVAH"));
        assertEquals("200", row(rows, "Consumption KVAH"));
    }

    static String row(ViewGroup rows, String label) {
        // Scans the rows in order and returns the value of the first row whose label text equals
        // the given one exactly; a label that is absent fails the test instead of returning null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            if (((TextView) r.findViewById(R.id.labelTxtVw)).getText().toString().equals(label)) {
                return ((TextView) r.findViewById(R.id.valueTxtVw)).getText().toString();
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void cameraPermissionIsAskedForAndAMissingCameraToldOf() {
        ReadActivity a = read("1234567890", "trust");
        a.meterImageButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Without the camera permission, the tap asks for it under request code 2 and starts
        // nothing.
        assertEquals(2, asked.requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED};
        a.onRequestPermissionsResult(2, a.permissions, denied); // "don't ask again": no new request
        assertSame(asked, shadowOf(a).getLastRequestedPermission());
        // With the rationale flag set, the same denial now leads to a fresh request, seen as a
        // different request object.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        a.onRequestPermissionsResult(2, a.permissions, denied);
        assertNotSame(asked, shadowOf(a).getLastRequestedPermission());
        // The grant goes through, but no activity handles the capture intent yet, so the screen
        // reports the missing camera.
        a.onRequestPermissionsResult(2, a.permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Camera not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meterPhotoIsCapturedAndScaled() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        // Registers an activity that answers ACTION_IMAGE_CAPTURE in the default category, so the
        // capture intent resolves and is started for a result instead of being reported as
        // missing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
        ReadActivity a = read("1234567890", "trust");
        a.meterImageButton.performClick();
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        Intent capture = sent.intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals(101, sent.requestCode);

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The 1000 x 600 JPEG is served fresh for each open of CameraUtil.imageUri, so the app
        // reads the photo from that URI and not from the result intent, which is null.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(CameraUtil.imageUri,
                () -> new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(a.getContentResolver()).setCursor(CameraUtil.imageUri, new BaseCursor() { // the DATA query
            // Every column lookup gives index 0 and the first row always exists, so any read of
            // the DATA column returns the one path below.
            public int getColumnIndexOrThrow(String column) { return 0; }
            public boolean moveToFirst() { return true; }
            public String getString(int column) { return "/sdcard/Pictures/meter.jpg"; }
            public void close() {}
        });
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) a.meterImage.getDrawable()).getBitmap();
        assertEquals(View.VISIBLE, a.meterImage.getVisibility());
        // The longer side, 1000, is scaled down to 500.
        assertEquals(500, Math.max(shown.getWidth(), shown.getHeight()));
        assertEquals("Change Image of Meter Reading", a.meterImageButton.getText().toString());

        // A cancelled capture reports the failure and hides the preview again.
        shadowOf(a).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals("Image Capture failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.meterImage.getVisibility());
    }
}
