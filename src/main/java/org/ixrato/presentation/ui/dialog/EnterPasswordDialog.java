/*
 * Asks for a vault's password, titled with the vault's name, and hands the vault and password to
 * the callback while showing progress. The screen then dismisses the dialog or calls showError,
 * which enables the button again for another try. Cancelling by button or by back reports
 * onUnlockCanceled.
 */
package org.ixrato.presentation.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogEnterPasswordBinding;
import org.ixrato.presentation.databinding.ViewDialogErrorBinding;
import org.ixrato.presentation.databinding.ViewDialogProgressBinding;
import org.ixrato.presentation.model.VaultModel;

/**
 * Asks for a vault's password; it stays open, with its progress, until the vault is unlocked.
 */
@Dialog
public class EnterPasswordDialog extends BaseProgressErrorDialog<EnterPasswordDialog.Callback, DialogEnterPasswordBinding> {

	private static final String VAULT = "vault";

	public interface Callback {

		void onUnlockClicked(VaultModel vault, String password);

		void onUnlockCanceled();
	}

	public EnterPasswordDialog() {
		super(DialogEnterPasswordBinding::inflate);
	}

	public static EnterPasswordDialog newInstance(VaultModel vault) {
		EnterPasswordDialog dialog = new EnterPasswordDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable(VAULT, vault);
		dialog.setArguments(arguments);
		return dialog;
	}

	/**
	 * Read from the arguments on each call, so it is still there after the fragment is recreated.
	 */
	private VaultModel vault() {
		return (VaultModel) requireArguments().getSerializable(VAULT);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		// The title is the vault's own name, not a fixed string.
		builder.setTitle(vault().getName()) //
				.setPositiveButton(R.string.dialog_enter_password_positive_button, null) //
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onUnlockCanceled());
	}

	@Override
	protected void onPositiveButtonClicked() {
		String password = binding.etPassword.getText().toString();
		// Only an empty field is refused here; the text is not trimmed, so spaces count as a
		// password.
		if (password.isEmpty()) {
			showError(getString(R.string.error_password_empty));
		} else {
			showProgress();
			callback.onUnlockClicked(vault(), password);
		}
	}

	/**
	 * Sends the same cancel report as the negative button; a button press dismisses without a
	 * cancel, so only one of the two fires.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		callback.onUnlockCanceled();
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
