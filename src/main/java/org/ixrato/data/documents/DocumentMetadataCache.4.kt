package org.ixrato.data.documents

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import org.ixrato.data.cloud.crypto.CryptoFolder
import org.ixrato.data.db.dao.DocumentMetadataDao
import org.ixrato.data.db.entities.DocumentMetadataEntity
import org.ixrato.domain.Cloud
import org.ixrato.domain.CloudFile
import org.ixrato.domain.CloudFolder
import org.ixrato.domain.CloudNode
import org.ixrato.domain.VaultPath
import org.ixrato.domain.exception.MissingCryptorException
import org.ixrato.domain.exception.NoSuchCloudFileException
import org.ixrato.domain.exception.NotFoundException
import org.ixrato.domain.repository.CloudContentRepository
import org.ixrato.domain.usecases.ProgressAware
import org.ixrato.domain.usecases.cloud.UploadState

internal class DocumentMetadataCache(
	private val dao: DocumentMetadataDao,
	private val scheduler: CloudTaskScheduler,
	private val contentRepository: CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile>
) {

	private val changeLock = Any()
	/**
	 * This is a plain HashMap, so it is only touched while holding its own monitor. It counts
	 * finished changes per path, starting at 0.
	 */
	private val finishedChanges = hashMapOf<VaultPath, Long>()

	private val uploads: MutableSet<Upload> = ConcurrentHashMap.newKeySet()
	private val uploadFailures = ConcurrentHashMap<Long, UploadFailure>()
	private val unconfirmedUploads = ConcurrentHashMap<Long, UnconfirmedUpload>()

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
					upload.result.completeExceptionally(unwrap(e))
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

	fun interface OnUploaded {
		fun onUploaded(path: VaultPath, uploadedPath: VaultPath, lastModified: Long?, isLatestWrite: Boolean)
	}

	class RequestedPath(val path: VaultPath, val folderIds: List<Long>, val creatingFolderIds: Set<Long>)
}
