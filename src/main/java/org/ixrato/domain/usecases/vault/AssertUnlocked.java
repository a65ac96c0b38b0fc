/*
 * A guard that only delegates to the vault repository and returns nothing, so callers learn the
 * vault's state only from whether an exception is thrown.
 */
package org.ixrato.domain.usecases.vault;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.MissingCryptorException;
import org.ixrato.domain.repository.VaultRepository;

class AssertUnlocked {

	private final VaultRepository vaultRepository;
	private final Vault vault;

	public AssertUnlocked(VaultRepository vaultRepository, Vault vault) {
		this.vaultRepository = vaultRepository;
		this.vault = vault;
	}

	/**
	 * Throws MissingCryptorException when the vault is locked.
	 */
	public void execute() throws MissingCryptorException {
		vaultRepository.assertUnlocked(vault);
	}
}
