/*
 * Expands one SharepointCloud into a list of SharepointCloud entries, one for each drive.
 */
package org.ixrato.domain.repository

import org.ixrato.domain.exception.BackendException

interface SharepointRepository {
	@Throws(BackendException::class)
	fun drives(cloud: org.ixrato.domain.SharepointCloud): List<org.ixrato.domain.SharepointCloud>
}
