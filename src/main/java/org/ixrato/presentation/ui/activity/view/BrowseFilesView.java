package org.ixrato.presentation.ui.activity.view;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;
import java.util.List;

import org.ixrato.presentation.model.CloudNodeModel;
import org.ixrato.presentation.model.ProgressModel;

public interface BrowseFilesView extends View {

	void showTitle(String title);

	void showNodes(List<CloudNodeModel<?>> nodes);

	void showLoading(boolean loading);

	/**
	 * The upload progress of the file at path (its path in the cloud) in the list.
	 */
	void showUploadProgress(String path, ProgressModel progress);

	/**
	 * Shows the dialog or bottom sheet, closing the one open before.
	 */
	void showDialog(DialogFragment dialog);

	void showDialogError(String message);

	void showDialogProgress(ProgressModel progress);

	void closeDialog();

	/**
	 * Ends a chooser with the chosen node.
	 */
	void finishWithResult(Serializable node);
}
