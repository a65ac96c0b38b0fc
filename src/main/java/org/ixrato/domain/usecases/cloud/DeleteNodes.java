package org.ixrato.domain.usecases.cloud;

import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.CloudNode;
import org.ixrato.domain.VaultPath;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentChange;
import org.ixrato.domain.repository.VaultDocumentRepository;

/**
 * Deletes each node and returns the deleted ones in input order. If one delete throws, the nodes
 * deleted before it stay deleted and no list is returned.
 */
class DeleteNodes {

	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final List<CloudNode> cloudNodes;
	private final boolean optimistic;

	public DeleteNodes(CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository, List<CloudNode> cloudNodes, Boolean optimistic) {
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.cloudNodes = cloudNodes;
		// A null flag counts as false.
		this.optimistic = Boolean.TRUE.equals(optimistic);
	}

	public List<CloudNode> execute() throws BackendException {
		List<CloudNode> deleted = new ArrayList<>();
		for (CloudNode node : cloudNodes) {
			VaultPath path = vaultDocumentRepository.currentPathOf(node);
			if (path != null) {
				VaultDocumentChange<?> change = vaultDocumentRepository.delete(path, optimistic);
				// Optimistic mode counts the node as deleted once the cache has dropped it;
				// otherwise the call blocks until the cloud has deleted it.
				if (!optimistic) {
					change.await();
				}
			} else {
				cloudContentRepository.delete(node);
			}
			deleted.add(node);
		}
		return deleted;
	}
}
