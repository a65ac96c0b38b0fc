package org.ixrato.data.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One step of the database schema from version from to version to.
 */
public abstract class DatabaseUpgrade extends Migration {

	public DatabaseUpgrade(int from, int to) {
		super(from, to);
	}

	@Override
	public void migrate(@NonNull SupportSQLiteDatabase db) {
		internalMigrate(db);
	}

	protected abstract void internalMigrate(SupportSQLiteDatabase db);
}
