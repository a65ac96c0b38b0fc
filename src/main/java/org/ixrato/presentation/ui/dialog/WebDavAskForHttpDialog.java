/*
 * Lets the user confirm using a WebDAV cloud over plain HTTP. The cloud travels in the arguments
 * bundle, and setupDialog reads it once. The positive button's listener then passes that instance
 * to Callback.onAcceptHttpClicked. onStart keeps that button enabled only while the checkbox is
 * ticked.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.domain.WebDavCloud;
import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogAskForHttpBinding;

/**
 * Asks before a WebDAV connection uses plain HTTP: the connection is made once the user ticks that
 * they understand the risk.
 */
@Dialog
public class WebDavAskForHttpDialog extends BaseDialog<WebDavAskForHttpDialog.Callback, DialogAskForHttpBinding> {

	private static final String CLOUD = "cloud";

	public interface Callback {

		void onAcceptHttpClicked(WebDavCloud cloud);
	}

	public WebDavAskForHttpDialog() {
		super(DialogAskForHttpBinding::inflate);
	}

	public static WebDavAskForHttpDialog newInstance(WebDavCloud cloud) {
		WebDavAskForHttpDialog dialog = new WebDavAskForHttpDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable(CLOUD, cloud);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		WebDavCloud cloud = (WebDavCloud) requireArguments().getSerializable(CLOUD);
		builder.setTitle(R.string.dialog_http_security_title) //
				.setPositiveButton(R.string.dialog_http_security_positive_button, (dialog, which) -> callback.onAcceptHttpClicked(cloud)) //
				.setNegativeButton(android.R.string.cancel, null);
	}

	@Override
	public void onStart() {
		// The dialog's buttons exist once super.onStart has shown the dialog, so getButton is only
		// called after it.
		super.onStart();
		AlertDialog dialog = (AlertDialog) requireDialog();
		// Matches the button to the checkbox as it is now, which covers a box restored as ticked;
		// the listener below then follows each later change.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(binding.cbSelectHttp.isChecked());
		binding.cbSelectHttp.setOnCheckedChangeListener((view, checked) -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(checked));
	}
}
