/*
 * Reads a licence key and rejects a blank one on the spot. Otherwise it shows progress and hands
 * the key to Callback. The progress and error parts of its layout are given to the base class
 * through progress() and error().
 */
package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogEnterLicenseBinding;
import org.ixrato.presentation.databinding.ViewDialogErrorBinding;
import org.ixrato.presentation.databinding.ViewDialogProgressBinding;

/**
 * Takes a licence key and stays open while the licence check runs; a refused key shows its error
 * here.
 */
@Dialog
public class UpdateLicenseDialog extends BaseProgressErrorDialog<UpdateLicenseDialog.Callback, DialogEnterLicenseBinding> {

	public interface Callback {

		void onLicenseEntered(String license);
	}

	public UpdateLicenseDialog() {
		super(DialogEnterLicenseBinding::inflate);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_enter_license_title) //
				.setPositiveButton(R.string.dialog_enter_license_positive_button, null) //
				.setNegativeButton(android.R.string.cancel, null);
	}

	@Override
	protected void onPositiveButtonClicked() {
		// Spaces around the key are trimmed, so "  ABC " is sent as "ABC", and a key made only of
		// spaces counts as empty and shows the error.
		String license = String.valueOf(binding.etLicense.getText()).trim();
		if (license.isEmpty()) {
			binding.tilLicense.setError(getString(R.string.dialog_enter_license_error_empty));
			return;
		}
		// Clears the error from an earlier empty attempt before the check starts.
		binding.tilLicense.setError(null);
		showProgress();
		callback.onLicenseEntered(license);
	}

	@Override
	protected ViewDialogProgressBinding progress() {
		return binding.llDialogProgress;
	}

	@Override
	protected ViewDialogErrorBinding error() {
		return binding.llDialogError;
	}
}
