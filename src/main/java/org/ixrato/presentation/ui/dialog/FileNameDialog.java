/*
 * Collects a file name and hands it to Callback. The progress and error parts of its layout are
 * given to BaseProgressErrorDialog through progress() and error().
 */
package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogFileNameBinding;
import org.ixrato.presentation.databinding.ViewDialogErrorBinding;
import org.ixrato.presentation.databinding.ViewDialogProgressBinding;

/**
 * Asks for the name of a new text file.
 */
@Dialog
public class FileNameDialog extends BaseProgressErrorDialog<FileNameDialog.Callback, DialogFileNameBinding> {

	public interface Callback {

		void onFileNameConfirmed(String fileName);
	}

	public FileNameDialog() {
		super(DialogFileNameBinding::inflate);
	}

	public static FileNameDialog newInstance() {
		return new FileNameDialog();
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		// The positive button gets no listener here; the typed name is sent from
		// onPositiveButtonClicked instead.
		builder.setTitle(R.string.dialog_file_name_title) //
				.setPositiveButton(R.string.dialog_create_folder_positive_button, null) //
				.setNegativeButton(android.R.string.cancel, null);
	}

	@Override
	protected void onPositiveButtonClicked() {
		// Progress is shown before the callback runs, so it is already visible while the name is
		// handled. The name is sent exactly as typed, even when empty.
		showProgress();
		callback.onFileNameConfirmed(binding.etFileName.getText().toString());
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
