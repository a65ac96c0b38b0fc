package org.ixrato.domain.exception.update;

import org.ixrato.domain.exception.BackendException;

/**
 * Downloading or checking an app update failed.
 */
public class GeneralUpdateErrorException extends BackendException {

	public GeneralUpdateErrorException(String message) {
		super(message);
	}

	public GeneralUpdateErrorException(Throwable cause) {
		super(cause);
	}
}
