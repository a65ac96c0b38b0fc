/*
 * Renames one cloud file and returns the renamed file together with its old name. If the vault
 * document repository knows a current vault path for the file, the rename goes through that
 * repository. Otherwise the file is moved within its parent folder to a handle carrying the new
 * name, through the cloud content repository.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.VaultPath;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentChange;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ResultRenamed;

class RenameFile {

	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final CloudFile file;
	private final String newName;
	private final boolean optimistic;

	public RenameFile(CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository, CloudFile file, String newName, //
					  Boolean optimistic) {
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.file = file;
		this.newName = newName;
		// Only Boolean.TRUE enables optimistic mode; null counts as false.
		this.optimistic = Boolean.TRUE.equals(optimistic);
	}

	public ResultRenamed<CloudFile> execute() throws BackendException {
		VaultPath vaultPath = vaultDocumentRepository.currentPathOf(file);
		if (vaultPath != null) {
			VaultDocumentChange vaultDocumentChange = vaultDocumentRepository.rename(vaultPath, newName, optimistic);
			// In optimistic mode the change's cached node is used at once; otherwise the node is
			// taken from the result of await() on the change. In both cases the node is cast to
			// CloudFile.
			CloudFile renamedFile = (CloudFile) (optimistic ? vaultDocumentChange.cachedNode() : vaultDocumentChange.await().getNode());
			return new ResultRenamed<>(renamedFile, file.getName());
		} else {
			// Builds a sibling file handle with the new name in the same parent, then moves the
			// original onto it.
			CloudFile newFile = cloudContentRepository.file(file.getParent(), newName);
			return new ResultRenamed<>(cloudContentRepository.move(file, newFile), file.getName());
		}
	}
}
