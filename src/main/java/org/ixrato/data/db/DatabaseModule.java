/*
 * Provides Dagger bindings for the Room database and its DAOs. The database is built once per
 * singleton scope with every upgrade step registered. Each DAO provider asks that one instance for
 * its DAO, so all DAOs work on the same database.
 */
package org.ixrato.data.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import org.ixrato.data.db.dao.CachedFileDao;
import org.ixrato.data.db.dao.CloudDao;
import org.ixrato.data.db.dao.DocumentMetadataDao;
import org.ixrato.data.db.dao.UpdateCheckDao;
import org.ixrato.data.db.dao.VaultDao;
import org.ixrato.data.db.entities.UpdateCheckEntity;

@Module
public class DatabaseModule {

	/**
	 * The file name in the app's database directory; changing it opens a new, empty database
	 * instead of the existing one.
	 */
	static final String DATABASE_NAME = "ixrato.db";

	@Singleton
	@Provides
	public IxratoDatabase provideIxratoDatabase(Context context, DatabaseUpgrades databaseUpgrades) {
		return Room.databaseBuilder(context, IxratoDatabase.class, DATABASE_NAME) //
				.addMigrations(databaseUpgrades.all()) //
				.addCallback(new RoomDatabase.Callback() {
					// Room calls onCreate only when it creates the file anew, after creating the
					// tables, and not when it migrates an older one.
					@Override
					public void onCreate(@NonNull SupportSQLiteDatabase db) {
						// as Upgrade1To2 does for an upgraded database
						db.execSQL("INSERT INTO UPDATE_CHECK_ENTITY (_id) VALUES (?)", new Object[] {UpdateCheckEntity.ID});
					}
				}) //
				.build();
	}

	@Provides
	public CachedFileDao provideCachedFileDao(IxratoDatabase database) {
		return database.cachedFileDao();
	}

	@Provides
	public CloudDao provideCloudDao(IxratoDatabase database) {
		return database.cloudDao();
	}

	@Provides
	public DocumentMetadataDao provideDocumentMetadataDao(IxratoDatabase database) {
		return database.documentMetadataDao();
	}

	@Provides
	public UpdateCheckDao provideUpdateCheckDao(IxratoDatabase database) {
		return database.updateCheckDao();
	}

	@Provides
	public VaultDao provideVaultDao(IxratoDatabase database) {
		return database.vaultDao();
	}
}
