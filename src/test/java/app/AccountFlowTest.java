/*
 * Robolectric tests that drive the account screens end to end and assert the server's replies: the
 * lookup on MainActivity, the details screen, sending and verifying an OTP, and the KYC update.
 * The helpers advance the clock past the tap guard, wait for the progress dialog to give way to a
 * reply dialog, and check that a started intent targets the expected screen with the account and
 * flow "bill". start, await, awaitNext, dialogMessage and text are inherited from AppTest. Account
 * A has a mobile on record and B has none.
 */
package app;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alroro.dhbvntrustbilling.R;
import com.alroro.dhbvntrustbilling.mActivity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import model.ConsumerData;
import prefs.AccountPrefs;

/** Account lookup, verifying the details, OTP and KYC update. */
public class AccountFlowTest extends AppTest {
    static final String A = "1234567890", B = "2345678901";

    /** Passes the 1 s tap guard, as a device that has been up a while does. */
    static void later() {
        // Moves the shadow clock forward one second without real waiting.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    static String error(TextView field) {
        // String.valueOf turns a missing error into the text "null" rather than throwing.
        return String.valueOf(field.getError());
    }

    /** Waits for the reply's dialog after the progress dialog, and returns its message. */
    static String reply() {
        // The reply's dialog replaces the progress dialog as the latest one, so waiting on that
        // change skips past the request in flight.
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return dialogMessage();
    }

    static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
    }

    static ConsumerData data(Intent intent) {
        return (ConsumerData) intent.getSerializableExtra("data");
    }

    static void assertNext(Class<?> screen, String acno, Intent next) {
        // Class names are compared so the intent's component needs no exact ComponentName match.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(acno, data(next).accountNo);
        assertEquals("bill", next.getStringExtra("flow"));
    }

    /** The details screen's intent from a lookup of the account, flow "bill". */
    static Intent lookup(String acno) {
        MainActivity main = start(MainActivity.class, new Intent().putExtra("flow", "bill"));
        main.accountInput.setText(acno);
        main.verifyCheckBox.setChecked(true);
        // The clock moves before the tap, so the guard cannot swallow it.
        later();
        main.findViewById(R.id.sbmtBtn).performClick();
        return awaitNext(main);
    }

    @Test
    public void lookupRefusesBadInputThenOpensTheDetailsAndSavesTheAccount() {
        // Checks the local refusals in order (empty, too short, check box unticked), then a server
        // miss, then a hit.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("flow", "bill"));
        View submit = main.findViewById(R.id.sbmtBtn);
        later();
        submit.performClick();
        assertEquals("Please enter Account No.", error(main.accountInput));
        main.accountInput.setText("12345");
        submit.performClick();
        assertEquals("Please enter valid Account No.", error(main.accountInput));
        main.accountInput.setText("9999999999");
        // A well-formed number with the box unticked is stopped by a toast, not a field error.
        submit.performClick();
        assertEquals("Please verify yourself first.", ShadowToast.getTextOfLatestToast());

        main.verifyCheckBox.setChecked(true);
        submit.performClick();
        // Once the box is ticked, 9999999999 passes the local checks and reaches the server, whose
        // not-found message shows in the reply dialog.
        assertEquals("No consumer found for account 9999999999", reply());
        main.accountInput.setText(A);
        // The clock is advanced again before the second request so the guard lets it through.
        later();
        submit.performClick();
        Intent next = awaitNext(main);
        assertNext(AccDetailActivity.class, A, next);
        ConsumerData d = data(next);
        // Joining with | checks the five fields and their order in one assertion.
        assertEquals("Asha Verma|12 Model Town, Sector 4|LT|5|9876543210", String.join("|",
                d.consumerName, d.address, d.tariffCode, d.sanctionedLoad, d.confirmedMobileNo));
        // A successful lookup also saves the account number through AccountPrefs.
        assertEquals(A, AccountPrefs.getInstance(main).getAccountNo());
    }

    @Test
    public void detailsLeadToOtpWithAMobileOnRecordAndToKycWithout() {
        AccDetailActivity acc = start(AccDetailActivity.class, lookup(A));
        // Expected texts pair with the view ids by index.
        String[] shown = {A, "Asha Verma", "12 Model Town, Sector 4", "5", "LT", "9876543210"};
        int[] ids = {R.id.accEdtVw, R.id.nameEdtVw, R.id.addEdtVw, R.id.sancationEdtVw, R.id.codeEdtVw,
                R.id.mobileEdtVw};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(acc, ids[i]));
        }
        // A has a mobile on record, so done leads straight to the OTP screen.
        acc.doneText.performClick();
        assertNext(OTPActivity.class, A, shadowOf(acc).getNextStartedActivity());

        acc = start(AccDetailActivity.class, lookup(B));
        // B has no mobile, so the screen asks for KYC at once and hides done; confirming leads to
        // UpdateKYCActivity.
        assertEquals("Kindly update your KYC", dialogMessage());
        assertEquals(GONE, acc.doneText.getVisibility());
        ok();
        assertNext(UpdateKYCActivity.class, B, awaitNext(acc));
    }

    @Test
    public void sendOtpChecksTheMobileAndChangeMobileSwitchesBack() {
        AccDetailActivity acc = start(AccDetailActivity.class, lookup(B));
        acc.sendOtpText.performClick();
        assertEquals("Please Enter Mobile No.", error(acc.mobileEditText));
        acc.mobileEditText.setText("5123456789");
        acc.sendOtpText.performClick();
        assertEquals("Please Enter Valid Mobile No.", error(acc.mobileEditText));

        // The dash keeps the length at 10, so the local check passes and the screen switches to
        // OTP entry before the server refuses the number.
        acc.mobileEditText.setText("98765-4321"); // 10 characters that a phone keypad can type
        acc.sendOtpText.performClick();
        assertEquals(VISIBLE, acc.otpLayout.getVisibility());
        assertFalse(acc.mobileEditText.isEnabled());
        assertEquals("Mobile number must be 10 digits: '98765-4321'", reply());

        acc.changeMobileText.performClick();
        assertTrue(acc.mobileEditText.isEnabled());
        assertEquals(GONE, acc.otpLayout.getVisibility());
        assertEquals(VISIBLE, acc.sendOtpText.getVisibility());
        acc.mobileEditText.setText("9812345678");
        acc.sendOtpText.performClick();
        // The progress dialog of a valid request; once it hides and is still the latest dialog,
        // success showed no dialog of its own.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        await(() -> !progress.isShowing());
        assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(VISIBLE, acc.changeMobileText.getVisibility());
    }

    @Test
    public void otpMustMatchTheOneSentToOpenTheReading() {
        OTPActivity otp = start(OTPActivity.class, lookup(A));
        // The OTP reply arrives asynchronously, and verifying before it lands would refuse any
        // entry.
        await(() -> otp.otp != null);
        View verify = otp.findViewById(R.id.verifyBtn);
        verify.performClick();
        assertEquals("Please enter OTP", error(otp.otpEdit));
        // Appending a digit gives an OTP that cannot match.
        otp.otpEdit.setText(otp.otp + "1");
        verify.performClick();
        assertEquals("Please enter valid OTP", error(otp.otpEdit));
        // Neither refusal started a screen.
        assertNull(shadowOf(otp).getNextStartedActivity());
        otp.otpEdit.setText(otp.otp);
        verify.performClick();
        assertNext(ReadActivity.class, A, shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void otpRequestForAMobileThatIsNotTenDigitsShowsTheServersMessage() {
        Intent in = lookup(A);
        ConsumerData d = data(in);
        // A mobile that is not 10 digits is put into the data extra directly, so the OTP request
        // carries it and the server's Response text is shown, leaving otp null.
        d.confirmedMobileNo = "98765-4321"; // the KYC checks let it through
        OTPActivity otp = start(OTPActivity.class, in.putExtra("data", d));
        assertEquals("Mobile number must be 10 digits: '98765-4321'", reply());
        assertNull(otp.otp);
    }

    static UpdateKYCActivity kyc(Intent in) {
        UpdateKYCActivity kyc = start(UpdateKYCActivity.class, in);
        // A filled email field marks that the KYC record has loaded.
        await(() -> kyc.emailEdit.length() > 0);
        return kyc;
    }

    @Test
    public void kycLoadsTheRecordThenStoresTheNewDetailsAndLeadsToOtp() {
        Intent in = lookup(B);
        UpdateKYCActivity kyc = kyc(in);
        // B has no mobile on record, so only the email comes back filled.
        assertEquals("", kyc.mobileEdit.getText().toString());
        assertEquals("bharat@example.com", kyc.emailEdit.getText().toString());
        kyc.aadhaarEdit.setText("123412341234");
        kyc.mobileEdit.setText("9812345678");
        kyc.emailEdit.setText("b.singh@example.com");
        kyc.updateButton.performClick();
        // With valid fields, the missing consent is reported by a toast.
        assertEquals("Please accept the consent.", ShadowToast.getTextOfLatestToast());

        kyc.consentCheckBox.setChecked(true);
        kyc.updateButton.performClick();
        assertEquals("KYC updated for account " + B, reply());
        ok();
        Intent next = awaitNext(kyc);
        assertNext(OTPActivity.class, B, next);
        // The intent to the OTP screen carries the newly entered mobile as the confirmed one.
        assertEquals("9812345678", data(next).confirmedMobileNo);

        // Opening the screen again with the first intent reloads from the server and shows the new
        // mobile and email, so the update was stored.
        UpdateKYCActivity again = kyc(in);
        assertEquals("9812345678", again.mobileEdit.getText().toString());
        assertEquals("b.singh@example.com", again.emailEdit.getText().toString());
    }

    static void refused(UpdateKYCActivity kyc, TextView field, String message) {
        kyc.updateButton.performClick();
        assertEquals(message, error(field));
    }

    @Test
    public void kycChecksRefuseBadInputInTheirOrder() {
        // The bad email is set first but is refused last, because the checks run aadhaar empty,
        // mobile empty, aadhaar length, mobile length, mobile first digit, then email.
        UpdateKYCActivity kyc = kyc(lookup(B));
        kyc.emailEdit.setText("b.singh@");
        refused(kyc, kyc.aadhaarEdit, "Please enter aadhaar number.");
        kyc.aadhaarEdit.setText("1234");
        refused(kyc, kyc.mobileEdit, "Please enter mobile number.");
        kyc.mobileEdit.setText("4123");
        refused(kyc, kyc.aadhaarEdit, "Please enter valid aadhaar number.");
        kyc.aadhaarEdit.setText("123412341234");
        refused(kyc, kyc.mobileEdit, "Please enter valid mobile number.");
        kyc.mobileEdit.setText("4123456789");
        refused(kyc, kyc.mobileEdit, "Mobile no. should start with 5,6,7,8 or 9.");
        kyc.mobileEdit.setText("9812345678");
        refused(kyc, kyc.emailEdit, "Please enter valid email id.");
        // Every refusal stopped at a field error, so the consent toast was never reached.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
