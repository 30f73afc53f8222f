/*
 * Shows instructions before a flow continues. The "flow" extra picks the heading, and the Next
 * button hands the same flow string to InstructionContinueListener.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;

import app.billing.ui.InstructionContinueListener;

public class InstructionActivity extends BaseComponent{
    public TextView headingText;
    public long lastClickTime = 0L;
    public static final int ZERO=0;

    @Override
    @SuppressLint("SetTextI18n")
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        final String flow = getIntent().getStringExtra("flow");
        headingText=findViewById(R.id.headTxtVw);
        // Only "bill", in any letter case, gives the adhoc-bill heading. Every other value gets
        // the trust-reading heading.
        if (flow.equalsIgnoreCase("bill")) headingText.setText("Instructions For Adhoc Bill");
        else headingText.setText("Instructions For Trust Reading");
        findViewById(R.id.nxtBtn).setOnClickListener(new InstructionContinueListener(this, flow));
    }
}
