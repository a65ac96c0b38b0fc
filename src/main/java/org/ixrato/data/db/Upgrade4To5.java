package org.ixrato.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Adds the S3 connection fields; endpoint and access key use URL and ACCESS_TOKEN.
 */
@Singleton
public class Upgrade4To5 extends DatabaseUpgrade {

	@Inject
	public Upgrade4To5() {
		super(4, 5);
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		db.execSQL("ALTER TABLE CLOUD_ENTITY ADD COLUMN S3_BUCKET TEXT");
		db.execSQL("ALTER TABLE CLOUD_ENTITY ADD COLUMN S3_REGION TEXT");
		db.execSQL("ALTER TABLE CLOUD_ENTITY ADD COLUMN S3_SECRET_KEY TEXT");
	}
}
