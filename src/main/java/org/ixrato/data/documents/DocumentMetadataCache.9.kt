package org.ixrato.data.documents

import android.provider.DocumentsContract
import java.io.File
import java.io.OutputStream
import java.util.concurrent.CompletableFuture
import javax.inject.Inject
import javax.inject.Singleton
import org.ixrato.data.cloud.crypto.CryptoFile
import org.ixrato.data.cloud.crypto.CryptoFolder
import org.ixrato.data.cloud.crypto.CryptoSymlink
import org.ixrato.data.db.dao.DocumentMetadataDao
import org.ixrato.data.db.entities.DocumentMetadataEntity
import org.ixrato.domain.Cloud
import org.ixrato.domain.CloudFile
import org.ixrato.domain.CloudFolder
import org.ixrato.domain.CloudNode
import org.ixrato.domain.CloudType
import org.ixrato.domain.Vault
import org.ixrato.domain.VaultPath
import org.ixrato.domain.exception.BackendException
import org.ixrato.domain.exception.CancellationException
import org.ixrato.domain.repository.CloudContentRepository
import org.ixrato.domain.repository.CloudRepository
import org.ixrato.domain.repository.VaultDocumentChangeResult
import org.ixrato.domain.repository.VaultRepository
import org.ixrato.domain.usecases.ProgressAware
import org.ixrato.domain.usecases.cloud.Flag
import org.ixrato.domain.usecases.cloud.UploadState
import org.ixrato.util.file.MimeType
import org.ixrato.util.file.MimeTypes

/**
 * With JvmOverloads, Java callers may omit the trailing TTL and clock, which then default to
 * FAILED_LISTING_TTL and wall-clock milliseconds.
 */
@Singleton
class DocumentMetadataCache @Inject @JvmOverloads constructor(
		private val dao: DocumentMetadataDao,
		private val scheduler: CloudTaskScheduler,
		private val events: VaultDocumentEvents,
		private val contentRepository: CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile>,
		private val cloudRepository: CloudRepository,
		private val vaultRepository: VaultRepository,
		private val mimeTypes: MimeTypes,
		private val failedListingTtl: Long = FAILED_LISTING_TTL,
		private val clock: () -> Long = System::currentTimeMillis
) {

	private fun onChanged(folder: VaultPath) = events.onChanged(folder)

	private data class UnconfirmedUpload(
			val cloudPath: VaultPath,
			val sizes: Set<Long>,
			val cloudModified: Long?,
			val digests: List<ByteArray> = emptyList()
	)

	private class UploadFailure(val generation: Long, val cause: Throwable)

	@Throws(BackendException::class)
	private fun cloudFolder(folder: VaultPath): CloudFolder {
		val cloud = cloudRepository.decryptedViewOf(folder.vault)
		// The root is fetched directly; any other folder is resolved from the vault-relative path
		// with a leading slash. Fails if the vault has no decrypted view.
		return if (folder.isRoot) contentRepository.root(cloud!!) else contentRepository.resolve(cloud!!, "/" + folder.path)
	}

	@Throws(BackendException::class)
	internal fun parentFolder(path: VaultPath) = cloudFolder(requireNotNull(path.parent))

	private fun cloudNode(path: VaultPath, isFolder: Boolean): CloudNode = contentRepository.let { repository ->
		val parent = parentFolder(path)
		if (isFolder) repository.folder(parent, path.name) else repository.file(parent, path.name)
	}

	private fun folderEntity(folder: VaultPath, lastEnumeratedAt: Long) = DocumentMetadataEntity().apply {
		vaultId = folder.vault.id
		path = folder.path
		// Null only for the vault root.
		parentPath = folder.parent?.path
		name = folder.name
		mimeType = DocumentsContract.Document.MIME_TYPE_DIR
		this.lastEnumeratedAt = lastEnumeratedAt
	}

	/**
	 * The path defaults to the node's own path inside the vault.
	 */
	private fun entity(vault: Vault, node: CloudNode, nodePath: VaultPath = VaultPath(vault, node.path)): DocumentMetadataEntity {
		// Only nodes of a crypto cloud are accepted; a node without a cloud fails the requirement.
		return when (requireNotNull(node.cloud?.type())) {
			CloudType.CRYPTO -> DocumentMetadataEntity().apply {
				vaultId = vault.id
				path = nodePath.path
				// A root node cannot be stored here, since every entity needs a parent path.
				parentPath = requireNotNull(nodePath.parent).path
				name = nodePath.name
				when (node) {
					is CryptoFile -> {
						mimeType = fileMimeType(node.name)
						size = node.size
						lastModified = node.modified?.time
					}

					is CryptoSymlink -> {
						mimeType = fileMimeType(node.name)
						lastModified = node.modified?.time
					}

					is CryptoFolder -> {
						mimeType = DocumentsContract.Document.MIME_TYPE_DIR
					}

					else -> throw IllegalArgumentException("Node needs to be a CryptoNode, was ${node.javaClass.name}")
				}
			}

			else -> throw IllegalArgumentException("Failed requirement.")
		}
	}

	private fun mimeType(isFolder: Boolean, name: String) = if (isFolder) DocumentsContract.Document.MIME_TYPE_DIR else fileMimeType(name)

	/**
	 * Names with no known type fall back to application/octet-stream.
	 */
	private fun fileMimeType(name: String) = (mimeTypes.fromFilename(name) ?: MimeType.APPLICATION_OCTET_STREAM).toString()

	class Creation(val documentId: String, val result: CompletableFuture<VaultDocumentChangeResult<CloudNode>>)
	class Deletion(val descendantIds: List<String>, val result: CompletableFuture<Unit>)

	class FileTarget(val id: Long, val isNew: Boolean)

	private class InterruptedMove(val vaultId: Long) {

		var atSource: Boolean? = null

		var atMoveTarget: Boolean? = null

		var atTarget: Boolean? = null
	}

	fun interface OnUploaded {

		fun onUploaded(path: VaultPath, uploadedPath: VaultPath, lastModified: Long?, isLatestWrite: Boolean)
	}

	class RequestedPath(
			val path: VaultPath,
			val folderIds: List<Long>,
			val creatingFolderIds: Set<Long>
	)

	class Children(
			val documents: List<DocumentMetadataEntity>,
			val isLoading: Boolean,
			val error: Throwable?,
			val authError: Throwable? = null
	)

	inner class Upload(
			internal val requested: RequestedPath,
			val id: Long,
			val generation: Long,
			val localFile: File,
			internal val progressAware: ProgressAware<UploadState>,
			internal val modifiedDate: Long?,
			internal val userInitiated: Boolean,
			internal val onUploaded: OnUploaded
	) {

		val vault: Vault get() = requested.path.vault
		val result = CompletableFuture<VaultDocumentChangeResult<CloudFile>>()
		val documentId: String
			get() = documentId(vault.id, id)

		/**
		 * Volatile so that a stop() from another thread is seen by the thread running the upload.
		 */
		@Volatile
		internal var isStopped = false
			private set
		internal var sentDigest: ByteArray? = null

		fun stop() {
			// Stopping only takes effect while the result is pending, so a finished upload is
			// never marked stopped afterwards.
			if (!result.isDone) {
				isStopped = true
			}
		}

		/**
		 * Returns null once the row is gone or holds a different upload generation, so a
		 * superseded upload cannot act on a newer write's row.
		 */
		internal fun current() = dao.loadVisibleById(id)?.takeIf { it.uploadGeneration == generation }
	}

	private class FolderKeptChangingException(folderId: String) : BackendException("$folderId kept changing while it was listed")

	// Discards everything written to it, failing once the flag is set.
	private class CancelAwareOutputStream(private val cancelled: Flag) : OutputStream() {

		override fun write(b: Int) = throwIfCancelled()

		override fun write(b: ByteArray, off: Int, len: Int) = throwIfCancelled()

		fun throwIfCancelled() {
			if (cancelled.get()) {
				throw CancellationException()
			}
		}
	}

	private class FailedListing(val failedAt: Long, val cause: Throwable)
}
