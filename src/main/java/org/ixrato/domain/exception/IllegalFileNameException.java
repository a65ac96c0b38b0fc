/*
 * Checked BackendException subtype with no message or cause, so callers tell it apart by type
 * alone.
 */
package org.ixrato.domain.exception;

public class IllegalFileNameException extends BackendException {

	public IllegalFileNameException() {
	}
}
