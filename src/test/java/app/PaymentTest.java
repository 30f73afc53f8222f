/*
 * Drives the payment screens through Robolectric against the server that NetworkClient reaches.
 * MakePayment checks the account number and hands the bill due reply to BillDetails. BillDetails
 * shows that reply, downloads the bill PDF or opens the portal, and its pay tile opens Web with
 * the bill's reference and amount. The helpers build each screen's intent with the extras the
 * screen before it sets, so a test can start BillDetails directly with due()'s reply instead of
 * going through MakePayment. Downloads are checked in the PowerBills folder of external storage,
 * and the exit flow through the LoggedIn flag in AccountPrefs.
 */
package app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;

import com.alroro.dhbvntrustbilling.R;
import com.alroro.dhbvntrustbilling.mActivity.*;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;

import app.billing.PdfDownloadTask;
import model.BillData;
import network.NetworkClient;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import prefs.AccountPrefs;

/** Making a payment, the bill details and the payment page. */
public class PaymentTest extends AppTest {
    /**
     * A has a bill due, so MakePayment goes on to BillDetails for it. B has none, so MakePayment
     * shows the no-bill message instead.
     */
    static final String A = "1234567890", B = "2345678901";

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The bill due reply that MakePayment hands on. */
    static String due() throws Exception {
        // Fetches the raw bill due reply for A, the same text that MakePayment passes on as
        // billdata; the String is the Serializable extra.
        return new String(NetworkClient.request("http://h/mobile/MobileListener.aspx?method=1&AccountNo=" + A, null), UTF_8);
    }

    /**
     * Starts BillDetails with the three extras MakePayment sets: the fragment shape selects how
     * billdata is read, and accNo is the account that download and display use.
     */
    static BillDetails bill(String shape, Serializable data, String accNo) {
        return start(BillDetails.class, intent(BillDetails.class)
                .putExtra("fragment", shape).putExtra("billdata", data).putExtra("accNo", accNo));
    }

    /** The intent with which BillDetails' pay opens Web. */
    static Intent pay(BillDetails bill) {
        // Clicking the pay tile is the only step taken, so the intent returned is whatever
        // BillDetails starts next, which the callers assert is Web.
        bill.paymentLayout.performClick();
        return awaitNext(bill);
    }

    static boolean loggedIn() {
        // Reads the flag straight from the preferences and treats a missing key as logged out, so
        // the test sees what Web wrote without going through AccountPrefs' own getters.
        return AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).preferences.getBoolean("LoggedIn", false);
    }

    @Test
    public void makePaymentOpensTheBillDueOrShowsTheMessage() {
        MakePayment screen = start(MakePayment.class, intent(MakePayment.class));
        EditText account = screen.accountInput;
        // Nine digits fail the local check, so the error is set on the field and no request is
        // made.
        account.setText("123456789");
        screen.proceedButton.performClick();
        assertEquals("Please Enter Valid Account Number", account.getError().toString());

        account.setText(A);
        screen.proceedButton.performClick();
        // Ten digits pass the check; the screen fetches the bill due and starts BillDetails with
        // fragment "payment" and the account, as the next assertions show.
        Intent next = awaitNext(screen);
        assertEquals(BillDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("payment", next.getStringExtra("fragment"));
        assertEquals(A, next.getStringExtra("accNo"));
        // Starting BillDetails from that very intent proves that the extras MakePayment filled are
        // enough to show bill number and net amount.
        BillDetails bill = start(BillDetails.class, next);
        assertEquals("BN3005", text(bill, R.id.bill_no));
        assertEquals("1480.00", text(bill, R.id.net_amount));

        account.setText(B);
        screen.proceedButton.performClick();
        // A valid account with no bill due reaches the server and comes back as a dialog, not a
        // field error.
        assertEquals("No bill due for account " + B, awaitDialog());
    }

    @Test
    public void theAccountRuleRefusesOtherShapes() {
        MakePayment screen = start(MakePayment.class, intent(MakePayment.class));
        // Eleven digits, twelve digits, and ten characters with a letter are each refused. The
        // error is cleared first so that a non-null error proves this input set it.
        for (String bad : new String[]{"12345678901", "123456789012", "12345X7890"}) {
            screen.accountInput.setText(bad);
            screen.accountInput.setError(null);
            screen.proceedButton.performClick();
            assertNotNull(bad, screen.accountInput.getError());
        }
        // Twelve characters that begin with letters pass the local rule and reach the server,
        // whose lookup answers that no consumer exists; the dialog shows that the request was
        // sent.
        screen.accountInput.setText("ABC123456789");
        screen.proceedButton.performClick();
        assertEquals("No consumer found for account ABC123456789", awaitDialog());
    }

    @Test
    public void billDetailsFillsTheOtherShapes() throws Exception {
        // The ViewBill shape expects the fields one level deeper, so the reply's children are
        // wrapped in a Data element by string replacement before BillDetails parses them.
        BillDetails bill = bill("ViewBill", due().replace("<XML>", "<XML><Data>").replace("</XML>", "</Data></XML>"), A);
        assertEquals(A, text(bill, R.id.Account_nos));
        assertEquals("Asha Verma", text(bill, R.id.name));
        assertEquals("TX2005", text(bill, R.id.trans_id));
        assertEquals("17-05-2024", text(bill, R.id.cheque_due_date));

        // An empty BillData in the list shape must not close the screen; every field shown stays
        // empty, checked here by concatenating three of them.
        bill = bill("ViewBillList", new BillData(), A);
        assertFalse(bill.isFinishing());
        assertEquals("", text(bill, R.id.Account_nos) + text(bill, R.id.name) + text(bill, R.id.net_amount));
    }

    @Test
    public void payOpensTheWebWithTheBill() throws Exception {
        BillDetails bill = bill("payment", due(), A);
        Intent web = pay(bill);
        assertEquals(Web.class.getName(), web.getComponent().getClassName());
        assertEquals("RF1005", web.getStringExtra("ReferenceID"));
        assertEquals("1480.00", web.getStringExtra("Amount"));
        assertEquals("Asha Verma", web.getStringExtra("Name"));
        assertEquals("Bill", web.getStringExtra("TransactionType"));
        // Paying hands the bill on to Web and closes BillDetails behind it.
        assertTrue(bill.isFinishing());
    }

    @Test
    public void downloadSavesTheBillPdfOrOpensThePortal() throws Exception {
        // The write permission is granted up front, so choosing download saves at once instead of
        // asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BillDetails bill = bill("payment", due(), A);
        shadowOf(bill).clickMenuItem(R.id.action_download);
        assertTrue(awaitDialog().startsWith("Bill Download Successfull!"));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PowerBills").listFiles();
        // Exactly one file is expected, so the folder must start empty for this test. The name is
        // checked only by prefix, and the content by the PDF header.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("Bill_" + A + "_TX2005.pdf"));
        assertTrue(new String(Files.readAllBytes(saved[0].toPath()), UTF_8).startsWith("%PDF"));

        // The same bill data under account B makes download open the portal in a view intent
        // instead of saving a file.
        bill = bill("payment", due(), B);
        shadowOf(bill).clickMenuItem(R.id.action_download);
        Intent portal = awaitNext(bill);
        assertEquals(Intent.ACTION_VIEW, portal.getAction());
        assertEquals("http://portal.example/web/portal/auth", portal.getDataString());
    }

    @Test
    public void billDetailsErrorPaths() throws Exception {
        // A reply that is not bill data makes BillDetails finish as soon as it starts.
        assertTrue(bill("payment", "No bill due", A).isFinishing());

        BillDetails bill = bill("payment", due(), B);
        shadowOf(bill).clickMenuItem(R.id.action_download);
        // Without the grant, download asks for the permission under request code 56, and the
        // answer is fed back by hand below; -1 and 0 are the platform's denied and granted
        // results.
        assertEquals(56, shadowOf(bill).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(bill).getLastRequestedPermission().requestedPermissions;
        // Clears earlier starts so that awaitNext below sees only the portal intent that follows
        // the grant.
        shadowOf(bill).clearNextStartedActivities();
        bill.onRequestPermissionsResult(56, asked, new int[]{-1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission not granted"));
        bill.onRequestPermissionsResult(56, asked, new int[]{0});
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, awaitNext(bill).getAction());

        File folder = new File(Environment.getExternalStorageDirectory(), "PowerBills");
        // Fetches a bill PDF the server has no record of; the task must report failure and leave
        // no partial file in the folder.
        new PdfDownloadTask(null, "https://billing.example/mobile/Bill_0_0.pdf", bill, "Bill_0_0.pdf").execute();
        assertEquals("Download Failed!", awaitDialog());
        assertEquals(0, folder.listFiles().length);
        // The delete succeeds only because the folder was just shown to be empty. A plain file
        // then takes its name, so the granted download for A cannot create its folder and fails.
        folder.delete();
        assertTrue(folder.createNewFile()); // no folder can be made
        bill("payment", due(), A).onRequestPermissionsResult(56, asked, new int[]{0});
        assertEquals("Download Failed!", awaitDialog());
    }

    @Test
    public void paymentPageLoadsTheBillAndBackFollowsTheResponse() throws Exception {
        Web web = start(Web.class, pay(bill("payment", due(), A)));
        WebView view = web.webView;
        // The bill's fields travel as query parameters of the payment page; the space in the name
        // is encoded as %20, and RegId and deviceid come from whatever the app holds for them.
        assertEquals("https://epayment.example/mobile/mobilepaybill.aspx?method=3&ReferenceID=RF1005&Amount=1480.00"
                + "&Name=Asha%20Verma&RegId=0&TransactionType=Bill&deviceid=", shadowOf(view).getLastLoadedUrl());

        AccountPrefs.getInstance(web).setLoggedIn(true);
        // Any page other than the payment response counts as mid-payment: back must ask before
        // leaving. By then the LoggedIn flag set just above reads false and the screen stays open.
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://epayment.example/mobile/Other.aspx");
        web.onBackPressed();
        assertEquals(Integer.valueOf(10), shadowOf(web).getLastShownDialogId());
        assertEquals("Do You Really Want To Exit? ", dialogMessage());
        assertFalse(loggedIn() || web.isFinishing());

        // Once the response page has loaded, back finishes Web straight away and leaves LoggedIn
        // true.
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://epayment.example/mobile/MobPaymentResponse.aspx?x=1");
        web.onBackPressed();
        assertTrue(loggedIn() && web.isFinishing());
    }
}
