/*
 * Runs a batch of downloads, each pairing a cloud file with an output stream. For each file it
 * asks the vault document repository for the file's vault path, reads through that repository when
 * one exists, and otherwise reads straight from the cloud content repository. The same progress
 * listener is passed to every read. Each target is closed by try-with-resources whether its read
 * succeeds or throws.
 */
package org.ixrato.domain.usecases.cloud;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.VaultPath;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.FatalBackendException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.DownloadFile;
import org.ixrato.domain.usecases.ProgressAware;

/**
 * Streams each file into its target and closes the target. Returns the downloaded files in input
 * order; the first failure ends the run.
 */
class DownloadFiles {

	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final List<DownloadFile> downloadFiles;

	public DownloadFiles(CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository, List<DownloadFile> downloadFiles) {
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.downloadFiles = downloadFiles;
	}

	public List<CloudFile> execute(ProgressAware<DownloadState> progressAware) throws BackendException {
		List<CloudFile> downloaded = new ArrayList<>();
		for (DownloadFile downloadFile : downloadFiles) {
			CloudFile file = downloadFile.getDownloadFile();
			// An IOException, including one from closing the target, becomes a
			// FatalBackendException; a BackendException from either read passes through once the
			// target is closed.
			try (OutputStream target = downloadFile.getDataSink()) {
				VaultPath path = vaultDocumentRepository.currentPathOf(file);
				if (path != null) {
					vaultDocumentRepository.read(path, target, progressAware);
				} else {
					cloudContentRepository.read(file, target, progressAware);
				}
			} catch (IOException e) {
				throw new FatalBackendException(e);
			}
			// A file is added only after its target has closed without error.
			downloaded.add(file);
		}
		return downloaded;
	}
}
