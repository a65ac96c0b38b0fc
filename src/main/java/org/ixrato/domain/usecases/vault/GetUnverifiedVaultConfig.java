/*
 * Fetches a vault's optional unverified config from the cloud repository; its type is the one
 * ChangePassword, CheckVaultPassword and PrepareUnlock take as their config argument.
 */
package org.ixrato.domain.usecases.vault;

import com.google.common.base.Optional;

import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudRepository;

class GetUnverifiedVaultConfig {

	private final CloudRepository cloudRepository;
	private final Vault vault;

	public GetUnverifiedVaultConfig(CloudRepository cloudRepository, Vault vault) {
		this.cloudRepository = cloudRepository;
		this.vault = vault;
	}

	/**
	 * Absent for a vault of a format that has no config file.
	 */
	public Optional<UnverifiedVaultConfig> execute() throws BackendException {
		return cloudRepository.unverifiedVaultConfig(vault);
	}
}
