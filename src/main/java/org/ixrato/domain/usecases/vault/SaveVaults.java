/*
 * Saves a list of vaults one at a time through the vault repository and collects the vault each
 * store call returns.
 */
package org.ixrato.domain.usecases.vault;

import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.VaultRepository;

class SaveVaults {

	private final VaultRepository vaultRepository;
	private final List<Vault> vaults;

	public SaveVaults(VaultRepository vaultRepository, List<Vault> vaults) {
		this.vaultRepository = vaultRepository;
		this.vaults = vaults;
	}

	/**
	 * The stored vaults, in input order.
	 */
	public List<Vault> execute() throws BackendException {
		List<Vault> stored = new ArrayList<>();
		// An empty list gives an empty result. If a store throws, the vaults saved before it stay
		// saved and nothing is returned.
		for (Vault vault : vaults) {
			stored.add(vaultRepository.store(vault));
		}
		return stored;
	}
}
