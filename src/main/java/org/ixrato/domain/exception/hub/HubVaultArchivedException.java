package org.ixrato.domain.exception.hub;

import org.ixrato.domain.exception.BackendException;

/**
 * The vault was archived on the hub: it hands out no key for it.
 */
public class HubVaultArchivedException extends BackendException {

	public HubVaultArchivedException() {
	}
}
