/*
 * Announces a new app version and its release note, both carried in the arguments. It reuses the
 * update layout that UpdateAppDialog also binds, but hides that layout's progress and error parts.
 * The positive button reports onUpdateAppClicked, and the negative button only closes the dialog.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogAppUpdateBinding;

/**
 * Tells that a newer version of the app is available, with its release note, and asks whether to
 * install it.
 */
@Dialog
public class UpdateAppAvailableDialog extends BaseDialog<UpdateAppAvailableDialog.Callback, DialogAppUpdateBinding> {

	private static final String VERSION = "version";
	private static final String RELEASE_NOTE = "releaseNote";

	public interface Callback {

		void onUpdateAppClicked();
	}

	public UpdateAppAvailableDialog() {
		super(DialogAppUpdateBinding::inflate);
	}

	public static UpdateAppAvailableDialog newInstance(String version, String releaseNote) {
		UpdateAppAvailableDialog dialog = new UpdateAppAvailableDialog();
		Bundle arguments = new Bundle();
		arguments.putString(VERSION, version);
		arguments.putString(RELEASE_NOTE, releaseNote);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		// The version string fills the placeholder in the title resource.
		builder.setTitle(getString(R.string.dialog_update_available_title, requireArguments().getString(VERSION))) //
				.setPositiveButton(R.string.dialog_update_available_positive_button, (dialog, which) -> callback.onUpdateAppClicked()) //
				.setNegativeButton(R.string.dialog_update_available_negative_button, null);
	}

	@Override
	protected void setupView() {
		binding.llDialogProgress.llProgress.setVisibility(View.GONE);
		binding.llDialogError.llError.setVisibility(View.GONE);
		String releaseNote = requireArguments().getString(RELEASE_NOTE);
		// A null or empty note leaves the message that the layout already holds, instead of
		// showing a blank text.
		if (releaseNote != null && !releaseNote.isEmpty()) {
			binding.tvMessage.setText(releaseNote);
		}
	}
}
