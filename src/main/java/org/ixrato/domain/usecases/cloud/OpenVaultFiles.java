/*
 * Resolves each given cloud file to its vault path and opens it through the vault document
 * repository, collecting the returned strings in input order. Progress for every file goes to the
 * single ProgressAware passed to execute.
 */
package org.ixrato.domain.usecases.cloud;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.VaultPath;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ProgressAware;

class OpenVaultFiles {
	private final VaultDocumentRepository vaultDocumentRepository;
	private final List<CloudFile> files;

	public OpenVaultFiles(VaultDocumentRepository vaultDocumentRepository, List<CloudFile> files) {
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.files = files;
	}

	/**
	 * An empty file list returns an empty list without calling the repository.
	 */
	public List<String> execute(ProgressAware<DownloadState> progressAware) throws BackendException {
		List<String> decryptedUrls = new ArrayList<>();
		for (CloudFile file : files) {
			// A file with no current vault path stops the loop with a NullPointerException.
			// Strings already gathered for earlier files are not returned; for files a, b and c
			// where b has no path, a is opened and then the call throws.
			VaultPath vaultPath = Objects.requireNonNull(vaultDocumentRepository.currentPathOf(file), "Not inside a vault");
			String decryptedUrl = vaultDocumentRepository.open(vaultPath, progressAware);
			decryptedUrls.add(decryptedUrl);
		}
		return decryptedUrls;
	}
}
