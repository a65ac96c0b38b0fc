/*
 * Strips the stored password and its crypto mode from each given vault and saves the stripped copy
 * through the vault repository. The static copy helper is also used by the use case that disables
 * biometric unlock.
 */
package org.ixrato.domain.usecases.vault;

import java.util.List;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.VaultRepository;

class RemoveStoredVaultPasswords {

	private final List<Vault> vaults;
	private final VaultRepository vaultRepository;

	public RemoveStoredVaultPasswords(List<Vault> vaults, VaultRepository vaultRepository) {
		this.vaults = vaults;
		this.vaultRepository = vaultRepository;
	}

	public void execute() throws BackendException {
		// If a store call throws, the loop stops there: vaults before it are already saved without
		// a password, and the rest keep theirs.
		for (Vault vault : vaults) {
			vaultRepository.store(withoutPassword(vault));
		}
	}

	static Vault withoutPassword(Vault vault) {
		return Vault.aCopyOf(vault).withPassword(null).withPasswordCryptoMode(null).build();
	}
}
