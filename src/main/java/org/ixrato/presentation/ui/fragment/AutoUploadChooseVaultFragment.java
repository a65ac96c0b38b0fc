/*
 * Lists vaults through SharedLocationsAdapter and forwards the user's picks to
 * AutoUploadChooseVaultPresenter. The presenter calls showVaults and showChosenLocation. The
 * adapter calls back onVaultSelected and onChooseLocationClicked, and the bottom button reports
 * onChooseVaultClicked. On showVaults, the vault stored as the photo upload vault in the shared
 * preferences is preselected with its stored folder.
 */
package org.ixrato.presentation.ui.fragment;

import android.view.View;

import java.util.List;

import javax.inject.Inject;

import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.FragmentAutoUploadChooseVaultBinding;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.presenter.AutoUploadChooseVaultPresenter;
import org.ixrato.presentation.ui.adapter.SharedLocationsAdapter;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * The vaults with the folder chosen in one, at first the one photos are uploaded to now, and the
 * button that keeps the choice.
 */
@org.ixrato.generator.Fragment
public class AutoUploadChooseVaultFragment extends BaseFragment<FragmentAutoUploadChooseVaultBinding> implements SharedLocationsAdapter.OnItemInteractionListener {

	@Inject
	AutoUploadChooseVaultPresenter presenter;

	@Inject
	SharedLocationsAdapter locationsAdapter;

	@Inject
	SharedPreferencesHandler sharedPreferencesHandler;

	public AutoUploadChooseVaultFragment() {
		super(FragmentAutoUploadChooseVaultBinding::inflate);
	}

	@Override
	protected void setupView() {
		locationsAdapter.setOnItemInteractionListener(this);
		binding.locationsRecyclerView.setAdapter(locationsAdapter);
		// The layout's bottom toolbar is hidden; only the choose-vault button is used here.
		binding.toolbarBottom.setVisibility(View.GONE);
		binding.chooseVaultLayout.saveFiles.setText(R.string.auto_upload_choose_vault_button);
		binding.chooseVaultLayout.saveFiles.setOnClickListener(v -> presenter.onChooseVaultClicked());
	}

	public void showVaults(List<VaultModel> vaults) {
		locationsAdapter.setVaults(vaults);
		// Preselects the vault whose id equals the stored upload vault id, and setSelection is not
		// called when none matches. Example: with stored id 7 and vaults with ids 3 and 7, vault 7
		// is selected together with the stored folder.
		for (VaultModel vault : vaults) {
			if (Long.valueOf(sharedPreferencesHandler.photoUploadVault()).equals(vault.getVaultId())) {
				locationsAdapter.setSelection(vault, sharedPreferencesHandler.photoUploadVaultFolder());
			}
		}
	}

	public void showChosenLocation(VaultModel vault, CloudFolderModel location) {
		locationsAdapter.setSelection(vault, location);
	}

	@Override
	public void onVaultSelected(VaultModel vault) {
		presenter.onVaultSelected(vault);
	}

	@Override
	public void onChooseLocationClicked(VaultModel vault) {
		presenter.onChooseLocationClicked(vault);
	}
}
