package org.ixrato.domain.usecases.vault;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultRepository;

/**
 * Removes the vault from the app, not from the cloud. Its cached documents go with its entry;
 * their local copies are evicted afterwards.
 */
class DeleteVault {

	private final VaultRepository vaultRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final Vault vault;

	public DeleteVault(VaultRepository vaultRepository, VaultDocumentRepository vaultDocumentRepository, Vault vault) {
		this.vaultRepository = vaultRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.vault = vault;
	}

	public Long execute() throws BackendException {
		Long id = vaultRepository.delete(vault);
		vaultDocumentRepository.evictCopies();
		return id;
	}
}
