/*
 * Asks for a folder name and passes it to the callback while showing progress. It takes no
 * arguments, and the dialog stays open until the screen dismisses it or reports an error through
 * showError.
 */
package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogCreateFolderBinding;
import org.ixrato.presentation.databinding.ViewDialogErrorBinding;
import org.ixrato.presentation.databinding.ViewDialogProgressBinding;

/**
 * Asks for the name of a new folder; it stays open until the folder is created or the name is
 * refused.
 */
@Dialog
public class CreateFolderDialog extends BaseProgressErrorDialog<CreateFolderDialog.Callback, DialogCreateFolderBinding> {

	public interface Callback {

		void onCreateFolderClicked(String folderName);
	}

	public CreateFolderDialog() {
		super(DialogCreateFolderBinding::inflate);
	}

	public static CreateFolderDialog newInstance() {
		return new CreateFolderDialog();
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_create_folder_title) //
				.setPositiveButton(R.string.dialog_create_folder_positive_button, null) //
				.setNegativeButton(android.R.string.cancel, null);
	}

	@Override
	protected void onPositiveButtonClicked() {
		// Progress comes first: if the callback answered with showError before it, a later
		// showProgress would hide that error and leave the button disabled.
		showProgress();
		// The name is sent untrimmed and unchecked, an empty one included.
		callback.onCreateFolderClicked(binding.etFolderName.getText().toString());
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
