/*
 * Checks the name typed for a new vault and hands it to CreateNewVaultWorkflow, which the base
 * constructor sets up with this presenter as one of its steps.
 */
package org.ixrato.presentation.presenter;

import javax.inject.Inject;

import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.ui.activity.view.View;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;

/**
 * The name of a new vault, the first step of creating it.
 */
public class CreateVaultPresenter extends Presenter<View> {

	private final CreateNewVaultWorkflow createNewVaultWorkflow;

	@Inject
	public CreateVaultPresenter(CreateNewVaultWorkflow createNewVaultWorkflow, ExceptionHandlers exceptionMappings) {
		super(exceptionMappings, createNewVaultWorkflow);
		this.createNewVaultWorkflow = createNewVaultWorkflow;
	}

	public void onCreateVaultClicked(String vaultName) {
		// A name of only spaces counts as empty. Any other name goes on trimmed, so "  Photos "
		// reaches the workflow as "Photos".
		if (vaultName.trim().isEmpty()) {
			getView().showMessage(R.string.error_vault_name_empty);
		} else {
			createNewVaultWorkflow.vaultNameChosen(vaultName.trim());
		}
	}
}
