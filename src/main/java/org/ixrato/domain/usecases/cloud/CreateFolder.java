package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.VaultPath;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentChange;
import org.ixrato.domain.repository.VaultDocumentRepository;

/**
 * Creates folderName inside parent: through the vault document repository when parent lies in a
 * vault, otherwise directly in the cloud.
 */
class CreateFolder {

	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final CloudFolder parent;
	private final String folderName;
	private final boolean optimistic;

	public CreateFolder(CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository, CloudFolder parent, String folderName, Boolean optimistic) {
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.parent = parent;
		this.folderName = folderName;
		// A null flag counts as false.
		this.optimistic = Boolean.TRUE.equals(optimistic);
	}

	public CloudFolder execute() throws BackendException {
		VaultPath parentPath = vaultDocumentRepository.currentPathOf(parent);
		if (parentPath != null) {
			VaultDocumentChange<CloudFolder> change = vaultDocumentRepository.createFolder(parentPath, folderName, optimistic);
			// Optimistic mode answers with the cached folder at once; otherwise wait until the
			// folder exists in the cloud.
			return optimistic ? change.cachedNode() : change.await().getNode();
		}
		return cloudContentRepository.create(cloudContentRepository.folder(parent, folderName));
	}
}
