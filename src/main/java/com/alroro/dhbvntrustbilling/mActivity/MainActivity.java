/*
 * Sets up the account lookup screen: it inflates the layout, finds the account field and the
 * verify check box, and hands the submit tap to AccountSubmitListener, which works through these
 * public fields. accountStore starts as an empty ConsumerData.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;
import app.billing.ui.AccountSubmitListener;

import model.ConsumerData;

/**
 * Takes the account number for the flow in the "flow" extra; AccountSubmitListener looks it up.
 */
public class MainActivity extends BaseComponent {
    public MainActivity activity;
    public EditText accountInput;
    public CheckBox verifyCheckBox;
    public long lastClickTime = 0;
    public ConsumerData accountStore = new ConsumerData();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        accountInput = findViewById(R.id.accEdtVw);
        verifyCheckBox = findViewById(R.id.checkbox);
        // The listener is attached after the fields are found, so they are set before any tap can
        // reach it.
        findViewById(R.id.sbmtBtn).setOnClickListener(new AccountSubmitListener(this));
    }
}
