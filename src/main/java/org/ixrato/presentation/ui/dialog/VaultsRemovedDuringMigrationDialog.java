/*
 * Shows a message naming the vaults given to newInstance, with a single OK button. The names
 * arrive as one string in the arguments bundle, and setupView puts them into the formatted message
 * text. The callback type is Object, so the dialog reports nothing back.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogVaultsRemovedDuringMigrationBinding;

/**
 * Names the vaults whose stored passwords the CBC migration removed.
 */
@Dialog
public class VaultsRemovedDuringMigrationDialog extends BaseDialog<Object, DialogVaultsRemovedDuringMigrationBinding> {

	private static final String VAULT_NAMES = "vaultNames";

	public VaultsRemovedDuringMigrationDialog() {
		super(DialogVaultsRemovedDuringMigrationBinding::inflate);
	}

	public static VaultsRemovedDuringMigrationDialog newInstance(String vaultNames) {
		VaultsRemovedDuringMigrationDialog dialog = new VaultsRemovedDuringMigrationDialog();
		Bundle arguments = new Bundle();
		arguments.putString(VAULT_NAMES, vaultNames);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_vaults_removed_during_migration_title) //
				.setPositiveButton(android.R.string.ok, null);
	}

	@Override
	protected void setupView() {
		// The whole string is inserted as it is, so any separators between the vault names must
		// already be in it.
		binding.tvMessage.setText(getString(R.string.dialog_vaults_removed_during_migration_message, requireArguments().getString(VAULT_NAMES)));
	}
}
