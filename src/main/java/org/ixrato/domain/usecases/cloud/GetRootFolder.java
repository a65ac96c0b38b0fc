/*
 * Returns the root folder of the given cloud from the cloud content repository in one call. The
 * cloud is fixed at construction, and each execute asks the repository afresh with nothing cached.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;

class GetRootFolder {

	private final CloudContentRepository cloudContentRepository;
	private final Cloud cloud;

	public GetRootFolder(CloudContentRepository cloudContentRepository, Cloud cloud) {
		this.cloudContentRepository = cloudContentRepository;
		this.cloud = cloud;
	}

	public CloudFolder execute() throws BackendException {
		return cloudContentRepository.root(cloud);
	}
}
