/*
 * Lists the drives given at creation as radio buttons, one per drive in list order. Tapping one
 * hands that drive to the callback and closes the dialog; the negative button closes it without a
 * choice.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.SharepointCloud;
import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogChooseSharepointDriveBinding;
import org.ixrato.presentation.model.CloudModel;

/**
 * The drives of a SharePoint site; the one chosen becomes the connection.
 */
@Dialog
public class ChooseSharepointDriveDialog extends BaseDialog<ChooseSharepointDriveDialog.Callback, DialogChooseSharepointDriveBinding> {

	private static final String DRIVES = "drives";

	public interface Callback {

		void onSharepointDriveChosen(CloudModel drive);
	}

	public ChooseSharepointDriveDialog() {
		super(DialogChooseSharepointDriveBinding::inflate);
	}

	public static ChooseSharepointDriveDialog newInstance(ArrayList<CloudModel> drives) {
		ChooseSharepointDriveDialog dialog = new ChooseSharepointDriveDialog();
		Bundle arguments = new Bundle();
		// An ArrayList is taken so the list can be stored as a Serializable argument.
		arguments.putSerializable(DRIVES, drives);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_choose_sharepoint_drive_title) //
				.setNegativeButton(android.R.string.cancel, null);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void setupView() {
		List<CloudModel> drives = (List<CloudModel>) requireArguments().getSerializable(DRIVES);
		for (CloudModel drive : drives) {
			RadioButton button = new RadioButton(requireContext());
			// Each drive's toCloud() must be a SharepointCloud; any other cloud type fails this
			// cast with a ClassCastException.
			button.setText(((SharepointCloud) drive.toCloud()).driveName());
			button.setOnClickListener(v -> {
				callback.onSharepointDriveChosen(drive);
				// Dismissed here because these radio buttons are plain views, not dialog buttons,
				// so AlertDialog doesn't close on their clicks. With an empty list no buttons are
				// added, and only Cancel closes the dialog.
				dismiss();
			});
			binding.rgSharepointDrives.addView(button);
		}
	}
}
