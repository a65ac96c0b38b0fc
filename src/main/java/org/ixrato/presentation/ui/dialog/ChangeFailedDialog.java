/*
 * Shows a reason string passed in at creation, and finishes the hosting activity when the dialog
 * is closed by OK or by cancelling.
 */
package org.ixrato.presentation.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogChangeFailedBinding;

/**
 * Tells why the password was not changed; closing it ends the screen.
 */
@Dialog
public class ChangeFailedDialog extends BaseDialog<Object, DialogChangeFailedBinding> {

	/**
	 * The Callback type is Object, so the cast in onAttach accepts any activity; this dialog never
	 * calls back and acts on the activity directly.
	 */
	private static final String REASON = "reason";

	public ChangeFailedDialog() {
		super(DialogChangeFailedBinding::inflate);
	}

	public static ChangeFailedDialog newInstance(String reason) {
		ChangeFailedDialog dialog = new ChangeFailedDialog();
		Bundle arguments = new Bundle();
		arguments.putString(REASON, reason);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_change_failed_title) //
				.setPositiveButton(android.R.string.ok, (dialog, which) -> requireActivity().finish());
	}

	@Override
	protected void setupView() {
		binding.tvChangeFailedReason.setText(requireArguments().getString(REASON));
	}

	/**
	 * Cancelling ends the screen just as OK does, so the activity doesn't stay open behind the
	 * dialog.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		requireActivity().finish();
	}
}
