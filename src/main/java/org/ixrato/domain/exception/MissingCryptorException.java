package org.ixrato.domain.exception;

/**
 * The vault is locked: no cryptor is at hand for it.
 */
public class MissingCryptorException extends BackendException {

	public MissingCryptorException() {
	}
}
