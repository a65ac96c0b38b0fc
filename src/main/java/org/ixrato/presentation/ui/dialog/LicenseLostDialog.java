package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogLicenseLostBinding;

/**
 * Tells that the stored licence key no longer passes the licence check and was dropped.
 */
@Dialog
public class LicenseLostDialog extends BaseDialog<Object, DialogLicenseLostBinding> {

	public LicenseLostDialog() {
		super(DialogLicenseLostBinding::inflate);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_license_lost_title) //
				.setPositiveButton(android.R.string.ok, null);
	}
}
