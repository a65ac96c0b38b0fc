package org.ixrato.data.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.util.SharedPreferencesHandler;

/**
 * A Hub vault is unlocked through the Hub, so a password stored for it is dropped. Biometric
 * unlock is switched off when no vault keeps a stored password.
 */
@Singleton
public class Upgrade11To12 extends DatabaseUpgrade {

	private final SharedPreferencesHandler sharedPreferencesHandler;

	@Inject
	public Upgrade11To12(SharedPreferencesHandler sharedPreferencesHandler) {
		super(11, 12);
		this.sharedPreferencesHandler = sharedPreferencesHandler;
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		db.execSQL("UPDATE VAULT_ENTITY SET PASSWORD = NULL WHERE HUB_PAID_LICENSE IS NOT NULL");
		try (Cursor stored = db.query("SELECT EXISTS(SELECT 1 FROM VAULT_ENTITY WHERE PASSWORD IS NOT NULL)")) {
			if (stored.moveToFirst() && stored.getInt(0) == 0) {
				sharedPreferencesHandler.changeUseBiometricAuthentication(false);
			}
		}
	}
}
