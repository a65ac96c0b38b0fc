package org.ixrato.data.documents

import java.io.OutputStream
import java.security.DigestOutputStream
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import org.ixrato.data.db.dao.DocumentMetadataDao
import org.ixrato.data.db.entities.DocumentMetadataEntity
import org.ixrato.domain.Cloud
import org.ixrato.domain.CloudFile
import org.ixrato.domain.CloudFolder
import org.ixrato.domain.CloudNode
import org.ixrato.domain.VaultPath
import org.ixrato.domain.exception.MissingCryptorException
import org.ixrato.domain.repository.CloudContentRepository
import org.ixrato.domain.repository.VaultDocumentChangeResult
import org.ixrato.domain.usecases.ProgressAware
import org.ixrato.domain.usecases.ThrottlingProgressAware
import org.ixrato.domain.usecases.cloud.Flag
import org.ixrato.domain.usecases.cloud.UploadState
import java.io.File

class DocumentMetadataCache internal constructor(
	private val dao: DocumentMetadataDao,
	private val events: VaultDocumentEvents,
	private val contentRepository: CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile>
) {

	private val uploads: MutableSet<Upload> = ConcurrentHashMap.newKeySet()

	/**
	 * Failures are kept per document id with the generation they belong to, so a failure of an
	 * older upload is not reported for a newer one.
	 */
	private val uploadFailures: ConcurrentHashMap<Long, UploadFailure> = ConcurrentHashMap()

	/**
	 * Attempts whose outcome stayed unknown, per document id. A later upload uses them to
	 * recognise a remote file it wrote itself.
	 */
	private val unconfirmedUploads: ConcurrentHashMap<Long, UnconfirmedUpload> = ConcurrentHashMap()

	private class UploadFailure(val generation: Long, val cause: Throwable)

	// The requested path, the ids of its folders and the ids of the folders still being created.
	class RequestedPath(val path: VaultPath, val folderIds: List<Long>, val creatingFolderIds: Set<Long>)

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
}
