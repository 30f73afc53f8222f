/*
 * Checks the bill issue screen, the track status screen and the adhoc bill download against the
 * server that AppTest starts on a free port before each test. Each test opens a screen with start,
 * drives its views, and reads the outcome from the latest alert dialog, the next started intent,
 * the files saved to external storage or the requests queued on the shadow DownloadManager. Where
 * the screen answers only after a network call, awaitDialog pumps the main looper until a new
 * dialog replaces the current one. dialogMessage alone is used where the dialog shows at once.
 */
package app;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.alroro.dhbvntrustbilling.R;
import com.alroro.dhbvntrustbilling.mActivity.BillPdf;
import com.alroro.dhbvntrustbilling.mActivity.DashActivity;
import com.alroro.dhbvntrustbilling.mActivity.TrackStatusActivity;
import com.alroro.dhbvntrustbilling.mActivity.ViewBillActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import model.BillData;
import prefs.AccountPrefs;

/** The issued bill, track status and the adhoc bill download. */
public class BillAndStatusTest extends AppTest {
    /**
     * The exact text expected for case 501; both the lookup by account and the lookup by case ID
     * must give this same text, so changing the case data or its formatting breaks both
     * assertions.
     */
    static final String CASE = "Case 501 for account 1234567890 (Meter not working, opened 02-04-2024): "
            + "Meter replaced, closed on 10-04-2024";

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps a second after the last tap (taps within a second are ignored). */
    static void tap(View v) {
        // Advancing the paused main looper moves the clock that the tap guard reads, so each call
        // passes the guard without the test really sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    @Test
    public void issuedBillConfirmsAndSavesItsPdf() throws Exception {
        BillData bill = new BillData();
        bill.billId = "AB20240601001";
        bill.accountId = "1234567890";
        bill.currentBill = "1661.25";
        ViewBillActivity v = start(ViewBillActivity.class, new Intent(app(), ViewBillActivity.class).putExtra("data", bill));
        // Back shows the issued dialog at once, so its message is read without waiting.
        v.onBackPressed();
        assertEquals("Bill Issued Successfully", dialogMessage());
        v.fab.performClick();
        // The first download must leave exactly one file in the TrustBasedBill folder, with a PDF
        // header and an account line.
        assertEquals("Bill Download Successfully!\n Internal Storage/TrustBasedBill", awaitDialog());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "TrustBasedBill").listFiles();
        assertEquals(1, saved.length);
        String pdf = new String(Files.readAllBytes(saved[0].toPath()));
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Account: 1234567890"));
        // The field is changed on the running screen, so the second download must read the bill at
        // click time and not from the intent extra.
        v.bill.accountId = "9999999999"; // the server has no bill for it
        v.fab.performClick();
        assertEquals("Download Failed!", awaitDialog());
        // A failed download must leave the folder as it was, still with the one earlier file.
        assertEquals(1, saved[0].getParentFile().listFiles().length);
        saved[0].delete();
        saved[0].getParentFile().delete();
        // Putting a plain file where the folder belongs makes creating the folder fail, and the
        // screen must report this with the same message and not crash.
        assertTrue(saved[0].getParentFile().createNewFile()); // no folder can be made
        v.fab.performClick();
        assertEquals("Download Failed!", awaitDialog());
        // The done button leads to the same dialog as back, and its positive button opens the
        // dashboard.
        v.findViewById(R.id.doneImgVw).performClick();
        assertEquals("Bill Issued Successfully", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        assertEquals(DashActivity.class.getName(), awaitNext(v).getComponent().getClassName());
    }

    @Test
    public void trackStatusShowsTheCaseStatus() {
        TrackStatusActivity t = start(TrackStatusActivity.class, new Intent(app(), TrackStatusActivity.class));
        View submit = t.findViewById(R.id.sbmtBtn);
        tap(submit);
        // With both fields empty the screen stops at validation, so the dialog is there without
        // waiting for a network reply.
        assertEquals("Please enter Account No or Case ID", dialogMessage());
        t.accountNoEdit.setText("1234567890");
        tap(submit);
        assertEquals(CASE, awaitDialog());
        // The account field is cleared so that only the case ID is sent.
        t.accountNoEdit.setText("");
        t.caseIdEdit.setText("501");
        tap(submit);
        assertEquals(CASE, awaitDialog());
    }

    @Test
    public void trackStatusAsksByAccountBeforeCaseAndShowsFailures() {
        TrackStatusActivity t = start(TrackStatusActivity.class, new Intent(app(), TrackStatusActivity.class));
        // With both fields filled the reply is about the account, even though case 501 exists, so
        // the account is asked for first.
        t.accountNoEdit.setText("2345678901");
        t.caseIdEdit.setText("501");
        tap(t.findViewById(R.id.sbmtBtn));
        assertEquals("No complaint case found for account 2345678901", awaitDialog());
        // With the server stopped the request fails to connect, and the dialog shows the error
        // text.
        server.stop();
        tap(t.findViewById(R.id.sbmtBtn));
        assertTrue(awaitDialog().contains("Connection refused"));
    }

    static BillPdf billPdf() {
        return start(BillPdf.class, new Intent(app(), BillPdf.class));
    }

    static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void adhocBillDownloadIsQueuedForTheAccount() {
        // The saved account number is filled into the field when the screen opens.
        AccountPrefs.getInstance(app()).saveAccountNo("1234567890");
        BillPdf p = billPdf();
        assertEquals("1234567890", text(p, R.id.account_no));
        // Eight digits fail with an error; the single request counted below shows that nothing was
        // queued for it.
        p.accountNoEditText.setText("23456789");
        p.proceedButton.performClick();
        assertEquals("Please Enter Valid Account Number", p.accountNoEditText.getError().toString());
        p.accountNoEditText.setText("2345678901");
        p.proceedButton.performClick();
        assertEquals(1, downloads().getRequestCount());
        // The download URL carries the account as acno and a fixed Mob=1.
        assertEquals("https://billing.example/AdhocBill.aspx?acno=2345678901&Mob=1",
                shadowOf(downloads().getRequest(0)).getUri().toString());
        assertEquals("Please check notification for Downloading File Status", ShadowToast.getTextOfLatestToast());
        // A valid account replaces the saved one.
        assertEquals("2345678901", AccountPrefs.getInstance(app()).getAccountNo());
    }

    @Test
    public void adhocBillAccountRule() {
        BillPdf p = billPdf();
        // Nine digits, eleven digits, a letter among ten characters and twelve digits are each
        // rejected, while AB1234567890 below is accepted.
        for (String bad : new String[]{"123456789", "12345678901", "12345A7890", "123456789012"}) {
            // Clearing the error first makes each assertNotNull prove that this entry set its own
            // error.
            p.accountNoEditText.setError(null);
            p.accountNoEditText.setText(bad);
            p.proceedButton.performClick();
            assertNotNull(bad, p.accountNoEditText.getError());
        }
        assertEquals(0, downloads().getRequestCount());
        p.accountNoEditText.setText("AB1234567890");
        p.proceedButton.performClick();
        assertEquals(1, downloads().getRequestCount());
    }
}
