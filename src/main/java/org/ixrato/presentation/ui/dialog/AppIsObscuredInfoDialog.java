package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogAppIsObscuredInfoBinding;

/**
 * Tells why a touch was ignored: another app's window lay over the screen.
 */
@Dialog
public class AppIsObscuredInfoDialog extends BaseDialog<Object, DialogAppIsObscuredInfoBinding> {

	public AppIsObscuredInfoDialog() {
		super(DialogAppIsObscuredInfoBinding::inflate);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_app_is_obscured_info_title) //
				.setPositiveButton(android.R.string.ok, null);
	}
}
