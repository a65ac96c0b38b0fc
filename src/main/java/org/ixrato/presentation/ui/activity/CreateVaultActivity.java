/*
 * Lets the user name a new vault and passes that name to the presenter when the create button is
 * clicked.
 */
package org.ixrato.presentation.ui.activity;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityCreateVaultBinding;
import org.ixrato.presentation.presenter.CreateVaultPresenter;

@Activity
public class CreateVaultActivity extends BaseActivity<ActivityCreateVaultBinding> {

	@Inject
	CreateVaultPresenter createVaultPresenter;

	public CreateVaultActivity() {
		super(ActivityCreateVaultBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.screen_create_vault_title);
		// The name is read at click time, so the presenter gets whatever was typed by then; an
		// empty field gives an empty string.
		binding.llContentCreateVault.createVaultButton.setOnClickListener(v -> //
				createVaultPresenter.onCreateVaultClicked(binding.llContentCreateVault.vaultNameEditText.getText().toString()));
	}
}
