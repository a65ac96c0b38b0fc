/*
 * Shows a notice about one vault and hands that vault back through the callback once the user
 * closes the notice, by OK or by cancelling. The vault travels in the fragment arguments, so a
 * recreated dialog still has it.
 */
package org.ixrato.presentation.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogBiometricAuthKeyInvalidatedBinding;
import org.ixrato.presentation.model.VaultModel;

/**
 * Tells that biometric unlock was switched off as the enrolled biometrics changed; then the
 * password is asked for.
 */
@Dialog
public class BiometricAuthKeyInvalidatedDialog extends BaseDialog<BiometricAuthKeyInvalidatedDialog.Callback, DialogBiometricAuthKeyInvalidatedBinding> {

	private static final String VAULT = "vault";

	public interface Callback {

		void onBiometricAuthKeyInvalidatedDialogClosed(VaultModel vault);
	}

	public BiometricAuthKeyInvalidatedDialog() {
		super(DialogBiometricAuthKeyInvalidatedBinding::inflate);
	}

	public static BiometricAuthKeyInvalidatedDialog newInstance(VaultModel vault) {
		BiometricAuthKeyInvalidatedDialog dialog = new BiometricAuthKeyInvalidatedDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable(VAULT, vault);
		dialog.setArguments(arguments);
		return dialog;
	}

	/**
	 * Read from the arguments on each call instead of being held in a field, so it survives
	 * recreation of the fragment.
	 */
	private VaultModel vault() {
		return (VaultModel) requireArguments().getSerializable(VAULT);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_biometric_auth_key_invalidated_title) //
				.setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onBiometricAuthKeyInvalidatedDialogClosed(vault()));
	}

	/**
	 * Back or a touch outside cancels instead of pressing OK, so the same closed event is sent
	 * here. Pressing OK dismisses without a cancel, so the callback fires once either way.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		callback.onBiometricAuthKeyInvalidatedDialogClosed(vault());
	}
}
