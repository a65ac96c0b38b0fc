package org.ixrato.data.documents

import android.provider.DocumentsContract
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream
import java.security.DigestOutputStream
import java.security.MessageDigest
import java.util.Date
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Singleton
import kotlin.jvm.internal.Ref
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
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException
import org.ixrato.domain.exception.CloudNodeIsFolderException
import org.ixrato.domain.exception.MissingCryptorException
import org.ixrato.domain.exception.NoSuchCloudFileException
import org.ixrato.domain.exception.NotFoundException
import org.ixrato.domain.exception.authentication.AuthenticationException
import org.ixrato.domain.repository.CloudContentRepository
import org.ixrato.domain.repository.CloudRepository
import org.ixrato.domain.repository.VaultDocumentChangeResult
import org.ixrato.domain.repository.VaultRepository
import org.ixrato.domain.usecases.ProgressAware
import org.ixrato.domain.usecases.ThrottlingProgressAware
import org.ixrato.domain.usecases.cloud.CancelAwareDataSource
import org.ixrato.domain.usecases.cloud.EmptyDataSource
import org.ixrato.domain.usecases.cloud.FileBasedDataSource
import org.ixrato.domain.usecases.cloud.Flag
import org.ixrato.domain.usecases.cloud.UploadState
import org.ixrato.util.file.MimeType
import org.ixrato.util.file.MimeTypes
import org.ixrato.util.named
import timber.log.Timber

private val FIRST_WRITE_GRACE_PERIOD = 2_000L
private val FIRST_WRITE_POLL_INTERVAL = 50L
/**
 * At 50 per poll, the 60,000 wait limit spans 1,200 poll intervals.
 */
private val MAX_FIRST_WRITE_WAIT = 60_000L

private val MAX_LISTING_ATTEMPTS = 3

private val MAX_NAME_COLLISION_RETRIES = 5

private val LOG = Timber.named("DocumentMetadataCache")

private val REFRESH_INTERVAL_MILLIS = 30_000L

/**
 * Caches the document metadata of vaults, listing folders from the backend as needed.
 *
 * Keeps the metadata of vault documents in the database and applies the changes to the cloud in the background:
 * changes are applied to this cache and replayed in the cloud in the background. Local changes are ordered
 * against their uploads; folder change counts and interrupted moves live only in memory.
 *
 * With JvmOverloads, Java callers may omit the trailing grace period and clock, which then default to
 * FIRST_WRITE_GRACE_PERIOD and wall-clock milliseconds.
 */
@Singleton
class DocumentMetadataCache @JvmOverloads constructor(
	private val dao: DocumentMetadataDao,
	private val scheduler: CloudTaskScheduler,
	private val events: VaultDocumentEvents,
	private val contentRepository: CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile>,
	private val cloudRepository: CloudRepository,
	private val vaultRepository: VaultRepository,
	private val mimeTypes: MimeTypes,
	private val firstWriteGracePeriod: Long = FIRST_WRITE_GRACE_PERIOD,
	private val currentTimeMillis: () -> Long = System::currentTimeMillis
) {

	class Children (
		val documents: List<DocumentMetadataEntity>,
		/** A refresh from the backend is running for this folder. */
		val isLoading: Boolean,
		/** Failure of the most recent refresh, if the folder has no cached listing. */
		val error: Throwable?,
		/** Failure of the most recent refresh, if it is an authentication failure. */
		val authError: Throwable? = null
	)

	private class FailedListing (
		val failedAt: Long,
		val cause: Throwable
	)

	/** Guards the pending changes and their bookkeeping. */
	private val changeLock = Any()

	/**
	 * How many changes have completely reached the cloud in each folder.
	 *
	 * A growing count lets a listing notice that the cloud no longer matches what it read.
	 */
	private val finishedChanges = HashMap<VaultPath, Long>()

	/** Folders a refresh from the backend runs for. */
	private val refreshing: MutableSet<VaultPath> = ConcurrentHashMap.newKeySet<VaultPath>()

	/**
	 * Latest failed listing per folder.
	 * A failed folder isn't refreshed again before the refresh interval has passed, unless forced.
	 */
	private val failedListings = ConcurrentHashMap<VaultPath, FailedListing>()

	private val uploads: MutableSet<Upload> = ConcurrentHashMap.newKeySet<Upload>()

	/**
	 * Source paths of moves still running, keyed by metadata id.
	 */
	private val pendingMoves = HashMap<Long, MutableList<VaultPath>>()

	/**
	 * Documents that are present in the cloud somewhere other than where the cache says.
	 */
	private val astrayMoves = HashSet<Long>()

	private val deleteTokens = AtomicLong()

	/** Called for a vault once its interrupted moves are resolved. */
	@Volatile var onInterruptedMovesResolved: ((Vault) -> Unit)? = null

	/** Changes per vault that wait for the vault's cryptor before they can be sent to the cloud. */
	private val lockedChanges = HashMap<Long, MutableList<() -> Unit>>()

	/**
	 * Moves left unfinished with pending writes below their target, by document id. Settled once
	 * the cloud's state is known; guarded by changeLock.
	 */
	private val interruptedMoves = HashMap<Long, InterruptedMove>()

	/**
	 * Futures of creations whose cloud work is running, by document id. Each is completed and
	 * removed once that work ends, whether it succeeded or failed.
	 */
	private val runningCreations = HashMap<Long, CompletableFuture<Unit>>()

	/**
	 * Lets only one caller at a time create the folders that were kept back.
	 */
	private val keptFolderCreation = Any()

	/** Thrown when a folder's contents kept changing while it was listed. */
	private class FolderKeptChangingException internal constructor(folderId: String) :
		BackendException("$folderId kept changing while it was listed")

	/** A move left unfinished, with what is known about where its document is. */
	private class InterruptedMove internal constructor(
		/** Vault of the moved document. */
		val vaultId: Long
	) {

		// Null means that location has not been checked yet.
		var atSource: Boolean? = null
		/** Is the node at its pending move's target path? */
		var atMoveTarget: Boolean? = null
		var atTarget: Boolean? = null
	}

	/**
	 * Tells whether a document is open for writing.
	 *
	 * Until this is replaced, no node counts as open, so awaitFirstWrite gives up once the grace
	 * period passes.
	 */
	@Volatile
	var isOpenForWriting: (nodeId: Long) -> Boolean = { false }

	/**
	 * Failures are kept per document id with the generation they belong to, so a failure of an
	 * older upload is not reported for a newer one.
	 */
	private val uploadFailures = ConcurrentHashMap<Long, UploadFailure>()

	private class UploadFailure internal constructor(val generation: Long, val cause: Throwable)

	/**
	 * Attempts whose outcome stayed unknown, per document id. A later upload uses them to
	 * recognise a remote file it wrote itself.
	 */
	private val unconfirmedUploads = ConcurrentHashMap<Long, UnconfirmedUpload>()

	init {
		scheduler.setLocked(this::isVaultLocked)
		dao.recoverPendingDeletes()

		// Only moves that still have pending writes below their target are kept for resolution.
		// Creations and all other unfinished changes are discarded.
		dao.loadInterruptedChanges().forEach { change ->
			if (change.sourcePath != null && !change.isCreating && dao.hasPendingWriteInSubtree(change.vaultId, change.path)) {
				interruptedMoves[requireNotNull(change.id)] = InterruptedMove(change.vaultId)
			} else {
				dao.discardPendingChange(change)
			}
		}
	}

	// Only a missing cryptor counts as locked. Any other failure from the repository propagates.
	private fun isVaultLocked(vault: Vault): Boolean =
		try {
			vaultRepository.assertUnlocked(vault)
			false
		} catch (e: MissingCryptorException) {
			true
		}

	/**
	 * Maps a document id back to its path.
	 *
	 * The scheme is `vaultId:documentId`. A vault's root appears as the bare `vaultId`.
	 */
	fun path(documentId: String, includeHidden: Boolean = false): VaultPath {
		val vaultId = documentId.substringBefore(':').toLongOrNull()
			?: throw IllegalArgumentException("Illegal documentId: $documentId")
		val vault = vaultRepository.vaults().find { it.id == vaultId } ?: throw FileNotFoundException("Unknown vault: $vaultId")
		// An empty part after the colon (or no colon at all) means the vault root, e.g. "5" maps
		// to the root of vault 5.
		val id = documentId.substringAfter(':', "")
		val entry = if (id.isEmpty()) {
			return VaultPath(vault)
		} else {
			id.toLongOrNull()?.let { if (includeHidden) dao.loadById(it) else dao.loadVisibleById(it) }
		}
		// The entry must belong to the vault named in the id, so "5:12" fails when document 12 is
		// in another vault.
		val path = entry?.takeIf { it.vaultId == vaultId }
			?: throw FileNotFoundException("Unknown document: $documentId")
		return VaultPath(vault, path.path)
	}

	/** The id `path` goes by, if the cache knows it. */
	fun documentId(path: VaultPath): String? =
		if (path.isRoot) {
			path.vault.id.toString()
		} else {
			dao.load(path.vault.id!!, path.path)?.let(::documentId)
		}

	/** The id of a cached document. */
	fun documentId(metadata: DocumentMetadataEntity): String =
		documentId(metadata.vaultId, requireNotNull(metadata.id))

	// For example, vault 5 and document 12 give "5:12".
	private fun documentId(vaultId: Long, id: Long): String =
		"$vaultId:$id"

	/** Like [documentId], but falls back to `vaultId:?` for documents the cache does not know. */
	fun logId(path: VaultPath): String =
		documentId(path) ?: "${path.vault.id}:?"

	/** Cached children of `folder`, refreshing them in the background when a listing is due. */
	fun children(folder: VaultPath): Children {
		val lastEnumeratedAt = lastEnumeratedAt(folder)
		if (isListingDue(lastEnumeratedAt)) {
			refreshInBackground(folder, false)
		}
		val isLoading = folder in refreshing
		// A failure is hidden while a new refresh is running, because its outcome is still open.
		val failure = failedListings[folder]?.takeIf { !isLoading }?.cause
		// Reported as an error only if the folder was never enumerated. Otherwise the cached
		// listing is still shown.
		val folderGone = failure?.takeIf { lastEnumeratedAt == null }
		val authError = failure?.takeIf { it is AuthenticationException }
		return Children(dao.loadChildren(folder.vault.id!!, folder.path), isLoading, folderGone, authError)
	}

	/**
	 * Lists `folder` from the backend and waits for it, unlike [children], which refreshes in the background. Returns the folder's current
	 * path.
	 */
	@Throws(NoSuchCloudFileException::class)
	fun listNow(folder: VaultPath): VaultPath {
		val ensured = ensureFolder(folder)
		// Here a folder that changed mid-listing is tolerated. The other callers let the exception
		// propagate.
		return listedFolder(ensured) {
			try {
				enumerate(it)
			} catch (e: FolderKeptChangingException) {
				LOG.i("${logId(it)} kept changing while it was listed, the cache holds the changes")
			}
		} ?: throw NoSuchCloudFileException(logId(folder))
	}

	fun cachedDocument(path: VaultPath): DocumentMetadataEntity? =
		loadVisible(path)

	/**
	 * Ensures `path` is cached, listing its parent folder from the backend if needed.
	 */
	@Throws(NoSuchCloudFileException::class)
	fun requireKnownDocument(path: VaultPath): DocumentMetadataEntity {
		val parent = ensureFolder(requireNotNull(path.parent))
		// The backend is only asked when the cache misses.
		return loadVisible(parent.resolve(path.name))
			?: listedFolder(parent) { enumerate(it) }?.let { folder -> loadVisible(folder.resolve(path.name)) }
			?: throw NoSuchCloudFileException(logId(path))
	}

	/**
	 * Ensures `folder` is cached as a folder, listing its ancestors from the backend as needed. Returns the folder's current path.
	 */
	@Throws(NoSuchCloudFileException::class)
	fun ensureFolder(folder: VaultPath): VaultPath {
		if (folder.isRoot || loadVisible(folder) != null) {
			return folder
		}
		// Recursing resolves every missing ancestor from the root down, listing each one, and
		// follows moves along the way.
		val resolved = listedFolder(ensureFolder(requireNotNull(folder.parent))) { enumerate(it) }?.resolve(folder.name)
			?: throw NoSuchCloudFileException(logId(folder))
		// A file cached under the folder's name does not count.
		if (!isCachedFolder(resolved)) {
			throw NoSuchCloudFileException(logId(folder))
		}
		return resolved
	}

	/** Ensures `folder` is cached as one and lists it from the backend if due. Returns the folder's current path. */
	fun prepareFolder(folder: VaultPath, requireListing: Boolean): VaultPath {
		val ensured = ensureFolder(folder)
		return listedFolder(ensured) { listIfDue(it, requireListing) } ?: throw NoSuchCloudFileException(logId(folder))
	}

	fun currentDocument(path: VaultPath): DocumentMetadataEntity? {
		// Documents the cache does not know are not looked up on the backend.
		val existing = loadVisible(path) ?: return null
		val id = existing.id ?: return null
		listedFolder(requireNotNull(path.parent)) { listIfDue(it, false) }
		// Reloaded by id, so a move found by the listing is followed. Null if the document
		// vanished.
		return visibleDocument(id)
	}

	/** Runs `listing` on `folder`, following the folder if it moves meanwhile. Returns its current path, or null once it is gone. */
	private fun listedFolder(folder: VaultPath, listing: (VaultPath) -> Unit): VaultPath? {
		// The root has no cached entry, so it is never followed and is always returned as given.
		val id = if (folder.isRoot) {
			null
		} else {
			loadVisible(folder)?.id
		}
		var folder = folder
		// Each pass lists the folder at its current path. A failed listing is retried only when
		// the cached entry has moved. A successful listing is repeated until the folder's path
		// stays the same across one listing.
		while (true) {
			try {
				listing(folder)
			} catch (e: Exception) {
				// The error propagates when there is no id to follow (root or uncached folder) or
				// the document is no longer visible.
				val movedTo = id?.let { visibleDocument(it)?.path } ?: throw e
				// The entry still sits at the listed path, so the failure is not caused by a move,
				// and retrying would loop forever.
				if (movedTo == folder.path) {
					throw e
				}
				folder = VaultPath(folder.vault, movedTo)
				continue
			}
			if (id == null) {
				return folder
			}
			// The folder disappeared during the listing, so callers get null and report it as
			// missing.
			val latest = visibleDocument(id)?.path ?: return null
			if (latest == folder.path) {
				return folder
			}
			folder = VaultPath(folder.vault, latest)
		}
	}

	class Creation(val documentId: String, val result: CompletableFuture<VaultDocumentChangeResult<CloudNode>>)
	class FileTarget(val id: Long, val isNew: Boolean)

	private fun listIfDue(folder: VaultPath, requireListing: Boolean) {
		// A listing is attempted only when due. A failed listing is rethrown only when
		// requireListing is set; otherwise the cached rows stay in use.
		if (!isListingDue(lastEnumeratedAt(folder))) {
			return
		}
		try {
			enumerate(folder)
		} catch (e: Exception) {
			if (requireListing) {
				throw e
			}
			LOG.w(e, "Listing ${logId(folder)} failed, using cached metadata")
		}
	}

	fun requireCurrentDocument(path: VaultPath): DocumentMetadataEntity {
		return currentDocument(path) ?: throw FileNotFoundException("Unknown document: ${logId(path)}")
	}

	fun isKnownEmpty(folder: VaultPath): Boolean {
		// A folder that was never listed is not known to be empty, even if it has no cached
		// children.
		return lastEnumeratedAt(folder) != null && !dao.hasChildren(folder.vault.id, folder.path)
	}

	fun refresh(folder: VaultPath) {
		refreshInBackground(folder, true)
	}

	fun create(requestedFolder: VaultPath, name: String, isFolder: Boolean, failIfTaken: Boolean = false, userInitiated: Boolean = false): Creation {
		// When failIfTaken is set, the folder is prepared before changeLock is taken.
		val folder = if (failIfTaken) prepareFolder(requestedFolder, false) else requestedFolder
		synchronized(changeLock) {
			requireFolder(folder)
			// With failIfTaken the exact name must be freed; otherwise unusedPath picks a name
			// that is not in use in the folder.
			val target = if (failIfTaken) freePath(folder.resolve(name), isFolder) else unusedPath(folder, name)
			val id = dao.insert(DocumentMetadataEntity().apply {
				vaultId = target.vault.id
				path = target.path
				parentPath = folder.path
				this.name = target.name
				mimeType = mimeType(isFolder, target.name)
				size = if (isFolder) null else 0L
				// A new folder counts as listed now, so isKnownEmpty is true for it at once.
				lastEnumeratedAt = if (isFolder) currentTimeMillis() else null
				status = "CREATING"
			})
			onChanged(folder)
			val targetPath = requestedPath(target)
			// Updated on each attempt, so a retry after a name collision starts from the last name
			// tried.
			var createdName = target.name
			return Creation(documentId(target.vault.id, id), applyInBackground(target.vault, id, listOf(target), userInitiated) {
				// If a write reached the file first, its upload creates the file in the cloud, so
				// this creation is cancelled.
				if (!isFolder && awaitFirstWrite(id)) {
					throw CancellationException("${documentId(target.vault.id, id)} was written before it was created, the upload of the write creates it")
				}
				createKeptFoldersAbove(id, targetPath)
				val finished = CompletableFuture<Unit>()
				synchronized(changeLock) {
					// Registered before the try, so the finally always removes the entry and
					// completes the future.
					runningCreations[id] = finished
				}
				try {
					retryingNameCollisions(id, inCloud(targetPath, createdName)) { actual ->
						createdName = actual.name
						if (isFolder) {
							val createdFolder = contentRepository.create(contentRepository.folder(parentFolder(actual), actual.name))
							synchronized(changeLock) {
								synchronized(finishedChanges) {
									dao.markCreated(id, null, null)
									finishedChanges[folder] = (finishedChanges[folder] ?: 0L) + 1L
								}
							}
							VaultDocumentChangeResult(actual, createdFolder)
						} else {
							val createdFile = contentRepository.write(contentRepository.file(parentFolder(actual), actual.name, 0L), EmptyDataSource, ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false, 0)
							synchronized(changeLock) {
								synchronized(finishedChanges) {
									dao.markCreated(id, createdFile.size, createdFile.modified?.time)
									finishedChanges[folder] = (finishedChanges[folder] ?: 0L) + 1L
								}
							}
							VaultDocumentChangeResult(actual, createdFile)
						}
					}
				} finally {
					synchronized(changeLock) {
						runningCreations.remove(id)
					}
					finished.complete(Unit)
				}
			})
		}
	}

	fun createFile(path: VaultPath, replace: Boolean): FileTarget {
		synchronized(changeLock) {
			val parent = requireNotNull(path.parent)
			requireFolder(parent)
			// An existing entry is reused only when replacing a file; a folder at the path is
			// never reused.
			val existing = loadVisible(path)?.takeIf { replace && !it.isFolder }
			if (existing != null) {
				return FileTarget(requireNotNull(existing.id), false)
			}
			freePath(path, false)
			return FileTarget(insertUploadingFile(path), true).also { onChanged(parent) }
		}
	}

	fun visibleDocument(id: Long): DocumentMetadataEntity? {
		return dao.loadVisibleById(id)
	}

	fun move(source: VaultPath, folder: VaultPath, name: String, failIfTaken: Boolean = false, userInitiated: Boolean = false): CompletableFuture<VaultDocumentChangeResult<CloudNode>> {
		return if (failIfTaken) {
			val currentDocument = loadVisible(source) ?: throw NoSuchCloudFileException(logId(source))
			val documentId = currentDocument.id ?: throw NoSuchCloudFileException(logId(source))
			// Same parent with a new name is a rename, which keeps the document's current parent.
			val renameOnly = folder == source.parent && name != source.name
			val preparedFolder = prepareFolder(folder, false)
			// The path is read again by id after the folder is prepared, so the move starts from
			// where the document is now.
			val currentPath = visibleDocument(documentId)?.path?.let { VaultPath(source.vault, it) } ?: throw NoSuchCloudFileException(logId(source))
			val parent = if (renameOnly) requireNotNull(currentPath.parent) else preparedFolder
			requestMove(currentPath, parent, name, true, userInitiated)
		} else {
			requestMove(source, folder, name, false, userInitiated)
		}
	}

	private fun requestMove(source: VaultPath, folder: VaultPath, name: String, failIfTaken: Boolean, userInitiated: Boolean): CompletableFuture<VaultDocumentChangeResult<CloudNode>> {
		synchronized(changeLock) {
			val currentDocument = requireCachedDocument(source)
			requireFolder(folder)
			// A folder can't be moved into itself or into one of its descendants.
			require(folder != source && !folder.isAnyChildOf(source)) { "Can't move ${logId(source)} into itself" }
			check(!dao.hasPendingDeleteInSubtree(source.vault.id, source.path)) { "${logId(source)} contains a node being deleted" }
			val target = if (failIfTaken) freePath(folder.resolve(name), currentDocument.isFolder) else unusedPath(folder, name)
			val targetMimeType = mimeType(currentDocument.isFolder, target.name)
			// The database is updated before the cloud, so listings show the target while the move
			// is pending.
			dao.move(source.vault.id, source.path, target.path, folder.path, target.name, targetMimeType)
			val sourceFolder = requireNotNull(source.parent)
			onChanged(sourceFolder)
			if (folder != sourceFolder) {
				onChanged(folder)
			}
			val id = requireNotNull(currentDocument.id)
			val previousDestinations = pendingMoves[id] ?: emptyList()
			// The sourcePath is added only while earlier moves of this document are still pending.
			val previousDestination = currentDocument.sourcePath?.takeIf { previousDestinations.isNotEmpty() }?.let { VaultPath(source.vault, it) }
			val affected = previousDestinations + listOfNotNull(previousDestination) + source + target
			// Recorded after affected is built, so affected holds only earlier sources plus this
			// source.
			pendingMoves.getOrPut(id) { ArrayList() }.add(source)
			val sourceRequested = requestedPath(source)
			val targetRequested = requestedPath(target)
			// Outside the change, so a rerun after an unlock reuses the name an earlier attempt took.
			val movedName = Ref.ObjectRef<String?>().apply { element = target.name }
			return applyInBackground(source.vault, id, affected, userInitiated, { undoMove(source.vault, id) }) {
				// Collisions at the target are resolved here by retrying rather than failing.
				moveChange(id, source, currentDocument, sourceRequested, sourceFolder, folder, target, targetRequested, movedName)
			}
		}
	}

	class Deletion(val descendantIds: List<String>, val result: CompletableFuture<Unit>)

	private fun moveChange(id: Long, path: VaultPath, entity: DocumentMetadataEntity, requestedPath: RequestedPath, parent: VaultPath, newParent: VaultPath, target: VaultPath, requestedTarget: RequestedPath, cloudName: Ref.ObjectRef<String?>): VaultDocumentChangeResult<CloudNode> {
		var astray = false
		var dismiss = true
		try {
			awaitCreation(id)
			// A null sourcePath means the move was undone. The CancellationException leaves
			// dismiss true, so the pending path is still released.
			val stored = dao.loadById(id)?.takeIf { it.sourcePath != null }
				?: throw CancellationException("The move of ${documentId(path.vault.id, id)} has been undone")
			if (stored.isNeverInCloud) {
				// nothing was uploaded, so only the metadata follows the move
				deleteUnconfirmedUpload(id)
				if (entity.isFolder) {
					deleteLeftOverOfFailedCreation(inCloud(requestedPath), id)
				}
				val changed = arrayOf(parent, newParent)
				synchronized(changeLock) {
					// Locks are always taken changeLock first, then finishedChanges; keep that
					// order. When parent equals newParent, that folder's counter grows by 2.
					synchronized(finishedChanges) {
						markMoved(id, target, target)
						changed.forEach { finishedChanges[it] = (finishedChanges[it] ?: 0L) + 1L }
					}
				}
				val cloud = cloudRepository.decryptedViewOf(target.vault)
				val folder = cachedVaultFolder(cloud, requireNotNull(target.parent))
				stored.name = target.name
				return VaultDocumentChangeResult<CloudNode>(target, cachedVaultNode(folder, stored, documentId(stored), uploadFailure(stored), null))
			}

			// The astray flag is consumed under the lock; a locked vault puts it back below, so a
			// later retry still starts from the source path.
			astray = synchronized(changeLock) { astrayMoves.remove(id) }
			val start = if (astray) startOfAstrayMove(path.vault, id, requireNotNull(stored.sourcePath)) else null
			if (start == target) {
				// an earlier attempt already reached the target in the cloud
				val node = cloudNode(target, entity.isFolder)
				if (contentRepository.exists(node)) {
					val changed = arrayOf(parent, newParent)
					synchronized(changeLock) {
						synchronized(finishedChanges) {
							markMoved(id, target, target)
							changed.forEach { finishedChanges[it] = (finishedChanges[it] ?: 0L) + 1L }
						}
					}
					return VaultDocumentChangeResult<CloudNode>(target, node)
				}
			}
			// A start equal to target is only reached when no node exists there, so the move falls
			// back to the requested path.
			val origin = start?.takeUnless { it == target } ?: inCloud(requestedPath)

			createKeptFoldersAbove(id, requestedTarget)
			// cloudName carries the name picked by an earlier attempt and is updated on each
			// retry, so reruns reuse it.
			return retryingNameCollisions(id, inCloud(requestedTarget, cloudName.element ?: requestedTarget.path.name), 1) { current ->
				cloudName.element = current.name
				synchronized(changeLock) {
					dao.setMoveTargetPath(id, current.path)
				}
				val node: CloudNode = if (entity.isFolder) {
					contentRepository.move(
						contentRepository.folder(parentFolder(origin), origin.name),
						contentRepository.folder(parentFolder(current), current.name)
					)
				} else {
					contentRepository.move(
						contentRepository.file(parentFolder(origin), origin.name),
						contentRepository.file(parentFolder(current), current.name)
					)
				}
				// The origin's parent may differ from parent when the move starts from an astray
				// source, so it is counted too.
				val changed = arrayOf(parent, newParent, requireNotNull(origin.parent))
				synchronized(changeLock) {
					synchronized(finishedChanges) {
						markMoved(id, target, current)
						changed.forEach { finishedChanges[it] = (finishedChanges[it] ?: 0L) + 1L }
					}
				}
				VaultDocumentChangeResult<CloudNode>(current, node)
			}
		} catch (e: MissingCryptorException) {
			// a locked vault keeps the move pending
			dismiss = false
			if (astray) {
				synchronized(changeLock) {
					astrayMoves += id
				}
			}
			throw e
		} finally {
			synchronized(changeLock) {
				dao.setMoveTargetPath(id, null)
				if (dismiss) {
					// Fails unless pendingMoves holds a list for this id.
					val nodeChanges = requireNotNull(pendingMoves[id])
					nodeChanges -= path
					if (nodeChanges.isEmpty()) {
						pendingMoves.remove(id)
						astrayMoves -= id
					}
				}
			}
		}
	}

	// The cloud still holds an astray node at its source path, unless another node took that place.
	private fun startOfAstrayMove(vault: Vault, id: Long, sourcePath: String): VaultPath {
		val entity = synchronized(changeLock) {
			dao.load(vault.id, sourcePath)
		}
		if (entity != null) {
			// Throws if another document now holds the source path.
			check(entity.id == id) { "${documentId(vault.id, id)} isn't moved, another node took the place where the cloud still has it" }
		}
		return VaultPath(vault, sourcePath)
	}

	// A move still running is marked astray instead of being discarded.
	private fun undoMove(vault: Vault, id: Long) {
		// A move still in pendingMoves is flagged astray rather than discarded.
		if (pendingMoves.containsKey(id)) {
			astrayMoves += id
			return
		}
		dao.loadById(id)?.let { discardPendingChange(vault, it) }
	}

	/**
	 * Marks the document as pending deletion and deletes it from the cloud in the background.
	 * Returns the document ids of its cached descendants.
	 */
	fun delete(path: VaultPath, userInitiated: Boolean = false): Deletion = synchronized(changeLock) {
		val entity = requireCachedDocument(path)
		val descendantIds = dao.loadDescendantIds(path.vault.id, path.path).map { documentId(path.vault.id, it) }
		// Each deletion gets a fresh token, which is passed to its undo.
		val token = deleteTokens.incrementAndGet()
		dao.markPendingDelete(path.vault.id, path.path, token)
		val parent = requireNotNull(path.parent)
		onChanged(parent)
		val id = requireNotNull(entity.id)
		val requestedPath = requestedPath(path)
		val result = applyInBackground(path.vault, id, listOf(path), userInitiated, undo = { restoreDeleted(path, id, token) }) {
			deleteAfterCreationWait(id, path, entity, requestedPath, parent, token)
		}
		Deletion(descendantIds, result)
	}

	/**
	 * The delete runs only while the row's pendingDelete still equals the token. Clearing the
	 * token in restoreDeleted cancels a waiting delete.
	 */
	private fun deleteAfterCreationWait(id: Long, path: VaultPath, entity: DocumentMetadataEntity, request: RequestedPath, hiddenAt: VaultPath, token: Long) {
		awaitCreation(id)

		// only go on if the row still carries the token of this delete
		val row = dao.loadById(id)?.takeIf { it.pendingDelete == token } ?: return

		if (row.isNeverInCloud) {
			deleteUnconfirmedUpload(id)
			if (row.isFolder) {
				// a failed creation may have left parts of the folder in the cloud
				deleteLeftOverOfFailedCreation(VaultPath(path.vault, row.sourcePath ?: row.path), id)
			}
		} else {
			// The entity is the state when the delete was requested. If it had never been in the
			// cloud but the row is now, the cloud copy sits at the row's source path or path, not
			// at the requested path.
			val from = if (entity.isNeverInCloud) VaultPath(path.vault, row.sourcePath ?: row.path) else inCloud(request)
			deleteInCloud(cloudNode(from, entity.isFolder), documentId(path.vault.id, id))
			unconfirmedUploads.remove(id)
		}

		// The lock order is changeLock, then finishedChanges, as in deleteUnconfirmedUpload.
		// Taking them in the other order anywhere could deadlock.
		synchronized(changeLock) {
			synchronized(finishedChanges) {
				dao.loadById(id)?.let { dao.deleteSubtree(it.vaultId, it.path) }
				finishedChanges[hiddenAt] = (finishedChanges[hiddenAt] ?: 0L) + 1L
			}
		}
	}

	private fun deleteLeftOverOfFailedCreation(cloudPath: VaultPath, id: Long) {
		try {
			val folder = cloudNode(cloudPath, true) as CryptoFolder
			// The rest is deleted only when the folder's dir file is absent, that is, when the
			// creation never completed.
			if (!contentRepository.exists(requireNotNull(folder.dirFile))) {
				deleteInCloud(folder, documentId(cloudPath.vault.id, id))
			}
		} catch (e: MissingCryptorException) {
			// A missing cryptor is passed on to the caller, while every other failure here is only
			// logged.
			throw e
		} catch (e: Exception) {
			LOG.w(e, "Deleting what the failed creation of ${documentId(cloudPath.vault.id, id)} left in the cloud failed")
		}
	}

	private fun deleteInCloud(node: CloudNode, documentId: String) {
		try {
			contentRepository.delete(node)
		} catch (e: NoSuchCloudFileException) {
			LOG.i("$documentId was already gone from the cloud")
		} catch (e: NotFoundException) {
			LOG.i("$documentId was already gone from the cloud")
		}
	}

	private fun deleteUnconfirmedUpload(id: Long) {
		val unconfirmed = unconfirmedUploads.remove(id) ?: return
		val path = unconfirmed.cloudPath

		// only delete if no other document took over the path
		val row = dao.load(path.vault.id, path.path)
		// A missing row still lets the delete go on. Only a row with another id, meaning another
		// document now owns this path, stops it.
		if (row != null && row.id != id) return

		try {
			val file = contentRepository.file(parentFolder(path), path.name)
			val remote = contentRepository.metadata(file)
			if (!isUnconfirmedUpload(unconfirmed, remote)) return
			requireNotNull(remote)

			// this check is never cancelled
			if (!holdsOneOf(remote, unconfirmed.digests) { false }) return

			// the file must not have changed while its content was checked
			val status = contentRepository.metadata(file)
			// The content check can take a while, so size and modified time are read again. Any
			// difference means a newer write landed meanwhile, and that file must not be deleted.
			if (status == null || status.size != remote.size || status.modified?.time != remote.modified?.time) return

			LOG.i("Deleting what an unconfirmed upload of ${documentId(path.vault.id, id)} put into the cloud")
			contentRepository.delete(file)
			val parent = requireNotNull(path.parent)
			synchronized(changeLock) {
				synchronized(finishedChanges) {
					dao.updateLastEnumeratedAt(parent.vault.id, parent.path, null)
					finishedChanges[parent] = (finishedChanges[parent] ?: 0L) + 1L
				}
			}
			onChanged(parent)
		} catch (e: MissingCryptorException) {
			// keep it so the delete can be tried again later
			unconfirmedUploads.putIfAbsent(id, unconfirmed)
			throw e
		} catch (e: Exception) {
			LOG.w(e, "Deleting what an unconfirmed upload of ${documentId(path.vault.id, id)} may have put into the cloud failed")
		}
	}

	private fun restoreDeleted(path: VaultPath, id: Long, token: Long) {
		dao.clearPendingDelete(id, token)
		val entity = dao.loadById(id) ?: return
		if (entity.path != path.path) {
			dao.clearSourcePath(id)
			dao.updateLastEnumeratedAt(entity.vaultId, entity.parentPath, null)
		}
		onChanged(VaultPath(path.vault, entity.parentPath))
	}

	fun upload(path: VaultPath, localFile: File, baseLastModified: (VaultPath) -> Long?, progressAware: ProgressAware<UploadState> = ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, modifiedDate: Long? = null, userInitiated: Boolean = false, onUploaded: OnUploaded): Upload {
		synchronized(changeLock) {
			dao.markUploading(path.vault.id, path.path)
			val entity = dao.load(path.vault.id, path.path) ?: throw FileNotFoundException("Unknown document: ${logId(path)}")
			val upload = Upload(requestedPath(path), requireNotNull(entity.id), entity.uploadGeneration, localFile, progressAware, modifiedDate, userInitiated, onUploaded)
			uploadFailures.remove(upload.id)
			onChanged(requireNotNull(path.parent))

			// A document hidden by a pending delete gets a cancelled upload. That upload is never
			// scheduled and never enters uploads.
			if (loadVisible(path) == null) {
				upload.result.completeExceptionally(CancellationException("${logId(path)} is being deleted"))
				return upload
			}

			uploads += upload
			scheduler.upload(path) {
				uploadNow(upload, baseLastModified)
			}.whenComplete { _, e ->
				if (e != null) {
					uploads -= upload
					upload.result.completeExceptionally(e.unwrap())
				}
			}
			return upload
		}
	}

	fun markPendingUpload(path: VaultPath) {
		synchronized(changeLock) {
			dao.markUploading(path.vault.id, path.path)
			onChanged(requireNotNull(path.parent))
		}
	}

	fun markInterruptedWritePending(vaultId: Long, path: String) {
		synchronized(changeLock) {
			dao.markUploading(vaultId, path)
		}
	}

	fun abandonUpload(path: VaultPath) {
		synchronized(changeLock) {
			val entity = dao.load(path.vault.id, path.path)?.takeIf(DocumentMetadataEntity::isUploading) ?: return
			abandonUpload(entity)
			onChanged(requireNotNull(path.parent))
		}
	}

	fun abandonUploadsWithoutLocalCopy() {
		synchronized(changeLock) {
			dao.loadUploadsWithoutLocalCopy().forEach(::abandonUpload)
		}
	}

	private fun abandonUpload(entity: DocumentMetadataEntity) {
		unconfirmedUploads.remove(entity.id)
		// A row never in the cloud has nothing left to fall back on, so it is dropped with its
		// subtree. Other rows revert to synced.
		if (entity.isNeverInCloud) {
			dao.deleteSubtree(entity.vaultId, entity.path)
		} else {
			dao.markSynced(requireNotNull(entity.id))
		}
		dao.updateLastEnumeratedAt(entity.vaultId, entity.parentPath, null)
	}

	fun isUploading(path: VaultPath): Boolean {
		val entity = dao.load(path.vault.id, path.path)
		return entity != null && entity.isUploading
	}

	/**
	 * The path is picked and inserted under the lock, so two calls never receive the same conflict
	 * path.
	 */
	fun createConflictCopy(path: VaultPath): VaultPath = synchronized(changeLock) {
		val conflict = unusedConflictPath(path)
		insertUploadingFile(conflict)
		onChanged(requireNotNull(path.parent))
		conflict
	}

	private fun insertUploadingFile(path: VaultPath): Long {
		return dao.insert(DocumentMetadataEntity().also {
			it.vaultId = path.vault.id
			it.path = path.path
			it.parentPath = requireNotNull(path.parent).path
			it.name = path.name
			it.mimeType = fileMimeType(path.name)
			it.status = "UPLOADING"
		})
	}

	fun <T> withChangesPaused(block: () -> T): T = synchronized(changeLock) {
		block()
	}

	fun hasUploadNotEnded(path: VaultPath): Boolean {
		val entity = dao.load(path.vault.id, path.path) ?: return false
		// An upload can still be in flight after its row stopped being UPLOADING, so the in-memory
		// set is checked too.
		return entity.isUploading || uploads.any { it.id == entity.id }
	}

	fun hasUploads(): Boolean = uploads.isNotEmpty()

	/**
	 * Called once an upload is on the cloud.
	 *
	 * @param uploadedPath the path the file is reachable under now
	 */
	fun interface OnUploaded {
		/**
		 * @param lastModified the modification date of the uploaded file in the cloud, if known
		 * @param isLatestWrite `true` if no newer write of the document was started meanwhile
		 */
		fun onUploaded(path: VaultPath, uploadedPath: VaultPath, lastModified: Long?, isLatestWrite: Boolean)
	}

	// Discards everything written to it, failing once the flag is set.
	private class CancelAwareOutputStream(private val cancelled: Flag) : OutputStream() {

		// Bytes are thrown away. Only their digest matters, so each write just checks for
		// cancellation.
		override fun write(b: Int) = throwIfCancelled()

		override fun write(b: ByteArray, off: Int, len: Int) = throwIfCancelled()

		fun throwIfCancelled() {
			if (cancelled.get()) throw org.ixrato.domain.exception.CancellationException()
		}
	}

	fun hasUploadOf(localFile: File): Boolean = uploads.any { it.localFile == localFile }

	fun hasUploadInFlight(path: VaultPath): Boolean {
		val entity = dao.load(path.vault.id, path.path) ?: return false
		// Only an upload of the current upload generation counts as in flight.
		return uploads.any { it.id == entity.id && it.generation == entity.uploadGeneration }
	}

	// A remote file this upload recognises as its own is replaced, one with the same content is taken as
	// uploaded, any other one leads to a conflict copy.
	private fun uploadNow(upload: Upload, baseLastModified: (VaultPath) -> Long?) {
		val entity = upload.current()
		if (entity == null || upload.isStopped) {
			uploads.remove(upload)
			endUnperformed(upload)
			return
		}
		val path = VaultPath(upload.vault, entity.path)
		if (isHeldByInterruptedMove(path)) {
			uploads.remove(upload)
			LOG.i("Uploading ${documentId(entity)} waits until an interrupted move is settled")
			upload.result.completeExceptionally(CancellationException("Uploading ${documentId(entity)} waits until an interrupted move is settled"))
			return
		}
		val eventsProgress = ThrottlingProgressAware<UploadState> { progress -> events.onUploadProgress(path, progress!!) }
		val progressAware = ProgressAware<UploadState> { progress ->
			upload.progressAware.onProgress(progress)
			eventsProgress.onProgress(progress)
		}
		// The attempt that is about to be sent, remembered if its outcome stays unknown.
		var attempt: UnconfirmedUpload? = null
		try {
			createKeptFoldersAbove(upload.id, upload.requested)
			val cloudPath = inCloud(upload.requested)
			val remoteFile: CloudFile? = contentRepository.metadata(contentRepository.file(parentFolder(cloudPath), cloudPath.name))
			val base = baseLastModified(path) ?: entity.lastModified
			// An earlier attempt only counts if it targeted the same cloud path.
			val previous = unconfirmedUploads[upload.id]?.takeIf { it.cloudPath == cloudPath }
			val unconfirmed = previous != null && isUnconfirmedUpload(previous, remoteFile)
			// Replace when the remote file came from an unconfirmed attempt, or was modified in
			// the same second as the base.
			val replace = remoteFile != null && (unconfirmed || (base != null && isSameSecond(remoteFile.modified?.time, base)))
			val size = upload.localFile.length()
			// An earlier attempt is extended only if it wrote the remote file or the remote file
			// is unchanged since then.
			val known = previous?.takeIf { unconfirmed || remoteFile?.modified?.time == it.cloudModified }
			val attemptFor: (VaultPath) -> UnconfirmedUpload = { target ->
				if (target == cloudPath && known != null) {
					// The sizes add up over attempts, for example {1200} becomes {1200, 1350}.
					known.copy(sizes = known.sizes + size)
				} else {
					// The remote modification time is only recorded for the original path, because
					// a renamed target has none yet.
					UnconfirmedUpload(target, setOf(size), if (target == cloudPath) remoteFile?.modified?.time else null)
				}
			}
			val result = when {
				replace -> {
					attempt = attemptFor(cloudPath)
					uploadTo(upload, cloudPath, true, progressAware)
				}
				remoteFile != null && hasSameContent(upload, remoteFile) -> {
					LOG.i("The cloud holds what the local copy of ${upload.documentId} holds, not uploading it")
					recordUploaded(upload, cloudPath, remoteFile)
				}
				remoteFile != null && base != null -> uploadConflictCopy(upload, cloudPath, path, remoteFile, progressAware)
				else -> retryingNameCollisions(upload.id, cloudPath) { target ->
					attempt = attemptFor(target)
					uploadTo(upload, target, false, progressAware)
				}
			}
			unconfirmedUploads.remove(upload.id)
			uploads.remove(upload)
			upload.result.complete(result)
		} catch (e: Exception) {
			// The attempt is kept together with the digest that was sent, if any, so that the next
			// upload can match it.
			attempt?.let { unconfirmedUploads[upload.id] = it.copy(digests = it.digests + listOfNotNull(upload.sentDigest)) }
			uploads.remove(upload)
			// A missing cryptor is handled like a stop, not like a failure.
			if (upload.isStopped || e is MissingCryptorException) {
				LOG.i("Uploading ${documentId(entity)} was stopped")
				upload.result.completeExceptionally(CancellationException("Uploading ${documentId(entity)} was stopped"))
			} else if (e is CancellationException) {
				LOG.i("Uploading ${documentId(entity)} was given up: ${e.message}")
				upload.result.completeExceptionally(e)
			} else {
				LOG.e(e, "Uploading ${documentId(entity)} failed")
				uploadFailures[upload.id] = UploadFailure(upload.generation, e)
				upload.result.completeExceptionally(e)
				events.onChangeFailed(path, e, upload.userInitiated)
			}
		}
		// Both success and failure refresh the parent folder. The early returns above skip this.
		onChanged(requireNotNull(path.parent))
	}

	fun uploadFailure(metadata: DocumentMetadataEntity): Throwable? =
		uploadFailures[metadata.id]?.takeIf { metadata.isUploading && it.generation == metadata.uploadGeneration }?.cause

	private fun isUnconfirmedUpload(attempts: UnconfirmedUpload, remoteFile: CloudFile?): Boolean {
		// The remote file counts as ours if its size is one we sent and its time differs from the
		// one seen before. For example, sizes {1200} and a recorded time of 1000 match a remote
		// file with size 1200 and time 5000.
		if (remoteFile == null || remoteFile.size !in attempts.sizes) return false
		return remoteFile.modified?.time != attempts.cloudModified
	}

	private fun hasSameContent(upload: Upload, remoteFile: CloudFile): Boolean {
		val remoteSize = remoteFile.size
		// A size mismatch rules out the same content without reading the remote file.
		if (remoteSize == null || remoteSize != upload.localFile.length()) return false
		return try {
			// One digest of the local bytes, compared with the digest of the remote content in a single pass.
			holdsOneOf(remoteFile, listOf(digestOf(upload.localFile))) { upload.isStopped }
		}
		// A failed comparison counts as different content unless the upload was stopped.
		catch (e: Exception) {
			if (upload.isStopped) throw e
			LOG.w(e, "Comparing the cloud file with the local copy of ${upload.documentId} failed")
			false
		}
	}

	private fun holdsOneOf(remoteFile: CloudFile, digests: List<ByteArray>, cancelled: Flag): Boolean {
		// With no digests there is nothing to match, so nothing is read.
		if (digests.isEmpty()) return false
		val digest = MessageDigest.getInstance("SHA-256")
		// Cancellation is checked on every write and on every progress report.
		val stream = CancelAwareOutputStream(cancelled)
		contentRepository.read(remoteFile, DigestOutputStream(stream, digest)) { stream.throwIfCancelled() }
		val remote = digest.digest()
		return digests.any { MessageDigest.isEqual(it, remote) }
	}

	private fun digestOf(file: File): ByteArray {
		val digest = MessageDigest.getInstance("SHA-256")
		file.forEachBlock { buffer, read -> digest.update(buffer, 0, read) }
		return digest.digest()
	}

	// An upload that was not performed takes the outcome of the latest later upload of the same file, if one is queued.
	private fun endUnperformed(upload: Upload) {
		val decided = uploads
			.filter { it.id == upload.id && it.generation > upload.generation }
			.maxByOrNull { it.generation }
		// A stopped upload never takes the outcome of another upload.
		if (decided == null || upload.isStopped) {
			upload.result.completeExceptionally(CancellationException("Uploading ${upload.documentId} was not performed"))
			return
		}
		// The exception is unwrapped, so this upload fails with the same cause as the later one.
		decided.result.whenComplete { result, cause ->
			if (cause != null) upload.result.completeExceptionally(cause.unwrap())
			else upload.result.complete(result)
		}
	}

	private fun uploadTo(upload: Upload, cloudPath: VaultPath, replace: Boolean, progressAware: ProgressAware<UploadState>): VaultDocumentChangeResult<CloudFile> =
		recordUploaded(upload, cloudPath, write(cloudPath, upload, replace, progressAware))

	/**
	 * Marks the upload's entity as uploaded and reports the upload to its listener.
	 */
	private fun recordUploaded(upload: Upload, cloudPath: VaultPath, uploadedFile: CloudFile): VaultDocumentChangeResult<CloudFile> {
		val isLastModifiedFromTheCloudValue: Boolean
		var pendingEntity: DocumentMetadataEntity?
		val parentPaths: Array<VaultPath?> = arrayOfNulls<VaultPath>(1)
		parentPaths[0] = requireNotNull(cloudPath.parent)
		// Locks are always taken as changeLock, then finishedChanges; keeping this order
		// everywhere avoids deadlock.
		synchronized(changeLock) {
			synchronized(finishedChanges) {
				// the upload's entity may be gone by now
				pendingEntity = dao.loadById(upload.id)
				if (null != pendingEntity) {
					var uploadedSize = uploadedFile.size
					if (null == uploadedSize) {
						// Falls back to the local file's length when the cloud reports no size.
						uploadedSize = upload.localFile.length()
					}
					dao.markUploaded(
						upload.id, uploadedSize, uploadedFile.getModified()
							?.getTime(), upload.generation
					)
				}
				// counts the change against the parent folder, whether or not the entity still exists
				finishedChanges[parentPaths[0]!!] = (finishedChanges[parentPaths[0]!!] ?: 0L) + 1
			}
		}
		// A vanished entity returns the cloud path and skips the listener.
		val newEntity = pendingEntity ?: return VaultDocumentChangeResult<CloudFile>(cloudPath, uploadedFile)
		val newPath = VaultPath(upload.vault, newEntity!!.path)
		// reported as the latest write only if no newer write of the document was started meanwhile
		isLastModifiedFromTheCloudValue = newEntity!!.getUploadGeneration() != upload.generation
		upload.onUploaded.onUploaded(newPath, newPath, uploadedFile.getModified()?.getTime(), !isLastModifiedFromTheCloudValue)
		return VaultDocumentChangeResult<CloudFile>(newPath, uploadedFile)
	}

	/**
	 * The cloud changed the file while it was uploaded, so the local content goes into a conflict copy instead of
	 * replacing the remote change.
	 */
	private fun uploadConflictCopy(
		upload: Upload,
		cloudPath: VaultPath,
		current: VaultPath,
		remoteFile: CloudFile,
		progressAware: ProgressAware<UploadState>
	): VaultDocumentChangeResult<CloudFile> {
		// The name is picked before writing, and the copy is written with replace false, so no
		// existing file is overwritten.
		val conflictName = unusedConflictPath(current).getName()
		LOG.i(upload.documentId + " changed in the cloud, uploading the local changes as a conflict copy")
		val cloudFile = write(requireNotNull(cloudPath.parent)!!.resolve(conflictName)!!, upload, false, progressAware)
		val parentPaths: Array<VaultPath?> = arrayOfNulls<VaultPath>(1)
		parentPaths[0] = requireNotNull(cloudPath.parent)
		var pendingEntity: DocumentMetadataEntity?
		synchronized(changeLock) {
			synchronized(finishedChanges) {
				// the upload's entity may be gone by now
				pendingEntity = dao.loadById(upload.id)
				// A pending delete stores no conflict entity; it is handled after the locks are
				// released.
				if (null != pendingEntity && null == pendingEntity!!.getPendingDelete()) {
					// adds only cache entity for `cloudFile` as content has already been uploaded before
					dao.store(entity(upload.vault, cloudFile, requireNotNull(VaultPath(upload.vault, pendingEntity!!.path).parent)!!.resolve(conflictName)))
					// Records the remote version, not the local content, as the document's
					// uploaded state.
					dao.markUploaded(
						upload.id, remoteFile.size, remoteFile.getModified()
							?.getTime(), upload.generation
					)
				}
				finishedChanges.set(
					parentPaths.get(0)!!,
					(finishedChanges.get(
						parentPaths.get(0)!!
					) ?: 0L) + 1
				)
			}
		}
		// As in recordUploaded, a vanished entity skips the listener; the path is under current's
		// parent.
		val pendingEntityLocal = pendingEntity ?: return VaultDocumentChangeResult<CloudFile>(requireNotNull(current.parent)!!.resolve(conflictName)!!, cloudFile)
		// a pending delete of the document removes the conflict copy, too
		if (null != pendingEntityLocal.getPendingDelete()) {
			try {
				contentRepository.delete(cloudFile)
				val parents = requireNotNull(cloudPath.parent)
				val writes: Array<VaultPath> = arrayOf<VaultPath>(parents)
				synchronized(changeLock) {
					synchronized(finishedChanges) {
						// the removal of the copy counts as a further change of the folder
						dao.updateLastEnumeratedAt(parents.getVault().getId()!!, parents.getPath(), null)
						finishedChanges.set(
							writes.get(0),
							(finishedChanges.get(
								writes.get(0)
							) ?: 0L) + 1
						)
					}
				}
				onChanged(parents!!)
			} catch (e: Exception) {
				LOG.w(
					e,
					"Deleting the conflict copy that the upload of " + upload.documentId + " made while it was deleted failed"
				)
			}
			// Thrown even when deleting the copy failed, so the caller never treats the upload as
			// done.
			throw CancellationException(upload.documentId + " is being deleted, its conflict copy was deleted, too")
		}
		val newPath = requireNotNull(requireNotNull(VaultPath(upload.vault, pendingEntityLocal.path).parent)).resolve(conflictName)
		upload.onUploaded.onUploaded(
			VaultPath(upload.vault, pendingEntityLocal.path), newPath, cloudFile.getModified()?.getTime(),
			pendingEntityLocal.getUploadGeneration() == upload.generation
		)
		return VaultDocumentChangeResult<CloudFile>(newPath, cloudFile)
	}

	private fun <T> recordChange(folders: Array<VaultPath>, storeChange: () -> T): T {
		var isLatestUpload: Any?
		synchronized(changeLock) {
			synchronized(finishedChanges) {
				isLatestUpload = storeChange()
				// counts one change for each of the folders
				for (folder in folders) {
					finishedChanges.set(folder, (finishedChanges.get(folder) ?: 0L) + 1)
				}
			}
		}
		// Unchecked cast; it only returns what storeChange returned.
		return isLatestUpload as T
	}

	/**
	 * Null when no change was counted for the folder yet.
	 */
	private fun finishedChangesIn(folder: VaultPath): Long? {
		synchronized(finishedChanges) {
			return finishedChanges.get(folder)
		}
	}

	private fun write(path: VaultPath, upload: Upload, replace: Boolean, progressAware: ProgressAware<UploadState>): CloudFile {
		val contentSize = upload.localFile.length()
		val fileBasedDataSource = DigestingDataSource(FileBasedDataSource.from(upload.localFile))
		// The date wrapper is added only when the upload carries a modification date.
		val dataSource = if (null == upload.modifiedDate) fileBasedDataSource else DatedDataSource(fileBasedDataSource, Date(upload.modifiedDate))
		try {
			// The data source checks upload.isStopped, so stopping the upload ends the read.
			return contentRepository.write(
				contentRepository.file(parentFolder(path), path.getName(), contentSize), CancelAwareDataSource.wrap(
					dataSource
				) { upload.isStopped }, progressAware, replace, contentSize
			)
		} finally {
			// In finally, so sentDigest is set whether the write returns or throws.
			upload.sentDigest = fileBasedDataSource.digestOfCompleteRead
		}
	}

	/**
	 * The paths of the vault's pending uploads, without those held by an interrupted move.
	 */
	fun pendingUploads(vault: Vault): List<VaultPath> {
		return dao.loadPendingUploads(vault.getId()!!).map(fun(entity: DocumentMetadataEntity): VaultPath {
			return VaultPath(vault, entity.getPath())
		}).filter(fun(path: VaultPath): Boolean {
			return !isHeldByInterruptedMove(path)
		})
	}

	/**
	 * Refreshes, in the background, the cached folders touched by the vault's interrupted moves: the parent folder of
	 * each moved entity, of its source and of its move target.
	 */
	fun resolveInterruptedMoves(vault: Vault) {
		val folders: List<VaultPath>
		// Folders are collected under the lock; the refreshes run after it is released.
		synchronized(changeLock) {
			val ownInterruptedMoves = interruptedMoves.filterValues(fun(move: InterruptedMove): kotlin.Boolean {
				return move.vaultId == vault.getId()
			}).keys
			folders = ownInterruptedMoves.mapNotNull(dao::loadById)
				.flatMap(fun(entity: DocumentMetadataEntity): List<VaultPath?> {
					return listOf<VaultPath?>(
						VaultPath(vault, entity.getParentPath()),
						entity.getSourcePath()?.let { sourcePath -> VaultPath(vault, sourcePath).parent },
						entity.getMoveTargetPath()?.let { moveTargetPath -> VaultPath(vault, moveTargetPath).parent })
				}).filterNotNull()
				.distinct()
				.filter(::isCachedFolder)
		}
		folders.forEach(fun(folder: VaultPath?) {
			refreshInBackground(folder!!, true)
		})
	}

	/**
	 * Whether the path is, or lies inside of, the node of an interrupted move in its vault.
	 */
	private fun isHeldByInterruptedMove(path: VaultPath): Boolean {
		synchronized(changeLock) {
			// Skips the DAO lookups when no move is interrupted.
			if (interruptedMoves.isEmpty()) {
				return false
			}
			return interruptedMoves.keys.any(fun(id: Long): kotlin.Boolean {
				// Moves of other vaults never hold this path.
				if (path.vault.id != interruptedMoves.get(id)!!.vaultId) {
					return false
				}
				// A move whose entity is gone holds nothing.
				val movedNodePath = dao.loadById(id)?.path?.let { entityPath ->
					VaultPath(path.vault, entityPath)
				} ?: return false
				// Holds the moved node itself and everything below it.
				return movedNodePath == path || path.isAnyChildOf(movedNodePath)
			})
		}
	}

	/** Settles moves the process was interrupted in, based on what the cloud now contains. Returns whether any was settled. */
	private fun settleInterruptedMoves(folder: VaultPath, cloudChildren: List<CloudNode>): Boolean {
		var settledAny = false
		// filter returns a new map, so removing entries from interruptedMoves inside the loop is
		// allowed.
		for ((moving, interrupted) in interruptedMoves.filter { it.value.vaultId == folder.vault.id }) {
			val moved = dao.loadById(moving)
			val sourcePath = moved?.sourcePath
			if (moved == null || sourcePath == null) {
				interruptedMoves.remove(moving)
				settledAny = true
				continue
			}
			val source = VaultPath(folder.vault, sourcePath)
			val moveTarget = moved.moveTargetPath
				?.takeUnless { it == sourcePath || it == moved.path }
				?.let { VaultPath(folder.vault, it) }
			if (source.parent == folder) {
				interrupted.atSource = cloudChildren.any { it.name == source.name }
			}
			if (moved.parentPath == folder.path) {
				interrupted.atTarget = cloudChildren.any { it.name == moved.name }
			}
			if (moveTarget != null && moveTarget.parent == folder) {
				interrupted.atMoveTarget = cloudChildren.any { it.name == moveTarget.name }
			}
			// a node does not count as present in a folder that is not cached
			if (!isCachedFolder(requireNotNull(source.parent))) {
				interrupted.atSource = false
			}
			if (moveTarget != null && !isCachedFolder(requireNotNull(moveTarget.parent))) {
				interrupted.atMoveTarget = false
			}
			// A null flag means the folder holding that path has not been listed yet, so the move
			// stays unsettled until every needed folder has been seen.
			val atSource = interrupted.atSource ?: continue
			val atTarget = interrupted.atTarget ?: continue
			// Without a distinct move target, it counts as absent instead of blocking settlement.
			val atMoveTarget = if (moveTarget == null) false else interrupted.atMoveTarget ?: continue
			// If the node is at its target, or found nowhere, the cached path is kept and only the
			// source path is dropped.
			when {
				!atTarget && atSource -> {
					LOG.i("${documentId(moved)} was not moved in the cloud before the process ended, moving it back")
					dao.revertMove(moving, mimeType(moved.isFolder, source.name))
				}
				!atTarget && atMoveTarget -> {
					LOG.i("${documentId(moved)} was moved elsewhere in the cloud before the process ended, moving it there")
					// The move target becomes the source, so reverting moves the node there.
					dao.setSourcePath(moving, requireNotNull(moveTarget).path)
					dao.revertMove(moving, mimeType(moved.isFolder, moveTarget.name))
				}
				else -> dao.clearSourcePath(moving)
			}
			interruptedMoves.remove(moving)
			settledAny = true
		}
		return settledAny
	}

	/** Is the folder of known contents, so it is safe to check move progress against its children? */
	private fun isCachedFolder(path: VaultPath): Boolean {
		// The root is always a folder.
		return path.isRoot || loadVisible(path)?.isFolder == true
	}

	/** The visible document at the path, or a [FileNotFoundException] if there is none. */
	fun requireCachedDocument(path: VaultPath): DocumentMetadataEntity {
		val metadata = loadVisible(path)
		if (metadata != null) {
			return metadata
		}
		throw FileNotFoundException("Unknown document: ${logId(path)}")
	}

	private fun requireFolder(folder: VaultPath) {
		require(folder.isRoot || requireCachedDocument(folder).isFolder) { "Not a folder: ${logId(folder)}" }
	}

	/** A path in the folder whose name no cached node has yet. */
	private fun unusedPath(folder: VaultPath, name: String): VaultPath {
		var path = folder.resolve(name)
		var suffix = 0
		// Tries the plain name, then suffixes 1, 2 and so on.
		while (dao.load(path.vault.id, path.path) != null) {
			path = folder.resolve(conflictCopyName(name, (++suffix).toString()))
		}
		return path
	}

	/**
	 * Frees the target path for a new node. A node at it that is being deleted is renamed to a
	 * conflict copy name; a visible node at it is a collision.
	 */
	private fun freePath(target: VaultPath, isFolder: Boolean): VaultPath {
		// A cached node that is not visible is being deleted.
		val occupant = dao.load(target.vault.id, target.path) ?: return target
		if (loadVisible(target) != null) {
			// a visible node holds the name
			throw when {
				// Only a file placed over a folder is reported as a folder collision.
				!isFolder && occupant.isFolder -> CloudNodeIsFolderException(logId(target))
				else -> CloudNodeAlreadyExistsException(target.name)
			}
		}
		val freed = unusedConflictPath(target)
		LOG.i("${documentId(occupant)} is being deleted, giving its name to a new node")
		dao.renamePending(
			target.vault.id,
			target.path,
			freed.path,
			freed.name,
			mimeType(occupant.isFolder, freed.name),
			target.path,
		)
		return target
	}

	private fun unusedConflictPath(path: VaultPath): VaultPath {
		val parent = requireNotNull(path.parent)
		var alternative: VaultPath
		do {
			// Five characters of a random UUID, redrawn until no cached node has the name.
			val token = UUID.randomUUID().toString().take(5).uppercase()
			alternative = parent.resolve(conflictCopyName(path.name, token))
		} while (dao.load(alternative.vault.id, alternative.path) != null)
		return alternative
	}

	/**
	 * Waits until the node starts uploading. Gives up if the node disappears, after 60 seconds,
	 * or once the grace period has passed and the node is not open for writing.
	 */
	private fun awaitFirstWrite(nodeId: Long): Boolean {
		val pollStart = currentTimeMillis()
		while (true) {
			val node = dao.loadById(nodeId) ?: return false
			if (node.isUploading) {
				return true
			}
			val elapsed = currentTimeMillis() - pollStart
			// && binds tighter than ||, so 60 seconds is a hard cap and the grace period only
			// applies while the node is not open for writing. With a grace period of 2000, a
			// closed node is given up at 2000 ms and an open one at 60000 ms.
			if (elapsed >= 60_000L || elapsed >= firstWriteGracePeriod && !isOpenForWriting(nodeId)) {
				return false
			}
			Thread.sleep(50L)
		}
	}

	/**
	 * Applies the cloud change. While its target's name is taken in the cloud, the change is
	 * retried up to five times with a conflict copy name.
	 */
	private fun <T> retryingNameCollisions(nodeId: Long, target: VaultPath, ownMoves: Int = 0, cloudChange: (VaultPath) -> T): T {
		var path = target
		// Five renamed retries plus the last call below make up to six attempts. The last failure
		// is thrown to the caller.
		repeat(5) {
			try {
				return cloudChange(path)
			} catch (e: CloudNodeAlreadyExistsException) {
				LOG.i("The name of ${documentId(path.vault.id, nodeId)} is taken in the cloud, renaming it")
				path = synchronized(changeLock) { unusedConflictPath(path).also { conflictCopy ->
					dao.loadById(nodeId)?.let {
						val parent = requireNotNull(VaultPath(path.vault, it.path).parent)
						val effective = parent.resolve(conflictCopy.name)
						when {
							// no other moves pending: the cached node takes the conflict copy name too
							pendingMoves[nodeId]?.size ?: 0 == ownMoves && it.name == path.name && dao.load(path.vault.id, effective.path) == null -> {
								dao.renamePending(
									path.vault.id,
									it.path,
									effective.path,
									effective.name,
									mimeType(it.isFolder, effective.name),
									null,
								)
								scheduler.renamed(VaultPath(path.vault, it.path), effective)
								onChanged(parent)
							}
							// the pending move's source follows the node to its conflict copy name
							it.sourcePath == path.path -> {
								dao.setSourcePath(nodeId, conflictCopy.path)
								// Set only when other moves of the node are still pending.
								if (ownMoves == 0 && pendingMoves.containsKey(nodeId)) {
									astrayMoves.add(nodeId)
								}
							}
						}
					}
				}}
			}
		}
		return cloudChange(path)
	}

	private fun <T> applyInBackground(
		vault: Vault,
		nodeId: Long,
		paths: List<VaultPath>,
		userInitiated: Boolean,
		undo: () -> Unit = {
			dao.loadById(nodeId)?.let { discardPendingChange(vault, it) }
		},
		cloudChange: () -> T,
	): CompletableFuture<T> {
		val outcome = CompletableFuture<T>()
		scheduler.write(paths) {
			fun attempt() {
				try {
					// On a missing cryptor the outcome stays incomplete until resumeLockedChanges
					// runs attempt again.
					outcome.complete(cloudChange())
				} catch (e: MissingCryptorException) {
					// cryptor is missing, hold the change until the vault is unlocked again
					LOG.i("The change of ${documentId(vault.id, nodeId)} waits for its vault to be unlocked")
					synchronized(changeLock) {
						lockedChanges.getOrPut(vault.id) { mutableListOf() }
							.add { attempt() }
					}
					// reads waiting for the change fail instead of waiting for the unlock
					scheduler.failWaitingReads(vault)
				} catch (e: CancellationException) {
					LOG.i("The change of ${documentId(vault.id, nodeId)} was given up: ${e.message}")
					// Cancellation neither undoes the change nor reports a failure.
					outcome.completeExceptionally(e)
				} catch (e: Exception) {
					LOG.e(e, "Applying a change of ${documentId(vault.id, nodeId)} to the cloud failed")
					// An undo failure is only logged and the failure event is still sent. finally
					// completes the outcome even if onChangeFailed throws.
					try {
						try {
							synchronized(changeLock) {
								undo()
							}
						} catch (undoFailure: Exception) {
							LOG.e(undoFailure, "Undoing the change of ${documentId(vault.id, nodeId)} failed")
						}
						// paths must not be empty.
						events.onChangeFailed(paths.last(), e, userInitiated)
					} finally {
						outcome.completeExceptionally(e)
					}
				} catch (e: Throwable) {
					LOG.e(e, "Applying a change of ${documentId(vault.id, nodeId)} to the cloud failed")
					outcome.completeExceptionally(e)
				}
			}
			attempt()
			// The write block returns the outcome, which may complete long after this block
			// returns.
			outcome
		}
		return outcome
	}

	/** Applies all changes held back for the vault while its cryptor was missing. */
	fun resumeLockedChanges(vault: Vault) {
		synchronized(changeLock) {
			// Removed before running, so a change that finds the cryptor missing again is held in
			// a new list.
			lockedChanges.remove(vault.id)?.forEach { change ->
				CompletableFuture.runAsync({ change() }, scheduler.unordered)
			}
		}
	}

	private fun markMoved(id: Long, target: VaultPath, cloudPath: VaultPath) {
		val remembered = pendingMoves[id]

		// When exactly one move is remembered for the document, its source path is cleared.
		// Otherwise the cloud path becomes the source. If that differs from the target, the
		// document is marked astray.
		if (remembered != null && remembered.size == 1) {
			dao.clearSourcePath(id)
			return
		}

		dao.setSourcePath(id, cloudPath.path)
		if (cloudPath != target) {
			astrayMoves.add(id)
		}
	}

	private fun discardPendingChange(vault: Vault, pending: DocumentMetadataEntity) {
		val sourcePath = pending.sourcePath
		// A pending move is reverted, with the mime type taken from the source name. A creation or
		// other change is discarded instead. Both the current parent and the source parent are
		// notified.
		if (sourcePath != null && !pending.isCreating) {
			dao.revertMove(requireNotNull(pending.id), mimeType(pending.isFolder, sourcePath.substringAfterLast('/')))
		} else {
			dao.discardPendingChange(pending)
		}
		onChanged(VaultPath(vault, pending.parentPath))
		if (sourcePath != null) {
			onChanged(requireNotNull(VaultPath(vault, sourcePath).parent))
		}
	}

	/**
	 * The folders above [path] as the cache knows them, and which of them are still being created.
	 */
	private fun requestedPath(path: VaultPath): RequestedPath {
		// Reversed so the list runs from the topmost folder down, the order cloudFolders resolves
		// them in. A folder unknown to the cache gives a null ID.
		val folders = path.ancestors().filterNot { it.isRoot }.toList().asReversed().map { dao.load(it.vault.id, it.path) }
		return RequestedPath(
			path,
			folders.map { it?.id },
			folders.filter { it != null && it.isCreating }.mapNotNull { it?.id }.toSet()
		)
	}

	private fun inCloud(requested: RequestedPath, name: String = requested.path.name): VaultPath {
		val folder = synchronized(changeLock) {
			cloudFolders(requested).lastOrNull() ?: VaultPath(requested.path.vault)
		}
		return folder.resolve(name)
	}

	internal fun readFromCloud(path: VaultPath): () -> VaultPath {
		// The path and ID are captured now. The returned function reads the name later, when the
		// read actually runs.
		val (requested, id) = synchronized(changeLock) {
			requestedPath(path) to loadVisible(path)?.id
		}
		return {
			val name = synchronized(changeLock) {
				id?.let { dao.loadById(it) }?.let { nameInCloud(it) }
			}
			inCloud(requested, name ?: requested.path.name)
		}
	}

	/**
	 * The paths in the cloud of the folders above the requested path.
	 */
	private fun cloudFolders(requested: RequestedPath): List<VaultPath> {
		var folder = VaultPath(requested.path.vault)
		// IDs are fixed at request time but names are read again now, so a folder renamed since
		// still resolves to its cloud name.
		return requested.path.ancestors().filterNot { it.isRoot }.toList().asReversed().zip(requested.folderIds) { path, id ->
			folder = folder.resolve(id?.let { dao.loadById(it) }?.let { nameInCloud(it) } ?: path.name)
			folder
		}
	}

	/**
	 * The name a document has in the cloud: while a move is pending, the name it is moved from.
	 */
	private fun nameInCloud(node: DocumentMetadataEntity): String = node.sourcePath?.substringAfterLast('/') ?: node.name

	private fun createKeptFoldersAbove(id: Long, requested: RequestedPath) {
		requested.creatingFolderIds.forEach { awaitCreation(it) }
		// "== false" treats a folder that is no longer in the cache as not created. Such a folder
		// goes on to the locked path, which throws.
		if (requested.creatingFolderIds.all { dao.loadById(it)?.isCreating == false }) {
			return
		}
		synchronized(keptFolderCreation) {
			requested.folderIds.forEachIndexed { index, folderId ->
				val keptId = folderId?.takeIf { it in requested.creatingFolderIds } ?: return@forEachIndexed
				val vaultId = requested.path.vault.id
				val moved = { documentId(vaultId!!, id) + " was moved while a folder above it wasn't in the cloud" }

				val (folder, cloudPath) = synchronized(changeLock) {
					val folder = dao.loadById(keptId)
					if (folder == null) {
						if (dao.loadById(id) == null) {
							throw CancellationException(documentId(vaultId!!, id) + " was dropped with a folder above it")
						}
						throw IllegalStateException(moved())
					}
					// A folder still waiting to be created must still sit below the folder the request saw above it.
					if (folder.isCreating && folder.sourcePath == null) {
						val parentId = if (folder.parentPath.isNotEmpty()) {
							dao.load(vaultId!!, folder.parentPath)?.id
						} else {
							null
						}
						// For the topmost folder, index - 1 gives null, which matches a folder
						// with an empty parent path.
						check(parentId == requested.folderIds.getOrNull(index - 1)) { moved() }
					}
					folder to cloudFolders(requested)[index]
				}

				if (folder.isCreating) {
					LOG.i("Creating " + documentId(folder) + ", which was kept for the writes below it")
					retryingNameCollisions(keptId, cloudPath) { current ->
						contentRepository.create(contentRepository.folder(parentFolder(current), current.name))
					}

					val parent = VaultPath(requested.path.vault, folder.parentPath)
					synchronized(changeLock) {
						// Marking the folder created and bumping its parent's count happen
						// together. A listing of the parent that is still in flight then sees the
						// count change and lists again.
						synchronized(finishedChanges) {
							dao.markCreated(keptId, null, null)
							finishedChanges[parent] = (finishedChanges[parent] ?: 0L) + 1
						}
					}
				}
			}
		}
	}

	private fun awaitCreation(id: Long) {
		// The future is read under the lock but joined outside it, so waiting for a creation never
		// holds changeLock.
		synchronized(changeLock) { runningCreations[id] }?.join()
	}

	private fun lastEnumeratedAt(folder: VaultPath): Long? = dao.load(folder.vault.id, folder.path)?.lastEnumeratedAt

	/**
	 * A folder never listed is always due.
	 */
	private fun isListingDue(lastEnumeratedAt: Long?): Boolean = lastEnumeratedAt == null || isOutdated(lastEnumeratedAt)

	/**
	 * A timestamp exactly one interval old already counts as outdated.
	 */
	private fun isOutdated(timestamp: Long): Boolean = currentTimeMillis() - timestamp >= REFRESH_INTERVAL_MILLIS

	private fun loadVisible(path: VaultPath): DocumentMetadataEntity? = dao.loadVisible(path.vault.id, path.path)

	private fun refreshInBackground(folder: VaultPath, force: Boolean) {
		val failedAt = failedListings[folder]?.failedAt
		// && binds tighter than ||. A folder skipped for a recent failure is therefore never added
		// to refreshing, and one that is already refreshing is not listed a second time.
		if (!force && failedAt != null && !isOutdated(failedAt) || !refreshing.add(folder)) {
			return
		}
		// Every failure except a locked vault is recorded with its time. Listeners are told in
		// every case except a locked vault.
		scheduler.read(folder) { enumerateNow(folder) }.whenComplete { _, e ->
			val cause = e?.unwrap()
			refreshing.remove(folder)
			if (cause is MissingCryptorException) {
				LOG.i("Refreshing " + logId(folder) + " was skipped, the vault has been locked")
				return@whenComplete
			}
			if (cause != null) {
				LOG.w(cause, "Refreshing " + logId(folder) + " failed")
				failedListings[folder] = FailedListing(currentTimeMillis(), cause)
			}
			onChanged(folder)
		}
	}

	private fun enumerate(folder: VaultPath) {
		scheduler.read(folder) { enumerateNow(folder) }.await()
	}

	/**
	 * Lists the folder up to three times. If a change reaches the cloud during a listing, that
	 * listing is discarded and the folder is listed again. After three such misses,
	 * FolderKeptChangingException is thrown.
	 */
	private fun enumerateNow(folder: VaultPath) {
		repeat(3) {
			val changes = finishedChangesIn(folder)
			val entries = contentRepository.list(cloudFolder(folder))
			// A change that finished while the folder was listed makes the listing outdated.
			val settled = synchronized(changeLock) {
				synchronized(finishedChanges) {
					if (finishedChanges[folder] == changes) {
						val settled = settleInterruptedMoves(folder, entries)
						dao.storeChildren(folderEntity(folder, currentTimeMillis()), entries.map { entity(folder.vault, it) })
						failedListings.remove(folder)
						settled
					} else {
						null
					}
				}
			}
			// Null means the count moved and the folder is listed again. The callback runs only
			// after both locks are released.
			if (settled != null) {
				if (settled) {
					onInterruptedMovesResolved?.invoke(folder.vault)
				}
				return
			}
			LOG.d("A change reached the cloud while listing " + logId(folder) + ", listing it again")
		}
		throw FolderKeptChangingException(logId(folder))
	}

	/**
	 * A requested path with the ids of the folders above it, as the cache knew them when it was requested.
	 */
	class RequestedPath(val path: VaultPath, val folderIds: List<Long?>, val creatingFolderIds: Set<Long>)

	private fun onChanged(folder: VaultPath) = events.onChanged(folder)

	private data class UnconfirmedUpload(
			val cloudPath: VaultPath,
			val sizes: Set<Long>,
			val cloudModified: Long?,
			val digests: List<ByteArray> = emptyList()
	)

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
}
