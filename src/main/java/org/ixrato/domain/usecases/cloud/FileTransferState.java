package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.CloudFile;

/**
 * A progress state that also names the CloudFile it concerns.
 */
public interface FileTransferState extends ProgressState {
	public CloudFile file();
}
