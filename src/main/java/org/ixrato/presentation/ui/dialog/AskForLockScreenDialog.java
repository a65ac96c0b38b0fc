/*
 * Both buttons report whether the checkbox is ticked, so the host can remember not to ask again;
 * only the positive button also opens the system security settings. The checkbox is read when a
 * button is pressed, not when the dialog opens.
 */
package org.ixrato.presentation.ui.dialog;

import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogNoScreenLockSetBinding;

/**
 * Advises setting a screen lock when the device has none; it can open the security settings.
 */
@Dialog
public class AskForLockScreenDialog extends BaseDialog<AskForLockScreenDialog.Callback, DialogNoScreenLockSetBinding> {

	public interface Callback {

		void onAskForLockScreenFinished(boolean doNotAskAgain);
	}

	public AskForLockScreenDialog() {
		super(DialogNoScreenLockSetBinding::inflate);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_no_screen_lock_title) //
				.setPositiveButton(R.string.dialog_no_screen_lock_positive_button, (dialog, which) -> {
					callback.onAskForLockScreenFinished(binding.cbSelectScreenLock.isChecked());
					// The host is told before the settings screen is started.
					startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
				}) //
				.setNegativeButton(R.string.dialog_no_screen_lock_negative_button, (dialog, which) -> callback.onAskForLockScreenFinished(binding.cbSelectScreenLock.isChecked()));
	}
}
