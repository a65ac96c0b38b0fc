package org.ixrato.presentation.workflow;

import javax.inject.Inject;

import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.generator.BoundCallback;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.model.mappers.CloudModelMapper;
import org.ixrato.presentation.presenter.Presenter;

/**
 * Lets the user log in again when a cloud refused its credentials.
 */
public class AuthenticationExceptionHandler {

	private final CloudModelMapper cloudModelMapper;

	@Inject
	public AuthenticationExceptionHandler(CloudModelMapper cloudModelMapper) {
		this.cloudModelMapper = cloudModelMapper;
	}

	/**
	 * If e or one of its causes is a cloud refusing its credentials, starts the authenticate-cloud
	 * screen for that cloud, whose result goes to callback, and returns true; else returns false.
	 */
	public boolean handleAuthenticationException(Presenter<?> presenter, Throwable e, BoundCallback<? extends Presenter, ActivityResult> callback) {
		for (Throwable cause = e; cause != null; cause = cause.getCause()) {
			if (cause instanceof AuthenticationException && ((AuthenticationException) cause).getCloud() != null) {
				presenter.requestActivityResult(callback, Intents.authenticateCloudIntent() //
						.withCloud(cloudModelMapper.toModel(((AuthenticationException) cause).getCloud())));
				return true;
			}
		}
		return false;
	}
}
