/*
 * Deletes one cloud through the cloud repository in a single call; any BackendException from it
 * reaches the caller unchanged.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudRepository;

class RemoveCloud {

	private final CloudRepository cloudRepository;
	private final Cloud cloud;

	public RemoveCloud(CloudRepository cloudRepository, Cloud cloud) {
		this.cloudRepository = cloudRepository;
		this.cloud = cloud;
	}

	public void execute() throws BackendException {
		cloudRepository.delete(cloud);
	}
}
