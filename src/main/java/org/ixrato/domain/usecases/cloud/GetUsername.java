/*
 * Returns the string that checkAuthenticationAndRetrieveCurrentAccount yields for the cloud; the
 * connect checks make the same call but discard its result, while this keeps it.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;

class GetUsername {

	private final CloudContentRepository cloudContentRepository;
	private final Cloud cloud;

	public GetUsername(CloudContentRepository cloudContentRepository, Cloud cloud) {
		this.cloudContentRepository = cloudContentRepository;
		this.cloud = cloud;
	}

	public String execute() throws BackendException {
		return cloudContentRepository.checkAuthenticationAndRetrieveCurrentAccount(cloud);
	}
}
