/*
 * Shows a node's current name for editing, and passes the node and the typed name to the callback
 * while showing progress. The dialog stays open until the screen dismisses it or calls showError;
 * Cancel closes it with no callback.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogRenameBinding;
import org.ixrato.presentation.databinding.ViewDialogErrorBinding;
import org.ixrato.presentation.databinding.ViewDialogProgressBinding;
import org.ixrato.presentation.model.CloudNodeModel;

/**
 * Asks for a file's or folder's new name; it stays open until the node is renamed.
 */
@Dialog
public class CloudNodeRenameDialog extends BaseProgressErrorDialog<CloudNodeRenameDialog.Callback, DialogRenameBinding> {

	private static final String NODE = "node";

	public interface Callback {

		void onRenameCloudNodeClicked(CloudNodeModel<?> node, String newName);
	}

	public CloudNodeRenameDialog() {
		super(DialogRenameBinding::inflate);
	}

	public static CloudNodeRenameDialog newInstance(CloudNodeModel<?> node) {
		CloudNodeRenameDialog dialog = new CloudNodeRenameDialog();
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
		builder.setTitle(R.string.dialog_rename_node_title) //
				.setPositiveButton(R.string.dialog_rename_node_positive_button, null) //
				.setNegativeButton(android.R.string.cancel, null);
	}

	@Override
	protected void setupView() {
		super.setupView();
		// Prefills the current name; setupView runs once the binding is inflated, before the
		// dialog is shown.
		binding.etRename.setText(node().getName());
	}

	@Override
	protected void onPositiveButtonClicked() {
		// The name goes out as typed, untrimmed and unchecked, so an empty or unchanged name
		// reaches the callback, and any refusal has to come back through showError.
		showProgress();
		callback.onRenameCloudNodeClicked(node(), binding.etRename.getText().toString());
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
