/*
 * Deletes each vault's entry through the vault repository, collecting the id each delete returns,
 * then evicts local copies once after the loop instead of once per vault.
 */
package org.ixrato.domain.usecases.vault;

import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultRepository;

/**
 * DeleteVault for several vaults; returns their ids in input order.
 */
class DeleteVaults {

	private final VaultRepository vaultRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final List<Vault> vaults;

	public DeleteVaults(VaultRepository vaultRepository, VaultDocumentRepository vaultDocumentRepository, List<Vault> vaults) {
		this.vaultRepository = vaultRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.vaults = vaults;
	}

	public List<Long> execute() throws BackendException {
		List<Long> ids = new ArrayList<>();
		for (Vault vault : vaults) {
			ids.add(vaultRepository.delete(vault));
		}
		// Reached only after every delete has succeeded; if a delete throws, the vaults before it
		// stay deleted and the eviction is skipped.
		vaultDocumentRepository.evictCopies();
		return ids;
	}
}
