/*
 * Moves each source file into a parent folder and collects the moved files. When the parent has a
 * vault path, the move goes through the vault document repository; otherwise it goes through the
 * cloud content repository, keeping the file's name.
 */
package org.ixrato.domain.usecases.cloud;

import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.VaultPath;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentChange;
import org.ixrato.domain.repository.VaultDocumentRepository;

class MoveFiles {

	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final List<CloudFile> sourceFiles;
	private final CloudFolder parent;
	private final boolean optimistic;

	MoveFiles(CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository, List<CloudFile> sourceFiles, CloudFolder parent, Boolean optimistic) {
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.sourceFiles = sourceFiles;
		this.parent = parent;
		// A null optimistic counts as false, so the move then waits for completion.
		this.optimistic = Boolean.TRUE.equals(optimistic);
	}

	public List<CloudFile> execute() throws BackendException {
		List<CloudFile> files = new ArrayList<>();

		for (CloudFile sourceFile : sourceFiles) {
			// Looked up again for each file. If a lookup throws, the loop stops, earlier moves
			// stay done and no list is returned.
			VaultPath parentPath = vaultDocumentRepository.currentPathOf(parent);

			if (parentPath != null) {
				VaultPath sourcePath = vaultDocumentRepository.currentPathOf(sourceFile);

				VaultDocumentChange<CloudNode> change = vaultDocumentRepository.move(sourcePath, parentPath, optimistic);
				// Optimistic mode takes the cached node without waiting; otherwise it awaits the
				// change. A null node is skipped, so the result can hold fewer files than the
				// input.
				CloudNode node = optimistic ? change.cachedNode() : change.await().getNode();
				if (node != null) {
					files.add((CloudFile) node);
				}
			} else {
				CloudFile targetFile = cloudContentRepository.file(parent, sourceFile.getName());
				files.add(cloudContentRepository.move(sourceFile, targetFile));
			}
		}
		return files;
	}
}
