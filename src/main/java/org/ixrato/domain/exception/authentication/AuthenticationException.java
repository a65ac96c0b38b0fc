package org.ixrato.domain.exception.authentication;

import org.ixrato.domain.exception.BackendException;

/**
 * The cloud refused the credentials: the user must log in again.
 */
public class AuthenticationException extends BackendException {

	public AuthenticationException() {
	}

	public AuthenticationException(Throwable cause) {
		super(cause);
	}
}
