/*
 * Checks that each screen that tests the connection shows a no-network dialog instead of sending a
 * request or opening another screen. The active network is removed once, and check then opens each
 * screen in turn, filling and submitting a field where the screen waits for input. Each call
 * expects exactly one new dialog with that screen's message and no started activity.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.TextView;

import network.NetworkCheck;

import com.alroro.dhbvntrustbilling.R;
import com.alroro.dhbvntrustbilling.mActivity.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import model.ConsumerData;

/** Without a network, the screens that check say so and send nothing. */
public class NoNetworkTest extends AppTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void screensSayThereIsNoNetworkInsteadOfSending() {
        // With no active network the app's connection check reports false, as the next line
        // asserts.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(NetworkCheck.isConnected(app));
        // The reading and KYC screens need consumer data in their intent to open at all.
        ConsumerData data = new ConsumerData();
        data.accountNo = "1234567890";
        data.tariffCode = "LT";
        Intent withData = new Intent().putExtra("data", data).putExtra("flow", "trust");
        // Screens word the message in one of two ways, and each call below names the one it
        // expects.
        String off = "Please Turn On Internet", none = "No Internet Connection";
        check(MainActivity.class, new Intent(), R.id.accEdtVw, R.id.sbmtBtn, off);
        check(BillPdf.class, new Intent(), R.id.account_no, R.id.proceed, none);
        check(MakePayment.class, new Intent(), R.id.account_no, R.id.proceed, none);
        check(PayHistoryFragment.class, new Intent(), R.id.account_no, R.id.proceed, none);
        check(ReadActivity.class, withData, R.id.kwhEdtVw, R.id.doneImgVw, off);
        check(TrackStatusActivity.class, new Intent(), R.id.txtAccountNo, R.id.sbmtBtn, off);
        // A field id of 0 marks a screen that checks the network as soon as it opens, so nothing
        // is clicked.
        check(UpdateKYCActivity.class, withData, 0, 0, off);
        check(ViewDetailActivity.class, new Intent().putExtra("referenceId", "RF1001")
                .putExtra("searchBy", "BillCycle").putExtra("accNo", "1234567890"), 0, 0, none);
        // Every screen reports through a dialog, never through a toast.
        assertNull(ShadowToast.getLatestToast());
    }

    /** Opens the screen, fills the field with a valid entry (also a valid reading) and submits. */
    private void check(Class<? extends Activity> type, Intent intent, int field, int button, String message) {
        // The count is taken before the screen opens so that exactly one new dialog can be
        // required.
        int shown = ShadowDialog.getShownDialogs().size();
        Activity screen = start(type, intent.setClass(app, type));
        if (field != 0) {
            // Where a consent box exists it is ticked, so that validation passes and the network
            // check is reached.
            CheckBox consent = screen.findViewById(R.id.checkbox);
            if (consent != null) {
                consent.setChecked(true);
            }
            ((TextView) screen.findViewById(field)).setText("1234567890");
            screen.findViewById(button).performClick();
        }
        assertEquals(type.getSimpleName(), shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(type.getSimpleName(), message, dialogMessage());
        // Nothing may be started when there is no network.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
