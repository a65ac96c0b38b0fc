/*
 * Offers the variant of the app from the website. Clicking runs the update check, and its outcome,
 * present or not, always opens UpdateAppDialog.
 */
package org.ixrato.presentation.presenter;

import com.google.common.base.Optional;

import javax.inject.Inject;

import org.ixrato.data.util.NetworkConnectionCheck;
import org.ixrato.domain.usecases.DoUpdateCheckUseCase;
import org.ixrato.domain.usecases.DoUpdateUseCase;
import org.ixrato.domain.usecases.UpdateCheck;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.ui.activity.view.DialogView;
import org.ixrato.presentation.ui.dialog.UpdateAppDialog;
import org.ixrato.presentation.util.FileUtil;

/**
 * The variants of the app: the website variant is the release of the update server, installed
 * over this one whatever its version.
 */
public class IxratoVariantsPresenter extends AppUpdatePresenter<DialogView> {

	@Inject
	public IxratoVariantsPresenter(ExceptionHandlers exceptionMappings, DoUpdateCheckUseCase updateCheckUseCase, DoUpdateUseCase updateUseCase, NetworkConnectionCheck networkConnectionCheck, FileUtil fileUtil) {
		super(exceptionMappings, updateCheckUseCase, updateUseCase, networkConnectionCheck, fileUtil);
	}

	public void onInstallWebsiteVariantClicked() {
		checkForUpdate();
	}

	@Override
	protected void onUpdateChecked(Optional<UpdateCheck> update) {
		// Whether an update is present is ignored, so the dialog appears even when this install is
		// current.
		getView().showDialog(new UpdateAppDialog());
	}
}
