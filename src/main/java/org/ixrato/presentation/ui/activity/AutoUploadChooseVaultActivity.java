/*
 * Hosts one AutoUploadChooseVaultFragment under a titled toolbar and forwards the presenter's
 * vault list and chosen vault and folder to it. setupView adds the fragment only when the
 * container is empty and then starts the presenter, so the fragment exists by the time the
 * presenter calls the view methods.
 */
package org.ixrato.presentation.ui.activity;

import java.util.List;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLayoutBinding;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.presenter.AutoUploadChooseVaultPresenter;
import org.ixrato.presentation.ui.activity.view.AutoUploadChooseVaultView;
import org.ixrato.presentation.ui.fragment.AutoUploadChooseVaultFragment;

/**
 * Chooses the vault and folder that automatic photo upload writes to.
 */
@Activity
public class AutoUploadChooseVaultActivity extends BaseActivity<ActivityLayoutBinding> implements AutoUploadChooseVaultView {

	@Inject
	AutoUploadChooseVaultPresenter presenter;

	public AutoUploadChooseVaultActivity() {
		super(ActivityLayoutBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.auto_upload_choose_vault_title);
		setSupportActionBar(binding.mtToolbar.toolbar);
		// After a recreation the fragment manager has already restored the fragment, so adding
		// another would stack a second one in the container.
		if (autoUploadChooseVaultFragment() == null) {
			// commitNow rather than commit, so the fragment is attached before presenter.onCreate
			// below can reach showVaults.
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new AutoUploadChooseVaultFragment()).commitNow();
		}
		// Runs on every setupView, including after a recreation, so the presenter starts again
		// each time the screen is rebuilt.
		presenter.onCreate();
	}

	private AutoUploadChooseVaultFragment autoUploadChooseVaultFragment() {
		return (AutoUploadChooseVaultFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Override
	public void showVaults(List<VaultModel> vaults) {
		autoUploadChooseVaultFragment().showVaults(vaults);
	}

	@Override
	public void showChosenLocation(VaultModel vault, CloudFolderModel location) {
		autoUploadChooseVaultFragment().showChosenLocation(vault, location);
	}
}
