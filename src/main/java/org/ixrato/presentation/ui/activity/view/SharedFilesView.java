package org.ixrato.presentation.ui.activity.view;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.ProgressModel;
import org.ixrato.presentation.model.VaultModel;

public interface SharedFilesView extends View {

	void showFileNames(List<String> fileNames);

	void showVaults(List<VaultModel> vaults);

	/**
	 * Marks the vault chosen and shows the folder chosen in it (null: none yet).
	 */
	void showChosenLocation(VaultModel vault, CloudFolderModel location);

	/**
	 * Shows the dialog, closing the one open before.
	 */
	void showDialog(DialogFragment dialog);

	void showDialogProgress(ProgressModel progress);

	void closeDialog();
}
