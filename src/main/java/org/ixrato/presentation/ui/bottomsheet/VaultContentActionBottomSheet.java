/*
 * Receives the name of the folder shown through the arguments bundle and uses it in the title when
 * it isn't empty. Each of three choices is forwarded to the host after the sheet is dismissed.
 */
package org.ixrato.presentation.ui.bottomsheet;

import android.os.Bundle;

import org.ixrato.generator.BottomSheet;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogBottomSheetVaultActionBinding;

/**
 * What to add to the folder shown: a folder, uploaded files, a new text file.
 */
@BottomSheet(R.layout.dialog_bottom_sheet_vault_action)
public class VaultContentActionBottomSheet extends BaseBottomSheet<VaultContentActionBottomSheet.Callback, DialogBottomSheetVaultActionBinding> {

	private static final String FOLDER_NAME = "folderName";

	public interface Callback {

		void onCreateNewFolderClicked();

		void onUploadFilesClicked();

		void onCreateNewTextFileClicked();
	}

	public VaultContentActionBottomSheet() {
		super(DialogBottomSheetVaultActionBinding::bind);
	}

	public static VaultContentActionBottomSheet newInstance(String folderName) {
		VaultContentActionBottomSheet sheet = new VaultContentActionBottomSheet();
		Bundle arguments = new Bundle();
		arguments.putString(FOLDER_NAME, folderName);
		sheet.setArguments(arguments);
		return sheet;
	}

	@Override
	protected void setupView() {
		String folderName = requireArguments().getString(FOLDER_NAME);
		// "Photos" gives the formatted title with Photos in it, while "" leaves the layout's own
		// title. A null name throws here, so newInstance needs a non-null string.
		if (!folderName.isEmpty()) {
			binding.title.setText(getString(R.string.vault_content_action_title, folderName));
		}
		binding.createNewFolder.setOnClickListener(v -> {
			dismiss();
			callback.onCreateNewFolderClicked();
		});
		binding.uploadFiles.setOnClickListener(v -> {
			dismiss();
			callback.onUploadFilesClicked();
		});
		binding.createNewTextFile.setOnClickListener(v -> {
			dismiss();
			callback.onCreateNewTextFileClicked();
		});
	}
}
