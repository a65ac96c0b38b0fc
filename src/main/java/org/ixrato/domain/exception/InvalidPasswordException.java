package org.ixrato.domain.exception;

/**
 * The password does not open the vault's key.
 */
public class InvalidPasswordException extends BackendException {

	public InvalidPasswordException() {
	}
}
