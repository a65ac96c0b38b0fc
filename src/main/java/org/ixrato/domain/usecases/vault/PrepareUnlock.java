/*
 * Asks the cloud repository to prepare unlocking a vault, given its optional unverified config,
 * and returns the UnlockToken it produces; nothing is kept in this object.
 */
package org.ixrato.domain.usecases.vault;

import com.google.common.base.Optional;

import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudRepository;

class PrepareUnlock {

	private final CloudRepository cloudRepository;
	private final Vault vault;
	/**
	 * Passed to the repository unchanged, whether absent or present.
	 */
	private final Optional<UnverifiedVaultConfig> unverifiedVaultConfig;

	public PrepareUnlock(CloudRepository cloudRepository, Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig) {
		this.cloudRepository = cloudRepository;
		this.vault = vault;
		this.unverifiedVaultConfig = unverifiedVaultConfig;
	}

	/**
	 * Reads the vault's key file while the user still types the password.
	 */
	public UnlockToken execute() throws BackendException {
		return cloudRepository.prepareUnlock(vault, unverifiedVaultConfig);
	}
}
