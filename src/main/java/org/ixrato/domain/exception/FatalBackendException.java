package org.ixrato.domain.exception;

/**
 * A failure that no retry mends.
 */
public class FatalBackendException extends BackendException {

	public FatalBackendException(String message) {
		super(message);
	}

	public FatalBackendException(Throwable cause) {
		super(cause);
	}
}
