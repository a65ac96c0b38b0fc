/*
 * Asks the user to confirm removing a vault, with the vault's name as the title. The vault travels
 * in the arguments, and the positive button returns it through onDeleteVaultConfirmed. Cancel only
 * closes the dialog.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogVaultDeleteConfirmationBinding;
import org.ixrato.presentation.model.VaultModel;

/**
 * Asks before a vault is removed from the list (its files stay in the cloud).
 */
@Dialog
public class VaultDeleteConfirmationDialog extends BaseDialog<VaultDeleteConfirmationDialog.Callback, DialogVaultDeleteConfirmationBinding> {

	private static final String VAULT = "vault";

	public interface Callback {

		void onDeleteVaultConfirmed(VaultModel vault);
	}

	public VaultDeleteConfirmationDialog() {
		super(DialogVaultDeleteConfirmationBinding::inflate);
	}

	public static VaultDeleteConfirmationDialog newInstance(VaultModel vault) {
		VaultDeleteConfirmationDialog dialog = new VaultDeleteConfirmationDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable(VAULT, vault);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		// The vault is read once while building and captured by the listener, so the callback
		// receives the same object the title was taken from.
		VaultModel vault = (VaultModel) requireArguments().getSerializable(VAULT);
		builder.setTitle(vault.getName()) //
				.setPositiveButton(R.string.dialog_delete_vault_positive_button, (dialog, which) -> callback.onDeleteVaultConfirmed(vault)) //
				.setNegativeButton(android.R.string.cancel, null);
	}
}
