/*
 * Lists one folder's children through the cloud content repository only, with no vault path
 * lookup, unlike the recursive listing; the result and any BackendException come straight from the
 * repository.
 */
package org.ixrato.domain.usecases.cloud;

import java.util.List;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;

class GetCloudList {

	private final CloudContentRepository cloudContentRepository;
	private final CloudFolder folder;

	public GetCloudList(CloudContentRepository cloudContentRepository, CloudFolder folder) {
		this.cloudContentRepository = cloudContentRepository;
		this.folder = folder;
	}

	public List<CloudNode> execute() throws BackendException {
		return cloudContentRepository.list(folder);
	}
}
