/*
 * Sorts a ProgressState for display by its class: an upload state gives UPLOAD and a download
 * state gives DOWNLOAD. Any other state gives UNKNOWN, and so does null, because instanceof is
 * false for null.
 */
package org.ixrato.presentation.model.mappers;

import javax.inject.Inject;

import org.ixrato.domain.usecases.cloud.DownloadState;
import org.ixrato.domain.usecases.cloud.ProgressState;
import org.ixrato.domain.usecases.cloud.UploadState;
import org.ixrato.presentation.model.ProgressStateModel;
import org.ixrato.presentation.util.FileUtil;

public class ProgressStateModelMapper {

	private final FileUtil fileUtil;

	@Inject
	public ProgressStateModelMapper(FileUtil fileUtil) {
		this.fileUtil = fileUtil;
	}

	public ProgressStateModel toModel(ProgressState state) {
		if (state instanceof UploadState) {
			return ProgressStateModel.UPLOAD;
		}
		if (state instanceof DownloadState) {
			return ProgressStateModel.DOWNLOAD;
		}
		return ProgressStateModel.UNKNOWN;
	}
}
