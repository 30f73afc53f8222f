/*
 * Shows the account screen by inflating its layout; it reads no extras, sets no listeners and
 * keeps no state.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.os.Bundle;

import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;

public class AccountActivity extends BaseComponent {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

    }
}
