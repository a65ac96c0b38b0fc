/*
 * Writes the given vault back to the repository when its format or shortening threshold differs
 * from the stored copy with the same id.
 */
package org.ixrato.domain.usecases.vault;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.VaultRepository;

class UpdateVaultParameterIfChangedRemotely {

	private final VaultRepository vaultRepository;
	private final Vault vault;

	public UpdateVaultParameterIfChangedRemotely(VaultRepository vaultRepository, Vault vault) {
		this.vaultRepository = vaultRepository;
		this.vault = vault;
	}

	public Vault execute() throws BackendException {
		Vault vaultFromRepo = vaultRepository.load(vault.getId());
		// If either value differs, the repository's return from store is the result. Otherwise
		// nothing is written and the given vault itself is returned.
		if (vaultFromRepo.getFormat() != vault.getFormat() || vaultFromRepo.getShorteningThreshold() != vault.getShorteningThreshold()) {
			return vaultRepository.store(vault);
		}
		return vault;
	}
}
