package org.ixrato.util;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * The app's settings, kept in its default shared preferences.
 */
public class SharedPreferencesHandler {

	private static final String USE_BIOMETRIC_AUTHENTICATION = "useBiometricAuthentication";
	private static final String PHOTO_UPLOAD_VAULT = "photoUploadVault";

	private final SharedPreferences defaultSharedPreferences;

	@Inject
	public SharedPreferencesHandler(Context context) {
		this.defaultSharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	public boolean useBiometricAuthentication() {
		return defaultSharedPreferences.getBoolean(USE_BIOMETRIC_AUTHENTICATION, false);
	}

	public void changeUseBiometricAuthentication(boolean useBiometricAuthentication) {
		defaultSharedPreferences.edit().putBoolean(USE_BIOMETRIC_AUTHENTICATION, useBiometricAuthentication).apply();
	}

	/**
	 * The id of the vault photos are uploaded to, 0 for none.
	 */
	public long photoUploadVault() {
		return defaultSharedPreferences.getLong(PHOTO_UPLOAD_VAULT, 0L);
	}

	public void photoUploadVault(long vaultId) {
		defaultSharedPreferences.edit().putLong(PHOTO_UPLOAD_VAULT, vaultId).apply();
	}
}
