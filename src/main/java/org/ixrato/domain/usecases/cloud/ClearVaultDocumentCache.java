/*
 * Clears the given VaultDocumentRepository's cache, with execute delegating straight to
 * clearCache.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.repository.VaultDocumentRepository;

class ClearVaultDocumentCache {
	private final VaultDocumentRepository vaultDocumentRepository;

	public ClearVaultDocumentCache(VaultDocumentRepository vaultDocumentRepository) {
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	public void execute() {
		vaultDocumentRepository.clearCache();
	}
}
