/*
 * Passes the hub vault config, an access token, a device name and a setup code to the hub
 * repository in one call that creates the device there.
 */
package org.ixrato.domain.usecases.vault;

import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.HubRepository;

class CreateHubDevice {

	private final HubRepository hubRepository;
	private final UnverifiedHubVaultConfig unverifiedVaultConfig;
	private final String accessToken;
	private final String deviceName;
	private final String setupCode;

	public CreateHubDevice(HubRepository hubRepository, UnverifiedHubVaultConfig unverifiedVaultConfig, String accessToken, String deviceName, String setupCode) {
		this.hubRepository = hubRepository;
		this.unverifiedVaultConfig = unverifiedVaultConfig;
		this.accessToken = accessToken;
		this.deviceName = deviceName;
		this.setupCode = setupCode;
	}

	/**
	 * Registers this device with the hub; the setup code proves the user may add it.
	 */
	public void execute() throws BackendException {
		// Nothing is returned; success means only that no BackendException was thrown.
		hubRepository.createDevice(unverifiedVaultConfig, accessToken, deviceName, setupCode);
	}
}
