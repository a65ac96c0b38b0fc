/*
 * Asks the user to accept a warning and reports the answer through the callback: true for the
 * positive button, false for Cancel.
 */
package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogDebugModeDisclaimerBinding;

/**
 * Warns that debug mode logs what the app does, file names included, before it is turned on.
 */
@Dialog
public class DebugModeDisclaimerDialog extends BaseDialog<DebugModeDisclaimerDialog.Callback, DialogDebugModeDisclaimerBinding> {

	public interface Callback {

		void onDebugModeDisclaimerAnswered(boolean accepted);
	}

	public DebugModeDisclaimerDialog() {
		super(DialogDebugModeDisclaimerBinding::inflate);
		// Set in the no-arg constructor, which the framework also uses to recreate the fragment.
		// Back and outside touches can't close the dialog, so the answer comes only from the two
		// buttons.
		setCancelable(false);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_debug_mode_disclaimer_title) //
				.setPositiveButton(R.string.dialog_debug_mode_disclaimer_positive_button, (dialog, which) -> callback.onDebugModeDisclaimerAnswered(true)) //
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onDebugModeDisclaimerAnswered(false));
	}
}
