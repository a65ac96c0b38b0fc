package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.PCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;

/**
 * Checks that the backend accepts the connection's credentials; a refusal surfaces as the
 * repository's exception.
 */
class ConnectToPCloud {

	private final CloudContentRepository cloudContentRepository;
	private final PCloud cloud;

	public ConnectToPCloud(CloudContentRepository cloudContentRepository, PCloud cloud) {
		this.cloudContentRepository = cloudContentRepository;
		this.cloud = cloud;
	}

	public void execute() throws BackendException {
		cloudContentRepository.checkAuthenticationAndRetrieveCurrentAccount(cloud);
	}
}
