package org.ixrato.domain.exception;

/**
 * A storage, crypto or bookkeeping operation failed. The subclasses name the causes a caller acts
 * on.
 */
public class BackendException extends Exception {

	public BackendException() {
	}

	public BackendException(String message) {
		super(message);
	}

	public BackendException(Throwable cause) {
		super(cause);
	}

	public BackendException(String message, Throwable cause) {
		super(message, cause);
	}
}
