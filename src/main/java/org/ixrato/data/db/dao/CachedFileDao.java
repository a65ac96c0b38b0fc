/*
 * Declares the Room queries over CACHED_FILE_ENTITY, where each row links a vault id and path to a
 * local file name, a last-modified value and an open-for-writing marker. store writes rows. load
 * finds them by vault and path, and loadByLocalName finds them by local name. delete removes them.
 * markOpenedForWriting and markClosedForWriting set and clear LOCAL_MODIFIED_WHEN_OPENED, and
 * loadOpenedForWriting reads that column back. loadEvictable joins document metadata to pick the
 * rows that may be dropped.
 */
package org.ixrato.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.ixrato.data.db.entities.CachedFileEntity;

@Dao
public interface CachedFileDao {

	/**
	 * A row that clashes on a primary or unique key is replaced whole, so store also serves as an
	 * update of an existing entry.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void store(CachedFileEntity file);

	@Query("SELECT * FROM CACHED_FILE_ENTITY WHERE VAULT_ID = :vaultId AND PATH = :path")
	CachedFileEntity load(long vaultId, String path);

	@Query("SELECT * FROM CACHED_FILE_ENTITY WHERE LOCAL_NAME = :localName")
	CachedFileEntity loadByLocalName(String localName);

	@Query("SELECT LOCAL_NAME FROM CACHED_FILE_ENTITY")
	List<String> loadLocalNames();

	@Query("SELECT * FROM CACHED_FILE_ENTITY WHERE LOCAL_MODIFIED_WHEN_OPENED IS NOT NULL")
	List<CachedFileEntity> loadOpenedForWriting();

	/**
	 * Cached files that may be deleted to free space: entries whose document is not currently
	 * uploading and that do not lie at or below a path marked PENDING_DELETE.
	 */
	@Query("SELECT CACHED_FILE_ENTITY.* FROM CACHED_FILE_ENTITY "
			+ "JOIN DOCUMENT_METADATA_ENTITY ON CACHED_FILE_ENTITY.VAULT_ID = DOCUMENT_METADATA_ENTITY.VAULT_ID "
			+ "AND CACHED_FILE_ENTITY.PATH = DOCUMENT_METADATA_ENTITY.PATH "
			+ "WHERE DOCUMENT_METADATA_ENTITY.STATUS != 'UPLOADING' "
			+ "AND NOT EXISTS(SELECT 1 FROM DOCUMENT_METADATA_ENTITY AS DELETED "
			+ "WHERE DELETED.VAULT_ID = DOCUMENT_METADATA_ENTITY.VAULT_ID "
			+ "AND DELETED.PENDING_DELETE IS NOT NULL "
			+ "AND (DELETED.PATH = DOCUMENT_METADATA_ENTITY.PATH "
			+ "OR substr(DOCUMENT_METADATA_ENTITY.PATH, 1, length(DELETED.PATH) + 1) = DELETED.PATH || '/'))")
	List<CachedFileEntity> loadEvictable();

	@Query("UPDATE CACHED_FILE_ENTITY SET LAST_MODIFIED = :lastModified WHERE VAULT_ID = :vaultId AND PATH = :path")
	void updateLastModified(long vaultId, String path, Long lastModified);

	/**
	 * coalesce keeps the first recorded value: only a NULL column takes localModified, so repeated
	 * opens before a close leave it unchanged.
	 */
	@Query("UPDATE CACHED_FILE_ENTITY SET LOCAL_MODIFIED_WHEN_OPENED = coalesce(LOCAL_MODIFIED_WHEN_OPENED, :localModified) " +
			"WHERE LOCAL_NAME = :localName")
	void markOpenedForWriting(String localName, long localModified);

	@Query("UPDATE CACHED_FILE_ENTITY SET LOCAL_MODIFIED_WHEN_OPENED = NULL WHERE LOCAL_NAME = :localName")
	void markClosedForWriting(String localName);

	@Query("DELETE FROM CACHED_FILE_ENTITY WHERE VAULT_ID = :vaultId AND PATH = :path")
	void delete(long vaultId, String path);

}
