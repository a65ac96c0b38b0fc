/*
 * Runs one thumbnail pass for a fixed list of cloud files by handing the whole list to the vault
 * document repository's ensureThumbnails.
 */
package org.ixrato.domain.usecases.cloud;

import java.util.List;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.repository.VaultDocumentRepository;

class EnsureVaultThumbnails {

	private final VaultDocumentRepository vaultDocumentRepository;
	private final List<CloudFile> files;

	public EnsureVaultThumbnails(VaultDocumentRepository vaultDocumentRepository, List<CloudFile> files) {
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.files = files;
	}

	public void execute() {
		vaultDocumentRepository.ensureThumbnails(files);
	}
}
