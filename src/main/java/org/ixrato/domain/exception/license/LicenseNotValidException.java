package org.ixrato.domain.exception.license;

import org.ixrato.domain.exception.BackendException;

/**
 * A licence key that could not be verified.
 */
public class LicenseNotValidException extends BackendException {

	public LicenseNotValidException(String message) {
		super(message);
	}

	public LicenseNotValidException(String message, Throwable cause) {
		super(message, cause);
	}
}
