/*
 * Tells that restoring the full-version purchase succeeded. It has a single OK button that only
 * closes it, no newInstance, and no callback.
 */
package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogRestoreSuccessfulBinding;

/**
 * Tells that the store restored the purchase of the full version.
 */
@Dialog
public class RestoreSuccessfulDialog extends BaseDialog<Object, DialogRestoreSuccessfulBinding> {

	public RestoreSuccessfulDialog() {
		super(DialogRestoreSuccessfulBinding::inflate);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_restore_successful_title) //
				.setPositiveButton(android.R.string.ok, null);
	}
}
