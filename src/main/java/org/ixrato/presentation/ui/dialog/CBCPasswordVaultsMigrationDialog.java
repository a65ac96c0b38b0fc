/*
 * Shows a notice about a list of vaults and hands the same list back when the user presses OK. The
 * dialog is not cancelable, so OK is its only way out.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.Vault;
import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogCbcPasswordVaultsMigrationBinding;

/**
 * Tells that the stored passwords of these vaults are kept in the old CBC mode; they are removed
 * when the user goes on.
 */
@Dialog
public class CBCPasswordVaultsMigrationDialog extends BaseDialog<CBCPasswordVaultsMigrationDialog.Callback, DialogCbcPasswordVaultsMigrationBinding> {

	private static final String VAULTS = "vaults";

	public interface Callback {

		void onCBCPasswordVaultsMigrationClicked(List<Vault> vaults);
	}

	public CBCPasswordVaultsMigrationDialog() {
		super(DialogCbcPasswordVaultsMigrationBinding::inflate);
	}

	public static CBCPasswordVaultsMigrationDialog newInstance(List<Vault> vaults) {
		CBCPasswordVaultsMigrationDialog dialog = new CBCPasswordVaultsMigrationDialog();
		Bundle arguments = new Bundle();
		// Copied into an ArrayList, which is Serializable, since the given List may be of a type
		// that isn't.
		arguments.putSerializable(VAULTS, new ArrayList<>(vaults));
		dialog.setArguments(arguments);
		dialog.setCancelable(false);
		return dialog;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void setupDialog(AlertDialog.Builder builder) {
		// Read once here and captured by the button's listener, which hands on the list as
		// restored from the arguments.
		List<Vault> vaults = (List<Vault>) requireArguments().getSerializable(VAULTS);
		builder.setTitle(R.string.dialog_cbc_password_vaults_migration_title) //
				.setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onCBCPasswordVaultsMigrationClicked(vaults));
	}
}
