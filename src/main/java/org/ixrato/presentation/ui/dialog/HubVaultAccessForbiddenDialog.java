/*
 * Tells that the hub denies this user access to the vault. OK and any cancel by back press or
 * outside touch both finish the activity.
 */
package org.ixrato.presentation.ui.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogHubVaultAccessForbiddenBinding;

/**
 * The hub refuses this user the vault's key; closing it ends the screen.
 */
@Dialog
public class HubVaultAccessForbiddenDialog extends BaseDialog<Object, DialogHubVaultAccessForbiddenBinding> {

	public HubVaultAccessForbiddenDialog() {
		super(DialogHubVaultAccessForbiddenBinding::inflate);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_hub_vault_access_forbidden_title) //
				.setPositiveButton(android.R.string.ok, (dialog, which) -> requireActivity().finish());
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling does not call the OK listener, so the finish is done here too, after the base
		// cancel handling.
		super.onCancel(dialog);
		requireActivity().finish();
	}
}
