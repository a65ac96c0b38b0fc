/*
 * Callback for transfer progress, typed by its state; the two constants ignore every report and
 * give a do-nothing listener for uploads and for downloads.
 */
package org.ixrato.domain.usecases;

import org.ixrato.domain.usecases.cloud.DownloadState;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.ProgressState;
import org.ixrato.domain.usecases.cloud.UploadState;

public interface ProgressAware<T extends ProgressState> {

	ProgressAware<UploadState> NO_OP_PROGRESS_AWARE_UPLOAD = progress -> {
	};

	ProgressAware<DownloadState> NO_OP_PROGRESS_AWARE_DOWNLOAD = progress -> {
	};

	void onProgress(Progress<T> progress);
}
