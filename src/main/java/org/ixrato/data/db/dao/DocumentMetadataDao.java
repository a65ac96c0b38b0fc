/*
 * Keeps a cache of document metadata rows keyed by vault id and slash-separated path, with
 * abstract queries plus default methods that merge fresh listings into it without losing local
 * work. store and storeChildren reconcile listed entries with cached rows, leaving alone any row
 * or subtree that still has a pending change, write or delete. The move, revert and discard
 * methods rewrite or drop subtrees and then reset lastEnumeratedAt to null on the affected parent
 * folders. Parent paths are derived as the text before the last slash.
 */
package org.ixrato.data.db.dao;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.ixrato.data.db.entities.DocumentMetadataEntity;

public interface DocumentMetadataDao {

	// SQL condition that holds when neither the row nor one of its ancestors is pending deletion
	String IS_VISIBLE = "NOT EXISTS("
			+ "SELECT 1 FROM DOCUMENT_METADATA_ENTITY AS DELETED "
			+ "WHERE DELETED.VAULT_ID = DOCUMENT_METADATA_ENTITY.VAULT_ID "
			+ "AND DELETED.PENDING_DELETE IS NOT NULL "
			+ "AND (DELETED.PATH = DOCUMENT_METADATA_ENTITY.PATH "
			+ "OR substr(DOCUMENT_METADATA_ENTITY.PATH, 1, length(DELETED.PATH) + 1) = DELETED.PATH || '/')"
			+ ")";

	DocumentMetadataEntity loadVisible(long vaultId, String path);

	DocumentMetadataEntity load(long vaultId, String path);

	DocumentMetadataEntity loadById(long id);

	List<DocumentMetadataEntity> loadChildren(long vaultId, String parentPath);

	List<Long> loadDescendantIds(long vaultId, String path);

	List<DocumentMetadataEntity> loadByIds(List<Long> ids);

	List<DocumentMetadataEntity> loadInterruptedChanges();

	boolean hasChildren(long vaultId, String parentPath);

	long insert(DocumentMetadataEntity entity);

	void update(DocumentMetadataEntity entity);

	/**
	 * An uncached entry is inserted unless isPendingMoveSource reports its path, and a cached row
	 * with a pending change is never overwritten. If a cached folder is now listed as a file, its
	 * descendants are deleted first, or nothing is stored at all while the subtree still has a
	 * pending write or delete. A folder listed again as a folder keeps the cached
	 * lastEnumeratedAt.
	 */
	default void store(DocumentMetadataEntity entry) {
		DocumentMetadataEntity existing = load(entry.getVaultId(), entry.getPath());
		if (existing == null) {
			if (!isPendingMoveSource(entry.getVaultId(), entry.getPath(), entry.getParentPath(), entry.getName())) {
				insert(entry);
			}
		} else if (!existing.hasPendingChange()) {
			if (existing.isFolder()) {
				if (entry.isFolder()) {
					entry.setLastEnumeratedAt(existing.getLastEnumeratedAt());
				} else if (hasPendingWriteInSubtree(entry.getVaultId(), entry.getPath()) || hasPendingDeleteInSubtree(entry.getVaultId(), entry.getPath())) {
					return;
				} else {
					deleteDescendants(entry.getVaultId(), entry.getPath());
				}
			}
			// The incoming entry takes over the cached row's id before it is handed to update.
			entry.setId(existing.getId());
			update(entry);
		}
	}

	/**
	 * The parent is skipped unless it is cached and visible, or it is absent and has no parent
	 * path. Each listed child goes through store, and cached children missing from the listing
	 * lose their whole subtree unless they or something below them is pending. Example: cached
	 * "a/x" and "a/y" with a listing of only "a/x" deletes "a/y" and its descendants. The parent
	 * row is written only after all children are reconciled.
	 */
	default void storeChildren(DocumentMetadataEntity parent, List<DocumentMetadataEntity> children) {
		long vaultId = parent.getVaultId();
		DocumentMetadataEntity existing = load(vaultId, parent.getPath());
		// only the root may be created here; a known but hidden folder is left untouched
		if (existing == null && parent.getParentPath() != null || existing != null && loadVisible(vaultId, parent.getPath()) == null) {
			return;
		}
		Set<String> present = new HashSet<>();
		for (DocumentMetadataEntity child : children) {
			store(child);
			present.add(child.getPath());
		}
		for (DocumentMetadataEntity cached : loadChildren(vaultId, parent.getPath())) {
			if (cached.hasPendingChange() || present.contains(cached.getPath())) {
				continue;
			}
			if (hasPendingWriteInSubtree(vaultId, cached.getPath()) || hasPendingDeleteInSubtree(vaultId, cached.getPath())) {
				continue;
			}
			deleteSubtree(vaultId, cached.getPath());
		}
		if (existing == null) {
			insert(parent);
		} else {
			updateLastEnumeratedAt(vaultId, parent.getPath(), parent.getLastEnumeratedAt());
		}
	}

	/**
	 * Each row marked for pending delete has that mark cleared, matched by its stored
	 * pendingDelete value, and its parent folder's lastEnumeratedAt is reset to null.
	 */
	default void recoverPendingDeletes() {
		for (DocumentMetadataEntity pending : loadPendingDeletes()) {
			clearPendingDelete(pending.getId(), pending.getPendingDelete());
			updateLastEnumeratedAt(pending.getVaultId(), pending.getParentPath(), null);
		}
	}

	DocumentMetadataEntity loadVisibleById(long id);

	void deleteSubtree(long vaultId, String path);

	void deleteDescendants(long vaultId, String path);

	int updateLastEnumeratedAt(long vaultId, String path, Long lastEnumeratedAt);

	/**
	 * Renames in place: the parent path stays that of the cached row, so load must find a row at
	 * path or this throws a NullPointerException.
	 */
	default void renamePending(long vaultId, String path, String targetPath, String targetName, String targetMimeType, String cloudPath) {
		moveSubtree(vaultId, path, targetPath, load(vaultId, path).getParentPath(), targetName, targetMimeType, cloudPath);
	}

	void markSynced(long id);

	void markCreated(long id, Long size, Long lastModifiedAt);

	void markUploading(long vaultId, String path);

	void markUploaded(long id, Long size, Long lastModifiedAt, long observedUploadGeneration);

	List<DocumentMetadataEntity> loadPendingUploads(long vaultId);

	List<DocumentMetadataEntity> loadUploadsWithoutLocalCopy();

	void setMoveTargetPath(long id, String moveTargetPath);

	void setSourcePath(long id, String sourcePath);

	void clearSourcePath(long id);

	void markPendingDelete(long vaultId, String path, long pendingDelete);

	void clearPendingDelete(long id, long pendingDelete);

	List<DocumentMetadataEntity> loadPendingDeletes();

	boolean hasPendingUploadInSubtree(long vaultId, String path);

	/**
	 * A subtree counts as having a pending write if any row in it awaits upload or has a copy
	 * opened for writing.
	 */
	default boolean hasPendingWriteInSubtree(long vaultId, String path) {
		return hasPendingUploadInSubtree(vaultId, path) || hasCopyOpenedForWritingInSubtree(vaultId, path);
	}

	boolean hasPendingDeleteInSubtree(long vaultId, String path);

	boolean hasCopyOpenedForWritingInSubtree(long vaultId, String path);

	boolean isPendingMoveSource(long vaultId, String path, String parentPath, String name);

	/**
	 * Rows already cached at newPath and below are deleted first, so the moved rows do not end up
	 * sharing a path with them; the old path is passed on as the cloud path.
	 */
	default void move(long vaultId, String oldPath, String newPath, String newParentPath, String newName, String newMimeType) {
		deleteSubtree(vaultId, newPath);
		moveSubtree(vaultId, oldPath, newPath, newParentPath, newName, newMimeType, oldPath);
	}

	/**
	 * The row is moved back only when its source path is free and the source parent is the root
	 * ("") or a visible folder; either way the source path is cleared and both parents'
	 * lastEnumeratedAt is reset. Example: source "docs/a.txt" gives parent "docs" and name
	 * "a.txt", while "a.txt" gives parent "" and name "a.txt" because lastIndexOf returns -1.
	 */
	default void revertMove(long id, String syncDirMimeType) {
		DocumentMetadataEntity target = loadById(id);
		if (target == null || target.getSourcePath() == null) {
			return;
		}
		long vaultId = target.getVaultId();
		String sourcePath = target.getSourcePath();
		String sourceParentPath = parentPathOf(sourcePath);
		DocumentMetadataEntity sourceParent = loadVisible(vaultId, sourceParentPath);
		if (load(vaultId, sourcePath) == null && (sourceParentPath.isEmpty() || sourceParent != null && sourceParent.isFolder())) {
			moveSubtree(vaultId, target.getPath(), sourcePath, sourceParentPath, sourcePath.substring(sourcePath.lastIndexOf('/') + 1), syncDirMimeType, null);
		}
		clearSourcePath(id);
		updateLastEnumeratedAt(vaultId, target.getParentPath(), null);
		updateLastEnumeratedAt(vaultId, sourceParentPath, null);
	}

	/**
	 * Clears move bookkeeping and resets lastEnumeratedAt on the old, target and current parent
	 * folders. A row still being created loses its whole subtree when nothing in it has a pending
	 * write; otherwise a file is marked synced, and a folder with pending writes below it is kept
	 * unchanged.
	 */
	default void discardPendingChange(DocumentMetadataEntity affected) {
		long vaultId = affected.getVaultId();
		if (affected.getSourcePath() != null) {
			clearSourcePath(affected.getId());
			updateLastEnumeratedAt(vaultId, parentPathOf(affected.getSourcePath()), null);
		}
		if (affected.getMoveTargetPath() != null) {
			updateLastEnumeratedAt(vaultId, parentPathOf(affected.getMoveTargetPath()), null);
		}
		if (affected.isCreating()) {
			if (!hasPendingWriteInSubtree(vaultId, affected.getPath())) {
				deleteSubtree(vaultId, affected.getPath());
			} else if (!affected.isFolder()) {
				markSynced(affected.getId());
			}
		}
		updateLastEnumeratedAt(vaultId, affected.getParentPath(), null);
	}

	void moveSubtree(long vaultId, String oldPath, String targetPath, String targetParentPath, String targetName, String targetMimeType, String cloudPath);

	/**
	 * Example: "a/b/c" yields "a/b", and a path without a slash such as "c" yields "", the root.
	 */
	private static String parentPathOf(String path) {
		int separator = path.lastIndexOf('/');
		return separator < 0 ? "" : path.substring(0, separator);
	}
}
