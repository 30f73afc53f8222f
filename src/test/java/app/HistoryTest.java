/*
 * Checks the payment history lookup, the history list and the receipt screen against the server's
 * payment data. A lookup opens the receipt at once, opens the list, or shows a message, depending
 * on the account. Intents that a screen starts are not run by Robolectric, so the test starts
 * PaymentHistoryActivity itself from the intent it captured. assertReceipt holds the extras a
 * receipt screen needs, and receipt builds an intent with the same extras.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.widget.TextView;

import com.alroro.dhbvntrustbilling.R;
import com.alroro.dhbvntrustbilling.mActivity.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The payment history and the receipt. */
public class HistoryTest extends AppTest {
    /**
     * This account has several payments, so a lookup for it opens the list and not a single
     * receipt.
     */
    static final String A = "1234567890";

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * A receipt is opened with its reference, the search mode BillCycle and the account number.
     */
    static void assertReceipt(Intent next, String ref, String accNo) {
        assertEquals(ViewDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ref, next.getStringExtra("referenceId"));
        assertEquals("BillCycle", next.getStringExtra("searchBy"));
        assertEquals(accNo, next.getStringExtra("accNo"));
    }

    static ViewDetailActivity receipt(String ref) {
        return start(ViewDetailActivity.class, intent(ViewDetailActivity.class)
                .putExtra("referenceId", ref).putExtra("searchBy", "BillCycle").putExtra("accNo", A));
    }

    @Test
    public void historyOpensTheReceiptTheListOrTheMessage() {
        PayHistoryFragment screen = start(PayHistoryFragment.class, intent(PayHistoryFragment.class));
        screen.accountInput.setText("123456789012");
        screen.proceedButton.performClick();
        // Twelve digits are rejected on the spot with a field error.
        assertEquals("Please Enter Valid Account Number", screen.accountInput.getError().toString());

        // The spaces are trimmed before checking and sending: the input passes, and the receipt
        // intent carries the bare account, which opens receipt RF1004 directly.
        screen.accountInput.setText(" 2345678901 ");
        screen.proceedButton.performClick();
        assertReceipt(awaitNext(screen), "RF1004", "2345678901");

        screen.accountInput.setText(A);
        screen.proceedButton.performClick();
        Intent next = awaitNext(screen);
        assertEquals(PaymentHistoryActivity.class.getName(), next.getComponent().getClassName());
        PaymentHistoryActivity list = start(PaymentHistoryActivity.class, next);
        // Three payments give three rows; the second shows bill BN3002 for 980.50, and clicking it
        // opens receipt RF1002.
        assertEquals(3, list.historyList.getChildCount());
        String row = ((TextView) list.historyList.getChildAt(1).findViewById(R.id.paymentTxtVw)).getText().toString();
        assertTrue(row, row.startsWith("Bill No: BN3002\nAmount: 980.50\n"));
        list.historyList.getChildAt(1).performClick();
        assertReceipt(awaitNext(list), "RF1002", A);

        screen.accountInput.setText("3456789012");
        screen.proceedButton.performClick();
        // An account with no payments gets the server's message in a dialog.
        assertEquals("No payment found for account 3456789012", awaitDialog());
    }

    @Test
    public void anUnreadableHistoryIsAnEmptyList() {
        // A response that cannot be read gives an empty list and does not crash the screen.
        PaymentHistoryActivity list = start(PaymentHistoryActivity.class,
                intent(PaymentHistoryActivity.class).putExtra("response", "oops").putExtra("accNo", A));
        assertEquals(0, list.historyList.getChildCount());
        list.backImage.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void receiptShowsItsFieldsAndQueuesItsPdf() {
        ViewDetailActivity screen = receipt("RF1003");
        // The fields are filled only after the fetch returns, so the test waits for the amount in
        // words.
        await(() -> text(screen, R.id.figureEdtVw).length() > 0);
        assertEquals("ONE THOUSAND ONE HUNDRED FIVE RUPEES ONLY", text(screen, R.id.figureEdtVw));
        assertEquals("18-04-2024", text(screen, R.id.stampEdtVw));
        assertEquals("RF1003", text(screen, R.id.referEdtVw));
        assertEquals(A, text(screen, R.id.accountEdtVw));
        assertEquals("Asha Verma", text(screen, R.id.nameEdtVw));
        assertEquals("Cheque (Asha Verma)", text(screen, R.id.payModeEdtVw));

        screen.fabButton.performClick();
        DownloadManager downloads = screen.getSystemService(DownloadManager.class);
        await(() -> shadowOf(downloads).getRequestCount() == 1);
        // The queued download points at a PDF named after the reference.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("/Receipt_RF1003.pdf"));
        assertEquals("Please check notification for Downloading File Status", ShadowToast.getTextOfLatestToast());

        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnknownReceiptShowsTheMessageAndOffersThePortal() {
        ViewDetailActivity screen = receipt("RF9999");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No receipt found for reference RF9999", dialogMessage());
        // An unknown reference leaves the fields empty.
        assertEquals("", text(screen, R.id.referEdtVw));

        screen.fabButton.performClick();
        awaitDialog();
        // Button -1 is the positive button; it opens the portal with a view intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        Intent portal = awaitNext(screen);
        assertEquals(Intent.ACTION_VIEW, portal.getAction());
        assertEquals("http://www.utility.example/web/portal/auth", portal.getDataString());
    }
}
