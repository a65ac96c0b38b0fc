/*
 * Tells that the credentials of an already stored pCloud account were renewed, and names the
 * account's user name, taken from the arguments, in the message. OK only closes it.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogPcloudCredentialsUpdatedBinding;

/**
 * Tells that a pCloud login renewed the connection of an account that was stored already.
 */
@Dialog
public class PCloudCredentialsUpdatedDialog extends BaseDialog<Object, DialogPcloudCredentialsUpdatedBinding> {

	private static final String USERNAME = "username";

	public PCloudCredentialsUpdatedDialog() {
		super(DialogPcloudCredentialsUpdatedBinding::inflate);
	}

	public static PCloudCredentialsUpdatedDialog newInstance(String username) {
		PCloudCredentialsUpdatedDialog dialog = new PCloudCredentialsUpdatedDialog();
		Bundle arguments = new Bundle();
		arguments.putString(USERNAME, username);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_pcloud_credentials_updated_title) //
				.setPositiveButton(android.R.string.ok, null);
	}

	@Override
	protected void setupView() {
		// The user name is the format argument of the message resource. It is read from the
		// arguments rather than a field, so a recreated dialog still shows it.
		binding.tvPcloudCredentialsUpdated.setText(getString(R.string.dialog_pcloud_credentials_updated_message, requireArguments().getString(USERNAME)));
	}
}
