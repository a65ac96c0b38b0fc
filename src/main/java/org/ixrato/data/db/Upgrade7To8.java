package org.ixrato.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Dropbox connections sign in again with the new authentication, so their stored tokens are
 * dropped.
 */
@Singleton
public class Upgrade7To8 extends DatabaseUpgrade {

	@Inject
	public Upgrade7To8() {
		super(7, 8);
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		db.execSQL("UPDATE CLOUD_ENTITY SET ACCESS_TOKEN = NULL WHERE TYPE = ?", new Object[] {"DROPBOX"});
	}
}
