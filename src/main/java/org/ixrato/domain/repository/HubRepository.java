package org.ixrato.domain.repository;

import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.exception.BackendException;

/**
 * The hub that hands out the keys of hub vaults. accessToken is the user's token from the hub's
 * login.
 */
public interface HubRepository {

	/**
	 * The user's access token for the code that the hub's login handed back, proven with the
	 * verifier whose challenge the login was opened with (PKCE).
	 */
	String accessToken(UnverifiedHubVaultConfig unverifiedVaultConfig, String authorizationCode, String codeVerifier, String redirectUri) throws BackendException;

	/**
	 * The key of the vault for this device; fails if this device is not registered.
	 */
	VaultKey getVaultKey(UnverifiedHubVaultConfig unverifiedVaultConfig, String accessToken) throws BackendException;

	/**
	 * Registers this device with the hub under deviceName; setupCode opens the user's key.
	 */
	void createDevice(UnverifiedHubVaultConfig unverifiedVaultConfig, String accessToken, String deviceName, String setupCode) throws BackendException;

	/**
	 * The vault's key sealed for the user, the user's key sealed for this device (both JWE), and
	 * whether the hub's licence is paid.
	 */
	final class VaultKey {

		private final String vaultKeyJwe;
		private final String userKeyJwe;
		private final boolean paidLicense;

		public VaultKey(String vaultKeyJwe, String userKeyJwe, boolean paidLicense) {
			this.vaultKeyJwe = vaultKeyJwe;
			this.userKeyJwe = userKeyJwe;
			this.paidLicense = paidLicense;
		}

		public String getVaultKeyJwe() {
			return vaultKeyJwe;
		}

		public String getUserKeyJwe() {
			return userKeyJwe;
		}

		public boolean isPaidLicense() {
			return paidLicense;
		}
	}
}
