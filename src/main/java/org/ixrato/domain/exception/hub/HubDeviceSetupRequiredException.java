package org.ixrato.domain.exception.hub;

import org.ixrato.domain.exception.BackendException;

/**
 * The hub does not know this device: it must be registered (CreateHubDevice) before the hub hands
 * out a vault key to it.
 */
public class HubDeviceSetupRequiredException extends BackendException {

	public HubDeviceSetupRequiredException() {
	}
}
