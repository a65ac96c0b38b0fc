/*
 * Warns that the vault is the root folder of its cloud. OK reports
 * onVaultIsRootFolderOfCloudConfirmed, while Cancel, a back press or a touch outside finish the
 * activity.
 */
package org.ixrato.presentation.ui.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogVaultIsRootFolderOfCloudBinding;

/**
 * Tells that the vault is the root folder of its cloud before going on with it; cancelling it
 * ends the screen.
 */
@Dialog
public class VaultIsRootFolderOfCloudDialog extends BaseDialog<VaultIsRootFolderOfCloudDialog.Callback, DialogVaultIsRootFolderOfCloudBinding> {

	public interface Callback {

		void onVaultIsRootFolderOfCloudConfirmed();
	}

	public VaultIsRootFolderOfCloudDialog() {
		super(DialogVaultIsRootFolderOfCloudBinding::inflate);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_vault_is_root_folder_of_cloud_title) //
				.setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onVaultIsRootFolderOfCloudConfirmed()) //
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> requireActivity().finish());
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A cancel bypasses the Cancel button's listener, so the activity is finished here as
		// well, after the base cancel handling.
		super.onCancel(dialog);
		requireActivity().finish();
	}
}
