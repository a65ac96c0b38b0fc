/*
 * Lists one vault folder through the repository and returns its VaultListing, letting any
 * BackendException from the repository propagate.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultListing;

class ListVaultFolder {

	private final VaultDocumentRepository vaultDocumentRepository;
	private final CloudFolder folder;
	private final boolean forceRefresh;

	public ListVaultFolder(VaultDocumentRepository vaultDocumentRepository, CloudFolder folder, Boolean forceRefresh) {
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.folder = folder;
		// Boolean.TRUE.equals maps null and false to false, so only an explicit true forces a
		// refresh.
		this.forceRefresh = Boolean.TRUE.equals(forceRefresh);
	}

	public VaultListing execute() throws BackendException {
		return vaultDocumentRepository.list(folder, forceRefresh);
	}
}
