/*
 * Shows the file's name and path and offers the folder actions plus opening the file as text. Its
 * Callback extends the folder sheet's, so a host that serves file sheets also serves folder
 * sheets. The file travels in the arguments bundle set by newInstance and is read back in
 * setupView. Each button dismisses the sheet first and then calls the host.
 */
package org.ixrato.presentation.ui.bottomsheet;

import android.os.Bundle;

import org.ixrato.generator.BottomSheet;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogBottomSheetFileSettingsBinding;
import org.ixrato.presentation.model.CloudFileModel;

/**
 * The actions on one file: those on a folder, and opening it in the text editor.
 */
@BottomSheet(R.layout.dialog_bottom_sheet_file_settings)
public class FileSettingsBottomSheet extends BaseBottomSheet<FileSettingsBottomSheet.Callback, DialogBottomSheetFileSettingsBinding> {

	private static final String FILE = "file";

	/**
	 * Extending gives files and folders one set of node actions; the file is passed wherever a
	 * CloudNodeModel is expected.
	 */
	public interface Callback extends FolderSettingsBottomSheet.Callback {

		void onOpenWithTextClicked(CloudFileModel file);
	}

	public FileSettingsBottomSheet() {
		super(DialogBottomSheetFileSettingsBinding::bind);
	}

	public static FileSettingsBottomSheet newInstance(CloudFileModel file) {
		FileSettingsBottomSheet sheet = new FileSettingsBottomSheet();
		Bundle arguments = new Bundle();
		arguments.putSerializable(FILE, file);
		sheet.setArguments(arguments);
		return sheet;
	}

	@Override
	protected void setupView() {
		CloudFileModel file = (CloudFileModel) requireArguments().getSerializable(FILE);
		binding.tvFileName.setText(file.getName());
		binding.tvFilePath.setText(file.getPath());
		binding.openWithText.setOnClickListener(v -> {
			dismiss();
			callback.onOpenWithTextClicked(file);
		});
		binding.shareFile.setOnClickListener(v -> {
			dismiss();
			callback.onShareNodeClicked(file);
		});
		binding.exportFile.setOnClickListener(v -> {
			dismiss();
			callback.onExportNodeClicked(file);
		});
		binding.moveFile.setOnClickListener(v -> {
			dismiss();
			callback.onMoveNodeClicked(file);
		});
		binding.renameFile.setOnClickListener(v -> {
			dismiss();
			callback.onRenameNodeClicked(file);
		});
		binding.deleteFile.setOnClickListener(v -> {
			dismiss();
			callback.onDeleteNodeClicked(file);
		});
	}
}
