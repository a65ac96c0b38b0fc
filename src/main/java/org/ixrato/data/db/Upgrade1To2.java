/*
 * Takes the schema from version 1 to 2, creating the update check table and its row in one step.
 */
package org.ixrato.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.ixrato.data.db.entities.UpdateCheckEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Adds UPDATE_CHECK_ENTITY with its one row, which UpdateCheckDao only updates.
 */
@Singleton
public class Upgrade1To2 extends DatabaseUpgrade {

	@Inject
	public Upgrade1To2() {
		super(1, 2);
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		Sql.createTable("UPDATE_CHECK_ENTITY")
				.autoIncrementId()
				.optionalText("RELEASE_NOTE")
				.optionalText("VERSION")
				.optionalText("URL_TO_APK")
				.optionalText("URL_TO_RELEASE_NOTE")
				.executeOn(db);
		// The row gets UpdateCheckEntity.ID, the same id DatabaseModule inserts for a new
		// database, so both paths leave the same single row.
		db.execSQL("INSERT INTO UPDATE_CHECK_ENTITY (_id) VALUES (?)", new Object[] {UpdateCheckEntity.ID});
	}
}
