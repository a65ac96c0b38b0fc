/*
 * Offers the hub profile page to a user whose hub account is not set up yet; the vault config is
 * carried in the arguments. The positive button hands that config to
 * Callback.onGoToHubProfileClicked. Cancel, and any cancel by back press or outside touch, finish
 * the activity.
 */
package org.ixrato.presentation.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogHubUserSetupRequiredBinding;

/**
 * Tells that the user's account on the hub is not set up yet and offers the hub's pages to do so.
 * Cancelling it ends the screen.
 */
@Dialog
public class HubUserSetupRequiredDialog extends BaseDialog<HubUserSetupRequiredDialog.Callback, DialogHubUserSetupRequiredBinding> {

	private static final String CONFIG = "config";

	public interface Callback {

		void onGoToHubProfileClicked(UnverifiedHubVaultConfig config);
	}

	public HubUserSetupRequiredDialog() {
		super(DialogHubUserSetupRequiredBinding::inflate);
	}

	/**
	 * The config is stored as a Serializable in the arguments. It survives the fragment being
	 * recreated and is cast back when the button is clicked.
	 */
	public static HubUserSetupRequiredDialog newInstance(UnverifiedHubVaultConfig config) {
		HubUserSetupRequiredDialog dialog = new HubUserSetupRequiredDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable(CONFIG, config);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_hub_user_setup_required_title) //
				.setPositiveButton(R.string.dialog_hub_user_setup_required_positive_button, //
						(dialog, which) -> callback.onGoToHubProfileClicked((UnverifiedHubVaultConfig) requireArguments().getSerializable(CONFIG))) //
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> requireActivity().finish());
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A cancel does not go through the Cancel button's listener, so the activity is finished
		// here as well.
		super.onCancel(dialog);
		requireActivity().finish();
	}
}
