/*
 * Reports a vault folder whose directory file is missing. Cancelling is turned off, so OK is the
 * user's only way out, and it calls onNoDirFileConfirmed so the caller can react.
 */
package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogNoDirFileOrEmptyBinding;

/**
 * A vault folder that has lost its directory file: its contents cannot be found.
 */
@Dialog
public class NoDirFileDialog extends BaseDialog<NoDirFileDialog.Callback, DialogNoDirFileOrEmptyBinding> {

	public interface Callback {

		void onNoDirFileConfirmed();
	}

	public NoDirFileDialog() {
		super(DialogNoDirFileOrEmptyBinding::inflate);
	}

	public static NoDirFileDialog newInstance() {
		return new NoDirFileDialog();
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		setCancelable(false);
		builder.setTitle(R.string.dialog_no_dir_file_title) //
				.setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onNoDirFileConfirmed());
	}
}
