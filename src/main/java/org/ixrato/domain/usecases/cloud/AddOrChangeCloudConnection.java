package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudRepository;

/**
 * Stores a new connection (no id yet) or the changed settings of a stored one.
 */
class AddOrChangeCloudConnection {

	private final CloudRepository cloudRepository;
	private final Cloud cloud;

	public AddOrChangeCloudConnection(CloudRepository cloudRepository, Cloud cloud) {
		this.cloudRepository = cloudRepository;
		this.cloud = cloud;
	}

	public void execute() throws BackendException {
		cloudRepository.store(cloud);
	}
}
