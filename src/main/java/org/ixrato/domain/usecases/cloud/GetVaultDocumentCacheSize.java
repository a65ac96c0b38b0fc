/*
 * Worker that returns the vault document repository's cacheSize value, which
 * GetVaultDocumentCacheSizeUseCase runs on its background executor.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.repository.VaultDocumentRepository;

class GetVaultDocumentCacheSize {

	private final VaultDocumentRepository vaultDocumentRepository;

	public GetVaultDocumentCacheSize(VaultDocumentRepository vaultDocumentRepository) {
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	public Long execute() {
		return vaultDocumentRepository.cacheSize();
	}
}
