package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.WebDavCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;

/**
 * Checks that the backend accepts the connection's credentials; a refusal surfaces as the
 * repository's exception.
 */
class ConnectToWebDav {

	private final CloudContentRepository cloudContentRepository;
	private final WebDavCloud cloud;

	public ConnectToWebDav(CloudContentRepository cloudContentRepository, WebDavCloud cloud) {
		this.cloudContentRepository = cloudContentRepository;
		this.cloud = cloud;
	}

	public void execute() throws BackendException {
		cloudContentRepository.checkAuthenticationAndRetrieveCurrentAccount(cloud);
	}
}
