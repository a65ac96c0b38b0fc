/*
 * Takes the schema from version 5 to 6 with two nullable TEXT columns on CLOUD_ENTITY, left NULL
 * for every existing row, SharePoint or not.
 */
package org.ixrato.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Adds the drive a SharePoint connection uses.
 */
@Singleton
public class Upgrade5To6 extends DatabaseUpgrade {

	@Inject
	public Upgrade5To6() {
		super(5, 6);
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		db.execSQL("ALTER TABLE CLOUD_ENTITY ADD COLUMN SHAREPOINT_DRIVE_ID TEXT");
		db.execSQL("ALTER TABLE CLOUD_ENTITY ADD COLUMN SHAREPOINT_DRIVE_NAME TEXT");
	}
}
