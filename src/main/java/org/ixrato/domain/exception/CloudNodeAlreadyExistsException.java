package org.ixrato.domain.exception;

/**
 * A file or folder of the name already exists where one was to be created.
 */
public class CloudNodeAlreadyExistsException extends BackendException {

	public CloudNodeAlreadyExistsException(String message) {
		super(message);
	}
}
