package org.ixrato.data.documents

import java.io.FileNotFoundException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import org.ixrato.data.db.dao.DocumentMetadataDao
import org.ixrato.data.db.entities.DocumentMetadataEntity
import org.ixrato.domain.Cloud
import org.ixrato.domain.CloudFile
import org.ixrato.domain.CloudFolder
import org.ixrato.domain.CloudNode
import org.ixrato.domain.Vault
import org.ixrato.domain.VaultPath
import org.ixrato.domain.exception.BackendException
import org.ixrato.domain.exception.MissingCryptorException
import org.ixrato.domain.exception.NoSuchCloudFileException
import org.ixrato.domain.exception.authentication.AuthenticationException
import org.ixrato.domain.repository.CloudContentRepository
import org.ixrato.domain.repository.CloudRepository
import org.ixrato.domain.repository.VaultRepository
import org.ixrato.util.file.MimeTypes

/**
 * Caches the document metadata of vaults, listing folders from the backend as needed.
 */
class DocumentMetadataCache (
	private val dao: DocumentMetadataDao,
	private val scheduler: CloudTaskScheduler,
	private val events: VaultDocumentEvents,
	private val contentRepository: CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile>,
	private val cloudRepository: CloudRepository,
	private val vaultRepository: VaultRepository,
	private val mimeTypes: MimeTypes,
	private val firstWriteGracePeriod: Long = 2000L,
	private val currentTimeMillis: () -> Long = { System.currentTimeMillis() }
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

	private val changeLock = Any()

	private val finishedChanges = HashMap<VaultPath, Long>()

	/** Folders a refresh from the backend runs for. */
	private val refreshing: MutableSet<VaultPath> = ConcurrentHashMap.newKeySet<VaultPath>()

	/** Latest failed listing per folder. */
	private val failedListings = ConcurrentHashMap<VaultPath, FailedListing>()

	private val uploads: MutableSet<Upload> = ConcurrentHashMap.newKeySet<Upload>()

	private val pendingMoves = HashMap<Long, List<VaultPath>>()

	private val astrayMoves = HashSet<Long>()

	private val deleteTokens = AtomicLong()

	/** Called for a vault once its interrupted moves are resolved. */
	@Volatile var onInterruptedMovesResolved: ((Vault) -> Unit)? = null

	private val lockedChanges = HashMap<Long, List<() -> Unit>>()

	/** Moves left unfinished with pending writes below their target, by document id. */
	private val interruptedMoves = HashMap<Long, InterruptedMove>()

	private val runningCreations = HashMap<Long, CompletableFuture<Unit>>()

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
		var atMoveTarget: Boolean? = null
		var atTarget: Boolean? = null
	}

	/** Tells whether a document is open for writing. */
	@Volatile
	var isOpenForWriting: (Long) -> Boolean = { true }

	private val uploadFailures = ConcurrentHashMap<Long, UploadFailure>()

	private class UploadFailure internal constructor(val generation: Long, val cause: Throwable)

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

}
