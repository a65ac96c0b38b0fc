/*
 * Turns a use case's Progress into the ProgressModel a screen shows, and hands the progress state
 * to ProgressStateModelMapper.
 */
package org.ixrato.presentation.model.mappers;

import javax.inject.Inject;

import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.presentation.model.ProgressModel;

public class ProgressModelMapper {

	private final ProgressStateModelMapper progressStateModelMapper;

	@Inject
	public ProgressModelMapper(ProgressStateModelMapper progressStateModelMapper) {
		this.progressStateModelMapper = progressStateModelMapper;
	}

	public ProgressModel toModel(Progress<?> progress) {
		// A completed progress always gives the shared COMPLETED model, whatever its state or
		// percentage; any other progress has its state and percentage copied.
		if (progress.isCompleted()) {
			return ProgressModel.COMPLETED;
		}
		return new ProgressModel(progressStateModelMapper.toModel(progress.state()), progress.asPercentage());
	}
}
