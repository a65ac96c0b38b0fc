package org.ixrato.domain.exception;

/**
 * A file was expected where a folder stands.
 */
public class CloudNodeIsFolderException extends BackendException {

	public CloudNodeIsFolderException(String message) {
		super(message);
	}
}
