package org.ixrato.domain.repository

import java.io.OutputStream
import org.ixrato.domain.CloudFile
import org.ixrato.domain.CloudFolder
import org.ixrato.domain.CloudNode
import org.ixrato.domain.Vault
import org.ixrato.domain.VaultPath
import org.ixrato.domain.exception.BackendException
import org.ixrato.domain.usecases.ProgressAware
import org.ixrato.domain.usecases.cloud.DataSource
import org.ixrato.domain.usecases.cloud.DownloadState
import org.ixrato.domain.usecases.cloud.UploadState

interface VaultDocumentRepository {
	/**
	 * Lists a folder.
	 * Updates are reported to listeners registered via `addListener(VaultDocumentListener)`.
	 *
	 * @return The listing of this folder.
	 */
	@Throws(BackendException::class)
	fun list(folder: CloudFolder, forceRefresh: Boolean): VaultListing

	/**
	 * Opens a file for reading.
	 *
	 * @param progressAware A [ProgressAware] tracking the status of the operation.
	 * @return If non-null, the path to a local plaintext file. If null, use [read]
	 */
	@Throws(BackendException::class)
	fun open(path: VaultPath, progressAware: ProgressAware<DownloadState>?): String?

	/**
	 * Reads a file into [target].
	 *
	 * @param progressAware A [ProgressAware] tracking the status of the operation.
	 */
	@Throws(BackendException::class)
	fun read(path: VaultPath, target: OutputStream, progressAware: ProgressAware<DownloadState>?)

	/**
	 * Imports a file to a folder.
	 * Updates are reported to listeners registered via `addListener(VaultDocumentListener)`.
	 *
	 * @param folder Parent folder.
	 * @param name Name of file to write.
	 * @param data [DataSource] containing the file data.
	 * @param replace If `true`, overwrites existing file at same location.
	 * @param progressAware A [ProgressAware] tracking the status of the operation.
	 * @return The pending import.
	 */
	@Throws(BackendException::class)
	fun importFile(folder: VaultPath, name: String, data: DataSource, replace: Boolean, requireListing: Boolean, userInitiated: Boolean, progressAware: ProgressAware<UploadState>?): VaultDocumentImport

	/**
	 * Returns a pending change; the path in its result is the folder's current path and may differ
	 * from the one given here.
	 */
	@Throws(BackendException::class)
	fun createFolder(folder: VaultPath, name: String, userInitiated: Boolean): VaultDocumentChange<CloudFolder>

	/**
	 * Deletes the node at [path].
	 */
	@Throws(BackendException::class)
	fun delete(path: VaultPath, userInitiated: Boolean): VaultDocumentChange<Unit>

	/**
	 * The result of await holds the node's current path, which for rename and move differs from
	 * the path passed in.
	 */
	@Throws(BackendException::class)
	fun rename(path: VaultPath, name: String, userInitiated: Boolean): VaultDocumentChange<CloudNode>

	@Throws(BackendException::class)
	fun move(path: VaultPath, folder: VaultPath, userInitiated: Boolean): VaultDocumentChange<CloudNode>

	/**
	 * pathOf accepts a null node, and both pathOf and currentPathOf may return null.
	 */
	fun pathOf(node: CloudNode?): VaultPath?
	fun currentPathOf(node: CloudNode): VaultPath?
	fun cacheSize(): Long
	/**
	 * Cache size is reported as a Long in bytes or units the implementation defines; clearCache
	 * covers more than evictCopies, which is limited to cached copies.
	 */
	fun clearCache()

	/**
	 * Evicts cached copies.
	 */
	fun evictCopies()

	/**
	 * Ensures that thumbnails are being prepared for the given files.
	 */
	fun ensureThumbnails(files: List<CloudFile>)

	/**
	 * Resumes earlier uploads that were queued.
	 *
	 * Similarly to [list], this method may take its time if mandatory network requests are required to start the upload.
	 */
	fun resumeUploadsOnce(vault: Vault)

	/**
	 * Retries each failed upload separately.
	 *
	 * @param paths Paths of files that failed to upload.
	 */
	fun retryUploads(vault: Vault, paths: List<VaultPath>?)

	/**
	 * Adds a listener that is notified of any change related to this vault.
	 *
	 * Near the end of a long-running operation (such as [list]) this method may get invoked in order to notify about changes in nodes we've already responded to;
	 * it's up to the listener to decide whether anything relevant to the ui changed.
	 */
	fun addListener(listener: VaultDocumentListener?)
	/**
	 * Accepts null, as addListener does.
	 */
	fun removeListener(listener: VaultDocumentListener?)

	/**
	 * These take a document id string, not a VaultPath like the other operations.
	 */
	fun startExternalEditing(documentId: String)
	fun endExternalEditing(documentId: String)
}
