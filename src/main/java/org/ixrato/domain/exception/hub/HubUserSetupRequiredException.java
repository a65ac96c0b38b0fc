package org.ixrato.domain.exception.hub;

import org.ixrato.domain.exception.BackendException;

/**
 * The user has not set up an account key on the hub yet, so no device can be registered.
 */
public class HubUserSetupRequiredException extends BackendException {

	public HubUserSetupRequiredException() {
	}
}
