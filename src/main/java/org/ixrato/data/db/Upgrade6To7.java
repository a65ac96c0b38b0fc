package org.ixrato.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Adds the vault format and name shortening threshold, read from the vault when it is
 * unlocked.
 */
@Singleton
public class Upgrade6To7 extends DatabaseUpgrade {

	@Inject
	public Upgrade6To7() {
		super(6, 7);
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		db.execSQL("ALTER TABLE VAULT_ENTITY ADD COLUMN FORMAT INTEGER");
		db.execSQL("ALTER TABLE VAULT_ENTITY ADD COLUMN SHORTENING_THRESHOLD INTEGER");
	}
}
