package org.ixrato.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.util.SharedPreferencesHandler;

/**
 * A password is stored only for a vault unlocked with biometrics. Without biometric unlock the
 * passwords stored before are dropped.
 */
@Singleton
public class Upgrade9To10 extends DatabaseUpgrade {

	private final SharedPreferencesHandler sharedPreferencesHandler;

	@Inject
	public Upgrade9To10(SharedPreferencesHandler sharedPreferencesHandler) {
		super(9, 10);
		this.sharedPreferencesHandler = sharedPreferencesHandler;
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		if (!sharedPreferencesHandler.useBiometricAuthentication()) {
			db.execSQL("UPDATE VAULT_ENTITY SET PASSWORD = NULL");
		}
	}
}
