/*
 * Hands a vault's uploads back to the repository: either one resume of all pending uploads or a
 * retry of selected files, as a single synchronous call.
 */
package org.ixrato.domain.usecases.cloud;

import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.Vault;
import org.ixrato.domain.VaultPath;
import org.ixrato.domain.repository.VaultDocumentRepository;

class ResumeVaultUploads {

	private final VaultDocumentRepository vaultDocumentRepository;
	private final Vault vault;
	private final List<CloudFile> files;

	public ResumeVaultUploads(VaultDocumentRepository vaultDocumentRepository, Vault vault, List<CloudFile> files) {
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.vault = vault;
		this.files = files;
	}

	/**
	 * A null list selects resumeUploadsOnce for the whole vault. Any non-null list, including an
	 * empty one, maps each file to its current vault path and passes those paths to retryUploads.
	 * For three files the result is three paths in the same order.
	 */
	public void execute() {
		if (files == null) {
			vaultDocumentRepository.resumeUploadsOnce(vault);
		} else {
			List<VaultPath> removeds = new ArrayList<>();
			for (CloudFile file : files) {
				VaultPath removed = vaultDocumentRepository.currentPathOf(file);
				removeds.add(removed);
			}
			vaultDocumentRepository.retryUploads(vault, removeds);
		}
	}
}
