package org.ixrato.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Adds whether a Hub vault comes with a paid licence.
 */
@Singleton
public class Upgrade10To11 extends DatabaseUpgrade {

	@Inject
	public Upgrade10To11() {
		super(10, 11);
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		db.execSQL("ALTER TABLE VAULT_ENTITY ADD COLUMN HUB_PAID_LICENSE INTEGER");
	}
}
