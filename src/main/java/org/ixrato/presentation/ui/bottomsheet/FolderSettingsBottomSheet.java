/*
 * Carries one folder through the arguments bundle, from newInstance to setupView. It shows the
 * folder's name and path and turns each of five buttons into a call on the host's Callback. Each
 * handler dismisses the sheet and then calls the host.
 */
package org.ixrato.presentation.ui.bottomsheet;

import android.os.Bundle;

import org.ixrato.generator.BottomSheet;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogBottomSheetFolderSettingsBinding;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.CloudNodeModel;

/**
 * The actions on one folder: share, export, move, rename, delete.
 */
@BottomSheet(R.layout.dialog_bottom_sheet_folder_settings)
public class FolderSettingsBottomSheet extends BaseBottomSheet<FolderSettingsBottomSheet.Callback, DialogBottomSheetFolderSettingsBinding> {

	/**
	 * Key of the folder in the arguments bundle.
	 */
	private static final String FOLDER = "folder";

	/**
	 * The methods take any CloudNodeModel, so FileSettingsBottomSheet can pass files through the
	 * same interface.
	 */
	public interface Callback {

		void onShareNodeClicked(CloudNodeModel<?> node);

		void onExportNodeClicked(CloudNodeModel<?> node);

		void onMoveNodeClicked(CloudNodeModel<?> node);

		void onRenameNodeClicked(CloudNodeModel<?> node);

		void onDeleteNodeClicked(CloudNodeModel<?> node);
	}

	public FolderSettingsBottomSheet() {
		super(DialogBottomSheetFolderSettingsBinding::bind);
	}

	public static FolderSettingsBottomSheet newInstance(CloudFolderModel folder) {
		FolderSettingsBottomSheet sheet = new FolderSettingsBottomSheet();
		Bundle arguments = new Bundle();
		arguments.putSerializable(FOLDER, folder);
		sheet.setArguments(arguments);
		return sheet;
	}

	@Override
	protected void setupView() {
		CloudFolderModel folder = (CloudFolderModel) requireArguments().getSerializable(FOLDER);
		binding.tvFolderName.setText(folder.getName());
		binding.tvFolderPath.setText(folder.getPath());
		binding.shareFolder.setOnClickListener(v -> {
			dismiss();
			callback.onShareNodeClicked(folder);
		});
		binding.exportFolder.setOnClickListener(v -> {
			dismiss();
			callback.onExportNodeClicked(folder);
		});
		binding.moveFolder.setOnClickListener(v -> {
			dismiss();
			callback.onMoveNodeClicked(folder);
		});
		binding.renameFolder.setOnClickListener(v -> {
			dismiss();
			callback.onRenameNodeClicked(folder);
		});
		binding.deleteFolder.setOnClickListener(v -> {
			dismiss();
			callback.onDeleteNodeClicked(folder);
		});
	}
}
