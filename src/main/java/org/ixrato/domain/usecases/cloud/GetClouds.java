/*
 * Returns the cloud repository's connections of one CloudType, fixed at construction, in a single
 * call; the list and any BackendException come straight from the repository.
 */
package org.ixrato.domain.usecases.cloud;

import java.util.List;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudRepository;

class GetClouds {

	private final CloudRepository cloudRepository;
	private final CloudType cloudType;

	public GetClouds(CloudRepository cloudRepository, CloudType cloudType) {
		this.cloudRepository = cloudRepository;
		this.cloudType = cloudType;
	}

	public List<Cloud> execute() throws BackendException {
		return cloudRepository.clouds(cloudType);
	}
}
