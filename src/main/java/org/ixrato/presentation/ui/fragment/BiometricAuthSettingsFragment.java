/*
 * Binds the biometric settings screen to BiometricAuthSettingsPresenter and the shared
 * preferences. The vault toggles and the main switch report to the presenter, which answers
 * through showBiometricAuthEnabled and showVaults. The face unlock confirmation switch reads and
 * writes its preference directly.
 */
package org.ixrato.presentation.ui.fragment;

import android.view.View;

import java.util.List;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.FragmentSettingsBiometricAuthBinding;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.presenter.BiometricAuthSettingsPresenter;
import org.ixrato.presentation.ui.adapter.BiometricAuthSettingsAdapter;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * The switch for biometric unlock; while it is on, the one to confirm a face unlock and one switch
 * per vault.
 */
@org.ixrato.generator.Fragment
public class BiometricAuthSettingsFragment extends BaseFragment<FragmentSettingsBiometricAuthBinding> {

	@Inject
	BiometricAuthSettingsAdapter adapter;

	@Inject
	BiometricAuthSettingsPresenter biometricAuthSettingsPresenter;

	@Inject
	SharedPreferencesHandler sharedPreferencesHandler;

	public BiometricAuthSettingsFragment() {
		super(FragmentSettingsBiometricAuthBinding::inflate);
	}

	@Override
	protected void setupView() {
		adapter.setOnVaultToggledListener(biometricAuthSettingsPresenter::onVaultToggled);
		binding.rvVaults.recyclerView.setAdapter(adapter);
		binding.toggleBiometricAuth.setOnCheckedChangeListener((button, checked) -> biometricAuthSettingsPresenter.onBiometricAuthToggled(checked));
		// The stored value is set before the listener is attached, so this first setChecked writes
		// nothing back to the preferences.
		binding.toggleFaceUnlockConfirmation.setChecked(sharedPreferencesHandler.confirmFaceUnlock());
		binding.toggleFaceUnlockConfirmation.setOnCheckedChangeListener((button, checked) -> sharedPreferencesHandler.confirmFaceUnlock(checked));
	}

	public void showBiometricAuthEnabled(boolean enabled) {
		// The main switch's listener is already attached, so a call that changes its state also
		// reaches onBiometricAuthToggled.
		binding.toggleBiometricAuth.setChecked(enabled);
		// While biometric auth is off, both the face unlock switch and the vault list are hidden.
		binding.toggleFaceUnlockConfirmation.setVisibility(enabled ? View.VISIBLE : View.GONE);
		binding.rvVaults.getRoot().setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void showVaults(List<VaultModel> vaults) {
		adapter.setVaults(vaults);
	}
}
