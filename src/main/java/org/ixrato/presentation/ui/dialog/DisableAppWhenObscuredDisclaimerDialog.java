/*
 * Asks the user to accept a warning and reports the answer through the callback: true for the
 * positive button and false for Cancel.
 */
package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogDisableAppObscuredDisclaimerBinding;

/**
 * Warns that screens take touches while other apps draw over them before that protection is turned off.
 */
@Dialog
public class DisableAppWhenObscuredDisclaimerDialog extends BaseDialog<DisableAppWhenObscuredDisclaimerDialog.Callback, DialogDisableAppObscuredDisclaimerBinding> {

	public interface Callback {

		void onDisableAppWhenObscuredDisclaimerAnswered(boolean accepted);
	}

	public DisableAppWhenObscuredDisclaimerDialog() {
		super(DialogDisableAppObscuredDisclaimerBinding::inflate);
		// Set in the no-arg constructor, so a recreated fragment is non-cancelable too. Back and
		// outside touches are ignored, and only the two buttons can close the dialog and give an
		// answer.
		setCancelable(false);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_disable_app_obscured_disclaimer_title) //
				.setPositiveButton(R.string.dialog_disable_app_obscured_disclaimer_positive_button, (dialog, which) -> callback.onDisableAppWhenObscuredDisclaimerAnswered(true)) //
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onDisableAppWhenObscuredDisclaimerAnswered(false));
	}
}
