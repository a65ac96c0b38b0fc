/*
 * Turns an authorization code into a BoxCloud, for a new sign-in or for reauthenticating a given
 * cloud; failures raise BackendException.
 */
package org.ixrato.domain.repository

import org.ixrato.domain.BoxCloud
import org.ixrato.domain.exception.BackendException

interface BoxRepository {
	@Throws(BackendException::class)
	fun authenticate(authorizationCode: String): BoxCloud

	@Throws(BackendException::class)
	fun reauthenticate(cloud: BoxCloud, authorizationCode: String): BoxCloud
}
