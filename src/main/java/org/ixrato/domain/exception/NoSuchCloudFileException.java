package org.ixrato.domain.exception;

/**
 * The file or folder does not exist (any more) in the cloud.
 */
public class NoSuchCloudFileException extends BackendException {

	public NoSuchCloudFileException(String message) {
		super(message);
	}
}
