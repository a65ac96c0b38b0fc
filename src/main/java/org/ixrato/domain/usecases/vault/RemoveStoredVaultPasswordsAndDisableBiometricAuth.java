package org.ixrato.domain.usecases.vault;

import android.content.Context;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * Forgets every stored vault password and switches biometric unlock off.
 */
class RemoveStoredVaultPasswordsAndDisableBiometricAuth {

	private final VaultRepository vaultRepository;
	private final SharedPreferencesHandler sharedPreferencesHandler;

	/**
	 * context is not needed: the biometric setting lives in the shared preferences.
	 */
	public RemoveStoredVaultPasswordsAndDisableBiometricAuth(VaultRepository vaultRepository, Context context, SharedPreferencesHandler sharedPreferencesHandler) {
		this.vaultRepository = vaultRepository;
		this.sharedPreferencesHandler = sharedPreferencesHandler;
	}

	public void execute() throws BackendException {
		for (Vault vault : vaultRepository.vaults()) {
			if (vault.getPassword() != null) {
				vaultRepository.store(RemoveStoredVaultPasswords.withoutPassword(vault));
			}
		}
		sharedPreferencesHandler.changeUseBiometricAuthentication(false);
	}
}
