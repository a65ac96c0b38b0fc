package org.ixrato.data.documents

import java.io.FileNotFoundException
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import org.ixrato.data.db.dao.DocumentMetadataDao
import org.ixrato.data.db.entities.DocumentMetadataEntity
import org.ixrato.domain.Cloud
import org.ixrato.domain.CloudFile
import org.ixrato.domain.CloudFolder
import org.ixrato.domain.CloudNode
import org.ixrato.domain.VaultPath
import org.ixrato.domain.exception.NoSuchCloudFileException
import org.ixrato.domain.repository.CloudContentRepository
import org.ixrato.domain.repository.VaultDocumentChangeResult
import org.ixrato.domain.usecases.ProgressAware
import org.ixrato.domain.usecases.cloud.EmptyDataSource

// Keeps the metadata of vault documents in the database and applies the changes to the cloud in the background.
class DocumentMetadataCache(
	private val dao: DocumentMetadataDao,
	private val contentRepository: CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile>,
	private val currentTimeMillis: () -> Long,
	private val changeLock: Any,
) {

	// Number of finished cloud changes per folder
	private val finishedChanges = HashMap<VaultPath, Long>()
	// Paths a document was moved away from while its moves are still pending, by document id
	private val pendingMoves = HashMap<Long, MutableList<VaultPath>>()
	/**
	 * Futures of creations whose cloud work is running, by document id. Each is completed and
	 * removed once that work ends, whether it succeeded or failed.
	 */
	private val runningCreations = HashMap<Long, CompletableFuture<Unit>>()

	class Creation(val documentId: String, val result: CompletableFuture<VaultDocumentChangeResult<CloudNode>>)
	class FileTarget(val id: Long, val isNew: Boolean)
	class RequestedPath(val path: VaultPath, val folderIds: List<Long>, val creatingFolderIds: Set<Long>)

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
			var movedName = target.name
			return applyInBackground(source.vault, id, affected, userInitiated, { undoMove(source.vault, id) }) {
				createKeptFoldersAbove(id, targetRequested)
				retryingNameCollisions(id, inCloud(sourceRequested, currentDocument.name!!)) { actualSource ->
					val sourceCloudNode = currentDocument.asCloudNode(parentFolder(actualSource))
					// Collisions at the target are resolved here by retrying rather than failing.
					val actualTarget = moveWithCollisionCheck(id, folder, inCloud(targetRequested, movedName), isFolder = currentDocument.isFolder, failIfTaken = false)
					movedName = actualTarget.name
					contentRepository.move(sourceCloudNode, parentFolder(actualTarget)).also {
						dao.markMoved(id, sourceFolder.path, sourceFolder.name, source.path, actualTarget.path, actualTarget.name)
						finishedChanges[folder] = (finishedChanges[folder] ?: 0L) + 1L
						finishedChanges[sourceFolder] = (finishedChanges[sourceFolder] ?: 0L) + 1L
						LOG.d("Moved ${logId(source)} to ${logId(actualTarget)}")
					}
				}
			}
		}
	}
}
