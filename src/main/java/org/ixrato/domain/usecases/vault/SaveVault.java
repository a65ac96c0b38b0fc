/*
 * Saves one vault through the vault repository and returns whatever the repository's store call
 * gives back, not the vault it was given.
 */
package org.ixrato.domain.usecases.vault;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.VaultRepository;

class SaveVault {

	private final VaultRepository vaultRepository;
	private final Vault vault;

	public SaveVault(VaultRepository vaultRepository, Vault vault) {
		this.vaultRepository = vaultRepository;
		this.vault = vault;
	}

	public Vault execute() throws BackendException {
		return vaultRepository.store(vault);
	}
}
