/*
 * Passes a new authorization code for a Box cloud to the Box repository and returns the cloud it
 * gives back; the class keeps no state beyond its three constructor values.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.BoxRepository;

class ReauthenticateBox {

	private final BoxRepository boxRepository;
	private final BoxCloud cloud;
	private final String authorizationCode;

	public ReauthenticateBox(BoxRepository boxRepository, BoxCloud cloud, String authorizationCode) {
		this.boxRepository = boxRepository;
		this.cloud = cloud;
		this.authorizationCode = authorizationCode;
	}

	public BoxCloud execute() throws BackendException {
		return boxRepository.reauthenticate(cloud, authorizationCode);
	}
}
