/*
 * Asks before a file or folder is deleted, with the node's name in the title, and hands the node
 * to the callback when the delete button is pressed; Cancel only closes the dialog.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogConfirmDeleteCloudNodeBinding;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.CloudNodeModel;

@Dialog
public class ConfirmDeleteCloudNodeDialog extends BaseDialog<ConfirmDeleteCloudNodeDialog.Callback, DialogConfirmDeleteCloudNodeBinding> {

	/**
	 * The node is kept in the arguments and read back through node() each time it is needed.
	 */
	private static final String NODE = "node";

	public interface Callback {

		void onDeleteCloudNodeConfirmed(CloudNodeModel<?> node);
	}

	public ConfirmDeleteCloudNodeDialog() {
		super(DialogConfirmDeleteCloudNodeBinding::inflate);
	}

	public static ConfirmDeleteCloudNodeDialog newInstance(CloudNodeModel<?> node) {
		ConfirmDeleteCloudNodeDialog dialog = new ConfirmDeleteCloudNodeDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable(NODE, node);
		dialog.setArguments(arguments);
		return dialog;
	}

	private CloudNodeModel<?> node() {
		return (CloudNodeModel<?>) requireArguments().getSerializable(NODE);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		// The node's name fills the title string's format argument.
		builder.setTitle(getString(R.string.dialog_delete_node_title, node().getName())) //
				.setPositiveButton(R.string.dialog_delete_node_positive_button, (dialog, which) -> callback.onDeleteCloudNodeConfirmed(node())) //
				.setNegativeButton(android.R.string.cancel, null);
	}

	@Override
	protected void setupView() {
		// Only folders get the folder message; any other node keeps the message the layout
		// defines.
		if (node() instanceof CloudFolderModel) {
			binding.tvMessage.setText(R.string.dialog_delete_folder_message);
		}
	}
}
