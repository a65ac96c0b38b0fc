package org.ixrato.domain.usecases;

import java.io.File;

import org.ixrato.domain.exception.update.GeneralUpdateErrorException;
import org.ixrato.domain.repository.UpdateCheckRepository;

class DoUpdate {

	private final UpdateCheckRepository updateCheckRepository;
	private final File file;

	public DoUpdate(UpdateCheckRepository updateCheckRepository, File file) {
		this.updateCheckRepository = updateCheckRepository;
		this.file = file;
	}

	/**
	 * Downloads the release's APK into file; fails if its SHA-256 does not match the release's.
	 */
	public void execute() throws GeneralUpdateErrorException {
		updateCheckRepository.update(file);
	}
}
