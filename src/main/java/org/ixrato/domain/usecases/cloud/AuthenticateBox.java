/*
 * Passes the authorization code to the repository's authenticate and returns the BoxCloud it
 * yields; any BackendException comes straight from the repository.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.BoxRepository;

class AuthenticateBox {

	private final BoxRepository boxRepository;
	private final String authorizationCode;

	public AuthenticateBox(BoxRepository boxRepository, String authorizationCode) {
		this.boxRepository = boxRepository;
		this.authorizationCode = authorizationCode;
	}

	public BoxCloud execute() throws BackendException {
		return boxRepository.authenticate(authorizationCode);
	}
}
