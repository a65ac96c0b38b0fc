/*
 * Returns the cloud repository's allClouds list in one call; the list and any BackendException
 * come straight from the repository, with no filtering.
 */
package org.ixrato.domain.usecases.cloud;

import java.util.List;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudRepository;

class GetAllClouds {

	private final CloudRepository cloudRepository;

	public GetAllClouds(CloudRepository cloudRepository) {
		this.cloudRepository = cloudRepository;
	}

	public List<Cloud> execute() throws BackendException {
		return cloudRepository.allClouds();
	}
}
