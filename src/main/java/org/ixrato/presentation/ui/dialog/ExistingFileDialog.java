/*
 * Asks what to do when files to upload clash with names already in the folder, and shows how many
 * clash. The user's choice goes back through Callback as one boolean. newInstance stores the count
 * in the arguments, and setupView reads it back into a plural message.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogExistingFileBinding;

/**
 * Files to upload whose names are taken in the folder: replace those files, or keep both.
 */
@Dialog
public class ExistingFileDialog extends BaseDialog<ExistingFileDialog.Callback, DialogExistingFileBinding> {

	private static final String COUNT = "count";

	public interface Callback {

		void onReplaceExistingFilesClicked(boolean replace);
	}

	public ExistingFileDialog() {
		super(DialogExistingFileBinding::inflate);
	}

	/**
	 * The count is kept in the fragment arguments rather than a field, so it is still there when
	 * the system recreates the dialog through the no-argument constructor.
	 */
	public static ExistingFileDialog newInstance(int existingFiles) {
		ExistingFileDialog dialog = new ExistingFileDialog();
		Bundle arguments = new Bundle();
		arguments.putInt(COUNT, existingFiles);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		// Replace reports true and Keep both reports false. Cancel has no listener, so it only
		// closes the dialog and Callback hears nothing.
		builder.setTitle(R.string.dialog_existing_file_title) //
				.setPositiveButton(R.string.dialog_existing_file_replace, (dialog, which) -> callback.onReplaceExistingFilesClicked(true)) //
				.setNeutralButton(R.string.dialog_existing_file_keep_both, (dialog, which) -> callback.onReplaceExistingFilesClicked(false)) //
				.setNegativeButton(android.R.string.cancel, null);
	}

	@Override
	protected void setupView() {
		int count = requireArguments().getInt(COUNT);
		// count is passed twice: once to pick the plural form and once as the format argument. For
		// example, 3 gives the plural text with 3 filled in.
		binding.tvMessage.setText(getResources().getQuantityString(R.plurals.dialog_existing_file_message, count, count));
	}
}
