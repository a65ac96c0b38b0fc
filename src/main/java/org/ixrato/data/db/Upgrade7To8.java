package org.ixrato.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A folder may be added as a vault only once. Of the vaults added twice, the first one stays.
 */
@Singleton
public class Upgrade7To8 extends DatabaseUpgrade {

	@Inject
	public Upgrade7To8() {
		super(7, 8);
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		db.execSQL("DELETE FROM VAULT_ENTITY WHERE FOLDER_PATH IS NOT NULL AND FOLDER_CLOUD_ID IS NOT NULL " //
				+ "AND _id NOT IN (SELECT MIN(_id) FROM VAULT_ENTITY GROUP BY FOLDER_PATH, FOLDER_CLOUD_ID)");
		Sql.createUniqueIndex("IDX_VAULT_ENTITY_FOLDER_PATH_FOLDER_CLOUD_ID") //
				.on("VAULT_ENTITY") //
				.asc("FOLDER_PATH") //
				.asc("FOLDER_CLOUD_ID") //
				.executeOn(db);
	}
}
