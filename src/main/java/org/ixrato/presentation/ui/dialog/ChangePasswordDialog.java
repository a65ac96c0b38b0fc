/*
 * Collects the old password and a new one typed twice, checks them, and hands them with the vault
 * to the callback while the dialog shows its progress; the screen later dismisses it or calls
 * showError. The new password's strength indicator is redrawn on each edit. Cancelling by button
 * or by back reports onChangePasswordCanceled.
 */
package org.ixrato.presentation.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogChangePasswordBinding;
import org.ixrato.presentation.databinding.ViewDialogErrorBinding;
import org.ixrato.presentation.databinding.ViewDialogProgressBinding;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.util.PasswordStrengthUtil;

/**
 * Asks for a vault's password and the new one, typed twice, with the new one's strength; it stays
 * open, with its progress, until the password is changed.
 */
@Dialog
public class ChangePasswordDialog extends BaseProgressErrorDialog<ChangePasswordDialog.Callback, DialogChangePasswordBinding> {

	private static final String VAULT = "vault";

	/**
	 * Per-dialog helper that draws the strength of a given text into the indicator view.
	 */
	private final PasswordStrengthUtil passwordStrengthUtil = new PasswordStrengthUtil();

	public interface Callback {

		void onChangePasswordClicked(VaultModel vault, String oldPassword, String newPassword);

		void onChangePasswordCanceled();
	}

	public ChangePasswordDialog() {
		super(DialogChangePasswordBinding::inflate);
	}

	public static ChangePasswordDialog newInstance(VaultModel vault) {
		ChangePasswordDialog dialog = new ChangePasswordDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable(VAULT, vault);
		dialog.setArguments(arguments);
		return dialog;
	}

	private VaultModel vault() {
		return (VaultModel) requireArguments().getSerializable(VAULT);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_change_password_title) //
				.setPositiveButton(R.string.dialog_change_password_positive_button, null) //
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onChangePasswordCanceled());
	}

	@Override
	protected void setupView() {
		// Hides the progress and error views; without it both would show from the start.
		super.setupView();
		// Draws the indicator for the empty field, so it starts in the state an empty text gives.
		passwordStrengthUtil.showStrength("", binding.viewPasswordStrengthIndicator);
		binding.etNewPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				passwordStrengthUtil.showStrength(s.toString(), binding.viewPasswordStrengthIndicator);
			}
		});
	}

	@Override
	protected void onPositiveButtonClicked() {
		String oldPassword = binding.etOldPassword.getText().toString();
		String newPassword = binding.etNewPassword.getText().toString();
		// Emptiness is checked before the match, so an empty new password reports the empty error,
		// not a mismatch. A filled new password with an empty retype, such as "abc" and "", fails
		// the equals check and reports the mismatch. No text is trimmed, so a password made of
		// spaces passes.
		if (oldPassword.isEmpty() || newPassword.isEmpty()) {
			showError(getString(R.string.error_password_empty));
		} else if (!newPassword.equals(binding.etNewRetypePassword.getText().toString())) {
			showError(getString(R.string.error_passwords_do_not_match));
		} else {
			showProgress();
			callback.onChangePasswordClicked(vault(), oldPassword, newPassword);
		}
	}

	/**
	 * Back or a touch outside reports the same cancel as the negative button; the button dismisses
	 * without a cancel, so only one of the two fires.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		callback.onChangePasswordCanceled();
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
