package org.ixrato.domain.repository

import org.ixrato.domain.exception.BackendException

/**
 * cachedNode answers at once and may be null; await gives the backend result.
 */
interface VaultDocumentChange<T> {

	/**
	 * Returns a node that may not yet reflect the backend state but is returned immediately.
	 */
	@Throws(BackendException::class)
	fun cachedNode(): T?

	@Throws(BackendException::class)
	fun await(): VaultDocumentChangeResult<T>
}
