/*
 * Adds a list of file names and dialogs with progress to the vault and folder chooser, for a
 * screen that handles shared files.
 */
package org.ixrato.presentation.ui.activity.view;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.ixrato.presentation.model.ProgressModel;

public interface SharedFilesView extends ChooseLocationView {

	void showFileNames(List<String> fileNames);

	/**
	 * Shows the dialog, closing the one open before.
	 */
	void showDialog(DialogFragment dialog);

	void showDialogProgress(ProgressModel progress);

	void closeDialog();
}
