package org.ixrato.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Adds how the stored access tokens and S3 secret keys are encrypted, null for those stored
 * before.
 */
@Singleton
public class Upgrade14To15 extends DatabaseUpgrade {

	@Inject
	public Upgrade14To15() {
		super(14, 15);
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		db.execSQL("ALTER TABLE CLOUD_ENTITY ADD COLUMN ACCESS_TOKEN_CRYPTO_MODE TEXT");
		db.execSQL("ALTER TABLE CLOUD_ENTITY ADD COLUMN S3_SECRET_KEY_CRYPTO_MODE TEXT");
	}
}
