/*
 * Screen for submitting a meter reading for the account carried in the intent's data extra.
 * onCreate binds the form views and fills the account field from the ConsumerData. It hands the
 * checkbox, the image button and the submit button to listener objects that each receive this
 * activity, and so can reach its public fields. Photo capture comes back through onActivityResult
 * with request code 101, which shows the captured bitmap. The camera permission result comes back
 * through onRequestPermissionsResult with request code 2, which opens the camera once access is
 * granted.
 */
package com.alroro.dhbvntrustbilling.mActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.alroro.dhbvntrustbilling.R;

import app.base.BaseComponent;

import java.io.ByteArrayOutputStream;

import app.billing.CameraUtil;
import app.billing.DialogUtil;
import app.billing.ui.ReadCheckedChangeListener;
import app.billing.ui.ReadPermissionClickListener;
import app.billing.ui.ReadSubmitClickListener;

import model.ConsumerData;

public class ReadActivity extends BaseComponent {

	/**
	 * Holds this activity for code that needs the outer instance, such as the failure toast in
	 * onActivityResult.
	 */
	public ReadActivity self;
	public ConsumerData data;
	public ImageView meterImage;
	public long lastClickTime = 0;
	public TextView headerText, doneButton, meterImageButton;
	public EditText accountEdit, kwhEdit, kvahEdit;
	public CheckBox consentCheckBox;
	/**
	 * Holds only the camera permission. onRequestPermissionsResult compares the result count with
	 * this array's single entry and asks again for it by index 0.
	 */
	public String[] permissions = new String[]{Manifest.permission.CAMERA};

	@Override
	@SuppressLint("SetTextI18n")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read);
		self = this;
		headerText = findViewById(R.id.headTxtVw);
		accountEdit = findViewById(R.id.accEdtVw);
		kwhEdit = findViewById(R.id.kwhEdtVw);
		TextInputLayout kvahLayout = findViewById(R.id.kvahInpuLayout);
		kvahEdit = findViewById(R.id.kvahEdtVw);
		meterImageButton = findViewById(R.id.meterImgVw);
		doneButton = findViewById(R.id.doneImgVw);
		consentCheckBox = findViewById(R.id.checkbox);
		meterImage = findViewById(R.id.mtrImgVw);
		doneButton.setText("Submit");
		headerText.setText("Submit Meter Reading");

		consentCheckBox.setOnCheckedChangeListener(new ReadCheckedChangeListener(this));
		// The caller must put a ConsumerData under the data key. Without it, data is null and the
		// next line throws.
		data = (ConsumerData) getIntent().getSerializableExtra("data");
		accountEdit.setText(data.accountNo);
		meterImageButton.setOnClickListener(new ReadPermissionClickListener(this));
		doneButton.setOnClickListener(new ReadSubmitClickListener(this));
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK) {
				// The bitmap is obtained from CameraUtil with this activity, not from the intent
				// passed to this method.
				Bitmap photo = CameraUtil.getCorrectlyOrientedBitmap(this);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Compresses to JPEG at quality 80 on the 0 to 100 scale, writing into memory.
				photo.compress(Bitmap.CompressFormat.JPEG, 80, baos);
				byte[] bytes = baos.toByteArray();
				meterImage.setVisibility(View.VISIBLE);
				meterImage.setImageBitmap(photo);
				meterImageButton.setText("Change Image of Meter Reading");
				Base64.encodeToString(bytes, Base64.DEFAULT);
			} else {
				// Any result other than RESULT_OK, such as the user leaving the camera without a
				// photo, resets the button text and hides the preview.
				DialogUtil.showToast("Image Capture failed", self);
				meterImageButton.setText("Capture Image of Meter Reading");
				meterImage.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 2) {
			// Counts as granted only when exactly one result comes back for the one requested
			// permission and it is PERMISSION_GRANTED.
			if (grantResults.length == this.permissions.length && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				CameraUtil.openCamera(this);
			} else if (grantResults.length > 0 && shouldShowRequestPermissionRationale(this.permissions[0])) {
				// A denial asks again with the same code 2. An interrupted request, or a denial with
				// "don't ask again", is not asked again: it would end at once and ask without end.
				ActivityCompat.requestPermissions(this, this.permissions, 2);
			}
		}
	}
}
