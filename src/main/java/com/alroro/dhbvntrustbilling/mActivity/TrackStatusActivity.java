/*
 * Form screen with account number and case id fields. Clicks on its submit button go to a
 * TrackStatusClickListener that receives this activity.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.os.Bundle;
import android.widget.EditText;

import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;

import app.billing.ui.TrackStatusClickListener;

public class TrackStatusActivity extends BaseComponent {
    public EditText accountNoEdit, caseIdEdit;
    public long lastClickTime = 0;
	public TrackStatusActivity self;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_status);
        accountNoEdit = this.findViewById(R.id.txtAccountNo);
        caseIdEdit = this.findViewById(R.id.txtCaseId);
        this.findViewById(R.id.sbmtBtn).setOnClickListener(new TrackStatusClickListener(this));
		// Assigned after the listener is attached, but still inside onCreate, so it is set before
		// any click can be delivered.
		self = this;
    }

}
