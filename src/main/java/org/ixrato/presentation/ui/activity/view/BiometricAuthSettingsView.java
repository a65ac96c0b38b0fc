/*
 * Biometric settings screen contract: the presenter pushes the enabled state, the vault list and
 * dialogs through it.
 */
package org.ixrato.presentation.ui.activity.view;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.ixrato.presentation.model.VaultModel;

public interface BiometricAuthSettingsView extends View {

	void showBiometricAuthEnabled(boolean enabled);

	void renderVaultList(List<VaultModel> vaults);

	void showDialog(DialogFragment dialog);
}
