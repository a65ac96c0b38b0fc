package org.ixrato.domain.exception;

/**
 * A remote backend was called while the device has no network connection.
 */
public class NoNetworkConnectionException extends BackendException {

	public NoNetworkConnectionException() {
	}
}
