/*
 * Checked BackendException subtype, created with or without a message and never with a cause.
 */
package org.ixrato.domain.exception;

public class NotFoundException extends BackendException {

	public NotFoundException() {
	}

	public NotFoundException(String message) {
		super(message);
	}
}
