/*
 * Takes the schema from version 16 to 17 by adding two nullable TEXT columns to CLOUD_ENTITY;
 * every existing connection gets NULL in both.
 */
package org.ixrato.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Adds the WebDAV and S3 provider of a connection.
 */
@Singleton
public class Upgrade16To17 extends DatabaseUpgrade {

	@Inject
	public Upgrade16To17() {
		super(16, 17);
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		db.execSQL("ALTER TABLE CLOUD_ENTITY ADD COLUMN WEBDAV_PROVIDER TEXT");
		db.execSQL("ALTER TABLE CLOUD_ENTITY ADD COLUMN S3_PROVIDER TEXT");
	}
}
