/*
 * Points the user to the system settings to enroll a fingerprint or face. The positive button
 * reports onSetupBiometricAuthInSystemClicked so the caller can open those settings.
 */
package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogSetupBiometricAuthInSystemBinding;

/**
 * Tells that no fingerprint or face is enrolled and offers the system settings to enroll one.
 */
@Dialog
public class SetupBiometricAuthInSystemDialog extends BaseDialog<SetupBiometricAuthInSystemDialog.Callback, DialogSetupBiometricAuthInSystemBinding> {

	public interface Callback {

		void onSetupBiometricAuthInSystemClicked();
	}

	public SetupBiometricAuthInSystemDialog() {
		super(DialogSetupBiometricAuthInSystemBinding::inflate);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		// Cancel has a null listener, so declining only closes the dialog and leaves the callback
		// untouched.
		builder.setTitle(R.string.dialog_setup_biometric_auth_in_system_title) //
				.setPositiveButton(R.string.dialog_setup_biometric_auth_in_system_positive_button, (dialog, which) -> callback.onSetupBiometricAuthInSystemClicked()) //
				.setNegativeButton(android.R.string.cancel, null);
	}
}
