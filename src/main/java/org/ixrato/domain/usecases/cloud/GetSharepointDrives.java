/*
 * Returns the SharepointCloud list the SharePoint repository gives for the connection fixed at
 * construction; nothing is filtered or cached, and any BackendException reaches the caller
 * unchanged.
 */
package org.ixrato.domain.usecases.cloud;

import java.util.List;

import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.SharepointRepository;

class GetSharepointDrives {

	private final SharepointRepository sharepointRepository;
	private final SharepointCloud cloud;

	public GetSharepointDrives(SharepointRepository sharepointRepository, SharepointCloud cloud) {
		this.sharepointRepository = sharepointRepository;
		this.cloud = cloud;
	}

	public List<SharepointCloud> execute() throws BackendException {
		return sharepointRepository.drives(cloud);
	}
}
