/*
 * Checks screens and helpers that are used without the server: the account screen's layout, the
 * PDF web view and its loading dialog, the font views, ContextHelper's colors and permissions, the
 * lifecycle observer and the carousel scroller. Each test builds its object directly or with
 * start, and asserts on fields, shadows or return values.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle.Event;

import com.alroro.dhbvntrustbilling.R;
import com.alroro.dhbvntrustbilling.mActivity.AccountActivity;
import com.alroro.dhbvntrustbilling.mActivity.PDFActivity;
import com.alroro.dhbvntrustbilling.mUtils.*;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.KeylineState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.carousel.CarouselSmoothScroller;
import app.compat.ContextHelper;
import app.state.StateController;
import app.state.StateObserver;

/** The screens and parts that stand alone. */
public class PartsTest extends AppTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void accountScreenOpensWithItsLayout() {
        AccountActivity a = start(AccountActivity.class, new Intent(app, AccountActivity.class));
        // The first child of the content root is the inflated layout, and its first child is the
        // heading.
        View root = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        View heading = ((ViewGroup) root).getChildAt(0);
        assertTrue(heading instanceof TextViewBold);
        assertEquals("Account", ((TextView) heading).getText().toString());
    }

    @Test
    public void pdfScreenLoadsItsUrlWithADialogWhileLoading() {
        String url = "https://billing.example/AdhocBill.aspx?acno=1234567890&Mob=1";
        PDFActivity a = start(PDFActivity.class, new Intent(app, PDFActivity.class).putExtra("url", url));
        assertEquals(url, shadowOf(a.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        // The first resource load creates and shows the progress dialog.
        client.onLoadResource(a.webView, url);
        ProgressDialog dialog = a.progressDialog;
        assertTrue(dialog.isShowing());
        client.onLoadResource(a.webView, url + "&part=2");
        // Later loads reuse the same dialog rather than stacking new ones.
        assertSame(dialog, a.progressDialog);
        client.onPageFinished(a.webView, url);
        assertFalse(dialog.isShowing());
        // Finishing the page dismisses the dialog and clears the field, so the next page load
        // makes a new one.
        assertNull(a.progressDialog);
    }

    @Test
    public void fontViewsLoadTheirFonts() {
        View pdf = LayoutInflater.from(app).inflate(R.layout.activity_bill_pdf, null);
        View kyc = LayoutInflater.from(app).inflate(R.layout.activity_update_kycactivity, null);
        TextView[] views = {pdf.findViewById(R.id.headTxtVw), pdf.findViewById(R.id.doneImgVw),
                pdf.findViewById(R.id.account_no), kyc.findViewById(R.id.mobile)};
        Class<?>[] types = {TextViewBold.class, TextViewRegular.class, CustomEditTxtVw.class, CustomEdittext.class};
        // Three classes load Roboto from the asset root, and CustomEdittext loads Muli from the
        // fonts folder.
        String[] fonts = {"Roboto-Bold.ttf", "Roboto-Regular.ttf", "Roboto-Regular.ttf", "fonts/Muli-Regular.ttf"};
        // The view keeps Muli even after a monospace typeface is set on it, so setting a typeface
        // does not replace its font.
        views[3].setTypeface(Typeface.MONOSPACE);
        for (int i = 0; i < 4; i++) {
            assertEquals(types[i], views[i].getClass());
            assertEquals(fonts[i], shadowOf(views[i].getTypeface()).getFontDescription().getFamilyName());
        }
    }

    @Test
    public void contextHelperColorsAndPermissions() {
        assertEquals(Color.BLACK, ContextHelper.getColor(app, android.R.color.black));
        int id = android.R.color.primary_text_light;
        ColorStateList list = ContextHelper.getColorStateList(app, id);
        // A second lookup with the same id and configuration returns the cached instance.
        assertSame(list, ContextHelper.getColorStateList(app, id));
        // A landscape configuration gives a new list, which is then cached in its turn.
        RuntimeEnvironment.setQualifiers("+land");
        ColorStateList land = ContextHelper.getColorStateList(app, id);
        assertNotSame(list, land);
        assertSame(land, ContextHelper.getColorStateList(app, id));
        // Changing the theme also gives a new list instead of the cached one.
        app.getTheme().applyStyle(android.R.style.ThemeOverlay_Material_Dark, true);
        assertNotSame(land, ContextHelper.getColorStateList(app, id));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Granted returns 0 and denied returns -1, the platform's granted and denied values.
        assertEquals(0, ContextHelper.checkSelfPermission(app, Manifest.permission.CAMERA));
        assertEquals(-1, ContextHelper.checkSelfPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        String post = Manifest.permission.POST_NOTIFICATIONS;
        // On SDK 35 the notification permission is denied unless granted.
        assertEquals(-1, ContextHelper.checkSelfPermission(app, post));
        // On SDK 32 the result follows whether notifications are enabled, and the finally block
        // puts the SDK level back for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
            assertEquals(0, ContextHelper.checkSelfPermission(app, post));
            shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
            assertEquals(-1, ContextHelper.checkSelfPermission(app, post));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void stateObserverIsStartedFromStartUntilStop() {
        // The observer copies the lifecycle into started: true from ON_START through ON_PAUSE,
        // false before and from ON_STOP on; the source argument may be null.
        StateController owner = new StateController();
        StateObserver observer = new StateObserver(owner);
        Event[] events = {Event.ON_CREATE, Event.ON_START, Event.ON_RESUME, Event.ON_PAUSE, Event.ON_STOP,
                Event.ON_DESTROY};
        boolean[] started = {false, true, true, true, false, false};
        for (int i = 0; i < events.length; i++) {
            observer.onStateChanged(null, events[i]);
            assertEquals(events[i].name(), started[i], owner.started);
        }
    }

    @Test
    public void carouselScrollsTowardAPositionFromTheOffsets() {
        CarouselLayoutManager manager = new CarouselLayoutManager();
        CarouselSmoothScroller scroller = new CarouselSmoothScroller(manager, app);
        // With no keyline state there is no vector.
        assertNull(scroller.computeScrollVectorForPosition(3));
        manager.currentKeylineState = new KeylineState(100);
        manager.scrollOffset = 150;
        // The results fit position times 100 minus the offset: 3 × 100 − 150 = 150, and 0 × 100 −
        // 150 = −150.
        assertEquals(new PointF(150, 0), scroller.computeScrollVectorForPosition(3));
        assertEquals(new PointF(-150, 0), scroller.computeScrollVectorForPosition(0));
        LinearLayout row = new LinearLayout(app);
        for (int i = 0; i < 3; i++) {
            row.addView(new View(app));
        }
        // The results fit the offset minus the child's index times 100: 150 − 2 × 100 = −50, and
        // 150 − 0 = 150.
        assertEquals(-50, scroller.calculateDxToMakeVisible(row.getChildAt(2), 0));
        assertEquals(150, scroller.calculateDxToMakeVisible(row.getChildAt(0), 0));
    }
}
