package org.ixrato.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Adds the position of each vault in the vault list. Existing vaults keep the order they were
 * added in.
 */
@Singleton
public class Upgrade3To4 extends DatabaseUpgrade {

	@Inject
	public Upgrade3To4() {
		super(3, 4);
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		db.execSQL("ALTER TABLE VAULT_ENTITY ADD COLUMN POSITION INTEGER");
		db.execSQL("UPDATE VAULT_ENTITY SET POSITION = (SELECT COUNT(*) FROM VAULT_ENTITY AS EARLIER WHERE EARLIER._id < VAULT_ENTITY._id)");
	}
}
