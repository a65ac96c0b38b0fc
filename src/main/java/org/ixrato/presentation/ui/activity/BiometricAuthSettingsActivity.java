/*
 * Hosts a BiometricAuthSettingsFragment and relays the presenter's global on/off state and vault
 * list to it. It also serves as the callback of SetupBiometricAuthInSystemDialog and passes that
 * click on to the presenter. The vault list is loaded in every onResume, so it is refreshed each
 * time the screen returns to the foreground.
 */
package org.ixrato.presentation.ui.activity;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLayoutBinding;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.presenter.BiometricAuthSettingsPresenter;
import org.ixrato.presentation.ui.activity.view.BiometricAuthSettingsView;
import org.ixrato.presentation.ui.dialog.SetupBiometricAuthInSystemDialog;
import org.ixrato.presentation.ui.fragment.BiometricAuthSettingsFragment;

/**
 * Biometric unlock on or off, and per vault.
 */
@Activity
public class BiometricAuthSettingsActivity extends BaseActivity<ActivityLayoutBinding> implements BiometricAuthSettingsView, SetupBiometricAuthInSystemDialog.Callback {

	@Inject
	BiometricAuthSettingsPresenter presenter;

	public BiometricAuthSettingsActivity() {
		super(ActivityLayoutBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.screen_biometric_auth_settings_title);
		// A fragment restored after a recreation is reused; commitNow attaches a new one at once,
		// before onResume asks for the vault list.
		if (fragment() == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new BiometricAuthSettingsFragment()).commitNow();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so the list is reloaded whenever the screen
		// comes back.
		presenter.loadVaultList();
	}

	private BiometricAuthSettingsFragment fragment() {
		return (BiometricAuthSettingsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Override
	public void showBiometricAuthEnabled(boolean enabled) {
		fragment().showBiometricAuthEnabled(enabled);
	}

	@Override
	public void renderVaultList(List<VaultModel> vaults) {
		fragment().showVaults(vaults);
	}

	@Override
	public void showDialog(DialogFragment dialog) {
		// The literal tag equals BaseActivity's shared "dialog" tag, so the inherited closeDialog
		// and showError still find this dialog.
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	public void onSetupBiometricAuthInSystemClicked() {
		// The dialog's button has no logic here; the presenter decides what the system setup step
		// does.
		presenter.onSetupBiometricAuthInSystemClicked();
	}
}
