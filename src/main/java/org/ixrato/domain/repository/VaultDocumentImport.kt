/*
 * A vault document change that yields a CloudFile, which callers may also cancel.
 */
package org.ixrato.domain.repository

interface VaultDocumentImport : VaultDocumentChange<org.ixrato.domain.CloudFile> {
	fun cancel()
}
