/*
 * Collects a new name for the vault passed to newInstance and hands it to the host's Callback. The
 * vault travels in the arguments bundle, so vault() can read it back after the dialog is
 * recreated. setupView pre-fills the field with the current name. A click on the positive button
 * either shows an error for a blank name, or shows progress and reports the trimmed name.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogRenameBinding;
import org.ixrato.presentation.databinding.ViewDialogErrorBinding;
import org.ixrato.presentation.databinding.ViewDialogProgressBinding;
import org.ixrato.presentation.model.VaultModel;

/**
 * Asks for a vault's new name; it stays open, with its progress, until the vault is renamed.
 */
@Dialog
public class VaultRenameDialog extends BaseProgressErrorDialog<VaultRenameDialog.Callback, DialogRenameBinding> {

	/**
	 * Bundle key under which newInstance stores the vault and vault() reads it.
	 */
	private static final String VAULT = "vault";

	public interface Callback {

		void onRenameVaultClicked(VaultModel vault, String newVaultName);
	}

	public VaultRenameDialog() {
		super(DialogRenameBinding::inflate);
	}

	public static VaultRenameDialog newInstance(VaultModel vault) {
		VaultRenameDialog dialog = new VaultRenameDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable(VAULT, vault);
		dialog.setArguments(arguments);
		return dialog;
	}

	/**
	 * Reads the vault from the arguments on each call; requireArguments throws if the dialog was
	 * built without newInstance.
	 */
	private VaultModel vault() {
		return (VaultModel) requireArguments().getSerializable(VAULT);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_rename_vault_title) //
				.setPositiveButton(R.string.dialog_rename_vault_positive_button, null) //
				.setNegativeButton(android.R.string.cancel, null);
	}

	@Override
	protected void setupView() {
		super.setupView();
		binding.etRename.setText(vault().getName());
	}

	@Override
	protected void onPositiveButtonClicked() {
		// Trimmed first, so "  Photos " becomes "Photos", and a name of only spaces counts as
		// empty and never reaches the callback.
		String newVaultName = binding.etRename.getText().toString().trim();
		if (newVaultName.isEmpty()) {
			showError(getString(R.string.vault_list_error_empty_name));
		} else {
			showProgress();
			callback.onRenameVaultClicked(vault(), newVaultName);
		}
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
