package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogRestoreFailedBinding;

/**
 * Tells that the store knows no purchase of the full version to restore.
 */
@Dialog
public class RestoreFailedDialog extends BaseDialog<Object, DialogRestoreFailedBinding> {

	public RestoreFailedDialog() {
		super(DialogRestoreFailedBinding::inflate);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_restore_failed_title) //
				.setPositiveButton(android.R.string.ok, null);
	}
}
