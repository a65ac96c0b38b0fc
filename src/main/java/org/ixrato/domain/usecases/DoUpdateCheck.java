/*
 * Wraps one update-check call: execute passes the stored version to the repository and returns its
 * Optional unchanged, which is Guava's type rather than java.util's; backend failures propagate as
 * BackendException.
 */
package org.ixrato.domain.usecases;

import com.google.common.base.Optional;

import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.UpdateCheckRepository;

class DoUpdateCheck {

	private final UpdateCheckRepository updateCheckRepository;
	private final String version;

	public DoUpdateCheck(UpdateCheckRepository updateCheckRepository, String version) {
		this.updateCheckRepository = updateCheckRepository;
		this.version = version;
	}

	/**
	 * The newer release than version, absent when version is the latest.
	 */
	public Optional<UpdateCheck> execute() throws BackendException {
		return updateCheckRepository.getUpdateCheck(version);
	}
}
