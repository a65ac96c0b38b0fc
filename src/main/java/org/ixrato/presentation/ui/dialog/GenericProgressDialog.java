/*
 * Shows a progress view with a text given to newInstance. It has no title and no buttons, and the
 * constructor turns cancelling off, so only the code that opened it can close it.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.databinding.DialogGenericProgressBinding;

/**
 * Shows that something runs, with its text, until the screen closes it.
 */
@Dialog
public class GenericProgressDialog extends BaseDialog<Object, DialogGenericProgressBinding> {

	private static final String TEXT = "text";

	public GenericProgressDialog() {
		super(DialogGenericProgressBinding::inflate);
		setCancelable(false);
	}

	public static GenericProgressDialog newInstance(String text) {
		GenericProgressDialog dialog = new GenericProgressDialog();
		Bundle arguments = new Bundle();
		arguments.putString(TEXT, text);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
	}

	@Override
	protected void setupView() {
		// Reads the text back from the arguments, which outlive a recreation of the dialog.
		binding.llDialogProgress.tvProgress.setText(requireArguments().getString(TEXT));
	}
}
