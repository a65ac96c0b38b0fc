/*
 * Collects a device name and a setup code for a vault's hub configuration and checks that neither
 * is blank. It then hands both, with the vault and the configuration, to the callback while
 * showing progress. The vault and configuration are carried in the fragment arguments. Cancelling
 * by button or by back finishes the hosting activity, so the screen ends with the dialog.
 */
package org.ixrato.presentation.ui.dialog;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogCreateHubDeviceBinding;
import org.ixrato.presentation.databinding.ViewDialogErrorBinding;
import org.ixrato.presentation.databinding.ViewDialogProgressBinding;
import org.ixrato.presentation.model.VaultModel;

/**
 * Asks for this device's name and the account key that lets the hub register it; it stays open,
 * with its progress, until the device is registered. Cancelling it ends the screen.
 */
@Dialog
public class CreateHubDeviceDialog extends BaseProgressErrorDialog<CreateHubDeviceDialog.Callback, DialogCreateHubDeviceBinding> {

	private static final String VAULT = "vault";
	private static final String CONFIG = "config";

	public interface Callback {

		void onCreateHubDeviceClicked(VaultModel vault, UnverifiedHubVaultConfig config, String deviceName, String setupCode);
	}

	public CreateHubDeviceDialog() {
		super(DialogCreateHubDeviceBinding::inflate);
	}

	public static CreateHubDeviceDialog newInstance(VaultModel vault, UnverifiedHubVaultConfig config) {
		CreateHubDeviceDialog dialog = new CreateHubDeviceDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable(VAULT, vault);
		arguments.putSerializable(CONFIG, config);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_create_hub_device_title) //
				.setPositiveButton(R.string.dialog_create_hub_device_positive_button, null) //
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> requireActivity().finish());
	}

	@Override
	protected void setupView() {
		super.setupView();
		// Prefills the device's model name from the system; the user can change it.
		binding.etDeviceName.setText(Build.MODEL);
	}

	@Override
	protected void onPositiveButtonClicked() {
		// Both fields are trimmed before the check, so input of only spaces, such as "  ", becomes
		// "" and shows the error instead of reaching the callback.
		String deviceName = binding.etDeviceName.getText().toString().trim();
		String setupCode = binding.etSetupCode.getText().toString().trim();
		if (deviceName.isEmpty() || setupCode.isEmpty()) {
			showError(getString(R.string.error_hub_device_fields_empty));
		} else {
			showProgress();
			// The callback gets the trimmed values, with the vault and configuration read from the
			// arguments at click time.
			callback.onCreateHubDeviceClicked((VaultModel) requireArguments().getSerializable(VAULT), //
					(UnverifiedHubVaultConfig) requireArguments().getSerializable(CONFIG), deviceName, setupCode);
		}
	}

	/**
	 * Back or a touch outside ends the screen the same way the Cancel button does.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		requireActivity().finish();
	}

	@Override
	protected ViewDialogProgressBinding progress() {
		return binding.llDialogProgress;
	}

	@Override
	protected ViewDialogErrorBinding error() {
		return binding.llDialogError;
	}
}
