/*
 * Asks the cloud repository whether a password fits a vault, given the vault's optional unverified
 * config, and returns its answer as given.
 */
package org.ixrato.domain.usecases.vault;

import com.google.common.base.Optional;

import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudRepository;

class CheckVaultPassword {

	private final CloudRepository cloudRepository;
	private final Vault vault;
	private final String password;
	private final Optional<UnverifiedVaultConfig> unverifiedVaultConfig;

	public CheckVaultPassword(CloudRepository cloudRepository, Vault vault, String password, Optional<UnverifiedVaultConfig> unverifiedVaultConfig) {
		this.cloudRepository = cloudRepository;
		this.vault = vault;
		this.password = password;
		this.unverifiedVaultConfig = unverifiedVaultConfig;
	}

	/**
	 * Whether the password opens the vault's key file; the vault stays as locked or unlocked as
	 * it was.
	 */
	public Boolean execute() throws BackendException {
		// The repository takes the config before the password, while this constructor takes the
		// password first, so keep the order straight when editing either.
		return cloudRepository.isVaultPasswordValid(vault, unverifiedVaultConfig, password);
	}
}
