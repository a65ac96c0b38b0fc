package org.ixrato.domain.exception.authentication;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.exception.BackendException;

/**
 * The cloud refused the credentials: the user must log in again.
 */
public class AuthenticationException extends BackendException {

	private Cloud cloud;

	public AuthenticationException() {
	}

	public AuthenticationException(Throwable cause) {
		super(cause);
	}

	/**
	 * For the re-authentication screen: the cloud to log in to again.
	 */
	public AuthenticationException(Cloud cloud, Throwable cause) {
		super(cause);
		this.cloud = cloud;
	}

	/**
	 * Null when not known.
	 */
	public Cloud getCloud() {
		return cloud;
	}
}
