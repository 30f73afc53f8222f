/*
 * Screen for updating a consumer's KYC details (aadhaar, mobile, email and the pppn field) for the
 * account in the intent's data extra. On create, and again whenever the account text becomes
 * exactly 10 characters, fetchKycDetails calls method 20 of the listener endpoint. It fills mobile
 * and email when Status is 1 and otherwise shows the server's Response text. The update button
 * validates the form in a fixed order, requires the consent box, and sends the values to method
 * 21, passing the progress dialog to UpdateKycCallback. Each network call first checks
 * connectivity and shows an alert when offline.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;

import network.NetworkCheck;
import network.NetworkClient;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import http.ResponseCallback;

import app.billing.DialogUtil;
import app.billing.ui.UpdateKycCallback;

import model.ConsumerData;

public class UpdateKYCActivity extends BaseComponent {

	public UpdateKYCActivity activity;
    public ConsumerData data;
	public TextView headerText, doneButton,updateButton;
	public EditText accountNoEdit, aadhaarEdit, mobileEdit, emailEdit, pppnEdit;
	public CheckBox consentCheckBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_kycactivity);
		activity = this;
		data = (ConsumerData) getIntent().getSerializableExtra("data");
		headerText = findViewById(R.id.headTxtVw);
		doneButton = findViewById(R.id.doneImgVw);
		accountNoEdit = findViewById(R.id.accno);
		aadhaarEdit = findViewById(R.id.aadhaar);
		mobileEdit = findViewById(R.id.mobile);
		emailEdit = findViewById(R.id.emailid);
		pppnEdit = findViewById(R.id.pppn);
		consentCheckBox = findViewById(R.id.checkbox);
		updateButton = findViewById(R.id.update);
		// The account field is disabled, then filled before its TextWatcher is attached below, so
		// this setText triggers no fetch. The explicit fetch at the end of onCreate covers the
		// first load.
		accountNoEdit.setEnabled(false);
		accountNoEdit.setText(data.accountNo);
		doneButton.setVisibility(View.INVISIBLE);
		headerText.setText("Update KYC");
		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View focusView;
				// Checks run in this order, and only the first failing one sets an error: empty
				// account, empty aadhaar, empty mobile, aadhaar not 12 characters, mobile not 10
				// characters, mobile starting with 0 to 4, invalid email. For example, aadhaar
				// "12345" with an empty mobile reports the mobile first.
				if (accountNoEdit.getText().toString().length() == 0) {
					accountNoEdit.setError("Please enter account number.");
					focusView = accountNoEdit;
				} else if (aadhaarEdit.getText().toString().length() == 0) {
					aadhaarEdit.setError("Please enter aadhaar number.");
					focusView = aadhaarEdit;
				}else if (mobileEdit.getText().toString().length() == 0) {
					mobileEdit.setError("Please enter mobile number.");
					focusView = mobileEdit;
				}else if (aadhaarEdit.getText().toString().length() != 12) {
					aadhaarEdit.setError("Please enter valid aadhaar number.");
					focusView = aadhaarEdit;
				}else if (mobileEdit.getText().toString().length() != 10) {
					mobileEdit.setError("Please enter valid mobile number.");
					focusView = mobileEdit;
				}
				else if(mobileEdit.getText().toString().trim().startsWith("0") || mobileEdit.getText().toString().trim().startsWith("1") || mobileEdit.getText().toString().trim().startsWith("2") || mobileEdit.getText().toString().trim().startsWith("3") || mobileEdit.getText().toString().trim().startsWith("4")){
					mobileEdit.requestFocus();
					mobileEdit.setError("Mobile no. should start with 5,6,7,8 or 9.");
					return;
				}
				else if (!(Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText().toString()).matches())) {

					emailEdit.setError("Please enter valid email id.");
					focusView=emailEdit;
                } else {
					// null means there is no field to focus after the consent and network steps.
					focusView=null;
					// Consent is checked only after every field has passed.
					if (!consentCheckBox.isChecked()) {
						Toast.makeText(activity, "Please accept the consent.", Toast.LENGTH_SHORT).show();
					} else {
						if (NetworkCheck.isConnected(activity)) {
							// Not cancelable, so it stays up until dismissed. It is passed to
							// UpdateKycCallback along with this activity.
							final ProgressDialog progressDialog = new ProgressDialog(UpdateKYCActivity.this);
							progressDialog.setMessage("Please Wait...");
							progressDialog.setCancelable(false);
							progressDialog.show();
							// query values are encoded so characters like '+' or '&' reach the server unchanged
							String urlupdate = "https://epayment.dhbvn.org.in/mobile/mobilelistener.aspx?method=21&AccountNo=" + Uri.encode(accountNoEdit.getText().toString()) + "&AdhaarNo="+ Uri.encode(aadhaarEdit.getText().toString())+ "&MobileNo=" + Uri.encode(mobileEdit.getText().toString()) +"&EmailID="+ Uri.encode(emailEdit.getText().toString())+"&PPPNo=" + Uri.encode(pppnEdit.getText().toString());
							Log.e("Urlupdate", urlupdate);
							NetworkClient.getInstance().get(activity, urlupdate, new UpdateKycCallback(activity, progressDialog));
						} else {
							DialogUtil.showTitledDialog("Alert!", "Please Turn On Internet", UpdateKYCActivity.this.activity);
						}
					}
				}
				if(focusView!=null){
					focusView.requestFocus();
				}
			}
		});
		accountNoEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Fires on every edit but fetches only at exactly 10 characters. For example,
				// typing an eleventh character does nothing, and deleting back to 10 fetches
				// again.
				if(s.toString().length()==10){
					if (NetworkCheck.isConnected(activity)) {
						fetchKycDetails();
					}
					else {
						DialogUtil.showTitledDialog("Alert!", "Please Turn On Internet", UpdateKYCActivity.this.activity);
					}
				}
			}
		});
        if (NetworkCheck.isConnected(activity)) {
			fetchKycDetails();
        }
        else {
            DialogUtil.showTitledDialog("Alert!", "Please Turn On Internet", activity);
        }
	}

	public void fetchKycDetails(){
		// Calls method 20 of the same endpoint with the account field's current text.
		String urlvalidate = "https://epayment.dhbvn.org.in/mobile/mobilelistener.aspx?method=20&AccountNo=" + accountNoEdit.getText().toString();
		Log.e("Urlvalidate", urlvalidate);
		NetworkClient.getInstance().get(activity, urlvalidate, new ResponseCallback() {
			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				DialogUtil.showTitledDialog("Alert", e.getMessage(), activity);
			}
			@Override
			public void onSuccess(byte[] bytes) {
				try {
					String r = new String(bytes, StandardCharsets.UTF_8);
					// Expects a JSON object whose Data array's first element carries Status. A
					// missing key, an empty array or non-JSON text throws, and the catch below
					// shows the exception message.
					JSONObject jObj = new JSONObject(r).getJSONArray("Data").getJSONObject(0);
					Log.e("responsevalidate", r);
					// Status "1" fills mobile and email. Any other value shows the Response text
					// in a non-cancelable dialog.
					if (jObj.getString("Status").equalsIgnoreCase("1")) {
						mobileEdit.setText(jObj.getString("MobileNumber"));
						emailEdit.setText(jObj.getString("EmailID"));
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setTitle("Alert!");
						builder.setCancelable(false);
						builder.setMessage(jObj.getString("Response"));
						builder.setPositiveButton("OK", new DismissClickListener());
						builder.create().show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtil.showTitledDialog("Alert", e.getMessage(), activity);
				}
			}
		});
	}

	@Override
	public void onBackPressed(){
		// Back always ends this screen with RESULT_CANCELED.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
}
