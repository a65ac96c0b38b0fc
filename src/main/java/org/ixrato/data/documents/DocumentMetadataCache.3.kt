package org.ixrato.data.documents

import org.ixrato.data.db.dao.DocumentMetadataDao
import org.ixrato.data.db.entities.DocumentMetadataEntity
import org.ixrato.domain.Cloud
import org.ixrato.domain.CloudFile
import org.ixrato.domain.CloudFolder
import org.ixrato.domain.CloudNode
import org.ixrato.domain.Vault
import org.ixrato.domain.VaultPath
import org.ixrato.domain.exception.MissingCryptorException
import org.ixrato.domain.repository.CloudContentRepository
import org.ixrato.domain.repository.CloudRepository
import org.ixrato.domain.repository.VaultDocumentChangeResult
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class DocumentMetadataCache @Inject constructor(
	private val dao: DocumentMetadataDao,
	private val contentRepository: CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile>,
	private val cloudRepository: CloudRepository,
) {

	private val changeLock = Any()
	private val finishedChanges = HashMap<VaultPath, Long>()

	/**
	 * Source paths of moves still running, keyed by metadata id.
	 */
	private val pendingMoves = HashMap<Long, MutableList<VaultPath>>()
	/**
	 * Ids of moves undone while still running.
	 */
	private val astrayMoves = HashSet<Long>()
	private val deleteTokens = AtomicLong()

	class Deletion(val descendantIds: List<String>, val result: CompletableFuture<Unit>)

	class RequestedPath(val path: VaultPath, val folderIds: List<Long?>, val creatingFolderIds: Set<Long>)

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
			return retryingNameCollisions(id, inCloud(requestedTarget, cloudName.element), 1) { current ->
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
			deleteChange(id, path, entity, requestedPath, parent, token)
		}
		Deletion(descendantIds, result)
	}
}
