/*
 * Tells that symbolic links in this folder are hidden. One OK button closes it, and with a Void
 * callback type it reports nothing back.
 */
package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogSymLinkBinding;

/**
 * Symbolic links in this folder are not shown.
 */
@Dialog
public class SymLinkDialog extends BaseDialog<Void, DialogSymLinkBinding> {

	public SymLinkDialog() {
		super(DialogSymLinkBinding::inflate);
	}

	public static SymLinkDialog newInstance() {
		return new SymLinkDialog();
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_sym_link_title) //
				.setPositiveButton(android.R.string.ok, null);
	}
}
