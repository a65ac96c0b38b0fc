package org.ixrato.domain.exception.hub;

import org.ixrato.domain.exception.BackendException;

/**
 * The hub does not let this user open the vault (no access granted).
 */
public class HubVaultAccessForbiddenException extends BackendException {

	public HubVaultAccessForbiddenException() {
	}
}
