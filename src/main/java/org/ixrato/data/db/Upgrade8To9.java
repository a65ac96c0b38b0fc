package org.ixrato.data.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.util.SharedPreferencesHandler;

/**
 * A folder may be added as a vault only once. Of the vaults added twice, the first one stays, and
 * the photo upload goes to it if it went to a removed one.
 */
@Singleton
public class Upgrade8To9 extends DatabaseUpgrade {

	private final SharedPreferencesHandler sharedPreferencesHandler;

	@Inject
	public Upgrade8To9(SharedPreferencesHandler sharedPreferencesHandler) {
		super(8, 9);
		this.sharedPreferencesHandler = sharedPreferencesHandler;
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		try (Cursor vault = db.query("SELECT (SELECT MIN(_id) FROM VAULT_ENTITY AS FIRST WHERE FIRST.FOLDER_PATH = VAULT_ENTITY.FOLDER_PATH " //
				+ "AND FIRST.FOLDER_CLOUD_ID = VAULT_ENTITY.FOLDER_CLOUD_ID) FROM VAULT_ENTITY " //
				+ "WHERE _id = ? AND FOLDER_PATH IS NOT NULL AND FOLDER_CLOUD_ID IS NOT NULL", new Object[] {sharedPreferencesHandler.photoUploadVault()})) {
			if (vault.moveToFirst()) {
				sharedPreferencesHandler.photoUploadVault(vault.getLong(0));
			}
		}
		db.execSQL("DELETE FROM VAULT_ENTITY WHERE FOLDER_PATH IS NOT NULL AND FOLDER_CLOUD_ID IS NOT NULL " //
				+ "AND _id NOT IN (SELECT MIN(_id) FROM VAULT_ENTITY GROUP BY FOLDER_PATH, FOLDER_CLOUD_ID)");
		Sql.createUniqueIndex("IDX_VAULT_ENTITY_FOLDER_PATH_FOLDER_CLOUD_ID") //
				.on("VAULT_ENTITY") //
				.asc("FOLDER_PATH") //
				.asc("FOLDER_CLOUD_ID") //
				.executeOn(db);
	}
}
