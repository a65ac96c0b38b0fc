package org.ixrato.data.documents

import java.util.Date
import java.util.concurrent.CancellationException
import javax.inject.Inject
import org.ixrato.data.db.dao.DocumentMetadataDao
import org.ixrato.data.db.entities.DocumentMetadataEntity
import org.ixrato.domain.Cloud
import org.ixrato.domain.CloudFile
import org.ixrato.domain.CloudFolder
import org.ixrato.domain.CloudNode
import org.ixrato.domain.Vault
import org.ixrato.domain.VaultPath
import org.ixrato.domain.repository.CloudContentRepository
import org.ixrato.domain.repository.VaultDocumentChangeResult
import org.ixrato.domain.usecases.ProgressAware
import org.ixrato.domain.usecases.cloud.CancelAwareDataSource
import org.ixrato.domain.usecases.cloud.FileBasedDataSource
import org.ixrato.domain.usecases.cloud.UploadState

/**
 * Caches document metadata of vaults and orders local changes against their uploads; folder change
 * counts and interrupted moves live only in memory.
 */
class DocumentMetadataCache @Inject constructor(
	private val dao: DocumentMetadataDao,
	private val contentRepository: CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile>
) {

	// Serializes the ordering of local changes and their upload, see below.
	private val changeLock = Any()

	// The number of reported local changes that touched each folder, see below.
	private val finishedChanges = HashMap<VaultPath, Long?>()

	/**
	 * Keyed by entity id and guarded by changeLock.
	 */
	private val interruptedMoves: HashMap<Long, InterruptedMove> = HashMap()

	private class InterruptedMove(val vaultId: Long) {
		var atSource: Boolean? = null
		var atMoveTarget: Boolean? = null
		var atTarget: Boolean? = null
	}

	/**
	 * Called once an upload is on the cloud.
	 *
	 * @param uploadedPath the path the file is reachable under now
	 */
	interface OnUploaded {
		/**
		 * @param lastModified the modification date of the uploaded file in the cloud, if known
		 * @param isLatestWrite `true` if no newer write of the document was started meanwhile
		 */
		fun onUploaded(path: VaultPath, uploadedPath: VaultPath, lastModified: Long?, isLatestWrite: Boolean)
	}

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


}
