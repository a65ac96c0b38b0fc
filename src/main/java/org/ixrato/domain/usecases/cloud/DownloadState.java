/*
 * Progress state naming the one file being downloaded; instances come only from download, and file
 * returns that file.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.CloudFile;

/**
 * The download of one file.
 */
public class DownloadState implements FileTransferState {

	private final CloudFile file;

	private DownloadState(CloudFile file) {
		this.file = file;
	}

	public static DownloadState download(CloudFile file) {
		return new DownloadState(file);
	}

	@Override
	public CloudFile file() {
		return file;
	}
}
