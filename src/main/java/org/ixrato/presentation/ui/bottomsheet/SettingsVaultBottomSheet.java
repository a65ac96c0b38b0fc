/*
 * Passes one vault to setupView through the arguments bundle and shows its name and path. Each
 * button is mapped to a Callback method and reports to the host before closing the sheet. A sheet
 * without those arguments makes requireArguments throw in setupView.
 */
package org.ixrato.presentation.ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import org.ixrato.generator.BottomSheet;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogBottomSheetVaultSettingsBinding;
import org.ixrato.presentation.model.VaultModel;

/**
 * The actions on one vault: rename, lock (when unlocked), change its password, remove it.
 */
@BottomSheet(R.layout.dialog_bottom_sheet_vault_settings)
public class SettingsVaultBottomSheet extends BaseBottomSheet<SettingsVaultBottomSheet.Callback, DialogBottomSheetVaultSettingsBinding> {

	/**
	 * Key of the vault in the arguments bundle.
	 */
	private static final String VAULT = "vault";

	public interface Callback {

		void onRenameVaultClicked(VaultModel vault);

		void onLockVaultClicked(VaultModel vault);

		void onChangePasswordClicked(VaultModel vault);

		void onDeleteVaultClicked(VaultModel vault);
	}

	public SettingsVaultBottomSheet() {
		super(DialogBottomSheetVaultSettingsBinding::bind);
	}

	public static SettingsVaultBottomSheet newInstance(VaultModel vault) {
		SettingsVaultBottomSheet sheet = new SettingsVaultBottomSheet();
		Bundle arguments = new Bundle();
		arguments.putSerializable(VAULT, vault);
		sheet.setArguments(arguments);
		return sheet;
	}

	@Override
	protected void setupView() {
		VaultModel vault = (VaultModel) requireArguments().getSerializable(VAULT);
		binding.vaultName.setText(vault.getName());
		binding.vaultPath.setText(vault.getPath());
		// Hidden for a locked vault. The flag comes from the vault as it was when newInstance was
		// called, so a lock made while the sheet is open is not reflected.
		binding.lockVault.setVisibility(vault.isLocked() ? View.GONE : View.VISIBLE);
		binding.etRename.setOnClickListener(v -> {
			callback.onRenameVaultClicked(vault);
			dismiss();
		});
		binding.lockVault.setOnClickListener(v -> {
			callback.onLockVaultClicked(vault);
			dismiss();
		});
		binding.changePassword.setOnClickListener(v -> {
			callback.onChangePasswordClicked(vault);
			dismiss();
		});
		binding.deleteVault.setOnClickListener(v -> {
			callback.onDeleteVaultClicked(vault);
			dismiss();
		});
	}
}
