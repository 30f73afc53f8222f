/*
 * Home dashboard that shows a two-image banner slider and a grid of tiles. Each tile opens a
 * feature: trust reading, adhoc bill, status tracking, bill PDF, payment or payment history. Every
 * tile's click is handled by a listener object constructed with this activity. Back is
 * intercepted, and the app closes only after a Yes in a confirmation dialog.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;

import java.util.ArrayList;

import app.billing.ui.BillFlowClickListener;
import app.billing.ui.DismissDialogListener;
import app.billing.ui.ExitDialogListener;
import app.billing.ui.OpenBillPdfListener;
import app.billing.ui.OpenMakePaymentListener;
import app.billing.ui.OpenPayHistoryListener;
import app.billing.ui.OpenTrackStatusListener;
import app.billing.ui.TrustFlowClickListener;

public class DashActivity extends BaseComponent {

    public ImageSlider imageSlider;
    public ArrayList<SlideModel> bannerImages;
    public LinearLayout viewBillLayout,viewReceiptLayout,issueLayout,paymentLayout,
            readLayout,trackLayout;
    public static final int ZERO=0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dash);
        this.imageSlider = this.findViewById(R.id.image_slider);
        LinearLayout billLayout = this.findViewById(R.id.billLayout);
        LinearLayout paytLayout = this.findViewById(R.id.paymtLayout);
        this.viewBillLayout = this.findViewById(R.id.viewbill);
        this.viewReceiptLayout = this.findViewById(R.id.viewReceipt);
        TextView billText = this.findViewById(R.id.billTxtVw);
        this.issueLayout = this.findViewById(R.id.issueLayout);
        this.paymentLayout = this.findViewById(R.id.paymentLayout);
        this.readLayout = this.findViewById(R.id.readLayout);
        this.trackLayout = this.findViewById(R.id.trackLayout);
        LinearLayout chebLayout = this.findViewById(R.id.changeLayout);

        // The slides appear in the order added: the assistance image first, then the banner.
        this.bannerImages = new ArrayList<>();
        this.bannerImages.add(new SlideModel(R.mipmap.assitance));
        this.bannerImages.add(new SlideModel(R.mipmap.banner));
        this.imageSlider.setImageList(this.bannerImages);
        this.readLayout.setOnClickListener(new TrustFlowClickListener(this));
        this.issueLayout.setOnClickListener(new BillFlowClickListener(this));
        this.trackLayout.setOnClickListener(new OpenTrackStatusListener(this));
        this.viewBillLayout.setOnClickListener(new OpenBillPdfListener(this));
        this.paymentLayout.setOnClickListener(new OpenMakePaymentListener(this));
        this.viewReceiptLayout.setOnClickListener(new OpenPayHistoryListener(this));
    }

    /**
     * super.onBackPressed is never called, so back alone no longer leaves this screen. Only the
     * Yes button's ExitDialogListener acts on it.
     */
    @Override
    public final void onBackPressed() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // The builder's AlertParams are written directly instead of through setter methods. P is
        // the same object each time, so re-reading it further down changes nothing.
        AlertController.AlertParams params = builder.P;
        String exitString = "Do you really want to quit?";
        // A null title gives a message-only dialog.
        params.mTitle = null;
        params.mMessage = exitString;
        DialogInterface.OnClickListener exitListener = new ExitDialogListener(this);
        params.mPositiveButtonText = "Yes";
        params.mPositiveButtonListener = exitListener;
        // The No button uses one shared DismissDialogListener instance rather than a new listener.
        DialogInterface.OnClickListener dismissListener = DismissDialogListener.INSTANCE;
        params = builder.P;
        params.mNegativeButtonText = "No";
        params.mNegativeButtonListener = dismissListener;
        Dialog dialog = builder.create();
        // Cancelable is turned off on the built dialog, so back or an outside touch cannot close
        // it. The user must choose Yes or No.
        dialog.setCancelable(false);
        dialog.show();
    }
}
