/*
 * Moves folders into one parent folder, choosing a route for each source folder. When the vault
 * document repository knows a path for the parent, the move is done there between the two vault
 * paths. Otherwise the cloud content repository resolves a target under parent and moves the
 * folder to it. The optimistic flag decides whether the vault route takes the cached node at once
 * or waits for the change.
 */
package org.ixrato.domain.usecases.cloud;

import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.VaultPath;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentChange;
import org.ixrato.domain.repository.VaultDocumentRepository;

/**
 * Moves each source folder into parent and returns the resulting folders in input order, as
 * MoveFiles does for files.
 */
class MoveFolders {

	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final List<CloudFolder> sourceFolders;
	private final CloudFolder parent;
	private final boolean optimistic;

	public MoveFolders(CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository, List<CloudFolder> sourceFolders, CloudFolder parent, Boolean optimistic) {
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.sourceFolders = sourceFolders;
		this.parent = parent;
		// A null flag counts as false.
		this.optimistic = Boolean.TRUE.equals(optimistic);
	}

	public List<CloudFolder> execute() throws BackendException {
		List<CloudFolder> folders = new ArrayList<>();
		for (CloudFolder sourceFolder : sourceFolders) {
			// Looked up inside the loop, so it is asked once for each source folder rather than
			// once for the whole list.
			VaultPath parentPath = vaultDocumentRepository.currentPathOf(parent);
			if (parentPath != null) {
				VaultDocumentChange<CloudNode> change = vaultDocumentRepository.move(vaultDocumentRepository.currentPathOf(sourceFolder), parentPath, optimistic);
				// Optimistic mode uses the node the change already holds without waiting;
				// otherwise the node comes from the result of await.
				CloudNode node = optimistic ? change.cachedNode() : change.await().getNode();
				// A null node is skipped, so the result can be shorter than sourceFolders.
				if (node != null) {
					folders.add((CloudFolder) node);
				}
			} else {
				// The target combines parent with the source's own name, so the folder keeps its
				// name after the move.
				CloudFolder targetFolder = cloudContentRepository.folder(parent, sourceFolder.getName());
				folders.add(cloudContentRepository.move(sourceFolder, targetFolder));
			}
		}
		return folders;
	}
}
