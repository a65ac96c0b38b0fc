/*
 * Asks the user to accept a warning and reports the answer through the callback: true for the
 * positive button and false for Cancel.
 */
package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogDisableSecureScreenDisclaimerBinding;

/**
 * Warns that screenshots and the recent apps view can show vault contents before the secure screen is turned off.
 */
@Dialog
public class DisableSecureScreenDisclaimerDialog extends BaseDialog<DisableSecureScreenDisclaimerDialog.Callback, DialogDisableSecureScreenDisclaimerBinding> {

	public interface Callback {

		void onDisableSecureScreenDisclaimerAnswered(boolean accepted);
	}

	public DisableSecureScreenDisclaimerDialog() {
		super(DialogDisableSecureScreenDisclaimerBinding::inflate);
		// Set in the no-arg constructor, so a recreated fragment is non-cancelable too. Back and
		// outside touches are ignored, and only the two buttons can close the dialog and give an
		// answer.
		setCancelable(false);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_disable_secure_screen_disclaimer_title) //
				.setPositiveButton(R.string.dialog_disable_secure_screen_disclaimer_positive_button, (dialog, which) -> callback.onDisableSecureScreenDisclaimerAnswered(true)) //
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onDisableSecureScreenDisclaimerAnswered(false));
	}
}
