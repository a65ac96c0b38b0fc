package org.ixrato.data.documents

import org.ixrato.data.db.dao.DocumentMetadataDao
import org.ixrato.data.db.entities.DocumentMetadataEntity
import org.ixrato.domain.CloudNode
import org.ixrato.domain.Vault
import org.ixrato.domain.VaultPath
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException
import org.ixrato.domain.exception.CloudNodeIsFolderException
import org.ixrato.domain.exception.MissingCryptorException
import java.io.FileNotFoundException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture

/**
 * The cached metadata of the documents of vaults. Changes are applied to this cache and
 * replayed in the cloud in the background.
 */
class DocumentMetadataCache(
	private val dao: DocumentMetadataDao,
	private val scheduler: CloudTaskScheduler,
	private val events: VaultDocumentEvents,
	private val firstWriteGracePeriod: Long,
	private val currentTimeMillis: () -> Long = System::currentTimeMillis,
) {

	/**
	 * Until this is replaced, no node counts as open, so awaitFirstWrite gives up once the grace
	 * period passes.
	 */
	@Volatile
	private var isOpenForWriting: (nodeId: Long) -> Boolean = { false }

	/** Guards the pending changes and their bookkeeping. */
	private val changeLock = Any()

	private val pendingMoves = HashMap<Long, MutableList<VaultPath>>()

	private val astrayMoves = HashSet<Long>()

	/** Changes per vault that wait for the vault's cryptor before they can be sent to the cloud. */
	private val lockedChanges = HashMap<Long, MutableList<() -> Unit>>()

	private class InterruptedMove(val vaultId: Long) {
		var atSource: Boolean? = null
		var atTarget: Boolean? = null

		/** Is the node at its pending move's target path? */
		var atMoveTarget: Boolean? = null
	}

	/** Moves the process was interrupted in, settled once the cloud's state is known. */
	private val interruptedMoves = HashMap<Long, InterruptedMove>()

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
}
