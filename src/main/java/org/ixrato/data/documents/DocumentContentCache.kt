package org.ixrato.data.documents

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.ixrato.data.db.dao.CachedFileDao
import org.ixrato.data.db.entities.CachedFileEntity
import org.ixrato.data.db.entities.DocumentMetadataEntity
import org.ixrato.domain.Cloud
import org.ixrato.domain.CloudFile
import org.ixrato.domain.CloudFolder
import org.ixrato.domain.CloudNode
import org.ixrato.domain.Vault
import org.ixrato.domain.VaultPath
import org.ixrato.domain.exception.NoSuchCloudFileException
import org.ixrato.domain.repository.CloudContentRepository
import org.ixrato.domain.usecases.ProgressAware
import org.ixrato.domain.usecases.cloud.DownloadState
import org.ixrato.domain.usecases.cloud.UploadState
import org.ixrato.util.named
import timber.log.Timber

private val LOG = Timber.named("DocumentContentCache")

/**
 * Keeps local copies of document content in [directory], registered through [dao] alongside the
 * metadata of [DocumentMetadataCache]. Writes to a copy are uploaded when it is closed, and uploads
 * left pending are resumed per vault.
 */
class DocumentContentCache @JvmOverloads constructor(
	private val dao: CachedFileDao,
	private val metadataCache: DocumentMetadataCache,
	private val scheduler: CloudTaskScheduler,
	private val contentRepository: CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile>,
	private val directory: File,
	private val thumbnails: ThumbnailStore? = null,
	private val watchClose: (File, () -> Unit) -> AutoCloseable = ::watchCloseWrite
) {

	/**
	 * Volatile as it is read on whichever thread finishes the last awaited download.
	 */
	@Volatile
	var onAwaitedDownloadsDone: (() -> Unit)? = null

	/**
	 * Concurrent as resumeUploadsOnce runs without a lock.
	 */
	private val resumedVaults: MutableSet<Long> = ConcurrentHashMap.newKeySet()

	private val awaitedDownloads = AtomicInteger()

	/**
	 * The claims per copy name — a claimed copy isn't deleted. Also the lock guarding the copies
	 * and their writers.
	 */
	private val inUse = HashMap<String, Int>()

	/** The writers per copy name, among them also those replacing another copy. */
	private val writers = HashMap<String, Writers>()

	/**
	 * Guarded by its own lock, not by inUse.
	 */
	private val detachedWriters = HashMap<String, DetachedWriters>()

	/**
	 * The base the writes of each pinned document start from, by document id. [pinnedWrites]
	 * remembers which copies received writes while pinned.
	 */
	private val pinnedBases = HashMap<String, Long?>()

	/**
	 * The names of the copies written to while their document was pinned.
	 */
	private val pinnedWrites = HashSet<String>()

	init {
		directory.mkdirs()
		// Uploads whose local copy is gone can't be resumed
		metadataCache.abandonUploadsWithoutLocalCopy()
		keepInterruptedWrites()
		// Uploads are resumed once the interrupted moves of a vault are resolved
		metadataCache.onInterruptedMovesResolved = { vault -> resumeUploads(vault) }
		// Whether a document has a copy open for writing
		metadataCache.isOpenForWriting = { documentId ->
			synchronized(inUse) { writers.values.any { it.documentId == documentId && it.open > 0 } }
		}
		// Removes copies left behind that are neither registered nor uploading
		evict()
	}

	/**
	 * The claimed current copy of the document, downloaded unless a copy of the same state exists.
	 */
	fun file(path: VaultPath, signal: CancellationSignal? = null, progressAware: ProgressAware<DownloadState> = ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD): File {
		return copy(path, signal, progressAware).file
	}

	/**
	 * Downloads the document unless a copy of its current state exists, without keeping a claim
	 * on the copy.
	 */
	fun prepare(path: VaultPath, progressAware: ProgressAware<DownloadState>) {
		// A registered copy survives the release; one whose registration was skipped is deleted.
		release(copy(path, null, progressAware).file)
	}

	/**
	 * Pins the current copy of the document — it isn't evicted, and writes into it start from the
	 * pinned base, which moves on with each successful upload of its own writes.
	 */
	fun pinBase(documentId: String) {
		val path = metadataCache.path(documentId)
		withCopiesLocked {
			val entity = dao.load(path.vault.id, path.path)
			val cached = entity?.lastModified ?: metadataCache.cachedDocument(path)?.lastModified
			synchronized(pinnedBases) {
				pinnedBases[documentId] = cached
				// A copy already waiting for its upload when pinned counts as written while
				// pinned, so that upload moves the base too.
				if (entity != null && metadataCache.hasUploadNotEnded(path)) {
					pinnedWrites.add(entity.localName)
				}
			}
		}
	}

	fun unpinBase(documentId: String) {
		synchronized(pinnedBases) {
			pinnedBases.remove(documentId)
			// pinnedWrites holds the copy names of all pinned documents together, so it is only
			// cleared once none is pinned.
			if (pinnedBases.isEmpty()) {
				pinnedWrites.clear()
			}
		}
	}

	/**
	 * True also when the pinned base is null.
	 */
	fun isPinned(path: VaultPath) = pinnedBase(path) != null

	private class PinnedBase(val lastModified: Long?)

	private fun pinnedBase(path: VaultPath): PinnedBase? {
		val documentId = metadataCache.documentId(path) ?: return null
		/**
		 * containsKey separates a document pinned with a null base from one that isn't pinned,
		 * which is why the result is wrapped in PinnedBase.
		 */
		return synchronized(pinnedBases) { if (pinnedBases.containsKey(documentId)) PinnedBase(pinnedBases[documentId]) else null }
	}

	/**
	 * After the upload of a write into a pinned copy, the own write is the base of the next one.
	 */
	private fun movePinnedBase(path: VaultPath, uploaded: File, lastModified: Long?) {
		val documentId = metadataCache.documentId(path) ?: return
		synchronized(pinnedBases) {
			// Only copies written while pinned move the base, and only while the document is still
			// pinned.
			if (uploaded.name in pinnedWrites && documentId in pinnedBases) {
				pinnedBases[documentId] = lastModified
			}
		}
	}

	/**
	 * The names of the copies of pinned documents.
	 */
	private fun pinnedCopies(): Set<String> {
		val documentIds = synchronized(pinnedBases) { pinnedBases.keys.toList() }
		return documentIds.mapNotNull { documentId ->
			try {
				// A pinned document whose path can't be found is left out.
				localCopy(metadataCache.path(documentId))?.name
			} catch (_: FileNotFoundException) {
				null
			}
		}.toSet()
	}

	/**
	 * The claimed copy of a pinned document, `null` when the document isn't pinned or has no copy.
	 */
	fun pinnedFile(path: VaultPath): File? {
		pinnedBase(path) ?: return null
		return localCopy(path)?.let(::claimIfPresent)
	}

	/**
	 * The claimed copy belonging to the given data without touching the cloud — `null` unless it
	 * exists and, for a document that isn't uploading, was made from the same state.
	 */
	fun currentCopy(path: VaultPath, metadata: DocumentMetadataEntity): File? {
		val entity = dao.load(path.vault.id, path.path) ?: return null
		// Outside uploads, a copy of another state isn't returned.
		if (!metadata.isUploading && !isSameSecond(entity.lastModified, metadata.lastModified)) {
			return null
		}
		return claimIfPresent(File(directory, entity.localName))
	}

	/**
	 * Downloads the file the cloud currently has into [target] without registering it as a copy.
	 */
	fun downloadUnrecorded(path: VaultPath, target: File, progressAware: ProgressAware<DownloadState> = ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD) {
		val latest = metadataCache.readFromCloud(path)
		// Neither counted as an awaited download nor claimed or registered.
		scheduler.download(path) {
			read(path, latest(), target, progressAware)
		}.await()
	}

	/** A caller is waiting for a download at this moment. */
	fun hasAwaitedDownloads() = awaitedDownloads.get() > 0

	/** Downloads and uploads are in progress. */
	fun hasTransfers() = hasAwaitedDownloads() || metadataCache.hasUploads()


	/**
	 * The claimed copy of the given data. The cloud isn't contacted when a copy of the same state
	 * is registered.
	 */
	private fun copy(requested: VaultPath, signal: CancellationSignal?, progressAware: ProgressAware<DownloadState> = ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD): Copy {
		val metadata = requireFile(metadataCache.requireCurrentDocument(requested), requested)
		val path = VaultPath(requested.vault, metadata.path)
		val cached = dao.load(path.vault.id, path.path)
		// While uploading, the copy holds writes the cloud doesn't have yet, so it is used
		// whatever its time.
		if (cached != null && (metadata.isUploading || isSameSecond(cached.lastModified, metadata.lastModified))) {
			claimIfPresent(File(directory, cached.localName))?.let { file -> return Copy(file, cached.lastModified) }
		}

		val previous = localCopy(path)
		// Claimed before the download so eviction doesn't delete the unregistered file while it is
		// written.
		val target = claim(File(directory, UUID.randomUUID().toString()))
		val fetched = download(path, target, signal, progressAware)
		// Without a date from the cloud the metadata's last modified becomes the base.
		val fetchedLastModified = fetched ?: metadata.lastModified
		// The download ran unlocked — the new copy is only registered when the path still has the
		// copy it had before and no upload
		withCopiesLocked {
			val current = currentPath(path, metadata) ?: return@withCopiesLocked
			// A copy that changed meanwhile or an upload that started leaves the download
			// unregistered.
			if (localCopy(current) != previous || metadataCache.isUploading(current)) {
				return@withCopiesLocked
			}
			storeOrDrop(current, target, fetchedLastModified)
			// previous is no longer registered here and is deleted unless someone still holds it.
			previous?.let(::deleteUnlessInUse)
		}
		// An unregistered download is still handed out claimed; it is deleted on its last release.
		return Copy(target, fetchedLastModified)
	}

	/**
	 * A claimed copy of the document opened for writing. With [keepContent] it starts with the
	 * current content; a copy held by others or by an upload gets a replacement.
	 *
	 * [claimedByCaller] is a claim the caller already holds and doesn't count against the holds
	 * of the same copy.
	 */
	@Throws(IOException::class)
	fun fileForWriting(path: VaultPath, keepContent: Boolean, signal: CancellationSignal? = null, claimedByCaller: File? = null): File {
		val metadata = requireFile(metadataCache.requireCachedDocument(path), path)

		val pinned = pinnedBase(path)
		// The content is fetched before the lock is taken, a pinned document uses its local copy
		val downloaded = if (keepContent && !metadata.isCreating) (pinned?.let { pinnedCopy(path, it, signal) } ?: copy(path, signal)) else null
		val opened = try {
			withCopiesLocked {
				// The document can have moved or vanished during the download
				val current = currentPath(path, metadata) ?: throw NoSuchCloudFileException(metadataCache.logId(path))
				val base = pinnedBase(current)?.lastModified ?: metadata.lastModified
				// A replacement comes first, then the downloaded copy, and only without either the
				// registered or a new empty copy.
				val found = ownCopy(current, downloaded, claimedByCaller, base) ?: downloaded ?: emptyCopy(current, base)
				val writer = writers.getOrPut(found.file.name) {
					Writers(metadata.id, found.lastModified, found.replaces, found.followsReplacedBase)
				}
				// Every open sets the base, also for a copy other writers already have open.
				writer.base = found.lastModified
				writer.open++
				found
			}
		} catch (ex: Exception) {
			// No copy was handed out, so the download's claim is given up.
			downloaded?.let { release(it.file) }
			throw ex
		}
		// The content of the replaced copy is copied outside of the lock
		if (opened.replaces != null && downloaded != null) {
			try {
				downloaded.file.copyTo(opened.file, overwrite = true)
			} catch (ex: Exception) {
				// Undoes the open: the writer count and the replacement's claim, deleting it
				// unless someone else holds it.
				writerClosed(opened.file)
				drop(opened.file)
				throw ex
			} finally {
				release(downloaded.file)
			}
		}
		// Dated back such that a write within the same second changes the modification time
		val now = System.currentTimeMillis() - CHANGE_DETECTION_MILLIS
		// Only when the file isn't older already; a failed setLastModified is logged, not thrown.
		if (opened.file.lastModified() > now && !opened.file.setLastModified(now)) {
			LOG.w("Failed to date back copy ${opened.file.name}, a write that keeps its length may go unnoticed")
		}
		// Recorded such that a write the process ends during is found on the next start
		try {
			// Recorded after dating back, as keepInterruptedWrites compares against this exact
			// time.
			dao.markOpenedForWriting(opened.file.name, opened.file.lastModified())
		} catch (ex: Exception) {
			LOG.w(ex, "Failed to record that copy ${opened.file.name} is open for writing, a write the process ends during may go unnoticed")
		}
		return opened.file
	}

	/**
	 * Marks copies for upload that were changed while recorded as open for writing and the process
	 * wasn't running.
	 */
	private fun keepInterruptedWrites() {
		for (entity in dao.loadOpenedForWriting()) {
			val local = File(directory, entity.localName)
			val touched = local.exists() && local.lastModified() != entity.localModifiedWhenOpened
			if (touched) {
				LOG.i("Copy ${entity.localName} was written while the process wasn't running, uploading it")
				metadataCache.markInterruptedWritePending(entity.vaultId, entity.path)
			}
			// The mark is renewed with the time found now, so the next start doesn't report this
			// same change again, while a later write still differs.
			dao.markClosedForWriting(entity.localName)
			// Keeps the written copy marked with its current modification time
			if (touched) {
				dao.markOpenedForWriting(entity.localName, local.lastModified())
			}
		}
	}

	/**
	 * The local copy of a pinned document, or a downloaded one, based on the pinned state.
	 */
	private fun pinnedCopy(path: VaultPath, pinnedBase: PinnedBase, signal: CancellationSignal?): Copy {
		val existing = localCopy(path)?.let { claimIfPresent(it) }
		// The base is the pinned one even when the existing copy is registered with another.
		return Copy(existing ?: copy(path, signal).file, pinnedBase.lastModified)
	}

	/**
	 * A new empty copy replacing the one about to be written when that one is held by someone else
	 * or has an upload, `null` when it can be written directly.
	 */
	@Throws(IOException::class)
	private fun ownCopy(path: VaultPath, downloaded: Copy?, claimedByCaller: File?, emptyBase: Long?): Copy? {
		val local = localCopy(path)
		val opened = downloaded?.file ?: local ?: return null
		// A copy already open for writing is shared with its writers rather than replaced.
		if (isOpenForWriting(opened)) {
			return null
		}
		// The claims of the download and of the caller don't count as other holders
		val shared = listOfNotNull(downloaded?.file, claimedByCaller).count { it == opened }
		// The caller's own claims are subtracted first: with the download and claimedByCaller both
		// on this copy, shared is 2, so 2 claims mean no other holder and 3 mean one.
		val heldByOthers = (inUse[opened.name] ?: 0) > shared
		// The upload state is looked up by path for the registered copy, otherwise by the file
		// itself.
		val uploading = if (opened == local) metadataCache.isUploading(path) else metadataCache.hasUploadOf(opened)
		if (!heldByOthers && !uploading) {
			return null
		}
		val replacement = claim(File(directory, UUID.randomUUID().toString()))
		try {
			replacement.createNewFile()
		} catch (ex: Exception) {
			drop(replacement)
			throw ex
		}
		// The registered copy takes the recorded base, a downloaded one its own, and without
		// download the base passed in.
		val lastModified = if (downloaded != null) (if (opened == local) recordedBase(path) else downloaded.lastModified) else emptyBase
		// After an upload or while pinned, the base is read again when the write is kept, since it
		// may have moved meanwhile.
		return Copy(replacement, lastModified, replaces = opened.name, followsReplacedBase = uploading || pinnedBase(path) != null)
	}

	/**
	 * The pinned or the recorded last modified of the document.
	 */
	private fun recordedBase(path: VaultPath): Long? = pinnedBase(path)?.lastModified ?: dao.load(path.vault.id, path.path)?.lastModified

	/**
	 * The registered copy if it exists, otherwise a new empty one.
	 */
	@Throws(IOException::class)
	private fun emptyCopy(path: VaultPath, lastModified: Long?): Copy {
		val unused = localCopy(path)?.let { claimIfPresent(it) }
		return if (unused != null) {
			try {
				store(path, unused, lastModified)
			} catch (ex: Exception) {
				release(unused)
				throw ex
			}
			Copy(unused, lastModified)
		} else {
			val file = claim(File(directory, UUID.randomUUID().toString()))
			file.createNewFile()
			storeOrDrop(path, file, lastModified)
			Copy(file, lastModified)
		}
	}

	/**
	 * Records the closing of a copy opened through [fileForWriting], uploads its content when it
	 * has been changed and discards it when the write failed.
	 *
	 * A descriptor closed by detaching it waits for the detached writer instead.
	 */
	fun closedForWriting(localFile: File, error: IOException?, changed: Boolean, currentPath: () -> VaultPath) {
		// A detached descriptor can keep writing until it is closed
		if (error is ParcelFileDescriptor.FileDescriptorDetachedException) {
			awaitDetachedWriter(localFile, currentPath)
			return
		}
		// Whether this writer wrote to a replacement copy
		val replacesShared = synchronized(inUse) { writers[localFile.name]?.replaces != null }
		writerClosed(localFile)
		try {
			if (changed) {
				withCopiesLocked {
					if (error != null) {
						// A replacement that was never registered leaves the registered copy alone
						if (!replacesShared || dao.loadByLocalName(localFile.name) != null) {
							discard(currentPath(), localFile)
						}
					} else {
						savedWhileShared(localFile)
						uploadWrite(currentPath(), localFile)
					}
				}
			}
			// Skipped when the upload failed to start, leaving the open mark for the next start to
			// find.
			recordClosedForWriting(localFile)
		} finally {
			release(localFile)
		}
	}

	/**
	 * Keeps the write so far and watches the copy for the close of the detached writer.
	 */
	private fun awaitDetachedWriter(localFile: File, currentPath: () -> VaultPath) {
		try {
			// The write so far is registered and pending before the watch starts; failing that,
			// the open is undone like a normal close.
			withCopiesLocked { keepWrite(currentPath(), localFile) }
		} catch (ex: Exception) {
			writerClosed(localFile)
			release(localFile)
			throw ex
		}
		synchronized(detachedWriters) {
			val watcher = detachedWriters.getOrPut(localFile.name) { DetachedWriters() }
			watcher.waiting++
			if (watcher.waiting == 1) {
				val watch = watchClose(localFile) { detachedWriterClosed(localFile, currentPath) }
				// The close can be reported while watchClose is still setting up, on this thread,
				// which re-enters this lock, drops waiting to 0 and removes the entry before the
				// watch is stored; the watch is then closed right here.
				if (watcher.waiting == 0) watch.close() else watcher.watch = watch
			}
		}
	}

	private fun detachedWriterClosed(localFile: File, currentPath: () -> VaultPath) {
		synchronized(detachedWriters) {
			val watcher = detachedWriters[localFile.name] ?: return
			watcher.waiting--
			if (watcher.waiting == 0) {
				// The last detached writer removes the entry and stops the watch.
				detachedWriters.remove(localFile.name)
				watcher.watch?.close()
			}
		}
		writerClosed(localFile)
		try {
			withCopiesLocked {
				savedWhileShared(localFile)
				uploadWrite(currentPath(), localFile)
			}
			recordClosedForWriting(localFile)
		} catch (ex: Exception) {
			LOG.e(ex, "Uploading the copy ${localFile.name} written through a detached file descriptor failed")
		} finally {
			release(localFile)
		}
	}

	/**
	 * Marks a copy that was saved while another writer still has it open.
	 */
	private fun savedWhileShared(localFile: File) {
		if (isOpenForWriting(localFile)) {
			writers[localFile.name]?.holdsSharedSave = true
		}
	}

	/** Keeps the write and uploads it while the vault is unlocked. */
	private fun uploadWrite(path: VaultPath, localFile: File) {
		val current = keepWrite(path, localFile)
		if (current.vault.isUnlocked) {
			upload(current, localFile)
		}
	}

	/**
	 * Registers the written copy and marks it for upload — as a conflict copy when another write
	 * of the document is still uploading. Returns the path the copy is registered at.
	 */
	private fun keepWrite(path: VaultPath, localFile: File): VaultPath {
		// A write into a pinned copy moves the pinned base after its upload
		if (isPinned(path)) {
			synchronized(pinnedBases) { pinnedWrites.add(localFile.name) }
		}
		recordedPath(path, localFile)?.let { found ->
			if (!metadataCache.isUploading(found) || !found.vault.isUnlocked) {
				metadataCache.markPendingUpload(found)
				// The registration keeps the pinned base instead of the recorded one.
				pinnedBase(found)?.let { store(found, localFile, it.lastModified) }
			}
			return found
		}
		// A replacement takes the place of the copy it replaces
		val replaced = writers[localFile.name]?.replaces?.let { File(directory, it) }
		if (replaced != null && isRegisteredCopy(path, replaced)) {
			metadataCache.markPendingUpload(path)
			val writer = writers[localFile.name]
			// A replacement following the replaced base takes the base recorded at the path now,
			// otherwise the one it was opened with.
			val base = if (writer != null && writer.followsReplacedBase) recordedBase(path) else writer?.base
			store(path, localFile, base)
			// The replaced copy goes once it is neither registered, uploading nor claimed.
			deleteIfUnrecorded(replaced)
			return path
		}
		if (metadataCache.isUploading(path)) {
			LOG.i("A later write of ${metadataCache.logId(path)} is waiting for its upload, keeping this one as a conflict copy")
			val conflict = metadataCache.createConflictCopy(path)
			store(conflict, localFile, null)
			return conflict
		}
		metadataCache.markPendingUpload(path)
		store(path, localFile, writers[localFile.name]?.base)
		return path
	}

	/** The path [localFile] is registered at — [path] when it is its copy. */
	private fun recordedPath(path: VaultPath, localFile: File): VaultPath? {
		if (isRegisteredCopy(path, localFile)) {
			return path
		}
		return dao.loadByLocalName(localFile.name)?.let { VaultPath(path.vault, it.path) }
	}

	private fun isOpenForWriting(localFile: File) = (writers[localFile.name]?.open ?: 0) > 0

	/** Counts one writer of the copy as closed. */
	private fun writerClosed(localFile: File) {
		synchronized(inUse) {
			// Clamped at 0 so an extra close can't make the count negative.
			writers[localFile.name]?.let { it.open = maxOf(it.open - 1, 0) }
		}
	}

	private fun recordClosedForWriting(localFile: File) {
		// Only once the last writer has closed the copy
		synchronized(inUse) {
			if (!isOpenForWriting(localFile)) {
				dao.markClosedForWriting(localFile.name)
			}
		}
	}

	/**
	 * Releases a claim on a copy and deletes it once it is neither claimed nor registered.
	 */
	fun release(file: File) = synchronized(inUse) {
		releaseClaim(file)
		// Deleted only after the last claim, and only when neither registered nor uploading.
		if (!inUse.containsKey(file.name)) {
			deleteIfUnrecorded(file)
		}
	}

	private fun releaseClaim(file: File) {
		synchronized(inUse) {
			// The writer state of a copy goes with its last claim, so a later open starts fresh
			// Writers.
			inUse[file.name]?.let { if (it > 1) inUse[file.name] = it - 1 else {
				inUse.remove(file.name)
				writers.remove(file.name)
			} }
		}
	}

	/**
	 * Uploads [localFile] to [path] and records the uploaded state; the copy is deleted after the
	 * upload unless it is still registered or uploading.
	 */
	fun upload(path: VaultPath, localFile: File, progressAware: ProgressAware<UploadState> = ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, modifiedDate: Long? = null, userInitiated: Boolean = false): DocumentMetadataCache.Upload {
		var entryLastModified: Long? = null
		return withCopiesLocked {
			val upload = metadataCache.upload(path, localFile, { current ->
				dao.load(current.vault.id, current.path)?.lastModified.also { entryLastModified = it }
			}, progressAware, modifiedDate, userInitiated) { current, upload, lastModified, replicate ->
				withCopiesLocked {
					// The copy may have moved or been replaced during the upload.
					val found = recordedPath(current, localFile)
					if (found == null) {
						// The uploaded state is only recorded when the entry still has the last
						// modified the upload has read
						if (upload == current && metadataCache.isUploading(current) && dao.load(current.vault.id, current.path)?.lastModified == entryLastModified) {
							recordUploadedBase(current, localFile, lastModified)
						}
						return@withCopiesLocked
					}
					if (upload == current) {
						recordUploadedBase(found, localFile, lastModified)
					} else if (replicate && !metadataCache.isUploading(found) && !isOpenForWriting(localFile) && localCopy(upload) == null) {
						// The copy moves along to the path it was uploaded to
						val opened = dao.load(found.vault.id, found.path)?.localModifiedWhenOpened
						// The copy is registered at the uploaded path instead, keeping its
						// open-for-writing mark.
						dao.delete(found.vault.id, found.path)
						store(upload, localFile, lastModified)
						opened?.let { dao.markOpenedForWriting(localFile.name, it) }
					}
					if (replicate && !metadataCache.isUploading(found)) {
						// Once nothing is pending, the shared save is uploaded, so a later failed
						// write may drop the copy again.
						writers[localFile.name]?.holdsSharedSave = false
					}
					// A copy still open for writing is uploaded again
					if (isOpenForWriting(localFile) && !metadataCache.isUploading(found)) {
						metadataCache.markPendingUpload(found)
					}
				}
			}
			// Runs whether the upload succeeded or not; a registered or still uploading copy
			// stays.
			upload.result.whenComplete { _, _ ->
				try {
					deleteIfUnrecorded(localFile)
				} catch (ex: Exception) {
					LOG.e(ex, "Deleting the replaced copy ${localFile.name} after its upload failed")
				}
			}
			upload
		}
	}

	/**
	 * Writes the content through [write] into a new copy and uploads it as the file [name] in
	 * [requestedFolder].
	 */
	@Throws(FileNotFoundException::class)
	fun importFile(requestedFolder: VaultPath, name: String, replace: Boolean, requireListing: Boolean, userInitiated: Boolean = false, progressAware: ProgressAware<UploadState>, modifiedDate: Long?, write: (OutputStream) -> Unit): DocumentMetadataCache.Upload {
		val folder = metadataCache.prepareFolder(requestedFolder, requireListing)
		val path = folder.resolve(name)
		val target = metadataCache.createFile(path, replace)
		val staging = claim(File(directory, UUID.randomUUID().toString()))
		val upload = try {
			// The content is written and the stream closed before the import is committed.
			FileOutputStream(staging).use { write(it) }.let {
				commitImport(target, path, staging, progressAware, modifiedDate, userInitiated)
			}
		} catch (ex: Exception) {
			// A failing cleanup doesn't hide the original failure
			try {
				release(staging)
				// A created file that got no copy is abandoned
				if (target.isNew) {
					dropUnwritten(folder.vault, target)
				}
			} catch (other: Exception) {
				ex.addSuppressed(other)
			}
			throw ex
		}
		// Released only after registration, so the copy isn't deleted.
		release(staging)
		return upload
	}

	private fun commitImport(target: DocumentMetadataCache.FileTarget, requestedPath: VaultPath, staging: File, progressAware: ProgressAware<UploadState>, modifiedDate: Long?, userInitiated: Boolean): DocumentMetadataCache.Upload {
		// Registers the copy for the created file and starts its upload
		withCopiesLocked {
			val metadata = metadataCache.visibleDocument(target.id).takeIf { it?.isFolder == false } ?: throw NoSuchCloudFileException(metadataCache.logId(requestedPath))
			val path = VaultPath(requestedPath.vault, metadata.path)
			metadataCache.markPendingUpload(path)
			val unused = dao.load(path.vault.id, path.path)
			// A replaced file keeps its last modified as the base of the copy
			store(path, staging, if (target.isNew) null else metadata.lastModified)
			// The copy previously at the path is deleted unless still registered, uploading or
			// held.
			unused?.let { deleteIfUnrecorded(File(directory, it.localName)) }
			upload(path, staging, progressAware, modifiedDate, userInitiated)
		}.let { return it }
	}

	/**
	 * Abandons the upload of a created file that got no copy.
	 */
	private fun dropUnwritten(vault: Vault, target: DocumentMetadataCache.FileTarget) {
		withCopiesLocked {
			metadataCache.visibleDocument(target.id)?.let { VaultPath(vault, it.path) }?.let { path ->
				if (dao.load(path.vault.id, path.path) == null) {
					metadataCache.abandonUpload(path)
				}
			}
		}
	}

	/**
	 * Records the uploaded state as the base of the copy.
	 */
	private fun recordUploadedBase(path: VaultPath, localFile: File, lastModified: Long?) {
		dao.updateLastModified(path.vault.id, path.path, lastModified)
		movePinnedBase(path, localFile, lastModified)
	}

	private fun deleteIfUnrecorded(file: File) = synchronized(inUse) {
		if (dao.loadByLocalName(file.name) == null && !metadataCache.hasUploadOf(file)) {
			deleteUnlessInUse(file)
		}
	}

	/**
	 * Stops an upload and, once it has failed, drops its copy.
	 */
	fun cancel(upload: DocumentMetadataCache.Upload) {
		// A finished upload has nothing to stop or drop.
		if (upload.result.isDone) {
			return
		}
		upload.stop()
		// Only a failed upload drops its copy; one that finished anyway keeps it.
		upload.result.whenCompleteAsync({ _, ex ->
			if (ex != null) {
				try {
					discardCanceled(upload)
				} catch (ex: Exception) {
					LOG.e(ex, "Dropping the canceled upload of ${upload.documentId} failed")
				}
			}
		}, scheduler.unordered)
	}

	/**
	 * Drops the copy and the pending upload of a canceled upload, unless the copy was replaced or
	 * is open for writing.
	 */
	private fun discardCanceled(upload: DocumentMetadataCache.Upload) {
		withCopiesLocked {
			val metadata = upload.current() ?: return@withCopiesLocked
			val path = VaultPath(upload.vault, metadata.path)
			// A copy replaced meanwhile belongs to a later write and is kept.
			if (!isRegisteredCopy(path, upload.localFile)) {
				return@withCopiesLocked
			}
			if (isOpenForWriting(upload.localFile)) {
				LOG.w("Not dropping the canceled upload of ${metadataCache.logId(path)}, it is open for writing")
				return@withCopiesLocked
			}
			dao.delete(path.vault.id, path.path)
			deleteUnlessInUse(upload.localFile)
			metadataCache.abandonUpload(path)
		}
	}

	/**
	 * Drops the copy after a failed write, unless it was replaced, is still open or holds another
	 * writer's save.
	 */
	fun discard(path: VaultPath, localFile: File) {
		withCopiesLocked {
			val found = recordedPath(path, localFile)
			if (found == null) {
				LOG.w("Not dropping the copy of ${metadataCache.logId(path)} after a failed write, it has been replaced")
			} else if (isOpenForWriting(localFile)) {
				LOG.w("Not dropping the copy of ${metadataCache.logId(found)} after a failed write, another writer has it open")
			} else if (writers[localFile.name]?.holdsSharedSave == true) {
				LOG.w("Not dropping the copy of ${metadataCache.logId(found)} after a failed write, it holds another writer's save")
				uploadWrite(found, localFile)
			} else {
				dao.delete(found.vault.id, found.path)
				// The closing writer still holds its own claim here, so a count up to 1 means
				// nobody else holds the copy.
				if ((inUse[localFile.name] ?: 0) <= 1) {
					deleteCopy(localFile)
				}
				metadataCache.abandonUpload(found)
			}
		}
	}

	/**
	 * Deletes the document and, once the deletion succeeded, its thumbnails. After a failed
	 * deletion the pending uploads of the vault are resumed.
	 */
	fun delete(path: VaultPath, userInitiated: Boolean = false): DocumentMetadataCache.Deletion {
		// Looked up before the document is gone
		val documentId = metadataCache.documentId(path)
		val deletion = metadataCache.delete(path, userInitiated)
		deletion.result.whenComplete { _, ex ->
			if (ex == null) {
				// Thumbnails of the document and of everything deleted below it.
				thumbnails?.delete(listOfNotNull(documentId) + deletion.descendantIds)
			} else {
				try {
					resumeUploads(path.vault)
				} catch (ex: Exception) {
					LOG.e(ex, "Resuming the uploads of vault ${path.vault.id} after a rejected deletion failed")
				}
			}
		}
		return deletion
	}

	/**
	 * Starts the pending uploads of [vault] that have no upload in flight — only those at [paths]
	 * when given. [userInitiated] is passed on to the uploads it starts.
	 */
	fun resumeUploads(vault: Vault, paths: List<VaultPath>? = null, userInitiated: Boolean = false) {
		// Moves and locked changes are settled before the pending uploads are listed.
		metadataCache.resolveInterruptedMoves(vault)
		metadataCache.resumeLockedChanges(vault)
		for (path in metadataCache.pendingUploads(vault).filter { paths == null || it in paths }) {
			try {
				withCopiesLocked {
					// A path listed as pending may have finished meanwhile.
					if (!metadataCache.isUploading(path)) {
						return@withCopiesLocked
					}
					if (metadataCache.hasUploadInFlight(path)) {
						return@withCopiesLocked
					}
					val copy = localCopy(path) ?: return@withCopiesLocked
					upload(path, copy, userInitiated = userInitiated)
				}
			} catch (ex: Exception) {
				LOG.e(ex, "Resuming the upload of ${metadataCache.logId(path)} failed")
			}
		}
	}

	/**
	 * Resumes the uploads of [vault] the first time it is called for that vault.
	 */
	fun resumeUploadsOnce(vault: Vault) {
		// add is true only for the first caller per vault, also across threads.
		if (resumedVaults.add(vault.id)) {
			resumeUploads(vault)
		}
	}

	/**
	 * Lets [resumeUploadsOnce] resume the uploads of every vault again.
	 */
	fun forgetResumedUploads() = resumedVaults.clear()


	/**
	 * Removes copies that are neither registered, claimed nor uploading, and evicts thumbnails.
	 */
	fun evict() {
		deleteUnrecorded()
		thumbnails?.evict()
	}

	/**
	 * Like [evict], also deleting the evictable copies and clearing the thumbnails.
	 */
	fun evictAll() {
		deleteUnrecorded()
		deleteEvictable()
		thumbnails?.clear()
	}

	/**
	 * The size of the copies on the disk.
	 */
	fun size(): Long = directory.listFiles()?.sumOf { it.length() } ?: 0L


	private fun deleteUnrecorded() {
		withCopiesLocked {
			val recorded = dao.loadLocalNames().toSet()
			// Files neither registered, claimed nor uploading.
			directory.listFiles()?.filter { it.name !in recorded && it.name !in inUse && !metadataCache.hasUploadOf(it) }?.forEach(::deleteCopy)
		}
	}

	/**
	 * Deletes the evictable registered copies that are neither claimed nor pinned.
	 */
	private fun deleteEvictable() = withCopiesLocked {
		val pinned = pinnedCopies()
		for (entity in dao.loadEvictable().filter { it.localName !in inUse && it.localName !in pinned }) {
			dao.delete(entity.vaultId, entity.path)
			deleteCopy(File(directory, entity.localName))
		}
	}

	/**
	 * inUse is always taken before the changes are paused; pinnedBases is only taken within this
	 * or on its own.
	 */
	private fun <T> withCopiesLocked(block: () -> T) = synchronized(inUse) {
		metadataCache.withChangesPaused(block)
	}

	private fun claim(file: File) = file.also { synchronized(inUse) { inUse[file.name] = (inUse[file.name] ?: 0) + 1 } }

	/**
	 * The existence check and the claim happen under one lock so eviction can't delete the file
	 * between them.
	 */
	private fun claimIfPresent(file: File) = synchronized(inUse) { file.takeIf { it.exists() }?.let(::claim) }

	private fun drop(file: File) {
		releaseClaim(file)
		deleteUnlessInUse(file)
	}

	private fun deleteUnlessInUse(file: File) = synchronized(inUse) {
		if (file.name !in inUse) {
			deleteCopy(file)
		}
	}

	/** The path the document of [metadata] is currently visible at, `null` when it is gone. */
	private fun currentPath(path: VaultPath, metadata: DocumentMetadataEntity): VaultPath? {
		val documentId = requireNotNull(metadata.id)
		return metadataCache.visibleDocument(documentId)?.let { VaultPath(path.vault, it.path) }
	}

	private fun localCopy(path: VaultPath): File? = dao.load(path.vault.id, path.path)?.let { File(directory, it.localName) }

	private fun isRegisteredCopy(path: VaultPath, localFile: File) = localCopy(path) == localFile

	private fun requireFile(metadata: DocumentMetadataEntity, path: VaultPath): DocumentMetadataEntity {
		require(!metadata.isFolder) { "Not a file: ${metadataCache.logId(path)}" }
		return metadata
	}

	/**
	 * Registers the copy, dropping it when that fails.
	 */
	private fun storeOrDrop(path: VaultPath, localFile: File, lastModified: Long?) {
		try {
			store(path, localFile, lastModified)
		} catch (ex: Exception) {
			drop(localFile)
			throw ex
		}
	}

	/**
	 * Registers the copy at the path, keeping its open-for-writing mark when the same copy was
	 * registered there already.
	 */
	private fun store(path: VaultPath, localFile: File, lastModified: Long?) {
		// The earlier open mark survives only when the same copy stays registered; otherwise a
		// copy open now is marked with its current time.
		val unused = dao.load(path.vault.id, path.path)?.takeIf { it.localName == localFile.name }
		dao.store(CachedFileEntity().also {
			it.vaultId = path.vault.id
			it.path = path.path
			it.localName = localFile.name
			it.lastModified = lastModified
			it.localModifiedWhenOpened = unused?.localModifiedWhenOpened ?: localFile.lastModified().takeIf { isOpenForWriting(localFile) }
		})
	}

	/**
	 * Downloads the document into [localFile] and returns the modification date the cloud reports.
	 */
	private fun download(path: VaultPath, localFile: File, signal: CancellationSignal?, progressAware: ProgressAware<DownloadState>): Long? {
		awaitedDownloads.incrementAndGet()
		try {
			val latest = metadataCache.readFromCloud(path)
			val download = scheduler.download(path) {
				// A cancel before the scheduled task starts skips the read.
				signal?.throwIfCanceled()
				read(path, latest(), localFile, progressAware)
			}
			try {
				return download.await(signal)
			} catch (ex: Exception) {
				// The copy is dropped once the download has stopped writing into it
				download.whenComplete { _, _ -> drop(localFile) }
				throw ex
			}
		} finally {
			// Called on the thread whose download brings the count to zero.
			if (awaitedDownloads.decrementAndGet() == 0) {
				onAwaitedDownloadsDone?.invoke()
			}
		}
	}

	/**
	 * Reads the file at [cloudPath] into [target] and returns the modification date the cloud
	 * reports for it.
	 */
	private fun read(path: VaultPath, cloudPath: VaultPath, target: File, progressAware: ProgressAware<DownloadState>): Long? {
		val found = contentRepository.metadata(contentRepository.file(metadataCache.parentFolder(cloudPath), cloudPath.name))
			?: throw FileNotFoundException("${metadataCache.logId(path)} is gone from the cloud")
		FileOutputStream(target).use {
			contentRepository.read(found, it, progressAware)
		}
		// null when the cloud reports no date.
		return found.modified?.time
	}

	private fun deleteCopy(file: File) {
		if (file.exists() && !file.delete()) {
			LOG.w("Failed to delete copy ${file.name}")
		}
	}

	/**
	 * A claimed copy and the state it is based on. [replaces] names the copy a replacement takes
	 * the place of.
	 */
	private class Copy(val file: File, val lastModified: Long?, val replaces: String? = null, val followsReplacedBase: Boolean = false)

	/** The writers of a copy opened for writing. */
	private class Writers(val documentId: Long?, var base: Long?, val replaces: String?, val followsReplacedBase: Boolean) {
		/** Set when the copy was saved while another writer had it open. */
		var holdsSharedSave = false

		/**
		 * The number of writers that have the copy open.
		 */
		var open = 0
	}

	/** Writers through a detached file descriptor whose close is awaited. */
	private class DetachedWriters {
		/** The number of detached writers not closed yet. */
		var waiting = 0
		var watch: AutoCloseable? = null
	}

	companion object {
		const val DIRECTORY_NAME = "documents-provider"
		private const val CHANGE_DETECTION_MILLIS = 1000L
	}

}
