package org.ixrato.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.util.SharedPreferencesHandler;

/**
 * Adds how a stored password is encrypted. The passwords stored before can't be read in the new
 * form: they are dropped and biometric unlock is switched off until it is set up again.
 */
@Singleton
public class Upgrade13To14 extends DatabaseUpgrade {

	private final SharedPreferencesHandler sharedPreferencesHandler;

	@Inject
	public Upgrade13To14(SharedPreferencesHandler sharedPreferencesHandler) {
		super(13, 14);
		this.sharedPreferencesHandler = sharedPreferencesHandler;
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		db.execSQL("ALTER TABLE VAULT_ENTITY ADD COLUMN PASSWORD_CRYPTO_MODE TEXT");
		db.execSQL("UPDATE VAULT_ENTITY SET PASSWORD = NULL");
		sharedPreferencesHandler.changeUseBiometricAuthentication(false);
	}
}
