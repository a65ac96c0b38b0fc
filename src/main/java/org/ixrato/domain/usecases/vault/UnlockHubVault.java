/*
 * Fetches the vault key from the hub repository with the access token, then unlocks the vault
 * through the cloud repository. The unlock gets a flag that reads this object's cancel state, so
 * one onCancel call reaches both steps.
 */
package org.ixrato.domain.usecases.vault;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.CancellationException;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.HubRepository;
import org.ixrato.domain.usecases.cloud.Flag;

/**
 * Fetches the vault's key for this device from the hub and unlocks the vault with it. onCancel
 * stops the unlock, which then throws CancellationException.
 */
class UnlockHubVault {

	private final CloudRepository cloudRepository;
	private final HubRepository hubRepository;
	private final Vault vault;
	private final UnverifiedHubVaultConfig unverifiedVaultConfig;
	private final String accessToken;

	/**
	 * Volatile, so a cancel set on another thread is seen by the thread running execute.
	 */
	private volatile boolean cancelled;
	/**
	 * Reads the field each time it is asked, so the cloud repository sees a cancel that arrives
	 * while the unlock is already running.
	 */
	private final Flag cancelledFlag = () -> cancelled;

	public UnlockHubVault(CloudRepository cloudRepository, HubRepository hubRepository, Vault vault, UnverifiedHubVaultConfig unverifiedVaultConfig, String accessToken) {
		this.cloudRepository = cloudRepository;
		this.hubRepository = hubRepository;
		this.vault = vault;
		this.unverifiedVaultConfig = unverifiedVaultConfig;
		this.accessToken = accessToken;
	}

	public Cloud execute() throws BackendException {
		HubRepository.VaultKey vaultKey = hubRepository.getVaultKey(unverifiedVaultConfig, accessToken);
		// A cancel that came during the hub key fetch is caught here, before the unlock starts.
		if (cancelled) {
			throw new CancellationException();
		}
		return cloudRepository.unlockHub(vault, unverifiedVaultConfig, vaultKey, cancelledFlag);
	}

	public void onCancel() {
		cancelled = true;
	}
}
