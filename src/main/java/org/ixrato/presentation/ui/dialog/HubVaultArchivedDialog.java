/*
 * Tells that the vault was archived on the hub. The OK button and any cancel by back press or
 * outside touch both finish the activity.
 */
package org.ixrato.presentation.ui.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogHubVaultArchivedBinding;

/**
 * The vault was archived on the hub; closing it ends the screen.
 */
@Dialog
public class HubVaultArchivedDialog extends BaseDialog<Object, DialogHubVaultArchivedBinding> {

	public HubVaultArchivedDialog() {
		super(DialogHubVaultArchivedBinding::inflate);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_hub_vault_archived_title) //
				.setPositiveButton(android.R.string.ok, (dialog, which) -> requireActivity().finish());
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A cancel bypasses the OK listener, so the activity is finished here as well.
		super.onCancel(dialog);
		requireActivity().finish();
	}
}
