package org.ixrato.data.documents

import android.content.Context
import dagger.Lazy
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import javax.inject.Inject
import javax.inject.Singleton
import org.ixrato.data.cloud.crypto.CryptoCloud
import org.ixrato.data.db.entities.DocumentMetadataEntity
import org.ixrato.domain.CachedVaultFile
import org.ixrato.domain.CachedVaultFolder
import org.ixrato.domain.CloudFile
import org.ixrato.domain.CloudFolder
import org.ixrato.domain.CloudNode
import org.ixrato.domain.Vault
import org.ixrato.domain.VaultPath
import org.ixrato.domain.exception.FatalBackendException
import org.ixrato.domain.exception.IllegalFileNameException
import org.ixrato.domain.exception.NoSuchCloudFileException
import org.ixrato.domain.repository.CloudRepository
import org.ixrato.domain.repository.VaultDocumentChange
import org.ixrato.domain.repository.VaultDocumentChangeResult
import org.ixrato.domain.repository.VaultDocumentImport
import org.ixrato.domain.repository.VaultDocumentListener
import org.ixrato.domain.repository.VaultDocumentRepository
import org.ixrato.domain.repository.VaultListing
import org.ixrato.domain.usecases.ProgressAware
import org.ixrato.domain.usecases.cloud.DataSource
import org.ixrato.domain.usecases.cloud.DownloadState
import org.ixrato.domain.usecases.cloud.UploadState
import org.ixrato.util.named
import timber.log.Timber

/**
 * All log output from this file is tagged with this name.
 */
private val LOG = Timber.named("VaultDocumentRepository")

/**
 * Document access to vaults: the [DocumentMetadataCache] knows where every document is and what it
 * is called, the [DocumentContentCache] holds and uploads the document contents. Everything is
 * addressed by the [VaultPath] (vault + path) of the node the caller holds.
 */
@Singleton
class VaultDocumentRepositoryImpl @Inject constructor(
	private val context: Context,
	private val lazyMetadataCache: Lazy<DocumentMetadataCache>,
	private val lazyContentCache: Lazy<DocumentContentCache>,
	private val lazyThumbnailStore: Lazy<ThumbnailStore>,
	private val lazyThumbnailGenerator: Lazy<ThumbnailGenerator>,
	private val events: VaultDocumentEvents,
	private val cloudRepository: CloudRepository,
	private val scheduler: CloudTaskScheduler
) : VaultDocumentRepository {

	/**
	 * Dagger's Lazy builds the cache on first access and returns that same instance afterwards.
	 */
	private val metadataCache
		get() = lazyMetadataCache.get()

	private val contentCache
		get() = lazyContentCache.get()

	/**
	 * The [VaultPath] a node addresses — `null` for any node that does not belong to a [CryptoCloud].
	 */
	override fun pathOf(node: CloudNode?): VaultPath? = (node?.cloud as? CryptoCloud)?.let { VaultPath(it.vault, node.path) }

	/**
	 * The current location of a node, which may have moved since it was handed out. Folders follow
	 * their document id; files follow their document id or, without a known one, their parent
	 * folder. Otherwise the node's own path is returned.
	 */
	override fun currentPathOf(node: CloudNode): VaultPath? {
		val current = when (node) {
			is CachedVaultFolder -> followed(node)?.let { pathOf(it) }
			is CachedVaultFile -> node.documentId?.let { pathOrNull(it) }
				?: followed(node.parent)?.let { pathOf(it) }?.resolve(node.name)
			else -> null
		}
		// Falls back to the node's own path; for a node outside a CryptoCloud this is still null.
		return current ?: pathOf(node)
	}

	override fun list(folder: CloudFolder, forceRefresh: Boolean): VaultListing = cacheExceptions {
		// follow a folder to wherever it has moved — the node the listing carries then addresses the
		// current location for everything the caller does with it.
		val current = (folder as? CachedVaultFolder)?.let { followed(it) } ?: folder
		val path = pathOf(current) ?: throw IllegalArgumentException("Not inside a vault")
		val synced = if (forceRefresh) metadataCache.listNow(path) else metadataCache.ensureFolder(path)
		// The parent is rebuilt at the synced path but keeps the caller's document id, so children
		// built from it stay followable.
		val parent = cachedVaultFolder(current.cloud, synced, (current as? CachedVaultFolder)?.documentId)
		// the sync may resolve the folder to another path; the listing then carries the folder there
		val listedFolder = if (synced != path) parent else current
		val listing = metadataCache.children(synced)
		val documents = listing.documents.map { document -> node(parent, document) }
		VaultListing(listedFolder, documents, listing.isLoading, listing.error ?: listing.authError)
	}

	/**
	 * The folder re-pointed at the path its document id is currently known at — `null` if it has no
	 * document id or the metadata cache does not know it.
	 */
	private fun followed(folder: CachedVaultFolder): CachedVaultFolder? {
		val documentId = folder.documentId ?: return null
		val path = pathOrNull(documentId) ?: return null
		return cachedVaultFolder(folder.cloud, path, documentId)
	}

	/** The path a document id is known at — `null` if the cache does not know it. */
	private fun pathOrNull(documentId: String): VaultPath? =
		try {
			metadataCache.path(documentId)
		} catch (_: FileNotFoundException) {
			null
		}

	/**
	 * A node for a document id handed out earlier — followed across moves and renames through the
	 * metadata cache.
	 */
	internal fun cachedNode(documentId: String): CloudNode? {
		val path = pathOrNull(documentId) ?: return null
		val document = metadataCache.cachedDocument(path) ?: return null
		// the document now found at this path may belong to another id; treat the id as unknown then
		if (metadataCache.documentId(document) != documentId) return null
		// A cached document path always has a parent here; requireNotNull throws
		// IllegalArgumentException otherwise.
		val parent = cachedVaultFolder(cloudRepository.decryptedViewOf(path.vault), requireNotNull(path.parent))
		return node(parent, document)
	}

	private fun node(parent: CachedVaultFolder, document: DocumentMetadataEntity) = cachedVaultNode(
		parent, document, metadataCache.documentId(document), metadataCache.uploadFailure(document),
		thumbnail = if (document.isImage) lazyThumbnailStore.get().thumbnail(document) else null
	)

	override fun createFolder(folder: VaultPath, name: String, userInitiated: Boolean): VaultDocumentChange<CloudFolder> = cacheExceptions {
		val creation = metadataCache.create(folder, name, isFolder = true, failIfTaken = true, userInitiated = userInitiated)
		change(creation.result, creation.documentId) { creation -> VaultDocumentChangeResult(creation.path, creation.node as CloudFolder) }
	}

	override fun rename(path: VaultPath, name: String, userInitiated: Boolean): VaultDocumentChange<CloudNode> = cacheExceptions {
		val document = metadataCache.requireKnownDocument(path)
		// The cached document gives the current location, so a node that moved since it was handed
		// out is renamed where it now is, in its current parent.
		val currentPath = VaultPath(path.vault, document.path)
		change(metadataCache.move(currentPath, requireNotNull(currentPath.parent), name, failIfTaken = true, userInitiated = userInitiated), metadataCache.documentId(document)) { it }
	}

	override fun move(path: VaultPath, folder: VaultPath, userInitiated: Boolean): VaultDocumentChange<CloudNode> = cacheExceptions {
		// The name is taken from the path the caller holds; only the folder changes.
		val document = metadataCache.requireKnownDocument(path)
		change(
			metadataCache.move(VaultPath(path.vault, document.path), folder, path.name, failIfTaken = true, userInitiated = userInitiated),
			metadataCache.documentId(document)
		) { it }
	}

	override fun delete(path: VaultPath, userInitiated: Boolean): VaultDocumentChange<Unit> = cacheExceptions {
		val document = metadataCache.requireKnownDocument(path)
		// The result reports the caller's path, and with no document id cachedNode() yields null
		// for a deleted node.
		change(contentCache.delete(VaultPath(path.vault, document.path), userInitiated).result, documentId = null) { VaultDocumentChangeResult(path, Unit) }
	}

	override fun importFile(
		folder: VaultPath,
		name: String,
		data: DataSource,
		replace: Boolean,
		requireListing: Boolean,
		userInitiated: Boolean,
		progressAware: ProgressAware<UploadState>?
	): VaultDocumentImport {
		// Rejected before any upload is started, since '/' would split the name into path
		// segments.
		if (name.contains('/')) {
			throw IllegalFileNameException()
		}
		val upload = cacheExceptions {
			contentCache.importFile(
				requestedFolder = folder,
				name = name,
				replace = replace,
				requireListing = requireListing,
				userInitiated = userInitiated,
				progressAware = progressAware ?: ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD,
				modifiedDate = data.modifiedDate(context).map { it.time }.orElse(null)
			) { output ->
				try {
					data.open(context)?.use { it.copyTo(output) }
						?: throw FileNotFoundException("No data to import into ${metadataCache.logId(folder)}")
				} catch (e: IOException) {
					throw FatalBackendException(e)
				}
			}
		}
		// The change is delegated to the common wrapper; only cancel is added, forwarding to the
		// content cache.
		return object : VaultDocumentImport, VaultDocumentChange<CloudFile> by change(upload.result, upload.documentId, { it }) {
			override fun cancel() {
				contentCache.cancel(upload)
			}
		}
	}

	override fun read(path: VaultPath, target: OutputStream, progressAware: ProgressAware<DownloadState>?) {
		cacheExceptions {
			val currentPath = VaultPath(path.vault, metadataCache.requireKnownDocument(path).path)
			val file = contentCache.file(currentPath, progressAware = progressAware ?: ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD)
			try {
				file.inputStream().use { it.copyTo(target) }
			} catch (e: IOException) {
				throw FatalBackendException(e)
			} finally {
				// Released in finally so the cached copy is let go even when the copy to target
				// fails.
				contentCache.release(file)
			}
		}
	}

	override fun open(path: VaultPath, progressAware: ProgressAware<DownloadState>?): String = cacheExceptions {
		val document = metadataCache.requireKnownDocument(path)
		contentCache.prepare(VaultPath(path.vault, document.path), progressAware ?: ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD)
		metadataCache.documentId(document)
	}

	override fun startExternalEditing(documentId: String) {
		cacheExceptions { contentCache.pinBase(documentId) }
	}

	override fun endExternalEditing(documentId: String) {
		contentCache.unpinBase(documentId)
	}

	override fun resumeUploadsOnce(vault: Vault) {
		contentCache.resumeUploadsOnce(vault)
	}

	override fun retryUploads(vault: Vault, paths: List<VaultPath>?) {
		contentCache.resumeUploads(vault, paths, userInitiated = true)
	}

	override fun ensureThumbnails(files: List<CloudFile>) {
		// Files outside a vault have no VaultPath and are dropped.
		lazyThumbnailGenerator.get().request(files.mapNotNull { pathOf(it) })
	}

	override fun clearCache() {
		contentCache.evictAll()
	}

	override fun evictCopies() {
		// Eviction runs on the scheduler, not the caller's thread; a failure is only logged, never
		// thrown to the caller.
		scheduler.unordered.execute(Runnable {
			try {
				contentCache.evict()
			} catch (e: Exception) {
				LOG.e(e, "Evicting the copies failed")
			}
		})
	}

	override fun cacheSize(): Long = contentCache.size() + lazyThumbnailStore.get().size()

	override fun addListener(listener: VaultDocumentListener?) {
		listener?.let(events::addListener)
	}

	override fun removeListener(listener: VaultDocumentListener?) {
		listener?.let(events::removeListener)
	}

	private fun <T, R> change(result: CompletableFuture<T>, documentId: String?, toResult: (T) -> VaultDocumentChangeResult<R>) = object : VaultDocumentChange<R> {
		// Unchecked: callers pick R to match the node kind the id refers to.
		@Suppress("UNCHECKED_CAST")
		override fun cachedNode(): R? = documentId?.let { this@VaultDocumentRepositoryImpl.cachedNode(it) as R? }

		override fun await(): VaultDocumentChangeResult<R> =
			try {
				toResult(result.await())
			} catch (e: CancellationException) {
				// The java.util.concurrent cancellation is rethrown as the domain
				// CancellationException, with the original as cause.
				throw org.ixrato.domain.exception.CancellationException(e)
			}
	}

	/**
	 * Only FileNotFoundException is mapped; every other exception passes through unchanged.
	 */
	private inline fun <T> cacheExceptions(block: () -> T): T =
		try {
			block()
		} catch (e: FileNotFoundException) {
			throw NoSuchCloudFileException(e.message)
		}
}
