/*
 * Shows the distinct hosts behind a hub vault config's three endpoints and asks the user to trust
 * them before logging in. The vault and the config travel in the arguments, and confirming passes
 * both to Callback.onHubHostsTrusted. The Cancel button, a back press or a touch outside all
 * finish the whole activity, so the flow does not continue without a yes.
 */
package org.ixrato.presentation.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.net.URI;
import java.util.LinkedHashSet;
import java.util.Set;

import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogHubCheckHostAuthenticityBinding;
import org.ixrato.presentation.model.VaultModel;

/**
 * Names the hosts the hub vault's config sends the login and the key requests to, so the user
 * checks them before logging in there. Cancelling it ends the screen.
 */
@Dialog
public class HubCheckHostAuthenticityDialog extends BaseDialog<HubCheckHostAuthenticityDialog.Callback, DialogHubCheckHostAuthenticityBinding> {

	private static final String VAULT = "vault";
	private static final String CONFIG = "config";

	public interface Callback {

		void onHubHostsTrusted(VaultModel vault, UnverifiedHubVaultConfig config);
	}

	public HubCheckHostAuthenticityDialog() {
		super(DialogHubCheckHostAuthenticityBinding::inflate);
	}

	public static HubCheckHostAuthenticityDialog newInstance(VaultModel vault, UnverifiedHubVaultConfig config) {
		HubCheckHostAuthenticityDialog dialog = new HubCheckHostAuthenticityDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable(VAULT, vault);
		arguments.putSerializable(CONFIG, config);
		dialog.setArguments(arguments);
		return dialog;
	}

	/**
	 * Reads the config from the arguments on each call; setupView and the positive button both use
	 * it.
	 */
	private UnverifiedHubVaultConfig config() {
		return (UnverifiedHubVaultConfig) requireArguments().getSerializable(CONFIG);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_hub_check_host_authenticity_title) //
				.setPositiveButton(R.string.dialog_hub_check_host_authenticity_positive_button, //
						(dialog, which) -> callback.onHubHostsTrusted((VaultModel) requireArguments().getSerializable(VAULT), config())) //
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> requireActivity().finish());
	}

	@Override
	protected void setupView() {
		// A LinkedHashSet drops repeated hosts but keeps the order auth, token, API. If all three
		// endpoints sit on one host, a single line is shown; with two distinct hosts, two lines
		// are shown.
		Set<String> hosts = new LinkedHashSet<>();
		for (URI uri : new URI[] {config().getAuthEndpoint(), config().getTokenEndpoint(), config().getApiBaseUrl()}) {
			hosts.add(uri.getHost());
		}
		binding.tvHostnames.setText(String.join("\n", hosts));
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Calls super first, then finishes the activity. This matches the Cancel button for a
		// cancel that does not come from a button.
		super.onCancel(dialog);
		requireActivity().finish();
	}
}
