package org.ixrato.util;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * The app's settings, kept in its default shared preferences.
 */
public class SharedPreferencesHandler {

	private final SharedPreferences defaultSharedPreferences;

	@Inject
	public SharedPreferencesHandler(Context context) {
		this.defaultSharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	/**
	 * Keeps a licence key that was verified.
	 */
	public void setLicenseToken(String licenseToken) {
		defaultSharedPreferences.edit().putString("licenseToken", licenseToken).apply();
	}

	public String licenseToken() {
		return defaultSharedPreferences.getString("licenseToken", null);
	}

	/**
	 * Keeps that the store restored the purchase of the full version.
	 */
	public void setFullVersionPurchased(boolean purchased) {
		defaultSharedPreferences.edit().putBoolean("fullVersionPurchased", purchased).apply();
	}

	public boolean fullVersionPurchased() {
		return defaultSharedPreferences.getBoolean("fullVersionPurchased", false);
	}

	public void changeUseBiometricAuthentication(boolean useBiometricAuthentication) {
		defaultSharedPreferences.edit().putBoolean("useBiometricAuthentication", useBiometricAuthentication).apply();
	}

	public boolean useBiometricAuthentication() {
		return defaultSharedPreferences.getBoolean("useBiometricAuthentication", false);
	}

	/**
	 * Whether a face unlock waits for the user to confirm it.
	 */
	public boolean confirmFaceUnlock() {
		return defaultSharedPreferences.getBoolean("confirmFaceUnlock", false);
	}

	public void confirmFaceUnlock(boolean confirm) {
		defaultSharedPreferences.edit().putBoolean("confirmFaceUnlock", confirm).apply();
	}

	/**
	 * The id of the vault photos are uploaded to, 0 for none.
	 */
	public long photoUploadVault() {
		return defaultSharedPreferences.getLong("photoUploadVault", 0L);
	}

	public void photoUploadVault(long vaultId) {
		defaultSharedPreferences.edit().putLong("photoUploadVault", vaultId).apply();
	}

	/**
	 * The path of the folder in that vault photos are uploaded to.
	 */
	public String photoUploadVaultFolder() {
		return defaultSharedPreferences.getString("photoUploadVaultFolder", "");
	}

	public void photoUploadVaultFolder(String path) {
		defaultSharedPreferences.edit().putString("photoUploadVaultFolder", path).apply();
	}

	public boolean welcomeFlowCompleted() {
		return defaultSharedPreferences.getBoolean("welcomeFlowCompleted", false);
	}

	public void welcomeFlowCompleted(boolean completed) {
		defaultSharedPreferences.edit().putBoolean("welcomeFlowCompleted", completed).apply();
	}

	/**
	 * Whether the vault list advises a screen lock while the device has none.
	 */
	public boolean askForScreenLock() {
		return defaultSharedPreferences.getBoolean("askForScreenLock", true);
	}

	public void askForScreenLock(boolean ask) {
		defaultSharedPreferences.edit().putBoolean("askForScreenLock", ask).apply();
	}

	public boolean salePromoDismissed() {
		return defaultSharedPreferences.getBoolean("salePromoDismissed", false);
	}

	public void salePromoDismissed(boolean dismissed) {
		defaultSharedPreferences.edit().putBoolean("salePromoDismissed", dismissed).apply();
	}

	/**
	 * Whether the app logs (see the debug-mode disclaimer in the settings).
	 */
	public boolean debugMode() {
		return defaultSharedPreferences.getBoolean("debugMode", false);
	}

	public void debugMode(boolean debugMode) {
		defaultSharedPreferences.edit().putBoolean("debugMode", debugMode).apply();
	}

	/**
	 * Whether screens and dialogs are kept out of screenshots and the recent apps view.
	 */
	public boolean secureScreen() {
		return defaultSharedPreferences.getBoolean("secureScreen", true);
	}

	public void secureScreen(boolean secureScreen) {
		defaultSharedPreferences.edit().putBoolean("secureScreen", secureScreen).apply();
	}

	/**
	 * Whether screens ignore touches while another app's window lies over them.
	 */
	public boolean disableAppWhenObscured() {
		return defaultSharedPreferences.getBoolean("disableAppWhenObscured", true);
	}

	public void disableAppWhenObscured(boolean disable) {
		defaultSharedPreferences.edit().putBoolean("disableAppWhenObscured", disable).apply();
	}
}
