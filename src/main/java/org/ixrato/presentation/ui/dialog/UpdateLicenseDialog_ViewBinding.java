/*
 * Runs the base binding for an UpdateLicenseDialog, then assigns its one license input field from
 * the source view.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;

import butterknife.a.c_2;

import com.google.android.material.textfield.TextInputEditText;

import org.ixrato.R;

public class UpdateLicenseDialog_ViewBinding extends BaseProgressErrorDialog_ViewBinding {
	private UpdateLicenseDialog target;

	public UpdateLicenseDialog_ViewBinding(UpdateLicenseDialog target, View source) {
		// The base constructor runs before any field in this class is set.
		super(target, source);
		this.target = target;

		target.licenseEditText = c_2.b(source, R.id.et_license, "field 'licenseEditText'", TextInputEditText.class);
	}

}
