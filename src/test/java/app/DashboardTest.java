/*
 * Checks the dashboard and the instruction screen by starting each one and reading the intents it
 * starts, the drawable on its slider and its quit dialog. The dashboard tiles are clicked in a
 * loop against parallel arrays of the expected screens and flow extras.
 */
package app;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.alroro.dhbvntrustbilling.R;
import com.alroro.dhbvntrustbilling.mActivity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The dashboard and the instructions. */
public class DashboardTest extends AppTest {
    @Test
    public void dashboardShowsSlidesOpensEachTileAndAsksBeforeQuitting() {
        DashActivity dash = start(DashActivity.class, new Intent());
        // The slider starts on the assitance image, and a click moves it to the banner.
        assertEquals(R.mipmap.assitance, shadowOf(dash.imageSlider.getDrawable()).getCreatedFromResId());
        dash.imageSlider.performClick();
        assertEquals(R.mipmap.banner, shadowOf(dash.imageSlider.getDrawable()).getCreatedFromResId());

        // The tiles, screens and flows arrays are matched by index: the reading and issue tiles
        // both open the instructions, with flow trust and bill, and the other four open their
        // screens with no flow extra.
        View[] tiles = {dash.readLayout, dash.issueLayout, dash.viewBillLayout, dash.trackLayout,
                dash.paymentLayout, dash.viewReceiptLayout};
        Class<?>[] screens = {InstructionActivity.class, InstructionActivity.class, BillPdf.class,
                TrackStatusActivity.class, MakePayment.class, PayHistoryFragment.class};
        String[] flows = {"trust", "bill", null, null, null, null};
        for (int i = 0; i < 6; i++) {
            tiles[i].performClick();
            // Reading the next started intent takes it off the queue, so each pass sees only the
            // intent its own tile started.
            Intent next = shadowOf(dash).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(flows[i], next.getStringExtra("flow"));
        }

        dash.onBackPressed();
        assertEquals("Do you really want to quit?", dialogMessage());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog, which may happen on a later looper pass, so
        // the test waits for that before checking that the dashboard keeps running.
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        await(() -> !dialog.isShowing());
        assertFalse(dash.isFinishing());
        dash.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        // The positive button finishes the dashboard.
        await(dash::isFinishing);
    }

    @Test
    public void instructionsHeadingFollowsTheFlowAndNextOpensTheLookup() {
        // The heading text follows the flow extra.
        InstructionActivity bill = start(InstructionActivity.class, new Intent().putExtra("flow", "bill"));
        assertEquals("Instructions For Adhoc Bill", text(bill, R.id.headTxtVw));
        InstructionActivity trust = start(InstructionActivity.class, new Intent().putExtra("flow", "trust"));
        assertEquals("Instructions For Trust Reading", text(trust, R.id.headTxtVw));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // a device has been up longer than the 1 s tap guard
        trust.findViewById(R.id.nxtBtn).performClick();
        Intent next = shadowOf(trust).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("trust", next.getStringExtra("flow"));
        // The instruction screen finishes itself after starting the lookup and passes its flow on
        // to it.
        assertTrue(trust.isFinishing());
    }
}
