/*
 * Renames one cloud folder and returns the renamed folder with its former name. A folder with a
 * current vault path is renamed through the vault document repository. Any other folder is moved,
 * through the cloud content repository, to a new folder handle of the given name under the same
 * parent.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.VaultPath;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentChange;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ResultRenamed;

class RenameFolder {

	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final CloudFolder folder;
	private final String newName;
	private final boolean optimistic;

	public RenameFolder(CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository, CloudFolder folder, //
						String newName, Boolean optimistic) {
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.folder = folder;
		this.newName = newName;
		// Only Boolean.TRUE turns optimistic mode on. With null or false, the result of await() on
		// the vault change is used.
		this.optimistic = Boolean.TRUE.equals(optimistic);
	}

	public ResultRenamed<CloudFolder> execute() throws BackendException {
		VaultPath vaultPath = vaultDocumentRepository.currentPathOf(folder);
		if (vaultPath != null) {
			VaultDocumentChange vaultDocumentChange = vaultDocumentRepository.rename(vaultPath, newName, optimistic);
			// The node is cast to CloudFolder, so the vault repository must return a folder node
			// for this rename or a ClassCastException is thrown.
			CloudFolder renamedFolder = (CloudFolder) (optimistic ? vaultDocumentChange.cachedNode() : vaultDocumentChange.await().getNode());
			return new ResultRenamed<>(renamedFolder, folder.getName());
		} else {
			// The rename is a move between two handles in the same parent that differ only in
			// name.
			CloudFolder newFolder = cloudContentRepository.folder(folder.getParent(), newName);
			return new ResultRenamed<>(cloudContentRepository.move(folder, newFolder), folder.getName());
		}
	}
}
