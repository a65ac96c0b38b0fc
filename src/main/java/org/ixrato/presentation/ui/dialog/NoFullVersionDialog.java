/*
 * Shows that an action needs the full version. The locked action's text, given to newInstance,
 * becomes the dialog title, and the body comes from the layout. OK only closes the dialog, and no
 * callback is used.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.databinding.DialogNoFullVersionBinding;

/**
 * Tells that the action the licence check locked needs the full version.
 */
@Dialog
public class NoFullVersionDialog extends BaseDialog<Object, DialogNoFullVersionBinding> {

	private static final String LOCKED_ACTION = "lockedAction";

	public NoFullVersionDialog() {
		super(DialogNoFullVersionBinding::inflate);
	}

	public static NoFullVersionDialog newInstance(String lockedAction) {
		NoFullVersionDialog dialog = new NoFullVersionDialog();
		Bundle arguments = new Bundle();
		arguments.putString(LOCKED_ACTION, lockedAction);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		// The title is read from the arguments, so it survives the dialog being recreated.
		builder.setTitle(requireArguments().getString(LOCKED_ACTION)) //
				.setPositiveButton(android.R.string.ok, null);
	}
}
