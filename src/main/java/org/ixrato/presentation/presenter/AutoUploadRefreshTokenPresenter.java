package org.ixrato.presentation.presenter;

import javax.inject.Inject;

import org.ixrato.generator.Callback;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.ui.activity.view.View;
import org.ixrato.presentation.workflow.ActivityResult;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;

/**
 * Logs in again to the cloud of the auto-upload vault, whose login the cloud refused.
 */
public class AutoUploadRefreshTokenPresenter extends Presenter<View> {

	private final AuthenticationExceptionHandler authenticationExceptionHandler;

	@Inject
	public AutoUploadRefreshTokenPresenter(ExceptionHandlers exceptionHandlers, AuthenticationExceptionHandler authenticationExceptionHandler) {
		super(exceptionHandlers);
		this.authenticationExceptionHandler = authenticationExceptionHandler;
	}

	/**
	 * refused: the failure of the upload, naming the cloud that refused the login.
	 */
	public void onCreate(Throwable refused) {
		if (refused == null || !authenticationExceptionHandler.handleAuthenticationException(this, refused, ActivityResultCallbacks.onAutoUploadCloudAuthenticated())) {
			finish();
		}
	}

	@Callback(dispatchResultOkOnly = false)
	void onAutoUploadCloudAuthenticated(ActivityResult result) {
		if (!result.isResultOk()) {
			getView().showMessage(R.string.auto_upload_authentication_failed);
		}
		finish();
	}
}
