/*
 * Checks the password of a new vault and passes it to CreateNewVaultWorkflow, which creates the
 * vault. The workflow is set up with this presenter as one of its steps.
 */
package org.ixrato.presentation.presenter;

import javax.inject.Inject;

import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.ui.activity.view.View;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;

/**
 * The password of a new vault, the last step of creating it: the vault is created here.
 */
public class SetPasswordPresenter extends Presenter<View> {

	private final CreateNewVaultWorkflow createNewVaultWorkflow;

	@Inject
	public SetPasswordPresenter(CreateNewVaultWorkflow createNewVaultWorkflow, ExceptionHandlers exceptionMappings) {
		super(exceptionMappings, createNewVaultWorkflow);
		this.createNewVaultWorkflow = createNewVaultWorkflow;
	}

	public void onCreateVaultClicked(String password, String retypedPassword) {
		// Unlike the vault name, the password is never trimmed, so spaces count and are kept.
		if (password.isEmpty()) {
			getView().showMessage(R.string.error_password_empty);
		} else if (!password.equals(retypedPassword)) {
			getView().showMessage(R.string.error_passwords_do_not_match);
		} else {
			createNewVaultWorkflow.passwordChosen(password);
		}
	}
}
