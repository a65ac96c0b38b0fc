/*
 * Names the file that an upload's progress reports refer to; since the constructor is private, the
 * static upload factory is the only way to create one.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.CloudFile;

/**
 * The upload of one file.
 */
public class UploadState implements FileTransferState {

	private final CloudFile file;

	private UploadState(CloudFile file) {
		this.file = file;
	}

	public static UploadState upload(CloudFile file) {
		return new UploadState(file);
	}

	@Override
	public CloudFile file() {
		return file;
	}
}
