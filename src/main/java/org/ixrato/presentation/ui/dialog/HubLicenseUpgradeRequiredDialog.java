/*
 * Tells that the hub licence needs an upgrade. Both the OK button and cancelling by back press or
 * outside touch finish the activity, so the user cannot return from here to the screen behind it.
 */
package org.ixrato.presentation.ui.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogHubLicenseUpgradeRequiredBinding;

/**
 * The hub's licence has no seat for this user; closing it ends the screen.
 */
@Dialog
public class HubLicenseUpgradeRequiredDialog extends BaseDialog<Object, DialogHubLicenseUpgradeRequiredBinding> {

	public HubLicenseUpgradeRequiredDialog() {
		super(DialogHubLicenseUpgradeRequiredBinding::inflate);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_hub_license_upgrade_required_title) //
				.setPositiveButton(android.R.string.ok, (dialog, which) -> requireActivity().finish());
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling does not call the OK listener, so the finish is repeated here.
		super.onCancel(dialog);
		requireActivity().finish();
	}
}
