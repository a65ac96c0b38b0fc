/*
 * Returns a new list of the stored vaults, so sorting it, or the caller changing it, leaves the
 * repository's own list untouched.
 */
package org.ixrato.domain.usecases.vault;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.VaultRepository;

class GetVaultList {

	private final VaultRepository vaultRepository;

	public GetVaultList(VaultRepository vaultRepository) {
		this.vaultRepository = vaultRepository;
	}

	/**
	 * The stored vaults in the order the user gave them (by position).
	 */
	public List<Vault> execute() throws BackendException {
		List<Vault> vaults = new ArrayList<>(vaultRepository.vaults());
		// List.sort is stable, so vaults with equal positions keep the repository's order.
		vaults.sort(Comparator.comparingInt(Vault::getPosition));
		return vaults;
	}
}
