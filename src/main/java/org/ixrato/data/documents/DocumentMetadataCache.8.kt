package org.ixrato.data.documents

import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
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
import org.ixrato.domain.repository.CloudContentRepository

class DocumentMetadataCache(
	private val dao: DocumentMetadataDao,
	private val scheduler: CloudTaskScheduler,
	private val contentRepository: CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile>,
	private val currentTimeMillis: () -> Long
) {

	/**
	 * Called with the vault after a listing has settled interrupted moves in it.
	 */
	@Volatile
	private var onInterruptedMovesResolved: ((Vault) -> Unit)? = null

	/**
	 * Guards the cached metadata while it is read or changed.
	 */
	private val changeLock = Any()

	/**
	 * How many changes have completely reached the cloud in each folder.
	 *
	 * A growing count lets a listing notice that the cloud no longer matches what it read.
	 */
	private val finishedChanges = HashMap<VaultPath, Long>()

	/**
	 * Folders being re-listed in the background.
	 * Keeps them from being listed more than once at a time.
	 */
	private val refreshing = mutableSetOf<VaultPath>()

	/**
	 * Folders whose last listing failed.
	 * A failed folder isn't refreshed again before the refresh interval has passed, unless forced.
	 */
	private val failedListings = ConcurrentHashMap<VaultPath, FailedListing>()

	private val pendingMoves = HashMap<Long, MutableList<VaultPath>>()

	/**
	 * Documents that are present in the cloud somewhere other than where the cache says.
	 */
	private val astrayMoves = HashSet<Long>()

	/**
	 * Creations currently running, keyed by the document's metadata ID.
	 */
	private val runningCreations = HashMap<Long, CompletableFuture<Unit>>()

	/**
	 * Lets only one caller at a time create the folders that were kept back.
	 */
	private val keptFolderCreation = Any()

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

	private class FailedListing(val failedAt: Long, val cause: Throwable)

	private class FolderKeptChangingException(folderId: String) : BackendException("$folderId kept changing while it was listed")
}
