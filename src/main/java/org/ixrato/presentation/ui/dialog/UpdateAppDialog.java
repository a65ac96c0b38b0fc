/*
 * Runs the app update inside a dialog that cannot be cancelled. The first onStart triggers the
 * same step as the positive button: show progress, then ask Callback to install. The positive
 * button repeats that step when pressed again.
 */
package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogAppUpdateBinding;
import org.ixrato.presentation.databinding.ViewDialogErrorBinding;
import org.ixrato.presentation.databinding.ViewDialogProgressBinding;

/**
 * Downloads the update, with its progress; after a failure the positive button tries again.
 */
@Dialog
public class UpdateAppDialog extends BaseProgressErrorDialog<UpdateAppDialog.Callback, DialogAppUpdateBinding> {

	public interface Callback {

		void installUpdate();
	}

	/**
	 * Set on the first onStart, so later starts, such as returning from the background, do not
	 * launch the install again.
	 */
	private boolean started;

	public UpdateAppDialog() {
		super(DialogAppUpdateBinding::inflate);
		setCancelable(false);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_update_app_title) //
				.setPositiveButton(R.string.dialog_update_app_positive_button, null) //
				.setNegativeButton(android.R.string.cancel, null);
	}

	@Override
	protected void setupView() {
		// Calls super first, so the base class's own view setup happens before the message is set.
		super.setupView();
		binding.tvMessage.setText(R.string.dialog_update_app_message);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!started) {
			started = true;
			onPositiveButtonClicked();
		}
	}

	@Override
	protected void onPositiveButtonClicked() {
		showProgress();
		callback.installUpdate();
	}

	@Override
	protected ViewDialogProgressBinding progress() {
		return binding.llDialogProgress;
	}

	@Override
	protected ViewDialogErrorBinding error() {
		return binding.llDialogError;
	}
}
