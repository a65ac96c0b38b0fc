/*
 * Confirms an accepted licence and names its licensee by the mail address passed through the
 * arguments. The constructor turns cancelling off, so OK is the user's one way to close it, and OK
 * always reports onLicenseConfirmationClosed.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogLicenseConfirmationBinding;

/**
 * Confirms a licence key that passed the licence check, naming its licensee.
 */
@Dialog
public class LicenseConfirmationDialog extends BaseDialog<LicenseConfirmationDialog.Callback, DialogLicenseConfirmationBinding> {

	private static final String MAIL = "mail";

	public interface Callback {

		void onLicenseConfirmationClosed();
	}

	public LicenseConfirmationDialog() {
		super(DialogLicenseConfirmationBinding::inflate);
		setCancelable(false);
	}

	public static LicenseConfirmationDialog newInstance(String mail) {
		LicenseConfirmationDialog dialog = new LicenseConfirmationDialog();
		Bundle arguments = new Bundle();
		arguments.putString(MAIL, mail);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_license_confirmation_title) //
				.setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onLicenseConfirmationClosed());
	}

	@Override
	protected void setupView() {
		// The mail address is the format argument of the message string resource. It is read from
		// the arguments, so a recreated dialog shows the same address.
		binding.tvMessage.setText(getString(R.string.dialog_license_confirmation_message, requireArguments().getString(MAIL)));
	}
}
