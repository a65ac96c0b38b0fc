package org.ixrato.domain.exception;

/**
 * The operation was cancelled by the user or by a change that overtook it.
 */
public class CancellationException extends BackendException {

	public CancellationException() {
	}

	public CancellationException(Throwable cause) {
		super(cause);
	}
}
