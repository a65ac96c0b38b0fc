/*
 * Shows a fixed message that no app can open the file, with one OK button that only closes it. Its
 * callback type is Void, so it reports nothing back.
 */
package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogFileTypeNotSupportedBinding;

/**
 * No app can open the file.
 */
@Dialog
public class FileTypeNotSupportedDialog extends BaseDialog<Void, DialogFileTypeNotSupportedBinding> {

	public FileTypeNotSupportedDialog() {
		super(DialogFileTypeNotSupportedBinding::inflate);
	}

	public static FileTypeNotSupportedDialog newInstance() {
		return new FileTypeNotSupportedDialog();
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_file_type_not_supported_title) //
				.setPositiveButton(android.R.string.ok, null);
	}
}
