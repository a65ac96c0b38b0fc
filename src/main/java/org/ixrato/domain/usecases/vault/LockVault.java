/*
 * Locks a vault through the cloud repository, then builds a copy of the given vault with unlocked
 * set to false; the passed vault object is not changed here.
 */
package org.ixrato.domain.usecases.vault;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudRepository;

class LockVault {

	private final CloudRepository cloudRepository;
	private final Vault vault;

	public LockVault(CloudRepository cloudRepository, Vault vault) {
		this.cloudRepository = cloudRepository;
		this.vault = vault;
	}

	/**
	 * Drops the vault's keys and returns the vault as locked.
	 */
	public Vault execute() throws BackendException {
		cloudRepository.lock(vault);
		return Vault.aCopyOf(vault).withUnlocked(false).build();
	}
}
