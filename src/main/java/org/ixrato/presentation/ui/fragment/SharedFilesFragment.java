package org.ixrato.presentation.ui.fragment;

import android.view.View;

import java.util.List;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.FragmentSharedFilesBinding;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.presenter.SharedFilesPresenter;
import org.ixrato.presentation.ui.adapter.SharedFilesAdapter;
import org.ixrato.presentation.ui.adapter.SharedLocationsAdapter;

/**
 * The names of the shared files, the vaults with the folder chosen, and the button that saves.
 */
@org.ixrato.generator.Fragment
public class SharedFilesFragment extends BaseFragment<FragmentSharedFilesBinding> implements SharedLocationsAdapter.OnItemInteractionListener {

	@Inject
	SharedFilesPresenter presenter;

	@Inject
	SharedFilesAdapter filesAdapter;

	@Inject
	SharedLocationsAdapter locationsAdapter;

	public SharedFilesFragment() {
		super(FragmentSharedFilesBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.filesRecyclerView.setAdapter(filesAdapter);
		locationsAdapter.setOnItemInteractionListener(this);
		binding.locationsRecyclerView.setAdapter(locationsAdapter);
		binding.toolbarBottom.setVisibility(View.GONE);
		binding.receiveSaveLayout.saveFiles.setOnClickListener(v -> presenter.onSaveClicked(filesAdapter.fileNames()));
	}

	public void showFileNames(List<String> fileNames) {
		filesAdapter.setFileNames(fileNames);
	}

	public void showVaults(List<VaultModel> vaults) {
		locationsAdapter.setVaults(vaults);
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
