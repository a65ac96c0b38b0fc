package org.ixrato.domain.exception.hub;

import org.ixrato.domain.exception.BackendException;

/**
 * The hub's licence has no free seat for this user: it hands out no key until upgraded.
 */
public class HubLicenseUpgradeRequiredException extends BackendException {

	public HubLicenseUpgradeRequiredException() {
	}
}
