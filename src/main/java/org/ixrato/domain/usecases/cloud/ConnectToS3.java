package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.S3Cloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;

/**
 * Checks that the backend accepts the connection's credentials; a refusal surfaces as the
 * repository's exception.
 */
class ConnectToS3 {

	private final CloudContentRepository cloudContentRepository;
	private final S3Cloud cloud;

	public ConnectToS3(CloudContentRepository cloudContentRepository, S3Cloud cloud) {
		this.cloudContentRepository = cloudContentRepository;
		this.cloud = cloud;
	}

	public void execute() throws BackendException {
		cloudContentRepository.checkAuthenticationAndRetrieveCurrentAccount(cloud);
	}
}
