/*
 * Declares the DAOs of the schema as abstract accessors for Room to implement; DatabaseModule
 * builds the single instance and offers each accessor as an injectable DAO.
 */
package org.ixrato.data.db;

import androidx.room.RoomDatabase;

import org.ixrato.data.db.dao.CachedFileDao;
import org.ixrato.data.db.dao.CloudDao;
import org.ixrato.data.db.dao.DocumentMetadataDao;
import org.ixrato.data.db.dao.UpdateCheckDao;
import org.ixrato.data.db.dao.VaultDao;

/**
 * The app's database, schema version 17. Room builds IxratoDatabase_Impl, found by its name.
 */
public abstract class IxratoDatabase extends RoomDatabase {

	public abstract CachedFileDao cachedFileDao();

	public abstract CloudDao cloudDao();

	public abstract DocumentMetadataDao documentMetadataDao();

	public abstract UpdateCheckDao updateCheckDao();

	public abstract VaultDao vaultDao();
}
